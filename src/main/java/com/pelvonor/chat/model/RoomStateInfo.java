/*
 * Holds the state of one chat room as a plain serializable bean, and every method is a one-line
 * getter or setter for a single field, so the class enforces no links between values. Two static
 * nested beans, UserBean and RankMatchData, hold the user and rank-match parts and are reached
 * through getUser and getRank_match_data. Most fields start at the Java defaults (false, 0, null);
 * three flags start true, and nowRoomMsg starts as an empty list. Lists, maps and nested objects
 * are taken in and handed out by reference, so all callers share the same instances.
 */
package com.pelvonor.chat.model;

import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's fields and non-private
 * methods. Changing those changes the computed value, and instances serialized before the change
 * then fail to read back with InvalidClassException. Default serialization also walks every
 * non-null reference field. Any object held in game_data, pk_data, skill_list, nowRoomMsg and the
 * other object fields must itself be Serializable when written, or writeObject throws
 * NotSerializableException.
 */
public class RoomStateInfo implements Serializable {

    /**
     * Independent of UserBean's own match3_web_url; neither setter copies into the other. Code
     * that wants the two to agree has to set both.
     */
    private String match3_web_url;
    private boolean show_match3;

    /**
     * show_web_game and isShowWebGame are two separate booleans with near-identical accessors.
     * isShow_web_game and setShow_web_game touch only this field, while isShowWebGame and
     * setShowWebGame touch only the next one. Setting one never changes the other.
     */
    private boolean show_web_game;
    /**
     * The explicit false matches the Java default, so it changes nothing; it only makes the
     * starting value visible.
     */
    private boolean isShowWebGame = false;

    /**
     * Also starts false, the same as the default, and nothing in this class changes it except its
     * own setter.
     */
    private boolean isShowWebGameFloating=false;

    /**
     * Starts true, so a freshly built object reports this as open until setOpenWebGameLive(false)
     * is called.
     */
    private boolean isOpenWebGameLive=true;

    private boolean show_music_pay;

    private boolean close_other_performance_msg;
    private boolean room_off_volume;
    private boolean show_speaker;
    private boolean show_game;
    /**
     * RoomGameData, like PkInfoData, SkillListData, RoomMsgHistory and HeartData below, has no
     * import, so it resolves from this same package. Like every object field here except
     * nowRoomMsg, it is null until its setter runs, so chained calls on a fresh object throw
     * NullPointerException.
     */
    private RoomGameData game_data;
    private String game_url;
    /**
     * show_card and the other show_* counters (show_gift_up, show_wish, show_monster, show_luck,
     * show_wheel) are ints rather than booleans. Their setters accept any int with no range check,
     * and all of them read 0 until set.
     */
    private int show_card;
    private int show_gift_up;
    private boolean isOpenVideo;
    /**
     * Kept as a plain String and, being non-transient, it is written out with the rest of the
     * object whenever an instance is serialized.
     */
    private String roomPassword;
    private boolean isWishLoad;
    private int show_wish;
    /**
     * Starts true; a new object reports true from isFirtStartRemote until
     * setFirtStartRemote(false) is called.
     */
    private boolean isFirtStartRemote=true;
    /**
     * Also starts true rather than at the boolean default.
     */
    private boolean press_key_voice=true;
    private String pkfirstVideoFrameUid;
    private boolean close_monster_music_bg;
    private int show_monster;
    private boolean isRoomIning;
    /**
     * Null until setPkUserVideoAvailable runs, so callers must check the map itself before use.
     * Once set, get on a key that is absent returns a null Boolean. Unboxing that straight into a
     * boolean throws NullPointerException, so absent keys need a null check or getOrDefault.
     */
    private HashMap<String,Boolean> pkUserVideoAvailable;
    /**
     * The only collection created up front, so getNowRoomMsg never returns null on a freshly built
     * object. That guarantee lasts only until setNowRoomMsg is passed null, because the setter
     * stores whatever it receives.
     */
    private List<CommonChatEntity> nowRoomMsg=new ArrayList<>();
    private boolean lock_gift_view;
    /**
     * bagSelectedPage and bagSelected both read 0 until set, so a value of 0 cannot be told apart
     * from one that was never assigned.
     */
    private int bagSelectedPage;
    private int bagSelected;

    /**
     * Like the other close_* flags further down, this starts false and changes only through its
     * own setter; no flag here implies another.
     */
    private boolean close_all_paodao;
    private int show_luck;

    /**
     * Null until set, as are skill_list, rank_text_list, room_chat_topic and room_msg_history.
     */
    private List<String> game_name_list;

    private boolean slide_live_fragment_gone;
    private boolean slide_voice_fragment_gone;
    private int room_show_seat_score;

    private RankMatchData rank_match_data;
    private int show_wheel;

    private List<SkillListData> skill_list;

    private PkInfoData pk_data;

    private boolean close_paodao;
    private boolean close_other_room_msg;
    private boolean close_other_room_laba;
    private boolean close_room_msg;



    private String ball_pic;
    /**
     * Held as text, not a number; nothing in this class parses or checks it. The same holds for
     * like_count and next_live_level_percent.
     */
    private String ball_percent;

    private String club_name;

    /**
     * Elements are HeartData.RankTextListBean, a type nested in HeartData in this package; the
     * list itself is shared by reference through its getter and setter.
     */
    private List<HeartData.RankTextListBean> rank_text_list;

    private String free_talk;
    private String next_live_level_percent;
    /**
     * Its accessors are getAnchorRoomtype and setAnchorRoomtype, not the underscore names used for
     * every other field, so searching by field-style accessor names will not find them.
     */
    private String anchor_roomtype;

    /**
     * nickname, avatar and gender below have namesakes in UserBean. The two sets are separate
     * fields, and setting one set leaves the other untouched.
     */
    private String id;
    private String nickname;
    private String avatar;
    private String gender;
    private String room_title;
    private String room_cover;
    private String room_background;
    private String room_notice;
    private String check_in_tips;
    private String distance_text;
    private String hour_rank_text;

    /**
     * Read through is_fav() but written through setIs_fav, so the getter and setter don't share a
     * name stem.
     */
    private boolean is_fav;
    /**
     * An int, unlike the boolean is_fav; any int is accepted and 0 is the unset value.
     */
    private int is_live;
    private String live_audio_suffix;
    private int live_level;
    private String live_pk_talk_type;
    private String live_play_prefix;
    private String live_play_suffix;
    private String live_play_type;
    private String live_push_prefix;
    private String live_push_suffix;
    private String live_push_url;
    private int online_count;
    private int province_rank;
    private String province_zone;
    private String room_chat_server;
    /**
     * A String, not a boolean, so its meaning depends on the text stored; no value is checked
     * here.
     */
    private String room_lock;
    private String room_road;
    private String room_server;
    private String room_show_check_in;
    private String room_speaker;
    private int room_speaker_end_in;
    private String like_count;
    /**
     * stream_id and room_stream_id are separate fields with separate accessors; nothing keeps them
     * equal.
     */
    private String stream_id;
    private String room_stream_id;
    /**
     * Null until setUser runs, so getUser().getUid() on a fresh object throws
     * NullPointerException.
     */
    private UserBean user;
    private String status;
    private List<String> room_chat_topic;
    /**
     * Null until set, unlike nowRoomMsg, so code handling both lists must treat their empty states
     * differently.
     */
    private List<RoomMsgHistory> room_msg_history;


    public String getMatch3_web_url() {
        return match3_web_url;
    }

    public void setMatch3_web_url(String match3_web_url) {
        this.match3_web_url = match3_web_url;
    }

    public boolean isShow_match3() {
        return show_match3;
    }

    public void setShow_match3(boolean show_match3) {
        this.show_match3 = show_match3;
    }

    public boolean isShow_web_game() {
        return show_web_game;
    }

    public void setShow_web_game(boolean show_web_game) {
        this.show_web_game = show_web_game;
    }

    /**
     * Reads isShowWebGame, not show_web_game; see the field comments above.
     */
    public boolean isShowWebGame() {
        return isShowWebGame;
    }

    public void setShowWebGame(boolean showWebGame) {
        isShowWebGame = showWebGame;
    }

    public boolean isShowWebGameFloating() {
        return isShowWebGameFloating;
    }

    public void setShowWebGameFloating(boolean showWebGameFloating) {
        isShowWebGameFloating = showWebGameFloating;
    }

    public boolean isOpenWebGameLive() {
        return isOpenWebGameLive;
    }

    public void setOpenWebGameLive(boolean openWebGameLive) {
        isOpenWebGameLive = openWebGameLive;
    }

    public boolean isShow_music_pay() {
        return show_music_pay;
    }

    public void setShow_music_pay(boolean show_music_pay) {
        this.show_music_pay = show_music_pay;
    }

    public boolean isClose_other_performance_msg() {
        return close_other_performance_msg;
    }

    public void setClose_other_performance_msg(boolean close_other_performance_msg) {
        this.close_other_performance_msg = close_other_performance_msg;
    }

    public boolean isRoom_off_volume() {
        return room_off_volume;
    }

    public void setRoom_off_volume(boolean room_off_volume) {
        this.room_off_volume = room_off_volume;
    }

    public boolean isShow_speaker() {
        return show_speaker;
    }

    public void setShow_speaker(boolean show_speaker) {
        this.show_speaker = show_speaker;
    }

    public boolean isShow_game() {
        return show_game;
    }

    public void setShow_game(boolean show_game) {
        this.show_game = show_game;
    }

    public RoomGameData getGame_data() {
        return game_data;
    }

    public void setGame_data(RoomGameData game_data) {
        this.game_data = game_data;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public int getShow_card() {
        return show_card;
    }

    public void setShow_card(int show_card) {
        this.show_card = show_card;
    }

    public int getShow_gift_up() {
        return show_gift_up;
    }

    public void setShow_gift_up(int show_gift_up) {
        this.show_gift_up = show_gift_up;
    }

    public boolean isOpenVideo() {
        return isOpenVideo;
    }

    public void setOpenVideo(boolean openVideo) {
        isOpenVideo = openVideo;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public boolean isWishLoad() {
        return isWishLoad;
    }

    public void setWishLoad(boolean wishLoad) {
        isWishLoad = wishLoad;
    }

    public int getShow_wish() {
        return show_wish;
    }

    public void setShow_wish(int show_wish) {
        this.show_wish = show_wish;
    }

    public boolean isFirtStartRemote() {
        return isFirtStartRemote;
    }

    public void setFirtStartRemote(boolean firtStartRemote) {
        isFirtStartRemote = firtStartRemote;
    }

    public boolean isPress_key_voice() {
        return press_key_voice;
    }

    public void setPress_key_voice(boolean press_key_voice) {
        this.press_key_voice = press_key_voice;
    }

    public String getPkfirstVideoFrameUid() {
        return pkfirstVideoFrameUid;
    }

    public void setPkfirstVideoFrameUid(String pkfirstVideoFrameUid) {
        this.pkfirstVideoFrameUid = pkfirstVideoFrameUid;
    }

    public boolean isClose_monster_music_bg() {
        return close_monster_music_bg;
    }

    public void setClose_monster_music_bg(boolean close_monster_music_bg) {
        this.close_monster_music_bg = close_monster_music_bg;
    }

    public int getShow_monster() {
        return show_monster;
    }

    public void setShow_monster(int show_monster) {
        this.show_monster = show_monster;
    }

    public boolean isRoomIning() {
        return isRoomIning;
    }

    public void setRoomIning(boolean roomIning) {
        isRoomIning = roomIning;
    }

    /**
     * Returns the stored map itself. Puts and removes by a caller change the state held here, and
     * the result is null if the setter was never called.
     */
    public HashMap<String, Boolean> getPkUserVideoAvailable() {
        return pkUserVideoAvailable;
    }

    public void setPkUserVideoAvailable(HashMap<String, Boolean> pkUserVideoAvailable) {
        this.pkUserVideoAvailable = pkUserVideoAvailable;
    }

    /**
     * Returns the same list instance the object holds. Adding or removing through the result
     * changes this room's message list directly for every other holder of the object.
     */
    public List<CommonChatEntity> getNowRoomMsg() {
        return nowRoomMsg;
    }

    /**
     * Stores the caller's list by reference without copying. Later changes the caller makes to
     * that list appear here, and passing null replaces the initial empty list with null.
     */
    public void setNowRoomMsg(List<CommonChatEntity> nowRoomMsg) {
        this.nowRoomMsg = nowRoomMsg;
    }

    public boolean isLock_gift_view() {
        return lock_gift_view;
    }

    public void setLock_gift_view(boolean lock_gift_view) {
        this.lock_gift_view = lock_gift_view;
    }

    public int getBagSelectedPage() {
        return bagSelectedPage;
    }

    public void setBagSelectedPage(int bagSelectedPage) {
        this.bagSelectedPage = bagSelectedPage;
    }

    public int getBagSelected() {
        return bagSelected;
    }

    public void setBagSelected(int bagSelected) {
        this.bagSelected = bagSelected;
    }

    public boolean isClose_all_paodao() {
        return close_all_paodao;
    }

    public void setClose_all_paodao(boolean close_all_paodao) {
        this.close_all_paodao = close_all_paodao;
    }

    public int getShow_luck() {
        return show_luck;
    }

    public void setShow_luck(int show_luck) {
        this.show_luck = show_luck;
    }

    public List<String> getGame_name_list() {
        return game_name_list;
    }

    public void setGame_name_list(List<String> game_name_list) {
        this.game_name_list = game_name_list;
    }

    public boolean isSlide_live_fragment_gone() {
        return slide_live_fragment_gone;
    }

    public void setSlide_live_fragment_gone(boolean slide_live_fragment_gone) {
        this.slide_live_fragment_gone = slide_live_fragment_gone;
    }

    public boolean isSlide_voice_fragment_gone() {
        return slide_voice_fragment_gone;
    }

    public void setSlide_voice_fragment_gone(boolean slide_voice_fragment_gone) {
        this.slide_voice_fragment_gone = slide_voice_fragment_gone;
    }

    public int getRoom_show_seat_score() {
        return room_show_seat_score;
    }

    public void setRoom_show_seat_score(int room_show_seat_score) {
        this.room_show_seat_score = room_show_seat_score;
    }

    public RankMatchData getRank_match_data() {
        return rank_match_data;
    }

    public void setRank_match_data(RankMatchData rank_match_data) {
        this.rank_match_data = rank_match_data;
    }

    public int getShow_wheel() {
        return show_wheel;
    }

    public void setShow_wheel(int show_wheel) {
        this.show_wheel = show_wheel;
    }

    public List<SkillListData> getSkill_list() {
        return skill_list;
    }

    public void setSkill_list(List<SkillListData> skill_list) {
        this.skill_list = skill_list;
    }

    public PkInfoData getPk_data() {
        return pk_data;
    }

    public void setPk_data(PkInfoData pk_data) {
        this.pk_data = pk_data;
    }

    public boolean isClose_paodao() {
        return close_paodao;
    }

    public void setClose_paodao(boolean close_paodao) {
        this.close_paodao = close_paodao;
    }

    public boolean isClose_other_room_msg() {
        return close_other_room_msg;
    }

    public void setClose_other_room_msg(boolean close_other_room_msg) {
        this.close_other_room_msg = close_other_room_msg;
    }

    public boolean isClose_other_room_laba() {
        return close_other_room_laba;
    }

    public void setClose_other_room_laba(boolean close_other_room_laba) {
        this.close_other_room_laba = close_other_room_laba;
    }

    public boolean isClose_room_msg() {
        return close_room_msg;
    }

    public void setClose_room_msg(boolean close_room_msg) {
        this.close_room_msg = close_room_msg;
    }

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

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public List<HeartData.RankTextListBean> getRank_text_list() {
        return rank_text_list;
    }

    public void setRank_text_list(List<HeartData.RankTextListBean> rank_text_list) {
        this.rank_text_list = rank_text_list;
    }

    public String getFree_talk() {
        return free_talk;
    }

    public void setFree_talk(String free_talk) {
        this.free_talk = free_talk;
    }

    public String getNext_live_level_percent() {
        return next_live_level_percent;
    }

    public void setNext_live_level_percent(String next_live_level_percent) {
        this.next_live_level_percent = next_live_level_percent;
    }

    /**
     * Reads anchor_roomtype despite the camel-case name.
     */
    public String getAnchorRoomtype() {
        return anchor_roomtype;
    }

    public void setAnchorRoomtype(String anchor_roomtype) {
        this.anchor_roomtype = anchor_roomtype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getRoom_background() {
        return room_background;
    }

    public void setRoom_background(String room_background) {
        this.room_background = room_background;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public String getCheck_in_tips() {
        return check_in_tips;
    }

    public void setCheck_in_tips(String check_in_tips) {
        this.check_in_tips = check_in_tips;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public String getHour_rank_text() {
        return hour_rank_text;
    }

    public void setHour_rank_text(String hour_rank_text) {
        this.hour_rank_text = hour_rank_text;
    }

    /**
     * Named is_fav rather than getIs_fav or isIs_fav, matching the field name; setIs_fav is its
     * partner.
     */
    public boolean is_fav() {
        return is_fav;
    }

    public void setIs_fav(boolean is_fav) {
        this.is_fav = is_fav;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getLive_audio_suffix() {
        return live_audio_suffix;
    }

    public void setLive_audio_suffix(String live_audio_suffix) {
        this.live_audio_suffix = live_audio_suffix;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public String getLive_pk_talk_type() {
        return live_pk_talk_type;
    }

    public void setLive_pk_talk_type(String live_pk_talk_type) {
        this.live_pk_talk_type = live_pk_talk_type;
    }

    public String getLive_play_prefix() {
        return live_play_prefix;
    }

    public void setLive_play_prefix(String live_play_prefix) {
        this.live_play_prefix = live_play_prefix;
    }

    public String getLive_play_suffix() {
        return live_play_suffix;
    }

    public void setLive_play_suffix(String live_play_suffix) {
        this.live_play_suffix = live_play_suffix;
    }

    public String getLive_play_type() {
        return live_play_type;
    }

    public void setLive_play_type(String live_play_type) {
        this.live_play_type = live_play_type;
    }

    public String getLive_push_prefix() {
        return live_push_prefix;
    }

    public void setLive_push_prefix(String live_push_prefix) {
        this.live_push_prefix = live_push_prefix;
    }

    public String getLive_push_suffix() {
        return live_push_suffix;
    }

    public void setLive_push_suffix(String live_push_suffix) {
        this.live_push_suffix = live_push_suffix;
    }

    public String getLive_push_url() {
        return live_push_url;
    }

    public void setLive_push_url(String live_push_url) {
        this.live_push_url = live_push_url;
    }

    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public int getProvince_rank() {
        return province_rank;
    }

    public void setProvince_rank(int province_rank) {
        this.province_rank = province_rank;
    }

    public String getProvince_zone() {
        return province_zone;
    }

    public void setProvince_zone(String province_zone) {
        this.province_zone = province_zone;
    }

    public String getRoom_chat_server() {
        return room_chat_server;
    }

    public void setRoom_chat_server(String room_chat_server) {
        this.room_chat_server = room_chat_server;
    }

    public String getRoom_lock() {
        return room_lock;
    }

    public void setRoom_lock(String room_lock) {
        this.room_lock = room_lock;
    }

    public String getRoom_road() {
        return room_road;
    }

    public void setRoom_road(String room_road) {
        this.room_road = room_road;
    }

    public String getRoom_server() {
        return room_server;
    }

    public void setRoom_server(String room_server) {
        this.room_server = room_server;
    }

    public String getRoom_show_check_in() {
        return room_show_check_in;
    }

    public void setRoom_show_check_in(String room_show_check_in) {
        this.room_show_check_in = room_show_check_in;
    }

    public String getRoom_speaker() {
        return room_speaker;
    }

    public void setRoom_speaker(String room_speaker) {
        this.room_speaker = room_speaker;
    }

    public int getRoom_speaker_end_in() {
        return room_speaker_end_in;
    }

    public void setRoom_speaker_end_in(int room_speaker_end_in) {
        this.room_speaker_end_in = room_speaker_end_in;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getRoom_stream_id() {
        return room_stream_id;
    }

    public void setRoom_stream_id(String room_stream_id) {
        this.room_stream_id = room_stream_id;
    }

    /**
     * Hands back the stored UserBean instance, so setters called on the result change this room's
     * user data.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list reference, which is null until setRoom_chat_topic runs.
     */
    public List<String> getRoom_chat_topic() {
        return room_chat_topic;
    }

    public void setRoom_chat_topic(List<String> room_chat_topic) {
        this.room_chat_topic = room_chat_topic;
    }

    public List<RoomMsgHistory> getRoom_msg_history() {
        return room_msg_history;
    }

    public void setRoom_msg_history(List<RoomMsgHistory> room_msg_history) {
        this.room_msg_history = room_msg_history;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing RoomStateInfo and can be built
     * on its own. It implements Serializable so it can be stored along with the outer object.
     */
    public static class UserBean implements Serializable {

        /**
         * Independent of the outer RoomStateInfo's match3_web_url field of the same name.
         */
        private String match3_web_url;
        private boolean join_match3;

        private boolean msg_broadcast;

        /**
         * is_play_music, is_new_join, in_club_ward, is_join_club and room_show_in are ints with no
         * range checks; 0 is both the default and a storable value.
         */
        private int is_play_music;
        private int is_new_join;
        private int rich_level;
        private String pet_video;
        private int in_club_ward;
        private int ward_level;
        private int noble_level;
        private String in_club_level;
        private String in_club_name;
        private int is_join_club;
        private int room_show_in;
        private String nickname;
        private String avatar;
        private String gender;
        /**
         * A String, unlike the int is_* fields beside it, so any comparison has to be done on
         * text.
         */
        private String is_stealth;
        private String room_show_fav;
        /**
         * Stored as text; nothing here checks its format or that it is non-null.
         */
        private String uid;
        private int wealth_level;

        public String getMatch3_web_url() {
            return match3_web_url;
        }

        public void setMatch3_web_url(String match3_web_url) {
            this.match3_web_url = match3_web_url;
        }

        public boolean isJoin_match3() {
            return join_match3;
        }

        public void setJoin_match3(boolean join_match3) {
            this.join_match3 = join_match3;
        }

        public boolean isMsg_broadcast() {
            return msg_broadcast;
        }

        public void setMsg_broadcast(boolean msg_broadcast) {
            this.msg_broadcast = msg_broadcast;
        }

        public int getIs_play_music() {
            return is_play_music;
        }

        public void setIs_play_music(int is_play_music) {
            this.is_play_music = is_play_music;
        }

        public int getIs_new_join() {
            return is_new_join;
        }

        public void setIs_new_join(int is_new_join) {
            this.is_new_join = is_new_join;
        }

        public int getRich_level() {
            return rich_level;
        }

        public void setRich_level(int rich_level) {
            this.rich_level = rich_level;
        }

        public String getPet_video() {
            return pet_video;
        }

        public void setPet_video(String pet_video) {
            this.pet_video = pet_video;
        }

        public int getIn_club_ward() {
            return in_club_ward;
        }

        public void setIn_club_ward(int in_club_ward) {
            this.in_club_ward = in_club_ward;
        }

        public int getWard_level() {
            return ward_level;
        }

        public void setWard_level(int ward_level) {
            this.ward_level = ward_level;
        }

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
        }

        public String getIn_club_level() {
            return in_club_level;
        }

        public void setIn_club_level(String in_club_level) {
            this.in_club_level = in_club_level;
        }

        public String getIn_club_name() {
            return in_club_name;
        }

        public void setIn_club_name(String in_club_name) {
            this.in_club_name = in_club_name;
        }

        public int getIs_join_club() {
            return is_join_club;
        }

        public void setIs_join_club(int is_join_club) {
            this.is_join_club = is_join_club;
        }

        public int getRoom_show_in() {
            return room_show_in;
        }

        public void setRoom_show_in(int room_show_in) {
            this.room_show_in = room_show_in;
        }

        /**
         * Declared after the methods but still an ordinary instance field; it is null until
         * setRole runs.
         */
        private List<String> role;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIs_stealth() {
            return is_stealth;
        }

        public void setIs_stealth(String is_stealth) {
            this.is_stealth = is_stealth;
        }

        public String getRoom_show_fav() {
            return room_show_fav;
        }

        public void setRoom_show_fav(String room_show_fav) {
            this.room_show_fav = room_show_fav;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }

        /**
         * Returns the stored list by reference, or null if setRole was never called.
         */
        public List<String> getRole() {
            return role;
        }

        public void setRole(List<String> role) {
            this.role = role;
        }
    }

    /**
     * A static nested bean, so it can be created without an outer RoomStateInfo. It is
     * Serializable, so it can be written out with the outer object through rank_match_data, which
     * stays null until set.
     */
    public static class RankMatchData implements Serializable {
        private String id;
        private String icon;

        /**
         * Independent of the outer RoomStateInfo's id field; setting one leaves the other
         * untouched.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
