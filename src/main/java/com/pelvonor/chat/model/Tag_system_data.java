/*
 * Holds a flat tag_list of Tag objects and a tag_system_data list of TagSystemDataBean groups,
 * each group naming a category and holding its own Tag list.
 */
package com.pelvonor.chat.model;

import java.util.ArrayList;
import java.util.List;

public class Tag_system_data {
    private ArrayList<Tag> tag_list;
    private List<TagSystemDataBean> tag_system_data;

    /**
     * The list fields are typed ArrayList rather than List, so the setters only accept an
     * ArrayList. Nothing here checks that each Tag's own category matches its group's category.
     */
    public ArrayList<Tag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(ArrayList<Tag> tag_list) {
        this.tag_list = tag_list;
    }

    public List<TagSystemDataBean> getTag_system_data() {
        return tag_system_data;
    }

    public void setTag_system_data(List<TagSystemDataBean> tag_system_data) {
        this.tag_system_data = tag_system_data;
    }

    public static class TagSystemDataBean {
        private String category;
        private ArrayList<Tag> list;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public ArrayList<Tag> getList() {
            return list;
        }

        public void setList(ArrayList<Tag> list) {
            this.list = list;
        }
    }
}
