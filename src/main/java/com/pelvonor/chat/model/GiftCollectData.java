/*
 * Wraps a list of collected gift entries, each with an int gift id, a name, a pic, an int count
 * and an int homepage flag. The list is null until set, and each int field reads as 0 when unset.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class GiftCollectData {
    private List<GiftCollect> gift_collect;

    public List<GiftCollect> getGift_collect() {
        return gift_collect;
    }

    public void setGift_collect(List<GiftCollect> gift_collect) {
        this.gift_collect = gift_collect;
    }

    public static class GiftCollect {
        private int gift_id;
        private String gift_name;
        private String gift_pic;
        /**
         * num defaults to 0 when unset, which cannot be told apart from a real zero count.
         */
        private int num;
        /**
         * is_homepage_gift is an int flag rather than a boolean; an unset value reads as 0, so a
         * caller that treats nonzero as true sees an absent value as false.
         */
        private int is_homepage_gift;

        public int getGift_id() {
            return gift_id;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_pic() {
            return gift_pic;
        }

        public void setGift_pic(String gift_pic) {
            this.gift_pic = gift_pic;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getIs_homepage_gift() {
            return is_homepage_gift;
        }

        public void setIs_homepage_gift(int is_homepage_gift) {
            this.is_homepage_gift = is_homepage_gift;
        }
    }
}
