/*
 * Holds today's room rate panel: tips, intro, a task rate and a fee amount as strings, plus
 * today's RateTaskListBean rows. It pairs with RoomRateTomorrow, which holds only the next day's
 * rows of the same type.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RoomRateToday {
    private String room_rate_tips;
    private String room_rate_intro;
    private String task_room_rate;
    /**
     * The money amount is kept as text, so it needs parsing before any sum and keeps whatever
     * format it was set with.
     */
    private String room_fee_money;
    private List<RateTaskListBean> today_room_rate_task_list;

    public String getRoom_rate_tips() {
        return room_rate_tips;
    }

    public void setRoom_rate_tips(String room_rate_tips) {
        this.room_rate_tips = room_rate_tips;
    }

    public String getRoom_rate_intro() {
        return room_rate_intro;
    }

    public void setRoom_rate_intro(String room_rate_intro) {
        this.room_rate_intro = room_rate_intro;
    }

    public String getTask_room_rate() {
        return task_room_rate;
    }

    public void setTask_room_rate(String task_room_rate) {
        this.task_room_rate = task_room_rate;
    }

    public String getRoom_fee_money() {
        return room_fee_money;
    }

    public void setRoom_fee_money(String room_fee_money) {
        this.room_fee_money = room_fee_money;
    }

    public List<RateTaskListBean> getToday_room_rate_task_list() {
        return today_room_rate_task_list;
    }

    public void setToday_room_rate_task_list(List<RateTaskListBean> today_room_rate_task_list) {
        this.today_room_rate_task_list = today_room_rate_task_list;
    }
}
