package com.pelvonor.chat.model;

/**
 * Wraps a single string value with a plain getter and setter.
 */
public class NobleHide {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
