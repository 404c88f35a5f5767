/*
 * Holds one snapshot of live-level rate figures: an int level, several rate, percent and tip
 * texts, a status, and a list of today's rate task entries. Every rate and percentage is a String,
 * so any arithmetic or comparison needs the caller to parse it first.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RateToday {

    private int live_level;
    private String live_level_rate;
    private String live_level_rate_tips;
    /**
     * next_live_level_percent is text and must be parsed before numeric use; compared as text, "9"
     * ranks above "45".
     */
    private String next_live_level_percent;
    private String rate_intro;
    private String rate_tips;
    private String task_rate;
    private String status;
    /**
     * The task list is null until its setter runs. The setter keeps the given list object rather
     * than a copy, so later changes to that list show through the getter.
     */
    private List<RateTaskListBean> today_rate_task_list;

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    public String getLive_level_rate() {
        return live_level_rate;
    }

    public void setLive_level_rate(String live_level_rate) {
        this.live_level_rate = live_level_rate;
    }

    public String getLive_level_rate_tips() {
        return live_level_rate_tips;
    }

    public void setLive_level_rate_tips(String live_level_rate_tips) {
        this.live_level_rate_tips = live_level_rate_tips;
    }

    public String getNext_live_level_percent() {
        return next_live_level_percent;
    }

    public void setNext_live_level_percent(String next_live_level_percent) {
        this.next_live_level_percent = next_live_level_percent;
    }

    public String getRate_intro() {
        return rate_intro;
    }

    public void setRate_intro(String rate_intro) {
        this.rate_intro = rate_intro;
    }

    public String getRate_tips() {
        return rate_tips;
    }

    public void setRate_tips(String rate_tips) {
        this.rate_tips = rate_tips;
    }

    public String getTask_rate() {
        return task_rate;
    }

    public void setTask_rate(String task_rate) {
        this.task_rate = task_rate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RateTaskListBean> getToday_rate_task_list() {
        return today_rate_task_list;
    }

    public void setToday_rate_task_list(List<RateTaskListBean> today_rate_task_list) {
        this.today_rate_task_list = today_rate_task_list;
    }
}
