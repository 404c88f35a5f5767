/*
 * Carries one club panel record: the outer class only wraps a single ClubPanelBean, which holds a
 * user's profile fields alongside club figures. Accessors store and return values unchanged, with
 * no checks or conversions. Number-like values are split between int fields, which read 0 when
 * unset, and String fields, which read null when unset.
 */
package com.pelvonor.chat.model;

public class ClubPanelData {
    /**
     * Null until setClub_panel is called, and every value in the nested bean can only be reached
     * after this is set.
     */
    private ClubPanelBean club_panel;

    public ClubPanelBean getClub_panel() {
        return club_panel;
    }

    public void setClub_panel(ClubPanelBean club_panel) {
        this.club_panel = club_panel;
    }

    public static class ClubPanelBean {
        private String nickname;
        private String avatar;
        /**
         * age is a String, not a number, so callers that compare or sort ages must parse it and
         * handle null.
         */
        private String age;
        private String sign;
        /**
         * The int fields from gender through wealth_level default to 0 when never set, so an unset
         * value and an explicit 0 read the same.
         */
        private int gender;
        private int live_level;
        private int wealth_level;
        private int is_new_join_club;
        /**
         * Coin amounts are kept as Strings, so arithmetic on first_club_coin or club_coin needs
         * parsing first, and Integer.parseInt throws NumberFormatException on a null or
         * non-numeric value.
         */
        private String first_club_coin;
        private String club_coin;
        /**
         * club_state is an int, while club_member_count and club_level below are Strings, so they
         * need different null and zero checks.
         */
        private int club_state;
        private String club_member_count;
        private String club_level;
        private String club_name;
        /**
         * Stored as a String and returned as given; nothing here checks that the value stays
         * between 0 and 100.
         */
        private String next_club_level_percent;
        private String club_intro;
        /**
         * Another coin figure kept as a String, with the same parsing rule as club_coin.
         */
        private String club_rename_coin;
        /**
         * in_club_ward and is_join_club are ints that default to 0, and the class gives no boolean
         * view of them, so callers compare the raw number.
         */
        private int in_club_ward;
        private int is_join_club;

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

        public int getIs_new_join_club() {
            return is_new_join_club;
        }

        public void setIs_new_join_club(int is_new_join_club) {
            this.is_new_join_club = is_new_join_club;
        }

        public String getFirst_club_coin() {
            return first_club_coin;
        }

        public void setFirst_club_coin(String first_club_coin) {
            this.first_club_coin = first_club_coin;
        }

        public String getClub_coin() {
            return club_coin;
        }

        public void setClub_coin(String club_coin) {
            this.club_coin = club_coin;
        }

        public int getClub_state() {
            return club_state;
        }

        public void setClub_state(int club_state) {
            this.club_state = club_state;
        }

        public String getClub_member_count() {
            return club_member_count;
        }

        public void setClub_member_count(String club_member_count) {
            this.club_member_count = club_member_count;
        }

        public String getClub_level() {
            return club_level;
        }

        public void setClub_level(String club_level) {
            this.club_level = club_level;
        }

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public String getNext_club_level_percent() {
            return next_club_level_percent;
        }

        public void setNext_club_level_percent(String next_club_level_percent) {
            this.next_club_level_percent = next_club_level_percent;
        }

        public String getClub_intro() {
            return club_intro;
        }

        public void setClub_intro(String club_intro) {
            this.club_intro = club_intro;
        }

        public String getClub_rename_coin() {
            return club_rename_coin;
        }

        public void setClub_rename_coin(String club_rename_coin) {
            this.club_rename_coin = club_rename_coin;
        }

        public int getIn_club_ward() {
            return in_club_ward;
        }

        public void setIn_club_ward(int in_club_ward) {
            this.in_club_ward = in_club_ward;
        }

        public int getIs_join_club() {
            return is_join_club;
        }

        public void setIs_join_club(int is_join_club) {
            this.is_join_club = is_join_club;
        }
    }
}
