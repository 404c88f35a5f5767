package com.pelvonor.chat.model;

/**
 * One tab of the room music menu: its title and the list type the tab's fragment requests.
 */
public class MusicMenu {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
