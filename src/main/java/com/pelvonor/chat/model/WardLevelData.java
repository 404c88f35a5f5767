/*
 * Holds a parsed guard-level response as plain getter and setter beans with no logic of their own.
 * The outer object wraps one WardLevelDataBean, which carries the level, its texts and button
 * fields, a UserBean and a list of ListBean name and icon pairs. Nothing is checked, filled in or
 * copied. Any key missing from the input leaves its int field at 0 and its String, bean or list
 * field null, so every reader has to allow for both.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class WardLevelData {
    /**
     * Null until set or filled from input, and every other value is reached through it, so it is
     * the first thing a reader must check.
     */
    private WardLevelDataBean ward_level_data;

    /**
     * Returns null when nothing was ever set.
     */
    public WardLevelDataBean getWard_level_data() {
        return ward_level_data;
    }

    public void setWard_level_data(WardLevelDataBean ward_level_data) {
        this.ward_level_data = ward_level_data;
    }

    /**
     * No field is derived from another, and each setter takes any value, including null, without a
     * check.
     */
    public static class WardLevelDataBean {
        private int level;
        /** 0 before the user has a guard level with this anchor ("is" in the JSON). */
        private int isOpen;
        private String intro;
        private String rule_detail;
        private String start_text;
        private String end_text;
        private String button_text;
        private String button_click;
        private String button_action;
        /**
         * The user this level refers to; null when the input carries none.
         */
        private UserBean user;
        /**
         * The name and icon items in the order given; null, not empty, when absent.
         */
        private List<ListBean> list;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Reads the isOpen field under the bean property name "is", so a search for isOpen alone
         * finds the field but not this accessor pair.
         */
        public int getIs() {
            return isOpen;
        }

        /**
         * Writes the same isOpen field that getIs reads; no range is enforced, so any int is kept.
         */
        public void setIs(int is) {
            this.isOpen = is;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getRule_detail() {
            return rule_detail;
        }

        public void setRule_detail(String rule_detail) {
            this.rule_detail = rule_detail;
        }

        public String getStart_text() {
            return start_text;
        }

        public void setStart_text(String start_text) {
            this.start_text = start_text;
        }

        public String getEnd_text() {
            return end_text;
        }

        public void setEnd_text(String end_text) {
            this.end_text = end_text;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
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

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Returns the held list itself, so adding or removing through it changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Profile of that user; its ints stay 0 and its Strings null when their keys are missing,
         * and a 0 cannot be told apart from a real 0.
         */
        public static class UserBean {
            private String nickname;
            private String avatar;
            private String age;
            private String sign;
            private int gender;
            private int noble_level;
            private int live_level;
            private int wealth_level;
            /**
             * Held as text, unlike the int noble_level, live_level and wealth_level, so comparing
             * it with them numerically needs a parse first, and an unparsable value is not caught
             * here.
             */
            private String to_user_club_level;
            private String to_user_club_name;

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

            public String getTo_user_club_level() {
                return to_user_club_level;
            }

            public void setTo_user_club_level(String to_user_club_level) {
                this.to_user_club_level = to_user_club_level;
            }

            public String getTo_user_club_name() {
                return to_user_club_name;
            }

            public void setTo_user_club_name(String to_user_club_name) {
                this.to_user_club_name = to_user_club_name;
            }
        }

        /**
         * One name and icon pair from list; either may be null.
         */
        public static class ListBean {
            private String name;
            private String icon;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
