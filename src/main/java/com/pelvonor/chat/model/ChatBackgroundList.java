/*
 * Wraps one list of Image entries for chat backgrounds, read and replaced as a whole through a
 * getter and setter, null until set.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ChatBackgroundList {
    private List<Image> default_chat_background_list;

    public List<Image> getDefault_chat_background_list() {
        return default_chat_background_list;
    }

    public void setDefault_chat_background_list(List<Image> default_chat_background_list) {
        this.default_chat_background_list = default_chat_background_list;
    }
}
