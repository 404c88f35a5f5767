/*
 * Stores one chat message as a Realm object keyed by the String server_msg_id. It holds the sender
 * and receiver uids, a timestamp, a read flag, an int type code, text content, coin and money
 * amounts, and separate groups of fields for gif, voice, video, photo and gift payloads. Nothing
 * in the class ties the payload fields to msg_type, and every value is stored exactly as set, with
 * no checks. As in the other models, each public accessor forwards to realmGet$/realmSet$ so that
 * a Realm proxy can serve it from the database row. from_uid, timestamp and chat_text_id are
 * indexed for lookups.
 */
package com.pelvonor.chat.db.models;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelvonor_chat_db_models_MessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Message extends RealmObject implements com_pelvonor_chat_db_models_MessageRealmProxyInterface {

    /**
     * Payload fields that a message does not set keep their default zero or null, because no
     * setter is tied to the message type.
     */
    private int gif_id;
    private String gif_file_name;
    private int av_chat_type;
    /**
     * The stored field is named void_duration, and Realm queries must use that exact name. Both
     * getVoice_Duration and getVoid_duration read this one value.
     */
    private long void_duration;
    private String voice_path;
    /**
     * video_id, video_uid and video_length are int, unlike the long from_uid and to_uid, so they
     * only hold values up to Integer.MAX_VALUE.
     */
    private int video_id;
    private int video_uid;
    private int video_length;
    private String video_cover_filename;
    private String video_cover;
    private String video_filename;
    /**
     * photo_id and photo_uid are int as well, with the same range limit as the video ids above.
     */
    private int photo_id;
    private int photo_uid;
    private String photo_file_name;
    private String photo_cover;
    private String gift_file_name;
    private String gift_name;
    /**
     * gift_number is an int count and gift_touid_coins is a long amount. Neither is checked for
     * sign or range.
     */
    private int gift_number;
    private long gift_touid_coins;

    /**
     * An int status code that setState writes as given. No values are defined or validated in this
     * class.
     */
    private int state;
    /**
     * server_msg_id is the primary key, so each stored message needs a distinct id. copyToRealm
     * throws when the id already exists, while copyToRealmOrUpdate overwrites that row.
     */
    @PrimaryKey
    private String server_msg_id;

    /**
     * This field is indexed, as are timestamp and chat_text_id, so Realm queries that filter or
     * sort on these fields avoid a full scan.
     */
    @Index
    private long from_uid;
    private long to_uid;
    private boolean read;
    @Index
    private long timestamp;
    /**
     * coin and money are two separate long amounts. No unit, sign or link between them is enforced
     * here.
     */
    private long coin;
    private long money;
    private int msg_type;
    private String msg_content;
    @Index
    private String chat_text_id;
    private String nickname;
    private String avatar;
    private String custom_content;
    private long msg_uid;
    /**
     * This is only a stored flag: setting it removes nothing from Realm, so a query has to filter
     * on it to leave such rows out.
     */
    private boolean is_delete;

    /**
     * When Realm creates a proxy subclass, this constructor lets the proxy attach its Realm
     * context. It has no effect on a message created with new.
     */
    public Message() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getGif_id() {
        return realmGet$gif_id();
    }

    public void setGif_id(int gif_id) {
        this.realmSet$gif_id(gif_id);
    }

    public String getGif_file_name() {
        return realmGet$gif_file_name();
    }

    public void setGif_file_name(String gif_file_name) {
        this.realmSet$gif_file_name(gif_file_name);
    }

    public int getAv_chat_type() {
        return realmGet$av_chat_type();
    }

    public void setAv_chat_type(int av_chat_type) {
        this.realmSet$av_chat_type(av_chat_type);
    }

    /**
     * These are a second name for the void_duration value. getVoice_Duration/setVoice_Duration and
     * getVoid_duration/setVoid_duration share one field, so a write through either pair shows in
     * both.
     */
    public long getVoice_Duration() {
        return realmGet$void_duration();
    }

    public void setVoice_Duration(long void_duration) {
        this.realmSet$void_duration(void_duration);
    }

    public long getVoid_duration() {
        return realmGet$void_duration();
    }

    public void setVoid_duration(long void_duration) {
        this.realmSet$void_duration(void_duration);
    }

    public String getVoice_path() {
        return realmGet$voice_path();
    }

    public void setVoice_path(String voice_path) {
        this.realmSet$voice_path(voice_path);
    }

    public int getVideo_id() {
        return realmGet$video_id();
    }

    public void setVideo_id(int video_id) {
        this.realmSet$video_id(video_id);
    }

    public int getVideo_uid() {
        return realmGet$video_uid();
    }

    public void setVideo_uid(int video_uid) {
        this.realmSet$video_uid(video_uid);
    }

    public int getVideo_length() {
        return realmGet$video_length();
    }

    public void setVideo_length(int video_length) {
        this.realmSet$video_length(video_length);
    }

    public String getVideo_cover_filename() {
        return realmGet$video_cover_filename();
    }

    public void setVideo_cover_filename(String video_cover_filename) {
        this.realmSet$video_cover_filename(video_cover_filename);
    }

    public String getVideo_cover() {
        return realmGet$video_cover();
    }

    public void setVideo_cover(String video_cover) {
        this.realmSet$video_cover(video_cover);
    }

    public String getVideo_filename() {
        return realmGet$video_filename();
    }

    public void setVideo_filename(String video_filename) {
        this.realmSet$video_filename(video_filename);
    }

    public int getPhoto_id() {
        return realmGet$photo_id();
    }

    public void setPhoto_id(int photo_id) {
        this.realmSet$photo_id(photo_id);
    }

    public int getPhoto_uid() {
        return realmGet$photo_uid();
    }

    public void setPhoto_uid(int photo_uid) {
        this.realmSet$photo_uid(photo_uid);
    }

    public String getPhoto_file_name() {
        return realmGet$photo_file_name();
    }

    public void setPhoto_file_name(String photo_file_name) {
        this.realmSet$photo_file_name(photo_file_name);
    }

    public String getPhoto_cover() {
        return realmGet$photo_cover();
    }

    public void setPhoto_cover(String photo_cover) {
        this.realmSet$photo_cover(photo_cover);
    }

    public String getGift_file_name() {
        return realmGet$gift_file_name();
    }

    public void setGift_file_name(String gift_file_name) {
        this.realmSet$gift_file_name(gift_file_name);
    }

    public String getGift_name() {
        return realmGet$gift_name();
    }

    public void setGift_name(String gift_name) {
        this.realmSet$gift_name(gift_name);
    }

    public int getGift_number() {
        return realmGet$gift_number();
    }

    public void setGift_number(int gift_number) {
        this.realmSet$gift_number(gift_number);
    }

    public long getGift_touid_coins() {
        return realmGet$gift_touid_coins();
    }

    public void setGift_touid_coins(long gift_touid_coins) {
        this.realmSet$gift_touid_coins(gift_touid_coins);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        this.realmSet$state(state);
    }

    public String getServer_msg_id() {
        return realmGet$server_msg_id();
    }

    /**
     * The parameter is named msg_id, but it sets server_msg_id, the primary key. Realm refuses a
     * change to the key once the object is managed, so set it before saving.
     */
    public void setServer_msg_id(String msg_id) {
        this.realmSet$server_msg_id(msg_id);
    }

    public long getFrom_uid() {
        return realmGet$from_uid();
    }

    public void setFrom_uid(long from_uid) {
        this.realmSet$from_uid(from_uid);
    }

    public long getTo_uid() {
        return realmGet$to_uid();
    }

    public void setTo_uid(long to_uid) {
        this.realmSet$to_uid(to_uid);
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public void setRead(boolean read) {
        this.realmSet$read(read);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        this.realmSet$timestamp(timestamp);
    }

    public long getCoin() {
        return realmGet$coin();
    }

    public void setCoin(long coin) {
        this.realmSet$coin(coin);
    }

    public long getMoney() {
        return realmGet$money();
    }

    public void setMoney(long money) {
        this.realmSet$money(money);
    }

    /**
     * Any int is stored here. This class has no mapping from the type code to the payload fields
     * that should be filled.
     */
    public int getMsg_type() {
        return realmGet$msg_type();
    }

    public void setMsg_type(int msg_type) {
        this.realmSet$msg_type(msg_type);
    }

    public String getMsg_content() {
        return realmGet$msg_content();
    }

    public void setMsg_content(String msg_content) {
        this.realmSet$msg_content(msg_content);
    }

    public String getChat_text_id() {
        return realmGet$chat_text_id();
    }

    public void setChat_text_id(String chat_text_id) {
        this.realmSet$chat_text_id(chat_text_id);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        this.realmSet$nickname(nickname);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        this.realmSet$avatar(avatar);
    }

    /**
     * Free-form text that is stored as given. This class does no parsing or format check on it.
     */
    public String getCustom_content() {
        return realmGet$custom_content();
    }

    public void setCustom_content(String custom_content) {
        this.realmSet$custom_content(custom_content);
    }

    public long getMsg_uid() {
        return realmGet$msg_uid();
    }

    public void setMsg_uid(long msg_uid) {
        this.realmSet$msg_uid(msg_uid);
    }

    public boolean isIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(boolean is_delete) {
        this.realmSet$is_delete(is_delete);
    }

    /**
     * These realmGet$/realmSet$ bodies run only on unmanaged instances. A managed proxy overrides
     * each one to read or write the row, so code that touches the fields directly on a managed
     * object bypasses the database.
     */
    @Override
    public int realmGet$gif_id() {
        return gif_id;
    }

    @Override
    public void realmSet$gif_id(int gif_id) {
        this.gif_id = gif_id;
    }

    @Override
    public String realmGet$gif_file_name() {
        return gif_file_name;
    }

    @Override
    public void realmSet$gif_file_name(String gif_file_name) {
        this.gif_file_name = gif_file_name;
    }

    @Override
    public int realmGet$av_chat_type() {
        return av_chat_type;
    }

    @Override
    public void realmSet$av_chat_type(int av_chat_type) {
        this.av_chat_type = av_chat_type;
    }

    @Override
    public long realmGet$void_duration() {
        return void_duration;
    }

    @Override
    public void realmSet$void_duration(long void_duration) {
        this.void_duration = void_duration;
    }

    @Override
    public String realmGet$voice_path() {
        return voice_path;
    }

    @Override
    public void realmSet$voice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    @Override
    public int realmGet$video_id() {
        return video_id;
    }

    @Override
    public void realmSet$video_id(int video_id) {
        this.video_id = video_id;
    }

    @Override
    public int realmGet$video_uid() {
        return video_uid;
    }

    @Override
    public void realmSet$video_uid(int video_uid) {
        this.video_uid = video_uid;
    }

    @Override
    public int realmGet$video_length() {
        return video_length;
    }

    @Override
    public void realmSet$video_length(int video_length) {
        this.video_length = video_length;
    }

    @Override
    public String realmGet$video_cover_filename() {
        return video_cover_filename;
    }

    @Override
    public void realmSet$video_cover_filename(String video_cover_filename) {
        this.video_cover_filename = video_cover_filename;
    }

    @Override
    public String realmGet$video_cover() {
        return video_cover;
    }

    @Override
    public void realmSet$video_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    @Override
    public String realmGet$video_filename() {
        return video_filename;
    }

    @Override
    public void realmSet$video_filename(String video_filename) {
        this.video_filename = video_filename;
    }

    @Override
    public int realmGet$photo_id() {
        return photo_id;
    }

    @Override
    public void realmSet$photo_id(int photo_id) {
        this.photo_id = photo_id;
    }

    @Override
    public int realmGet$photo_uid() {
        return photo_uid;
    }

    @Override
    public void realmSet$photo_uid(int photo_uid) {
        this.photo_uid = photo_uid;
    }

    @Override
    public String realmGet$photo_file_name() {
        return photo_file_name;
    }

    @Override
    public void realmSet$photo_file_name(String photo_file_name) {
        this.photo_file_name = photo_file_name;
    }

    @Override
    public String realmGet$photo_cover() {
        return photo_cover;
    }

    @Override
    public void realmSet$photo_cover(String photo_cover) {
        this.photo_cover = photo_cover;
    }

    @Override
    public String realmGet$gift_file_name() {
        return gift_file_name;
    }

    @Override
    public void realmSet$gift_file_name(String gift_file_name) {
        this.gift_file_name = gift_file_name;
    }

    @Override
    public String realmGet$gift_name() {
        return gift_name;
    }

    @Override
    public void realmSet$gift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    @Override
    public int realmGet$gift_number() {
        return gift_number;
    }

    @Override
    public void realmSet$gift_number(int gift_number) {
        this.gift_number = gift_number;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public String realmGet$server_msg_id() {
        return server_msg_id;
    }

    @Override
    public void realmSet$server_msg_id(String server_msg_id) {
        this.server_msg_id = server_msg_id;
    }

    @Override
    public long realmGet$from_uid() {
        return from_uid;
    }

    @Override
    public void realmSet$from_uid(long from_uid) {
        this.from_uid = from_uid;
    }

    @Override
    public long realmGet$to_uid() {
        return to_uid;
    }

    @Override
    public void realmSet$to_uid(long to_uid) {
        this.to_uid = to_uid;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long realmGet$coin() {
        return coin;
    }

    @Override
    public void realmSet$coin(long coin) {
        this.coin = coin;
    }

    @Override
    public long realmGet$money() {
        return money;
    }

    @Override
    public void realmSet$money(long money) {
        this.money = money;
    }

    @Override
    public int realmGet$msg_type() {
        return msg_type;
    }

    @Override
    public void realmSet$msg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    @Override
    public String realmGet$msg_content() {
        return msg_content;
    }

    @Override
    public void realmSet$msg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    @Override
    public String realmGet$chat_text_id() {
        return chat_text_id;
    }

    @Override
    public void realmSet$chat_text_id(String chat_text_id) {
        this.chat_text_id = chat_text_id;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$custom_content() {
        return custom_content;
    }

    @Override
    public void realmSet$custom_content(String custom_content) {
        this.custom_content = custom_content;
    }

    @Override
    public long realmGet$msg_uid() {
        return msg_uid;
    }

    @Override
    public void realmSet$msg_uid(long msg_uid) {
        this.msg_uid = msg_uid;
    }

    @Override
    public boolean realmGet$is_delete() {
        return is_delete;
    }

    @Override
    public void realmSet$is_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * The gift_touid_coins pair sits apart from the other gift accessors. Java matches interface
     * methods by signature, so their position has no effect.
     */
    @Override
    public long realmGet$gift_touid_coins() {
        return gift_touid_coins;
    }

    @Override
    public void realmSet$gift_touid_coins(long gift_touid_coins) {
        this.gift_touid_coins = gift_touid_coins;
    }
}
