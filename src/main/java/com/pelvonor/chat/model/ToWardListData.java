/*
 * Holds a status string and a list of per-user entries. Each entry is a plain bean of profile,
 * club, level and button fields, filled through its setters and read back through its getters.
 * Nothing here checks or converts values: numeric fields stay 0 and String or List fields stay
 * null until set. The outer list returned by the getter is the same object the setter received, so
 * edits made through it change this holder.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ToWardListData {

    private String status;
    /**
     * Null until setTo_ward_list is called, so a missing list and an empty one are different
     * states, and callers iterating it must check for null first.
     */
    private List<ToWardListBean> to_ward_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ToWardListBean> getTo_ward_list() {
        return to_ward_list;
    }

    public void setTo_ward_list(List<ToWardListBean> to_ward_list) {
        this.to_ward_list = to_ward_list;
    }

    /**
     * Static nested, so an entry can be created without an outer ToWardListData instance. It
     * defines no equals or hashCode, so two entries with the same uid compare unequal unless they
     * are the same object.
     */
    public static class ToWardListBean {

        /**
         * A long, so ids beyond the int range are held without truncation; it reads 0 when never
         * set.
         */
        private long uid;
        private String nickname;
        private String avatar;
        private String sign;
        private int gender;
        /**
         * age, in_room and is_live are held as String, not as numbers or booleans. Any arithmetic
         * or flag test needs parsing by the caller, and a null means the value was never set.
         */
        private String age;
        private String in_club_level;
        private String in_club_name;
        /**
         * Unlike the neighbouring club fields this one is an int, so it reads 0 when unset rather
         * than null.
         */
        private int in_club_ward;
        private String ward_name;
        private String ward_icon;
        private String in_room;
        private String is_live;
        /**
         * The four level fields are ints that default to 0, so an unset level and a real level 0
         * look the same to callers.
         */
        private int live_level;
        private int wealth_level;
        private int noble_level;
        private int ward_level;
        private String text;
        private String rank;
        /**
         * The three button fields are independent Strings; nothing here keeps them in step, so a
         * caller may find text without an action or the reverse.
         */
        private String button_click;
        private String button_action;
        private String button_text;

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

        public String getButton_click() {
            return button_click;
        }

        public void setButton_click(String button_click) {
            this.button_click = button_click;
        }

        public String getButton_action() {
            return button_action;
        }

        public void setButton_action(String button_action) {
            this.button_action = button_action;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }
    }
}
