/*
 * Pairs a status string with a list of Dynamic entries, both null until their setters run; the
 * getter hands back the stored list itself, not a copy.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class UserDynamicListData {

    private String status;
    private List<Dynamic> user_dynamic_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Dynamic> getUser_dynamic_list() {
        return user_dynamic_list;
    }

    public void setUser_dynamic_list(List<Dynamic> user_dynamic_list) {
        this.user_dynamic_list = user_dynamic_list;
    }
}
