/*
 * Holds a status string plus one LiveLevelListDataBean, which carries the current and next level,
 * their tip texts, progress, intro texts and two lists. LevelItemData supplies the entries of
 * list, and RightsListData supplies those of rights_list. Every class here only stores and returns
 * values.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class LiveLevelData {

    /**
     * A single nested object, not a list. It is null until set, so callers reach its fields only
     * after a null check.
     */
    private LiveLevelListDataBean live_level_list_data;
    private String status;

    public LiveLevelListDataBean getLive_level_list_data() {
        return live_level_list_data;
    }

    public void setLive_level_list_data(LiveLevelListDataBean live_level_list_data) {
        this.live_level_list_data = live_level_list_data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class LiveLevelListDataBean {

        private String avatar;
        /**
         * live_level and next_live_level are ints that default to 0, so an unset next level reads
         * as 0, not as live_level plus one. Nothing here derives one from the other.
         */
        private int live_level;
        private String live_level_tips;
        private int next_live_level;
        private String next_live_level_tips;
        /**
         * Progress toward the next level is a String, so any numeric use, such as a progress bar
         * value, requires the caller to parse it.
         */
        private String next_live_level_percent;
        private String intro_title;
        private String intro;
        private String list_title;
        /**
         * Both lists are stored and returned by reference with no copy, and they stay null until
         * set, so iterate only after a null check.
         */
        private List<RightsListData> rights_list;
        private List<LevelItemData> list;


        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public String getLive_level_tips() {
            return live_level_tips;
        }

        public void setLive_level_tips(String live_level_tips) {
            this.live_level_tips = live_level_tips;
        }

        public int getNext_live_level() {
            return next_live_level;
        }

        public void setNext_live_level(int next_live_level) {
            this.next_live_level = next_live_level;
        }

        public String getNext_live_level_tips() {
            return next_live_level_tips;
        }

        public void setNext_live_level_tips(String next_live_level_tips) {
            this.next_live_level_tips = next_live_level_tips;
        }

        public String getNext_live_level_percent() {
            return next_live_level_percent;
        }

        public void setNext_live_level_percent(String next_live_level_percent) {
            this.next_live_level_percent = next_live_level_percent;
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
