/*
 * Holds a status and a list of room admin entries. Each RoomAdminBean is a flat user record: a
 * long uid, profile strings, gender, age, room and live state, levels, club data and a last-online
 * text. All members are plain fields behind accessors with no validation or copying, so reference
 * fields stay null and numbers stay 0 until a setter is called.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RoomAdmin {

    /**
     * The list is the exact object passed to setRoom_admin. It may be null, and callers that
     * iterate it must handle that.
     */
    private List<RoomAdminBean> room_admin;
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RoomAdminBean> getRoom_admin() {
        return room_admin;
    }

    public void setRoom_admin(List<RoomAdminBean> room_admin) {
        this.room_admin = room_admin;
    }

    public static class RoomAdminBean {

        /**
         * uid is a long, the same type the other member models here use, so ids can be compared
         * across them without conversion.
         */
        private long uid;
        private String nickname;
        private String avatar;
        private String sign;
        private int gender;
        /**
         * age is a String in this model, unlike the int age in RankListBean.ListBean. A value such
         * as "18" needs Integer.parseInt before numeric use, and that call throws
         * NumberFormatException on non-numeric text such as "abc".
         */
        private String age;
        private String in_room;
        /**
         * is_fav is an int while is_live is a String; each is returned exactly as set.
         */
        private int is_fav;
        private String is_live;
        /**
         * last_online_at_text is already a display string; this class holds no timestamp from
         * which to recompute it.
         */
        private String last_online_at_text;
        private int live_level;
        private int wealth_level;

        /**
         * The club fields mix types: in_club_level and in_club_name are Strings, and in_club_ward
         * is an int that defaults to 0.
         */
        private String in_club_level;
        private String in_club_name;
        private int in_club_ward;
        private int noble_level;

        public String getLast_online_at_text() {
            return last_online_at_text;
        }

        public void setLast_online_at_text(String last_online_at_text) {
            this.last_online_at_text = last_online_at_text;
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

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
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
