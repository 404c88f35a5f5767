/*
 * Holds a uid as a String, unlike ToUserData, which keeps its uid as a long.
 */
package com.pelvonor.chat.model;

public class UserData {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
