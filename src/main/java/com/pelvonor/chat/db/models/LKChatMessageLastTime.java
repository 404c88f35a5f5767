package com.pelvonor.chat.db.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Single row (id 1) holding the time the chat list was last updated from the server.
 */
public class LKChatMessageLastTime extends RealmObject {
    @PrimaryKey
    private int id;
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
