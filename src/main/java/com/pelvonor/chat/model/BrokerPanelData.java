/*
 * Holds a broker panel's values: intro, level, progress percent, rate tips, month and money
 * totals, income and host count, all as strings behind plain getters and setters with no checks or
 * derived values.
 */
package com.pelvonor.chat.model;

public class BrokerPanelData {
    private String broker_intro;
    private String broker_level;
    /**
     * A percent kept as a string and stored exactly as received, with no parsing and no check that
     * it lies between 0 and 100.
     */
    private String next_broker_level_percent;
    private String broker_rate_tips;
    private String broker_month;
    /**
     * Money and count fields are strings, so callers parse before arithmetic; a non-numeric value
     * fails there, not here.
     */
    private String broker_money;
    /**
     * Kept separate from broker_money and broker_day_money; none of the three is computed from
     * another here.
     */
    private String broker_month_money;
    private String average_month;
    /**
     * Held as given; nothing here ties it to the month or day money fields.
     */
    private String broker_income;
    private String broker_day_money;
    /**
     * A count stored as a string, read as null until set.
     */
    private String broker_host_count;

    public String getBroker_intro() {
        return broker_intro;
    }

    public void setBroker_intro(String broker_intro) {
        this.broker_intro = broker_intro;
    }

    public String getBroker_level() {
        return broker_level;
    }

    public void setBroker_level(String broker_level) {
        this.broker_level = broker_level;
    }

    public String getNext_broker_level_percent() {
        return next_broker_level_percent;
    }

    public void setNext_broker_level_percent(String next_broker_level_percent) {
        this.next_broker_level_percent = next_broker_level_percent;
    }

    public String getBroker_rate_tips() {
        return broker_rate_tips;
    }

    public void setBroker_rate_tips(String broker_rate_tips) {
        this.broker_rate_tips = broker_rate_tips;
    }

    public String getBroker_month() {
        return broker_month;
    }

    public void setBroker_month(String broker_month) {
        this.broker_month = broker_month;
    }

    public String getBroker_money() {
        return broker_money;
    }

    public void setBroker_money(String broker_money) {
        this.broker_money = broker_money;
    }

    public String getBroker_month_money() {
        return broker_month_money;
    }

    public void setBroker_month_money(String broker_month_money) {
        this.broker_month_money = broker_month_money;
    }

    public String getAverage_month() {
        return average_month;
    }

    public void setAverage_month(String average_month) {
        this.average_month = average_month;
    }

    public String getBroker_income() {
        return broker_income;
    }

    public void setBroker_income(String broker_income) {
        this.broker_income = broker_income;
    }

    public String getBroker_day_money() {
        return broker_day_money;
    }

    public void setBroker_day_money(String broker_day_money) {
        this.broker_day_money = broker_day_money;
    }

    public String getBroker_host_count() {
        return broker_host_count;
    }

    public void setBroker_host_count(String broker_host_count) {
        this.broker_host_count = broker_host_count;
    }
}
