/*
 * Holds a status and a list of room join entries. Each RoomJoinListBean is a flat user record with
 * a long uid, profile strings, gender, a String age, club data, noble, live and wealth levels, a
 * last-online text, and room and live state. Accessors only store and return fields. There is no
 * equals or hashCode override, so two entries for the same uid are distinct objects to
 * collections.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RoomJoinListData {

    private String status;
    /**
     * The list reference is stored as given. It may be null or hold duplicate uids, and nothing
     * here checks either.
     */
    private List<RoomJoinListBean> room_join_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RoomJoinListBean> getRoom_join_list() {
        return room_join_list;
    }

    public void setRoom_join_list(List<RoomJoinListBean> room_join_list) {
        this.room_join_list = room_join_list;
    }

    public static class RoomJoinListBean {

        private long uid;
        private String nickname;
        private String avatar;
        private String sign;
        private int gender;
        /**
         * age is a String; parse it with Integer.parseInt before numeric use, which throws
         * NumberFormatException for text such as "abc".
         */
        private String age;

        private String in_club_level;
        private String in_club_name;
        /**
         * in_club_ward is an int and reads 0 when never set, the same as an explicit 0.
         */
        private int in_club_ward;
        private int noble_level;
        /**
         * last_online_at_text is stored ready for display; no time value is kept beside it.
         */
        private String last_online_at_text;

        private String in_room;
        /**
         * is_fav is an int while is_live and in_room are Strings; each reads back exactly as set.
         */
        private int is_fav;
        private String is_live;
        /**
         * live_level and wealth_level are ints, so a level that was never set and a level of 0
         * read the same.
         */
        private int live_level;
        private int wealth_level;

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
