/*
 * Wraps a list of DownlineMake rows; the list is null until setDownline_make_list is called and is
 * returned without copying.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class DownlineMakeListData {
    private List<DownlineMake> downline_make_list;

    public List<DownlineMake> getDownline_make_list() {
        return downline_make_list;
    }

    public void setDownline_make_list(List<DownlineMake> downline_make_list) {
        this.downline_make_list = downline_make_list;
    }
}
