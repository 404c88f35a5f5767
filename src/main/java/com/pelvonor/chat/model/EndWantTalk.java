/*
 * Holds one nested to_user object whose only field is a String uid; getTo_user returns null until
 * setTo_user is called.
 */
package com.pelvonor.chat.model;

public class EndWantTalk {
    private ToUserBean to_user;

    public ToUserBean getTo_user() {
        return to_user;
    }

    public void setTo_user(ToUserBean to_user) {
        this.to_user = to_user;
    }

    public static class ToUserBean {
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
