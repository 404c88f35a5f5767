package com.pelvonor.chat.thridparty.LMQ;

import java.util.HashSet;

/**
 * Visibility part of a broadcast message: with hide == 1 only the users in show_uid see it,
 * otherwise everyone except the users in hide_uid.
 */
public class ValidMsgBean {
    private int hide;
    private HashSet<String> hide_uid;
    private HashSet<String> show_uid;

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public HashSet<String> getHide_uid() {
        return hide_uid;
    }

    public void setHide_uid(HashSet<String> hide_uid) {
        this.hide_uid = hide_uid;
    }

    public HashSet<String> getShow_uid() {
        return show_uid;
    }

    public void setShow_uid(HashSet<String> show_uid) {
        this.show_uid = show_uid;
    }
}
