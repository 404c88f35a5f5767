/*
 * Holds one room game entry as a numeric id plus name, icon, background and game_name strings. It
 * is Serializable with no declared serialVersionUID, so changing the fields breaks reading older
 * serialized copies.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;

public class RoomGameData implements Serializable {
    private long id;
    private String name;
    private String icon;
    private String background;
    /**
     * game_name is a field separate from name, and nothing here keeps the two in step.
     */
    private String game_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }
}
