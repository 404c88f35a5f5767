/*
 * Carries a status string and a list of ward entries, each combining profile, club, level and ward
 * fields with display text and a rank. Every member is a plain accessor over a stored field;
 * nothing derives or validates values, and lists and strings pass through by reference.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class WardListData {
    private String status;
    private List<WardListBean> ward_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<WardListBean> getWard_list() {
        return ward_list;
    }

    public void setWard_list(List<WardListBean> ward_list) {
        this.ward_list = ward_list;
    }

    /**
     * Keeps Object's equals and hashCode, so duplicates by uid are not merged by a Set;
     * deduplication must compare getUid explicitly.
     */
    public static class WardListBean {

        private String nickname;
        private String avatar;
        private String sign;
        private int gender;
        private String age;
        /**
         * in_club_level is a String while in_club_ward is an int, so the two club fields need
         * different handling when compared.
         */
        private String in_club_level;
        private String in_club_name;
        private int in_club_ward;
        /**
         * in_room and is_live are Strings, so presence checks compare text rather than booleans.
         */
        private String in_room;
        private String is_live;
        private int live_level;
        private int noble_level;
        private long uid;
        private int wealth_level;
        /**
         * ward_level is an int that reads as 0 until set, so an unset level looks the same as
         * level 0, while ward_icon and ward_name read as null.
         */
        private int ward_level;
        private String ward_icon;
        private String ward_name;
        private String text;
        /**
         * rank is a String, so sorting by it compares text: "10" sorts before "9"; parse it first
         * to order numerically.
         */
        private String rank;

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

        public int getWard_level() {
            return ward_level;
        }

        public void setWard_level(int ward_level) {
            this.ward_level = ward_level;
        }

        public String getWard_icon() {
            return ward_icon;
        }

        public void setWard_icon(String ward_icon) {
            this.ward_icon = ward_icon;
        }

        public String getWard_name() {
            return ward_name;
        }

        public void setWard_name(String ward_name) {
            this.ward_name = ward_name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }
}
