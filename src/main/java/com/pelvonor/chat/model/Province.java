/*
 * Wraps one province name, which is null until setName runs.
 */
package com.pelvonor.chat.model;

public class Province {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
