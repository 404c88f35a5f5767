/*
 * Holds entries for WheelHistroyData as plain beans: a list of ListBean, each with text, name, pic
 * and price strings and the UserBean it belongs to. There is no logic, and getters return the held
 * objects without copying. A key absent from the input leaves its String, bean or list field null
 * and its number 0.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class WheelHistroyData {
    /**
     * Null, not empty, until set, so iterating needs a null check first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String text;
        private String name;
        private String pic;
        /**
         * Kept as text, so sorting or summing entries by price needs a parse; nothing here checks
         * that the value is numeric.
         */
        private String price;
        /**
         * The user of this entry; may be null when the input carries none.
         */
        private UserBean user;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * uid is the only long here; in_room and is_live are Strings rather than booleans, so any
         * check on them compares text.
         */
        public static class UserBean {
            /**
             * Stays 0 when absent, which cannot be told apart from a real uid of 0.
             */
            private long uid;
            private String nickname;
            private String avatar;
            private int gender;
            private int noble_level;
            private int live_level;
            private int wealth_level;
            private String in_room;
            private String is_live;
            private String in_club_name;
            private String in_club_level;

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
        }
    }
}
