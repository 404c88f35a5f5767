/*
 * Holds a combo_number count, coin and prize_text Strings and a list of prize entries, each with
 * name, pic, number, price and bag_notice Strings. combo_number is the only primitive, so it reads
 * as 0 when unset, while every other field reads as null.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class GameWheelResultData {
    private int combo_number;
    private String coin;
    private String prize_text;
    /**
     * The prize list is stored and returned by reference; it is null until setPrize runs.
     */
    private List<PrizeBean> prize;

    public int getCombo_number() {
        return combo_number;
    }

    public void setCombo_number(int combo_number) {
        this.combo_number = combo_number;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getPrize_text() {
        return prize_text;
    }

    public void setPrize_text(String prize_text) {
        this.prize_text = prize_text;
    }

    public List<PrizeBean> getPrize() {
        return prize;
    }

    public void setPrize(List<PrizeBean> prize) {
        this.prize = prize;
    }

    public static class PrizeBean {
        private String name;
        private String pic;
        /**
         * number and price are Strings, so totalling a prize, for example number "3" at price "10"
         * giving 30, needs parsing by the caller; nothing here multiplies them.
         */
        private String number;
        private String price;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBag_notice() {
            return bag_notice;
        }

        public void setBag_notice(String bag_notice) {
            this.bag_notice = bag_notice;
        }
    }
}
