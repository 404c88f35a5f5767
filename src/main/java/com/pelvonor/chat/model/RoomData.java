/*
 * Holds one room or user row: id, avatar, three levels, gender, nickname, two frames, club data
 * and two text flags, each stored and read back unchanged. The long and ints default to 0 and
 * strings to null until set, so an unset level reads as 0.
 */
package com.pelvonor.chat.model;

public class RoomData {
    /**
     * By JavaBeans naming, is_live() is not a getter because it returns String, so bean-based
     * tools see is_live as a write-only property.
     */
    private String is_live;
    private long uid;
    private String avatar;
    private int noble_level;
    private int live_level;
    private int wealth_level;
    /**
     * in_room is a flag kept as String, and the class fixes no values for it.
     */
    private String in_room;
    private int gender;
    private String nickname;
    private String avatar_frame;
    private String avatar_frame_pro;
    private String in_club_name;
    /**
     * The club level is text while the club ward below is an int.
     */
    private String in_club_level;
    private int in_club_ward;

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

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getIn_club_name() {
        return in_club_name;
    }

    public void setIn_club_name(String in_club_name) {
        this.in_club_name = in_club_name;
    }

    public String getIn_club_level() {
        return in_club_level;
    }

    public void setIn_club_level(String in_club_level) {
        this.in_club_level = in_club_level;
    }

    public int getIn_club_ward() {
        return in_club_ward;
    }

    public void setIn_club_ward(int in_club_ward) {
        this.in_club_ward = in_club_ward;
    }

    /** Named without the get prefix: the sign-in rank list calls roomData.is_live(). */
    public String is_live() {
        // Returns the raw text, or null if setIs_live never ran, so callers compare it with equals
        // after a null check.
        return is_live;
    }
    
    /**
     * The setter keeps the set prefix even though the reader drops get.
     */
    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }
}
