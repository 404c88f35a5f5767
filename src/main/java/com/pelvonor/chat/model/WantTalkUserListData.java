/*
 * Pairs a status string with a list of user entries carrying profile and level fields. Getters
 * return and setters replace fields directly, so the list reference is shared, not copied.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class WantTalkUserListData {
    private String status;
    private List<WantTalkUserListBean> want_talk_user_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<WantTalkUserListBean> getWant_talk_user_list() {
        return want_talk_user_list;
    }

    public void setWant_talk_user_list(List<WantTalkUserListBean> want_talk_user_list) {
        this.want_talk_user_list = want_talk_user_list;
    }

    /**
     * Keeps Object's equals and hashCode, so two entries with the same uid stay distinct in
     * collections unless compared by getUid; ViewListBean, by contrast, matches on uid.
     */
    public static class WantTalkUserListBean {

        private String nickname;
        private String avatar;
        private String sign;
        private int gender;
        private String age;
        /**
         * is_fav and age are Strings, so code using them compares text rather than a boolean or a
         * number.
         */
        private String is_fav;
        private int noble_level;
        /**
         * uid is a long that reads as 0 until set, as do the int level fields, so 0 cannot be told
         * apart from a missing value.
         */
        private long uid;
        private int wealth_level;

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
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


        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
