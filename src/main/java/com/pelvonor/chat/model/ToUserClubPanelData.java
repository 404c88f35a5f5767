/*
 * Holds whether the viewer has joined a club, as the int is_join_club, and a ToUserClubPanelBean
 * describing the other user and that user's club. The bean holds profile fields, three levels, and
 * the club's name, level, end time, experience, next-level percent, badge and notify values.
 * Everything is stored exactly as set: the texts come preformatted, and nothing here derives one
 * field from another.
 */
package com.pelvonor.chat.model;

public class ToUserClubPanelData {
    /**
     * is_join_club is an int, not a boolean, and reads 0 until set; this class does not restrict
     * it to any set of values.
     */
    private int is_join_club;
    private ToUserClubPanelBean to_user_club_panel;

    public int getIs_join_club() {
        return is_join_club;
    }

    public void setIs_join_club(int is_join_club) {
        this.is_join_club = is_join_club;
    }

    public ToUserClubPanelBean getTo_user_club_panel() {
        return to_user_club_panel;
    }

    public void setTo_user_club_panel(ToUserClubPanelBean to_user_club_panel) {
        this.to_user_club_panel = to_user_club_panel;
    }

    public static class ToUserClubPanelBean {
        private String nickname;
        private String avatar;
        /**
         * age is a String while gender and the levels are ints, so age has no numeric default and
         * reads null until set.
         */
        private String age;
        private int gender;
        private int live_level;
        private int wealth_level;
        private int to_user_ward_level;
        private String to_user_club_name;
        /**
         * to_user_club_level is a String whereas to_user_ward_level is an int, so the two levels
         * need different handling when compared or shown.
         */
        private String to_user_club_level;
        /**
         * The end-at and exp values are held only as display text. No timestamp or number is kept
         * alongside them, so they cannot be recomputed here.
         */
        private String to_user_club_end_at_text;
        private String to_user_club_exp_text;
        /**
         * The next-level percent is a String, so a progress value needs parsing first, and the
         * reader must handle a null or non-numeric value.
         */
        private String to_user_club_next_level_percent;
        /**
         * badge and notify are ints with no defined range in this class; both read 0 until set.
         */
        private int to_user_club_badge;
        private int to_user_club_notify;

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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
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

        public int getTo_user_ward_level() {
            return to_user_ward_level;
        }

        public void setTo_user_ward_level(int to_user_ward_level) {
            this.to_user_ward_level = to_user_ward_level;
        }

        public String getTo_user_club_name() {
            return to_user_club_name;
        }

        public void setTo_user_club_name(String to_user_club_name) {
            this.to_user_club_name = to_user_club_name;
        }

        public String getTo_user_club_level() {
            return to_user_club_level;
        }

        public void setTo_user_club_level(String to_user_club_level) {
            this.to_user_club_level = to_user_club_level;
        }

        public String getTo_user_club_end_at_text() {
            return to_user_club_end_at_text;
        }

        public void setTo_user_club_end_at_text(String to_user_club_end_at_text) {
            this.to_user_club_end_at_text = to_user_club_end_at_text;
        }

        public String getTo_user_club_exp_text() {
            return to_user_club_exp_text;
        }

        public void setTo_user_club_exp_text(String to_user_club_exp_text) {
            this.to_user_club_exp_text = to_user_club_exp_text;
        }

        public String getTo_user_club_next_level_percent() {
            return to_user_club_next_level_percent;
        }

        public void setTo_user_club_next_level_percent(String to_user_club_next_level_percent) {
            this.to_user_club_next_level_percent = to_user_club_next_level_percent;
        }

        public int getTo_user_club_badge() {
            return to_user_club_badge;
        }

        public void setTo_user_club_badge(int to_user_club_badge) {
            this.to_user_club_badge = to_user_club_badge;
        }

        public int getTo_user_club_notify() {
            return to_user_club_notify;
        }

        public void setTo_user_club_notify(int to_user_club_notify) {
            this.to_user_club_notify = to_user_club_notify;
        }
    }
}
