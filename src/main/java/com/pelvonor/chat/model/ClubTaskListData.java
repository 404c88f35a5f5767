/*
 * Wraps a list of club task rows, each with a title, a percent and a rate text, all kept as
 * Strings. The list is null until set, and getClub_task_list returns the same reference, so
 * changes made through it alter this object's list.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ClubTaskListData {
    private List<ClubTaskListBean> club_task_list;

    public List<ClubTaskListBean> getClub_task_list() {
        return club_task_list;
    }

    public void setClub_task_list(List<ClubTaskListBean> club_task_list) {
        this.club_task_list = club_task_list;
    }

    public static class ClubTaskListBean {
        private String title;
        private String percent;
        private String rate_text;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getRate_text() {
            return rate_text;
        }

        public void setRate_text(String rate_text) {
            this.rate_text = rate_text;
        }
    }
}
