/*
 * Holds a status and a list of rank boards. Each RankBean carries its labels, links, intro and
 * tips as strings, one owner entry, and two separate lists of entries. All three use the same
 * ListBean shape, so one user record type fills the owner slot and both lists. ListBean gathers a
 * user's identity, avatar frames, levels, club data, live state and a button text and click pair.
 * No accessor copies, filters or validates. Lists are shared with whoever set them, and unset
 * fields read as null, 0 or false.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RankListBean {
    private String status;
    /**
     * The outer list of boards is null until setList is called, so code that iterates it needs a
     * null check.
     */
    private List<RankBean> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RankBean> getList() {
        return list;
    }

    public void setList(List<RankBean> list) {
        this.list = list;
    }

    /**
     * One board. list and user_list hold the same element type but are stored and returned
     * separately. Filling one leaves the other untouched, so code reading one list does not see
     * entries placed in the other.
     */
    public static class RankBean {
        private String name;
        private String detail_name;
        private String detail_link;
        private String click_link;
        private String intro_name;
        private String intro;
        private String tips;
        /**
         * owner is a single ListBean object, not a list, and it is null until setOwner runs.
         */
        private ListBean owner;
        private List<ListBean> list;
        private List<ListBean> user_list;

        public List<ListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<ListBean> user_list) {
            this.user_list = user_list;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getIntro_name() {
            return intro_name;
        }

        public void setIntro_name(String intro_name) {
            this.intro_name = intro_name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getDetail_link() {
            return detail_link;
        }

        public void setDetail_link(String detail_link) {
            this.detail_link = detail_link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

        public String getClick_link() {
            return click_link;
        }

        public void setClick_link(String click_link) {
            this.click_link = click_link;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public ListBean getOwner() {
            return owner;
        }

        public void setOwner(ListBean owner) {
            this.owner = owner;
        }

        /**
         * Per-user record used by the owner slot and both lists of RankBean. Numeric fields
         * default to 0 and the boolean to false when never set, so reading the getter cannot tell
         * a level of 0 apart from a value that was never set.
         */
        public static class ListBean {

            /**
             * uid is a long, so ids beyond the int range, such as 3000000000, are stored exactly.
             */
            private long uid;
            private String nickname;
            private String avatar;
            private String avatar_frame;
            private String avatar_frame_pro;
            /**
             * gender and age are ints here, whereas the room member models in this package keep
             * age as a String.
             */
            private int gender;
            private int age;
            /**
             * These fields share similar prefixes but differ in type: in_room and is_live are
             * Strings and is_fav is an int. The accessors pass each one through unchanged, with no
             * conversion.
             */
            private String in_room;
            private int is_fav;
            private String is_live;
            private int live_level;
            private int wealth_level;
            private String text;
            /**
             * rank is a String, so sorting entries by it compares text: "10" sorts before "2".
             */
            private String rank;

            /**
             * noble_level is an int in this class but a String in RankExpFirstBean.
             */
            private int noble_level;
            private String in_club_level;
            private String in_club_name;
            private int in_club_ward;
            private String sign;
            /**
             * The field is named isAnchor, but its accessors are isAnchor() and
             * setAnchor(boolean). Tools that derive property names from JavaBeans accessor names
             * therefore see a property called anchor.
             */
            private boolean isAnchor;
            /**
             * button_text and button_click are independent Strings; nothing requires one to be set
             * when the other is.
             */
            private String button_text;
            private String button_click;
            /**
             * This is a plain String; no URL parsing or checking happens on set or get.
             */
            private String match3_web_url;
            public String getMatch3_web_url() {
                return match3_web_url;
            }

            public void setMatch3_web_url(String match3_web_url) {
                this.match3_web_url = match3_web_url;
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

            public int getIn_club_ward() {
                return in_club_ward;
            }

            public void setIn_club_ward(int in_club_ward) {
                this.in_club_ward = in_club_ward;
            }

            public int getNoble_level() {
                return noble_level;
            }

            public void setNoble_level(int noble_level) {
                this.noble_level = noble_level;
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

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public boolean isAnchor() {
                return isAnchor;
            }

            public void setAnchor(boolean anchor) {
                isAnchor = anchor;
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

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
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

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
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
        }
    }
}
