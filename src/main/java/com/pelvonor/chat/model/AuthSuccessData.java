/*
 * Holds an auth result: two int flags, is_auth and is_replenish, plus card name, card id, bank id
 * and ali id strings, all through plain accessors.
 */
package com.pelvonor.chat.model;

public class AuthSuccessData {
    /**
     * Both flags are ints, not booleans, and read 0 when never set.
     */
    private int is_auth;
    private int is_replenish;
    private String card_name;
    /**
     * Identifiers are kept as strings, so leading zeros or long digit runs survive unchanged.
     */
    private String card_id;
    private String bank_id;
    private String ali_id;

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_replenish() {
        return is_replenish;
    }

    public void setIs_replenish(int is_replenish) {
        this.is_replenish = is_replenish;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getAli_id() {
        return ali_id;
    }

    public void setAli_id(String ali_id) {
        this.ali_id = ali_id;
    }
}
