/*
 * One user entry with a uid, nickname, avatar and an is_fav flag, read and written through plain
 * accessors.
 */
package com.pelvonor.chat.model;

public class Likes_info {
    private long uid;
    private String nickname;
    private String avatar;
    /**
     * A String, not an int as in HomepageData, so any check of the flag is a text comparison.
     */
    private String is_fav;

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

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }
}
