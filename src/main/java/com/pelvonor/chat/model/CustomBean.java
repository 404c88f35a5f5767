/*
 * Holds only a title string, which is null until setTitle is called.
 */
package com.pelvonor.chat.model;

public class CustomBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
