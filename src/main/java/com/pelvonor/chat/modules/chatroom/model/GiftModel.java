/*
 * Serializable value holder for a chat-room gift event. It carries sender and receiver identity,
 * the gift id, name and counts, combo data, prices and coins, level, club and guard data, media
 * links, a nested list of further gift models and a list of point lists. Five int draw-effect
 * codes, 1 to 5, are declared as constants. All state sits in private fields behind plain getters
 * and setters that neither validate nor copy. Equality and hashing depend on gift_id alone.
 */
package com.pelvonor.chat.modules.chatroom.model;

import com.pelvonor.chat.model.Group;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes every reachable non-transient field. The Group elements, the
 * nested GiftModel list and the DoodleBean lists must therefore all be serializable, or
 * writeObject throws NotSerializableException.
 */
public class GiftModel implements Serializable {

    /**
     * 全服奖励横幅
     */
    public static final int DRAW_EFFECT_AWARD_BANNER = 1;
    /**
     * 中奖长时间线
     */
    public static final int DRAW_EFFECT_LONG_TIME_AWARD_BANNER = 2;
    /**
     * 中奖全屏
     */
    public static final int DRAW_EFFECT_FULL_SCREEN = 3;
    /**
     * 中奖小型全屏
     */
    public static final int DRAW_EFFECT_SMALL_FULL_SCREEN = 4;

    /**
     * 无音效中奖小型全屏
     */
    public static final int DRAW_EFFECT_SMALL_FULL_SCREEN_NO_AUDIO = 5;
    /**
     * Numeric fields read 0 and strings and lists read null until a setter or a deserializer fills
     * them. Callers of getters such as getGroup, getGiftModelList or getDoodle must allow for
     * null.
     */
    private long all_time;
    private String action_text;
    private String prefix_text;
    private String prize_text;
    private long room_time;
    private long price;
    private long user_coins;
    private String to_user_avatar;
    private String show_text;
    /**
     * type is an int while mType below is a String; nothing in this class links the two or keeps
     * them consistent.
     */
    private int type;
    /**
     * combo_number and combo are independent ints, and no code here derives one from the other.
     */
    private int combo_number;
    private int combo;
    private String from_nickname;
    private long from_uid;
    private int gift_id;
    private String gift_name;
    /**
     * gift_number is kept as text while number is an int. No code here converts between them, so
     * the two can disagree.
     */
    private String gift_number;
    private String mType;
    private int number;
    private String to_nickname;
    private long to_uid;
    private long id;
    private String from_avatar;
    private int user_wealth_level;
    private int user_gender;
    private long created_at_ms;
    private String msg_text;
    private String msg_show;
    private long roomid;
    /**
     * A plain int with no range check. The draw-effect constants above use 1 to 5, and an unset
     * field reads 0, which matches none of them.
     */
    private int all_draw_effect;
    private long coin;
    private int noble_level;
    private int rich_level;
    /**
     * The list is stored and returned by reference. Changes a caller makes to the returned list
     * therefore show up in this model and in any other holder of the same list.
     */
    private List<Group> group;

    private int volume; //语音播报音色
    private String combo_pic;
    private String combo_new;

    public String getFrom_sm_id() {
        return from_sm_id;
    }

    public void setFrom_sm_id(String from_sm_id) {
        this.from_sm_id = from_sm_id;
    }

    public String getSkill_content() {
        return skill_content;
    }

    public void setSkill_content(String skill_content) {
        this.skill_content = skill_content;
    }

    private String from_sm_id; //技能赠送者的靓号
    private String skill_content;

    public String getBall_pic() {
        return ball_pic;
    }

    public void setBall_pic(String ball_pic) {
        this.ball_pic = ball_pic;
    }

    public String getBall_percent() {
        return ball_percent;
    }

    public void setBall_percent(String ball_percent) {
        this.ball_percent = ball_percent;
    }

    private String ball_pic;
    private String ball_percent;

    public boolean isOnlyUpdateMoney() {
        return onlyUpdateMoney;
    }

    public void setOnlyUpdateMoney(boolean onlyUpdateMoney) {
        this.onlyUpdateMoney = onlyUpdateMoney;
    }

    //只升级用户的财富等级
    private boolean onlyUpdateMoney;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    private String audio;
    /**
     * Can hold further GiftModel instances, even this same one. equals and hashCode ignore it, and
     * Java serialization writes a repeated or cyclic reference once and refers back to it.
     */
    private List<GiftModel> giftModelList;
    private String video;
    private String pic;
    /**
     * The accessors for this field are spelled getLike_Count and setLike_Count, with a capital C.
     * A lookup that builds accessor names from the field name like_count does not find them.
     */
    private String like_count;
    private String pk_lucky_text;

    public String getIn_club_level() {
        return in_club_level;
    }

    public void setIn_club_level(String in_club_level) {
        this.in_club_level = in_club_level;
    }

    /**
     * in_club_level is held as a String while ward_level and in_club_ward are ints. A caller
     * comparing levels must parse this one first.
     */
    private String in_club_level;

    public String getIn_club_name() {
        return in_club_name;
    }

    public void setIn_club_name(String in_club_name) {
        this.in_club_name = in_club_name;
    }

    private String in_club_name;

    public int getIn_club_ward() {
        return in_club_ward;
    }

    public void setIn_club_ward(int in_club_ward) {
        this.in_club_ward = in_club_ward;
    }

    private int in_club_ward;

    public int getWard_level() {
        return ward_level;
    }

    public void setWard_level(int ward_level) {
        this.ward_level = ward_level;
    }

    private int ward_level;

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getRich_level() {
        return rich_level;
    }

    public void setRich_level(int rich_level) {
        this.rich_level = rich_level;
    }

    private String sticker_file;

    public String getSticker_file() {
        return sticker_file;
    }

    public void setSticker_file(String sticker_file) {
        this.sticker_file = sticker_file;
    }

    public List<GiftModel> getGiftModelList() {
        return giftModelList;
    }

    public void setGiftModelList(List<GiftModel> giftModelList) {
        this.giftModelList = giftModelList;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getCombo_pic() {
        return combo_pic;
    }

    public void setCombo_pic(String combo_pic) {
        this.combo_pic = combo_pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPk_lucky_text() {
        return pk_lucky_text;
    }

    public void setPk_lucky_text(String pk_lucky_text) {
        this.pk_lucky_text = pk_lucky_text;
    }

    public String getAction_text() {
        return action_text;
    }

    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    public String getPrefix_text() {
        return prefix_text;
    }

    public void setPrefix_text(String prefix_text) {
        this.prefix_text = prefix_text;
    }

    public String getPrize_text() {
        return prize_text;
    }

    public void setPrize_text(String prize_text) {
        this.prize_text = prize_text;
    }

    public long getRoom_time() {
        return room_time;
    }

    public void setRoom_time(long room_time) {
        this.room_time = room_time;
    }

    public long getAll_time() {
        return all_time;
    }

    public void setAll_time(long all_time) {
        this.all_time = all_time;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getUser_coins() {
        return user_coins;
    }

    public void setUser_coins(long user_coins) {
        this.user_coins = user_coins;
    }

    public String getTo_user_avatar() {
        return to_user_avatar;
    }

    public void setTo_user_avatar(String to_user_avatar) {
        this.to_user_avatar = to_user_avatar;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getLike_Count() {
        return like_count;
    }

    public void setLike_Count(String like_count) {
        this.like_count = like_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(long from_uid) {
        this.from_uid = from_uid;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCombo_number() {
        return combo_number;
    }

    public void setCombo_number(int combo_number) {
        this.combo_number = combo_number;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(long to_uid) {
        this.to_uid = to_uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }

    public int getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(int user_gender) {
        this.user_gender = user_gender;
    }

    public int getUser_wealth_level() {
        return user_wealth_level;
    }

    public void setUser_wealth_level(int user_wealth_level) {
        this.user_wealth_level = user_wealth_level;
    }

    public long getCreated_at_ms() {
        return created_at_ms;
    }

    public void setCreated_at_ms(long created_at_ms) {
        this.created_at_ms = created_at_ms;
    }

    public String getMsg_show() {
        return msg_show;
    }

    public void setMsg_show(String msg_show) {
        this.msg_show = msg_show;
    }

    public long getRoomid() {
        return roomid;
    }

    public void setRoomid(long roomid) {
        this.roomid = roomid;
    }

    public int getAll_draw_effect() {
        return all_draw_effect;
    }

    public void setAll_draw_effect(int all_draw_effect) {
        this.all_draw_effect = all_draw_effect;
    }

    public List<Group> getGroup() {
        return group;
    }

    public void setGroup(List<Group> group) {
        this.group = group;
    }

    public String getCombo_new() {
        return combo_new;
    }

    public void setCombo_new(String combo_new) {
        this.combo_new = combo_new;
    }

    /**
     * Percentages such as this one and to_user_live_level_percent are kept as text. They are not
     * numbers, so callers parse them before doing any arithmetic.
     */
    private String next_wealth_level_percent;

    public String getNext_wealth_level_percent() {
        return next_wealth_level_percent;
    }

    public void setNext_wealth_level_percent(String next_wealth_level_percent) {
        this.next_wealth_level_percent = next_wealth_level_percent;
    }

    public int getTo_user_live_level() {
        return to_user_live_level;
    }

    public void setTo_user_live_level(int to_user_live_level) {
        this.to_user_live_level = to_user_live_level;
    }

    public String getTo_user_live_level_percent() {
        return to_user_live_level_percent;
    }

    public void setTo_user_live_level_percent(String to_user_live_level_percent) {
        this.to_user_live_level_percent = to_user_live_level_percent;
    }

    private int to_user_live_level;
    private String to_user_live_level_percent;

    public String getMsg_text() {
        return msg_text;
    }

    public void setMsg_text(String msg_text) {
        this.msg_text = msg_text;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getGift_number() {
        return gift_number;
    }

    public void setGift_number(String gift_number) {
        this.gift_number = gift_number;
    }

    /**
     * Compares gift_id only; every other field is ignored. Two models for gift 7, with different
     * senders, counts and times, are equal, so a HashSet keeps just one of them and List.remove
     * takes out the first match.
     */
    @Override
    public boolean equals(Object obj) {

        // instanceof is false for null, so equals(null) returns false without throwing.
        if (obj instanceof GiftModel) {
            GiftModel bean = (GiftModel) obj;

            return gift_id == bean.getGift_id();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returning the id as it is keeps the contract with equals, because equal models share a
        // gift_id and so share a hash.
        return gift_id;
    }

    public List<List<DoodleBean>> getDoodle() {
        return doodle;
    }

    public void setDoodle(List<List<DoodleBean>> doodle) {
        this.doodle = doodle;
    }

    /**
     * An outer list of point lists. Each inner list keeps its DoodleBean points in insertion
     * order.
     */
    private List<List<DoodleBean>> doodle;


    /**
     * Plain point holder. Like the enclosing class, it implements Serializable.
     */
    public static class DoodleBean implements Serializable {
        /**
         * x : 25.333333333333332
         * y : 70.59829059829059
         */

        private float x;
        /**
         * Stored as float, which holds about seven significant digits. The 25.333333333333332
         * shown above is kept as roughly 25.333334, and 70.59829059829059 as roughly 70.59829.
         */
        private float y;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
