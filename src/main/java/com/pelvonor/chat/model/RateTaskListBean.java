/*
 * Holds one rate task row as three strings: title, percent and rate text. The percent stays text,
 * so any math on it needs a null check and parsing first.
 */
package com.pelvonor.chat.model;

public class RateTaskListBean {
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
