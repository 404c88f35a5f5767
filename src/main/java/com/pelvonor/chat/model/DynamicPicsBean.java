/*
 * Holds a single photo string, which is null until setPhoto is called.
 */
package com.pelvonor.chat.model;

public class DynamicPicsBean {
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
