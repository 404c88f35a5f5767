/*
 * Wraps a list of Image entries for default room backgrounds. The list is null until set and is
 * returned as is.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RoomBackgroundList {
    private List<Image> default_room_background_list;

    public List<Image> getDefault_room_background_list() {
        return default_room_background_list;
    }

    public void setDefault_room_background_list(List<Image> default_room_background_list) {
        this.default_room_background_list = default_room_background_list;
    }
}
