/*
 * Holds one entry of a level table: an int code and two text values, rate_text and number_text,
 * each read and written through plain accessors with no checks.
 */
package com.pelvonor.chat.model;

public class LevelItemData {
    private int code;
    private String rate_text;
    private String number_text;

    public String getRate_text() {
        return rate_text;
    }

    public void setRate_text(String rate_text) {
        this.rate_text = rate_text;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNumber_text() {
        return number_text;
    }

    public void setNumber_text(String number_text) {
        this.number_text = number_text;
    }
}
