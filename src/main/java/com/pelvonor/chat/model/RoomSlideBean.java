/*
 * Holds one slide entry as a text id and a room cover string, both null until set.
 */
package com.pelvonor.chat.model;

public class RoomSlideBean {
    private String id;
    private String room_cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }
}
