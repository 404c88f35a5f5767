/*
 * Holds a chat partner's profile and chat settings as plain fields: id, nickname and avatar, sign,
 * gender and level ints, room, live and club state, star sign, height, weight and job strings,
 * several tip and intro texts, a list of DynamicPicsBean pictures and one nested first-gift entry.
 * Nothing is computed or checked; every getter returns the field as last set, so unset objects and
 * strings read null and ints read 0.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ChatData {
    private String sign;
    private int gender;
    /**
     * Level fields are ints, so 0 from an unset field looks the same as a real level of 0.
     */
    private int noble_level;
    private int live_level;
    private int wealth_level;
    private String in_room;
    /**
     * Stored as a string, not a boolean, so callers must compare text.
     */
    private String is_live;
    private String in_club_name;
    private String in_club_level;
    /**
     * The only int among the club fields, defaulting to 0.
     */
    private int in_club_ward;
    private String star_sign;
    /**
     * Height and weight are strings with no unit or range check, so any arithmetic needs parsing
     * first.
     */
    private String height;
    private String weight;
    private String job;
    /**
     * check_in_tips, msg_gift_tips and in_msg_intro are independent texts; none is built from
     * other fields here.
     */
    private String check_in_tips;
    private String msg_gift_tips;
    private String in_msg_intro;
    private String room_show_check_in;
    /**
     * Null until set; nothing here replaces it with an empty list, so callers must check before
     * iterating.
     */
    private List<DynamicPicsBean> dynamic_pics;
    /**
     * A single nested object, not a list; it stays null until set.
     */
    private MsgFirstGiftBean msg_first_gift;
    /**
     * A long, so ids past the int range, such as 3000000000, fit without overflow.
     */
    private long uid;
    private String nickname;
    private String avatar;
    /**
     * A bare int with no constants or checks here; it reads 0 until set.
     */
    private int state;
    /**
     * Both can-send fields are text strings, not flags, and are returned exactly as set.
     */
    private String can_send_pic_text;
    private String can_send_audio_text;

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

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getIn_club_name() {
        return in_club_name;
    }

    public void setIn_club_name(String in_club_name) {
        this.in_club_name = in_club_name;
    }

    public String getIn_club_level() {
        return in_club_level;
    }

    public void setIn_club_level(String in_club_level) {
        this.in_club_level = in_club_level;
    }

    public int getIn_club_ward() {
        return in_club_ward;
    }

    public void setIn_club_ward(int in_club_ward) {
        this.in_club_ward = in_club_ward;
    }

    public String getStar_sign() {
        return star_sign;
    }

    public void setStar_sign(String star_sign) {
        this.star_sign = star_sign;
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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCheck_in_tips() {
        return check_in_tips;
    }

    public void setCheck_in_tips(String check_in_tips) {
        this.check_in_tips = check_in_tips;
    }

    public String getMsg_gift_tips() {
        return msg_gift_tips;
    }

    public void setMsg_gift_tips(String msg_gift_tips) {
        this.msg_gift_tips = msg_gift_tips;
    }

    public String getIn_msg_intro() {
        return in_msg_intro;
    }

    public void setIn_msg_intro(String in_msg_intro) {
        this.in_msg_intro = in_msg_intro;
    }

    public String getRoom_show_check_in() {
        return room_show_check_in;
    }

    public void setRoom_show_check_in(String room_show_check_in) {
        this.room_show_check_in = room_show_check_in;
    }

    public List<DynamicPicsBean> getDynamic_pics() {
        return dynamic_pics;
    }

    public void setDynamic_pics(List<DynamicPicsBean> dynamic_pics) {
        this.dynamic_pics = dynamic_pics;
    }

    public MsgFirstGiftBean getMsg_first_gift() {
        return msg_first_gift;
    }

    public void setMsg_first_gift(MsgFirstGiftBean msg_first_gift) {
        this.msg_first_gift = msg_first_gift;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCan_send_pic_text() {
        return can_send_pic_text;
    }

    public void setCan_send_pic_text(String can_send_pic_text) {
        this.can_send_pic_text = can_send_pic_text;
    }

    public String getCan_send_audio_text() {
        return can_send_audio_text;
    }

    public void setCan_send_audio_text(String can_send_audio_text) {
        this.can_send_audio_text = can_send_audio_text;
    }

    /**
     * Static nested, so a gift entry is built without an enclosing ChatData; its id and pic are
     * strings.
     */
    public static class MsgFirstGiftBean {
        private String id;
        private String pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
