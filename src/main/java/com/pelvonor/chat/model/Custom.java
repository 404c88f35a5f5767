/*
 * Holds a title and an action string. It implements Serializable, so instances can go through Java
 * object serialization, since both fields are Strings.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;

public class Custom implements Serializable {
    private String title;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
