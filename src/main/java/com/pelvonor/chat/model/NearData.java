package com.pelvonor.chat.model;

import java.util.List;

/**
 * Holds one list of nearby users, each NearBean carrying profile, level, club and presence fields
 * with plain accessors. Nothing is computed here: every value, including the distance and
 * last-online strings, is stored and returned as set. Getter and setter names keep the snake_case
 * field names, so property names match the fields exactly.
 */
public class NearData {
    private List<NearBean> near;

    public List<NearBean> getNear() {
        return near;
    }

    public void setNear(List<NearBean> near) {
        this.near = near;
    }

    /**
     * Flags use mixed types: is_fav and in_club_ward are ints that read 0 when unset, while
     * in_room and is_live are Strings that read null, so the two kinds need different checks.
     */
    public static class NearBean {
        private String sign;
        private int gender;
        /**
         * The three level fields are ints that default to 0 when not set, whereas in_club_level
         * below is a String and must be parsed before any numeric comparison.
         */
        private int noble_level;
        private int live_level;
        private int wealth_level;
        /**
         * Two separate frame strings; a caller choosing between them must handle either being
         * null, as no getter substitutes one for the other.
         */
        private String avatar_frame;
        private String avatar_frame_pro;
        private String in_room;
        private String is_live;
        private int is_fav;
        /**
         * Held as ready text; nothing here computes it from coordinates or timestamps.
         */
        private String distance_text;
        private String last_online_at_text;
        private String in_club_name;
        private String in_club_level;
        private int in_club_ward;
        /**
         * A long, so ids past the int range fit; unset it reads 0.
         */
        private long uid;
        private String nickname;
        private String avatar;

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

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public String getDistance_text() {
            return distance_text;
        }

        public void setDistance_text(String distance_text) {
            this.distance_text = distance_text;
        }

        public String getLast_online_at_text() {
            return last_online_at_text;
        }

        public void setLast_online_at_text(String last_online_at_text) {
            this.last_online_at_text = last_online_at_text;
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
    }
}
