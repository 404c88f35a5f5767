/*
 * Holds one voice clip's record: a user id, the target's nickname and avatar, a duration and a
 * file path, all set and read through plain accessors with no checks.
 */
package com.pelvonor.chat.model;

public class AliVoice {
    private long uid;
    private String toNickname;
    private String toAvatar;
    /**
     * Stored as a long with no unit fixed here; nothing converts or bounds it.
     */
    private long duration;
    private String path;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
