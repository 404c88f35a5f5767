/*
 * Wraps one list of avatar strings that starts empty, so the getter returns non-null until the
 * setter passes null.
 */
package com.pelvonor.chat.model;

import java.util.ArrayList;

public class HomePageAvatarList {

    private ArrayList<String> default_avatar_list = new ArrayList<String>();

    public ArrayList<String> getDefault_avatar_list() {
        return default_avatar_list;
    }

    public void setDefault_avatar_list(ArrayList<String> default_avatar_list) {
        this.default_avatar_list = default_avatar_list;
    }
}
