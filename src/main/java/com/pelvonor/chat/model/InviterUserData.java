/*
 * Holds a share link, a status string and a list of InviterUserBean profile entries. The getters
 * and setters read and write the fields directly, with no checks or conversions, so a binder fills
 * the object by setter or by field and callers read it back the same way. Unset references stay
 * null and unset numbers stay 0.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class InviterUserData {

    private String share_link;
    /**
     * Kept as a String, not a number, so any comparison against a status value must be a string
     * comparison.
     */
    private String status;
    /**
     * The list reference is stored and returned as is, with no copy. It stays null until set, so
     * callers must check for null before iterating, and changes made through the returned list are
     * seen by this object.
     */
    private List<InviterUserBean> inviter_user;

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<InviterUserBean> getInviter_user() {
        return inviter_user;
    }

    public void setInviter_user(List<InviterUserBean> inviter_user) {
        this.inviter_user = inviter_user;
    }

    /**
     * One invited user's profile, declared static so it can be built without an outer
     * InviterUserData instance. Field types are mixed: age, in_room, is_fav and is_live are
     * Strings; gender, in_club_ward and the three level fields are ints; uid is a long.
     */
    public static class InviterUserBean {

        private String age;
        private String avatar;
        private String distance_text;
        private String in_club_level;
        private String in_club_name;
        private int in_club_ward;
        private int gender;
        private String in_room;
        /**
         * is_fav and is_live are Strings rather than booleans, so callers must test them by their
         * string value, not by truth.
         */
        private String is_fav;
        private String is_live;
        private String nickname;
        private String room_cover;
        /**
         * A long, so user ids beyond the int range, such as 3000000000, fit without overflow.
         */
        private long uid;
        private int live_level;
        private int noble_level;
        private int wealth_level;
        private String sign;
        private String last_online_at_text;


        /**
         * Each accessor pair below reads or writes one field only, and none derives a value from
         * another field.
         */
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

        public String getRoom_cover() {
            return room_cover;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDistance_text() {
            return distance_text;
        }

        public void setDistance_text(String distance_text) {
            this.distance_text = distance_text;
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

        public int getIn_club_ward() {
            return in_club_ward;
        }

        public void setIn_club_ward(int in_club_ward) {
            this.in_club_ward = in_club_ward;
        }

        public String getIn_room() {
            return in_room;
        }

        public void setIn_room(String in_room) {
            this.in_room = in_room;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getLast_online_at_text() {
            return last_online_at_text;
        }

        public void setLast_online_at_text(String last_online_at_text) {
            this.last_online_at_text = last_online_at_text;
        }

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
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

    }
}
