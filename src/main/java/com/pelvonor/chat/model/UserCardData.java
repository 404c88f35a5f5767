/*
 * Holds the data for one user's card: profile text, levels, room and club details, and a set of
 * boolean flags and int switches that describe which actions and sections apply. Every field has a
 * plain getter and setter and nothing is validated or derived, so values are exactly what was last
 * set. Booleans default to false, numbers to 0, and Strings and Lists to null. It defines no
 * equals or hashCode, so instances compare by reference, unlike User.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class UserCardData {

    /**
     * Null until set, since no empty list is created here, so callers must guard against null
     * before iterating.
     */
    private List<IntimateData> user_intimate_list;

    /**
     * age is a String here while User stores it as an int, so copying between the two needs a
     * conversion.
     */
    private String age;
    private int broker_live_point;
    /**
     * The can_ flags default to false, so a card that was never given a flag reads as the action
     * being unavailable.
     */
    private boolean can_bind_broker;
    private boolean can_close_seat;
    private boolean can_invite_game;
    private boolean can_invite_talk;
    private boolean can_kick;
    private boolean can_lock;
    private boolean can_mute_seat;
    private boolean can_shut_up;
    private String check_in_tips;
    private String city;
    private int gender;
    private String avatar;
    private String day_live_length_text;
    private String distance_text;
    private String sign;
    private String nickname;
    private String avatar_frame; //头像框
    private String avatar_frame_pro; //头像框预览
    private String downline_make_percent;
    /**
     * is_admin is an int while is_fav just below is a boolean, so treat each with its own type
     * rather than assuming 0/1 or true/false throughout.
     */
    private int is_admin;
    /**
     * A boolean here, but User keeps is_fav as an int, so the two are not directly assignable.
     */
    private boolean is_fav;
    private String job;
    private String join_room_intro;
    private String last_online_at_text;
    private int live_level;
    private String remark_name;
    private String room_show_check_in;
    private String star_sign;
    private int state; //实名状态
    private int shut_up_state;
    private int noble_level;
    /**
     * uid and in_room are both longs here, whereas User and ToWardListData hold in_room as a
     * String; an unset in_room reads 0.
     */
    private long uid;
    private long in_room;
    private int wealth_level;
    private String status;
    private String background;
    /**
     * height and weight are text, not numbers, so any unit or range is whatever the setter
     * received.
     */
    private String height;
    private String weight;
    /**
     * Starts null like the intimate list, so an absent list and an empty one are different states.
     */
    private List<String> game_name_list;
    private String match3_web_url;
    /**
     * show_join_room, show_make_downline and show_live_point are ints rather than booleans and
     * default to 0; nothing here restricts them to 0 or 1.
     */
    private int show_join_room;
    private int show_make_downline;
    private int show_live_point;
    private String in_club_level;
    private int in_club_ward;
    /**
     * in_club_level and in_club_name are Strings while in_club_ward between them is an int, the
     * same split as in ToWardListData's entries.
     */
    private String in_club_name;

    public String getMatch3_web_url() {
        return match3_web_url;
    }

    public void setMatch3_web_url(String match3_web_url) {
        this.match3_web_url = match3_web_url;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this card.
     */
    public List<IntimateData> getUser_intimate_list() {
        return user_intimate_list;
    }

    public void setUser_intimate_list(List<IntimateData> user_intimate_list) {
        this.user_intimate_list = user_intimate_list;
    }

    /**
     * The boolean accessors use both is and get prefixes. isCan_invite_game, isCan_bind_broker and
     * isCan_lock use is, while getCan_close_seat, getCan_invite_talk, getCan_kick,
     * getCan_mute_seat, getCan_shut_up and getIs_fav use get, so callers must use each name as
     * declared.
     */
    public boolean isCan_invite_game() {
        return can_invite_game;
    }

    public void setCan_invite_game(boolean can_invite_game) {
        this.can_invite_game = can_invite_game;
    }

    public int getShow_live_point() {
        return show_live_point;
    }

    public void setShow_live_point(int show_live_point) {
        this.show_live_point = show_live_point;
    }

    public int getBroker_live_point() {
        return broker_live_point;
    }

    public void setBroker_live_point(int broker_live_point) {
        this.broker_live_point = broker_live_point;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDay_live_length_text() {
        return day_live_length_text;
    }

    public void setDay_live_length_text(String day_live_length_text) {
        this.day_live_length_text = day_live_length_text;
    }

    public int getShow_make_downline() {
        return show_make_downline;
    }

    public void setShow_make_downline(int show_make_downline) {
        this.show_make_downline = show_make_downline;
    }

    public String getDownline_make_percent() {
        return downline_make_percent;
    }

    public void setDownline_make_percent(String downline_make_percent) {
        this.downline_make_percent = downline_make_percent;
    }

    public boolean isCan_bind_broker() {
        return can_bind_broker;
    }

    public void setCan_bind_broker(boolean can_bind_broker) {
        this.can_bind_broker = can_bind_broker;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public String getAvatar_frame_pro() {
        return avatar_frame_pro;
    }

    public void setAvatar_frame_pro(String avatar_frame_pro) {
        this.avatar_frame_pro = avatar_frame_pro;
    }

    public String getJoin_room_intro() {
        return join_room_intro;
    }

    public void setJoin_room_intro(String join_room_intro) {
        this.join_room_intro = join_room_intro;
    }

    public int getShow_join_room() {
        return show_join_room;
    }

    public void setShow_join_room(int show_join_room) {
        this.show_join_room = show_join_room;
    }

    public List<String> getGame_name_list() {
        return game_name_list;
    }

    public void setGame_name_list(List<String> game_name_list) {
        this.game_name_list = game_name_list;
    }

    public int getIn_club_ward() {
        return in_club_ward;
    }

    public void setIn_club_ward(int in_club_ward) {
        this.in_club_ward = in_club_ward;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 when no room was set, since the field is a primitive long.
     */
    public long getIn_room() {
        return in_room;
    }

    public void setIn_room(long in_room) {
        this.in_room = in_room;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getStar_sign() {
        return star_sign;
    }

    public void setStar_sign(String star_sign) {
        this.star_sign = star_sign;
    }

    public String getLast_online_at_text() {
        return last_online_at_text;
    }

    public void setLast_online_at_text(String last_online_at_text) {
        this.last_online_at_text = last_online_at_text;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Uses a get prefix although the field is boolean; bean introspection still reads it as a
     * property named can_close_seat.
     */
    public boolean getCan_close_seat() {
        return can_close_seat;
    }

    public void setCan_close_seat(boolean can_close_seat) {
        this.can_close_seat = can_close_seat;
    }

    public boolean getCan_invite_talk() {
        return can_invite_talk;
    }

    public void setCan_invite_talk(boolean can_invite_talk) {
        this.can_invite_talk = can_invite_talk;
    }

    public boolean isCan_lock() {
        return can_lock;
    }

    public void setCan_lock(boolean can_lock) {
        this.can_lock = can_lock;
    }

    public boolean getCan_kick() {
        return can_kick;
    }

    public void setCan_kick(boolean can_kick) {
        this.can_kick = can_kick;
    }

    public boolean getCan_mute_seat() {
        return can_mute_seat;
    }

    public void setCan_mute_seat(boolean can_mute_seat) {
        this.can_mute_seat = can_mute_seat;
    }

    public boolean getCan_shut_up() {
        return can_shut_up;
    }

    public void setCan_shut_up(boolean can_shut_up) {
        this.can_shut_up = can_shut_up;
    }

    public String getCheck_in_tips() {
        return check_in_tips;
    }

    public void setCheck_in_tips(String check_in_tips) {
        this.check_in_tips = check_in_tips;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    /**
     * Returns the primitive boolean, which is false when never set.
     */
    public boolean getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(boolean is_fav) {
        this.is_fav = is_fav;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getRoom_show_check_in() {
        return room_show_check_in;
    }

    public void setRoom_show_check_in(String room_show_check_in) {
        this.room_show_check_in = room_show_check_in;
    }

    /**
     * shut_up_state is an int kept apart from the can_shut_up flag, and no method ties the two
     * together.
     */
    public int getShut_up_state() {
        return shut_up_state;
    }

    public void setShut_up_state(int shut_up_state) {
        this.shut_up_state = shut_up_state;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    /**
     * status is stored as given; no method in this class reads or checks it.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
