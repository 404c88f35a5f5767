/*
 * Holds a price list as an int named first plus a list of day and text pairs, each set and read
 * through plain accessors.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class PriceListBean {
    /**
     * Defaults to 0, and the class gives the value no meaning beyond storing it.
     */
    private int first;
    private List<ListBean> list;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The day is kept as text rather than a number, so it may hold any string or null.
         */
        private String day;
        private String text;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
