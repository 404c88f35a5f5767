/*
 * Holds one user's uid as a long that reads 0 until set.
 */
package com.pelvonor.chat.model;

public class ToUserData {
    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
