/*
 * Holds one prize entry as name, picture and number strings. These are the same three as
 * PrizeBean, but without bag_notice and without Serializable.
 */
package com.pelvonor.chat.model;

public class PrizeListBean {
    private String name;
    private String pic;
    private String number;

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
}
