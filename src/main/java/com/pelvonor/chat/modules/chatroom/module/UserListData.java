/*
 * Serializable holder for a chat room's user list: an online count and a status, both kept as
 * strings, a stealth count kept as an int, and a list of nested UserListBean entries. Every field
 * is a plain get/set pair with no validation or defaults, so any value not set stays null or zero.
 */
package com.pelvonor.chat.modules.chatroom.module;

import java.io.Serializable;
import java.util.List;

public class UserListData implements Serializable {

    /**
     * Kept as a String, unlike stealth_count, so callers must parse it before doing arithmetic
     * with it.
     */
    private String online_count;
    private String status;
    /**
     * Null until setUser_list is called; the getter hands back the stored list reference itself,
     * so changes to it affect this object.
     */
    private List<UserListBean> user_list;

    private int stealth_count;

    public int getStealth_count() {
        return stealth_count;
    }

    public void setStealth_count(int stealth_count) {
        this.stealth_count = stealth_count;
    }

    public String getOnline_count() {
        return online_count;
    }

    public void setOnline_count(String online_count) {
        this.online_count = online_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * One user entry. It implements Serializable itself so that a UserListData holding these
     * entries can be serialized along with its list.
     */
    public static class UserListBean implements Serializable {

        private String avatar;
        private String score;

        private String avatar_frame;
        private String avatar_frame_pro;
        /**
         * Kept as a long, while every level field below is an int.
         */
        private long uid;
        private int wealth_level;
        private int noble_level;

        private int ward_level;

        public int getMatch3() {
            return match3;
        }

        public void setMatch3(int match3) {
            this.match3 = match3;
        }

        /**
         * Declared after its own accessors; where a field is declared makes no difference to how
         * it behaves.
         */
        private int match3;


        public int getWard_level() {
            return ward_level;
        }

        public void setWard_level(int ward_level) {
            this.ward_level = ward_level;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
