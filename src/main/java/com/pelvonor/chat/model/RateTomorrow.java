/*
 * Wraps the next day's rate task list, which is null until set and is returned directly by the
 * getter.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RateTomorrow {
    private List<RateTaskListBean> next_day_rate_task_list;

    public List<RateTaskListBean> getNext_day_rate_task_list() {
        return next_day_rate_task_list;
    }

    public void setNext_day_rate_task_list(List<RateTaskListBean> next_day_rate_task_list) {
        this.next_day_rate_task_list = next_day_rate_task_list;
    }
}
