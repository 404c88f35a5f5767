/*
 * Wraps one list of ListBeanData records; it is null until set and is returned without copying.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ItemListData {
    private List<ListBeanData> item_list;

    public List<ListBeanData> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ListBeanData> item_list) {
        this.item_list = item_list;
    }
}
