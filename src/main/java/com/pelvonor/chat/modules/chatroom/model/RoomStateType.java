/*
 * Lists the room states, each tied to a fixed string code that getValue returns.
 */
package com.pelvonor.chat.modules.chatroom.model;

public enum RoomStateType {
    STATE_UNKNOWN("unknown"),
    ROOM_VOICE("voice_live"),
    ROOM_LIVE("live"),
    ROOM_TALK("talk"),
    ROOM_WANT_TALK("want_talk"),
    ROOM_END("room_end"),
    ROOM_END_WANT_TALK("");
    String value;

    RoomStateType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
