package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * One recipient of a gift sent to several users at once. Two entries are equal when their uid is,
 * so the recipient lists of two group gifts can be compared with contains.
 */
public class Group implements Serializable {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return uid == ((Group) o).uid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(uid);
    }
}
