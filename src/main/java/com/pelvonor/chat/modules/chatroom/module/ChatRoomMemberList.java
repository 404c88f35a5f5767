package com.pelvonor.chat.modules.chatroom.module;

/**
 * The room's "update_room_music" message: the title of the song now playing, empty when none.
 */
public class ChatRoomMemberList {
    private String room_music;

    public String getRoom_music() {
        return room_music;
    }

    public void setRoom_music(String room_music) {
        this.room_music = room_music;
    }
}
