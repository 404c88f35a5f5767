/*
 * Names two users, user and to_user, both of the nested UserBean type, which carries only a long
 * uid. Each uid reads 0 until set, and each bean reference reads null.
 */
package com.pelvonor.chat.model;

public class ToJoinRoomData {
    private UserBean user;
    private UserBean to_user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getTo_user() {
        return to_user;
    }

    public void setTo_user(UserBean to_user) {
        this.to_user = to_user;
    }

    public static class UserBean {
        private long uid;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
