package com.pelvonor.chat.model;

/**
 * PKInfo and InfoBean hold no fields; only the innermost UserBean carries data, a long uid and a
 * nickname.
 */
public class PKInfo {

    public static class InfoBean {

        public static class UserBean {
            private long uid;
            private String nickname;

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
        }
    }
}
