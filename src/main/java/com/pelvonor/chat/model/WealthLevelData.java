/*
 * Wraps a status string with a single WealthLevelListDataBean rather than a list; that bean holds
 * the current and next wealth levels with their tips, intro texts and two lists, one of
 * RightsListData and one of LevelItemData. Accessors only store and return fields, so nested
 * objects and lists are shared by reference.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class WealthLevelData {
    private String status;
    /**
     * Null until set, so a caller must check it before reading any level data.
     */
    private WealthLevelListDataBean wealth_level_list_data;

    public WealthLevelListDataBean getWealth_level_list_data() {
        return wealth_level_list_data;
    }

    public void setWealth_level_list_data(WealthLevelListDataBean wealth_level_list_data) {
        this.wealth_level_list_data = wealth_level_list_data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class WealthLevelListDataBean {
        private String avatar;
        /**
         * wealth_level and next_wealth_level are ints that read as 0 until set, so an unset level
         * cannot be told apart from level 0.
         */
        private int wealth_level;
        private String wealth_level_tips;
        private int next_wealth_level;
        private String next_wealth_level_tips;
        /**
         * Kept as a String; turning it into a number, for example with Double.parseDouble, throws
         * NumberFormatException on text it cannot read and NullPointerException when the field is
         * null.
         */
        private String next_wealth_level_percent;
        private String intro_title;
        private String intro;
        private String list_title;
        /**
         * rights_list and list are returned exactly as stored, so changes a caller makes to either
         * list show up here.
         */
        private List<RightsListData> rights_list;
        private List<LevelItemData> list;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getWealth_level_tips() {
            return wealth_level_tips;
        }

        public void setWealth_level_tips(String wealth_level_tips) {
            this.wealth_level_tips = wealth_level_tips;
        }

        public int getNext_wealth_level() {
            return next_wealth_level;
        }

        public void setNext_wealth_level(int next_wealth_level) {
            this.next_wealth_level = next_wealth_level;
        }

        public String getNext_wealth_level_tips() {
            return next_wealth_level_tips;
        }

        public void setNext_wealth_level_tips(String next_wealth_level_tips) {
            this.next_wealth_level_tips = next_wealth_level_tips;
        }

        public String getNext_wealth_level_percent() {
            return next_wealth_level_percent;
        }

        public void setNext_wealth_level_percent(String next_wealth_level_percent) {
            this.next_wealth_level_percent = next_wealth_level_percent;
        }

        public String getIntro_title() {
            return intro_title;
        }

        public void setIntro_title(String intro_title) {
            this.intro_title = intro_title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getList_title() {
            return list_title;
        }

        public void setList_title(String list_title) {
            this.list_title = list_title;
        }

        public List<RightsListData> getRights_list() {
            return rights_list;
        }

        public void setRights_list(List<RightsListData> rights_list) {
            this.rights_list = rights_list;
        }

        public List<LevelItemData> getList() {
            return list;
        }

        public void setList(List<LevelItemData> list) {
            this.list = list;
        }
    }
}
