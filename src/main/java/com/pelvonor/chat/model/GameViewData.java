/*
 * Describes one named item with two option lists, areas and levels, where each option is an id and
 * a name. AreaListBean and LevelListBean have the same shape but are distinct types, so one list
 * cannot be assigned where the other is expected. Both lists are stored and returned by reference.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class GameViewData {
    private String name;
    /**
     * Both lists are null until set, so callers that display them need a null check before
     * iterating.
     */
    private List<AreaListBean> area_list;
    private List<LevelListBean> level_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaListBean> getArea_list() {
        return area_list;
    }

    public void setArea_list(List<AreaListBean> area_list) {
        this.area_list = area_list;
    }

    public List<LevelListBean> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelListBean> level_list) {
        this.level_list = level_list;
    }

    public static class AreaListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class LevelListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
