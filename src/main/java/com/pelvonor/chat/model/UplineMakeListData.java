/*
 * Wraps the upline_make_list of DownlineMake entries; the getter returns the stored list itself,
 * which is null until set.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class UplineMakeListData {
    private List<DownlineMake> upline_make_list;

    public List<DownlineMake> getUpline_make_list() {
        return upline_make_list;
    }

    public void setUpline_make_list(List<DownlineMake> upline_make_list) {
        this.upline_make_list = upline_make_list;
    }
}
