/*
 * Holds one user's display data: a numeric uid, avatar picture strings, a noble level, a wealth
 * level and a text value, each set and read through plain accessors with no checks.
 */
package com.pelvonor.chat.model;

public class RankExpFirstBean {
    private long uid;
    private String avatar;
    private String avatar_box_in_pic;
    private String avatar_box_pic;
    /**
     * noble_level is a String here while wealth_level is an int; RankListBean.ListBean and the
     * room member models keep noble_level as an int, so a value can't move between them without
     * conversion.
     */
    private String noble_level;
    private int wealth_level;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_box_in_pic() {
        return avatar_box_in_pic;
    }

    public void setAvatar_box_in_pic(String avatar_box_in_pic) {
        this.avatar_box_in_pic = avatar_box_in_pic;
    }

    public String getAvatar_box_pic() {
        return avatar_box_pic;
    }

    public void setAvatar_box_pic(String avatar_box_pic) {
        this.avatar_box_pic = avatar_box_pic;
    }

    public String getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(String noble_level) {
        this.noble_level = noble_level;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
