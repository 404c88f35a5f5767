/*
 * Carries two lists of GiftLogListBean records, gift_log_list and send_gift_log_list. Both start
 * as empty ArrayLists, so the getters return a usable list until a setter replaces it, possibly
 * with null. Each GiftLogListBean is a flat Serializable record of String fields plus two int
 * fields. Its accessors are plain and do no validation.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftLogList {
    /**
     * Initialised eagerly so a caller can add to or iterate the list without a null check. Calling
     * the setter with null undoes that.
     */
    private List<GiftLogListBean> gift_log_list = new ArrayList<GiftLogListBean>();
    private List<GiftLogListBean> send_gift_log_list = new ArrayList<GiftLogListBean>();

    public List<GiftLogListBean> getGift_log_list() {
        return gift_log_list;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through the getter.
     */
    public void setGift_log_list(List<GiftLogListBean> gift_log_list) {
        this.gift_log_list = gift_log_list;
    }

    public List<GiftLogListBean> getSend_gift_log_list() {
        return send_gift_log_list;
    }

    public void setSend_gift_log_list(List<GiftLogListBean> send_gift_log_list) {
        this.send_gift_log_list = send_gift_log_list;
    }

    /**
     * Serializable lets instances be written with Java object serialization. Every field is a
     * String or an int, so no field blocks that.
     */
    public static class GiftLogListBean implements Serializable {
        private String id;
        private String gift_id;
        private String to_uid;
        private String roomid;
        /**
         * number, price, combo, rate and luck are text. Callers doing arithmetic must parse them,
         * and Integer.parseInt or similar throws on null or non-numeric text.
         */
        private String number;
        private String name;
        private String type;
        private String price;
        private String combo;
        private String rate;
        private String luck;
        /**
         * Kept as raw text; this class does no date parsing or time-zone handling.
         */
        private String created_at;
        /**
         * An int defaulting to 0, while the similarly named combo and combo_change_number are
         * Strings, so the three cannot be swapped without conversion.
         */
        private int combo_number;
        private String filename;
        private String user_avatar;
        private String user_nickname;
        private String user_wealth_level;
        private String to_nickname;
        private String to_user_avatar;
        private String combo_change_number;
        /**
         * An int, whereas to_uid is a String, so comparing uid with to_uid needs a conversion on
         * one side. An int holds at most 2147483647.
         */
        private int uid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCombo() {
            return combo;
        }

        public void setCombo(String combo) {
            this.combo = combo;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getLuck() {
            return luck;
        }

        public void setLuck(String luck) {
            this.luck = luck;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getCombo_number() {
            return combo_number;
        }

        public void setCombo_number(int combo_number) {
            this.combo_number = combo_number;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_wealth_level() {
            return user_wealth_level;
        }

        public void setUser_wealth_level(String user_wealth_level) {
            this.user_wealth_level = user_wealth_level;
        }

        public String getTo_nickname() {
            return to_nickname;
        }

        public void setTo_nickname(String to_nickname) {
            this.to_nickname = to_nickname;
        }

        public String getTo_user_avatar() {
            return to_user_avatar;
        }

        public void setTo_user_avatar(String to_user_avatar) {
            this.to_user_avatar = to_user_avatar;
        }

        public String getCombo_change_number() {
            return combo_change_number;
        }

        public void setCombo_change_number(String combo_change_number) {
            this.combo_change_number = combo_change_number;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Takes an int, so a value from a long source must be narrowed before the call, and that
         * narrowing silently wraps above 2147483647.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
