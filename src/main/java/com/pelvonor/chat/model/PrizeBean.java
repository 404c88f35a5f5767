/*
 * Carries one prize as four strings: name, picture, number and bag notice.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;

/**
 * It is Serializable with no declared serialVersionUID, so changing the field set breaks reading
 * older serialized copies.
 */
public class PrizeBean implements Serializable {
    private String name;
    private String pic;
    /**
     * The number is text, so it must be parsed before arithmetic.
     */
    private String number;
    private String bag_notice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBag_notice() {
        return bag_notice;
    }

    public void setBag_notice(String bag_notice) {
        this.bag_notice = bag_notice;
    }
}
