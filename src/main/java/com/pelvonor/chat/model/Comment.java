/*
 * Describes one comment: an int id, its content, its creation time as text, and two UserBean
 * references, one for the creating user and one for to_user. Both user references start null and
 * are set independently of each other.
 */
package com.pelvonor.chat.model;

public class Comment {
    /**
     * id is an int here while the nested uid is a long, so comment ids and user ids are not
     * interchangeable types.
     */
    private int id;
    private String content;
    private String created_at_text;
    private UserBean created_by_user;
    private UserBean to_user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }

    public UserBean getCreated_by_user() {
        return created_by_user;
    }

    public void setCreated_by_user(UserBean created_by_user) {
        this.created_by_user = created_by_user;
    }

    public UserBean getTo_user() {
        return to_user;
    }

    public void setTo_user(UserBean to_user) {
        this.to_user = to_user;
    }

    /**
     * A minimal user view with uid, nickname and avatar; uid reads 0 when unset.
     */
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
