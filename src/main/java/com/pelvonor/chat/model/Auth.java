/*
 * Holds two string references for a card's front and back; both stay null until set, and the class
 * is Serializable with only these two String fields.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;

public class Auth implements Serializable {
    private String card_front;
    private String card_back;

    public String getCard_front() {
        return card_front;
    }

    public void setCard_front(String card_front) {
        this.card_front = card_front;
    }

    public String getCard_back() {
        return card_back;
    }

    public void setCard_back(String card_back) {
        this.card_back = card_back;
    }
}
