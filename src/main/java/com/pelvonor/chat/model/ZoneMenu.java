/*
 * Pairs a name with a type string; both stay null until set, and nothing ties one to the other.
 */
package com.pelvonor.chat.model;

public class ZoneMenu {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
