/*
 * Holds one gift entry with its identity, display text, price, flags and allowed send counts. Each
 * member is a plain field reached only through its getter and setter, with no checks, copying or
 * defaults beyond Java's own.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets it travel through Java serialization, which also needs the lists
 * it holds to be of a serializable class. No equals or hashCode is defined, so two entries with
 * the same fields still count as different in sets and maps.
 */
public class GiftListBean implements Serializable {
    private String id;
    private String name;
    private String pic;
    private String intro;
    private String end_at_text;
    /**
     * A long, unlike the String price in GiftOrderListData.GiftBean, so arithmetic needs no
     * parsing; it reads 0 until set.
     */
    private long price;
    private int paint;
    private boolean combo;
    /**
     * Null until set; the setter keeps the caller's list and the getter returns that same object,
     * so a change made through either side is seen by both.
     */
    private List<Integer> send_number;
    private List<String> tips;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getEnd_at_text() {
        return end_at_text;
    }

    public void setEnd_at_text(String end_at_text) {
        this.end_at_text = end_at_text;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getPaint() {
        return paint;
    }

    public void setPaint(int paint) {
        this.paint = paint;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public List<Integer> getSend_number() {
        return send_number;
    }

    public void setSend_number(List<Integer> send_number) {
        this.send_number = send_number;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }
}
