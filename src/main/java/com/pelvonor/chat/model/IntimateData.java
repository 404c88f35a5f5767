/*
 * Element type of HomepageData.user_intimate_list, holding a uid, an avatar and a comment behind
 * plain accessors.
 */
package com.pelvonor.chat.model;

public class IntimateData {
    private String avatar;
    private String comment;
    /**
     * Reads 0 until set.
     */
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
