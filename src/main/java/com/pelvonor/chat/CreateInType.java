/*
 * Pairs each constant with an integer code and a short text key. Only the key can be read, through
 * getValue; the integer is stored with no getter. The codes run from -1 to 13, then jump to 16.
 */
package com.pelvonor.chat;

public enum CreateInType {
    UNKNOWN(-1, ""),
    CHAT_ACTIVITY(0, "chat"),
    PHOTO_LIST_ACTIVITY(1, "photo_list"),
    VIDEO_LIST_ACTIVITY(2, "video_list"),
    ROOM(3, "room"),
    RECHARGE(4, "recharge"),
    AVCHAT(5, "avchat"),
    PHOTO_CHAT(6, "photo_chat"),
    VIDEO_CHAT(7, "video_chat"),
    GIFT_LIST_ACTIVITY(8, "gift_list"),
    GIFT_CHAT(9, "gift_chat"),
    COINS_DETAIL(10, "coins_detail"),
    MAIN(11, "main"),
    HOME_PAGE(12, "homepage"),
    MALL(13, "mall"),
    DATING(16, "dating"),
    ;

    private String value;
    private int type;

    CreateInType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
