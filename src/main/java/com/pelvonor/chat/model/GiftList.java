package com.pelvonor.chat.model;

public class GiftList {
    /** The user-info key whose value is the list of gifts a performance can be requested with. */
    public static final String REQUEST_CODE = "skill_gift_list";
}
