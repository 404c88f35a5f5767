/*
 * Holds a tag's name and its category as two strings. It is Serializable, so both fields travel
 * with it when it is written out.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;

public class Tag implements Serializable {
    private String name;
    private String category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
