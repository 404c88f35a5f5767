package com.pelvonor.chat.model;

import java.util.List;

/**
 * Holds a list of users, each ListBean carrying a long uid, nickname, avatar, gender and two level
 * ints. The class only stores what it is given: no sorting, de-duplication or null handling, so a
 * null list stays null.
 */
public class OnlineState {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Int fields here read 0 when unset, so a missing gender or level cannot be told apart from an
     * explicit 0.
     */
    public static class ListBean {
        private long uid;
        private String nickname;
        private String avatar;
        private int gender;
        private int noble_level;
        private int wealth_level;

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

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }
    }
}
