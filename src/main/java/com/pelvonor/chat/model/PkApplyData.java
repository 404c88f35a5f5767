/*
 * Holds an apply request as a timeout number and one nested user record with id, nickname and
 * avatar. Setters fill it and getters read it back without any checks.
 */
package com.pelvonor.chat.model;

public class PkApplyData {
    /**
     * Reads 0 until setTimeout runs, and the class fixes no unit or range for it.
     */
    private int timeout;
    private UserBean user;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private long uid;
        private String nickname;
        private String avatar;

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
    }
}
