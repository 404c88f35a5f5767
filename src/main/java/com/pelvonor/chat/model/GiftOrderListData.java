/*
 * Carries a list of gift orders, each with several text fields, a count, delivery name, phone and
 * address, and two nested records for the gift and the user. The nesting follows containment: the
 * outer class holds the list, GiftOrderListBean is one element, and GiftBean and UserBean hang off
 * each element. Every method only reads or assigns its field, so nothing here checks, copies or
 * fills in a value.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class GiftOrderListData {
    /**
     * Null if never set, so a caller that loops over it needs a null check; an empty list is
     * passed through as is.
     */
    private List<GiftOrderListBean> gift_order_list;

    public List<GiftOrderListBean> getGift_order_list() {
        return gift_order_list;
    }

    public void setGift_order_list(List<GiftOrderListBean> gift_order_list) {
        this.gift_order_list = gift_order_list;
    }

    public static class GiftOrderListBean {
        private String id;
        /**
         * The order number, sent time and status are all kept as Strings, so nothing here parses
         * or formats them.
         */
        private String order_id_text;
        private String sent_at_text;
        private String status_text;
        /**
         * Primitive, so an unset count reads 0 rather than null.
         */
        private int number;
        private String name;
        private String phone;
        private String address;
        /**
         * Both nested objects are null until set, so a call such as getGift().getName() or
         * getUser().getUid() needs a null check first.
         */
        private GiftBean gift;
        private UserBean user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id_text() {
            return order_id_text;
        }

        public void setOrder_id_text(String order_id_text) {
            this.order_id_text = order_id_text;
        }

        public String getSent_at_text() {
            return sent_at_text;
        }

        public void setSent_at_text(String sent_at_text) {
            this.sent_at_text = sent_at_text;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class GiftBean {
            private String name;
            private String pic;
            private String intro;
            /**
             * Price and cost are Strings here, while GiftListBean keeps price as a long. Any sum
             * or comparison must parse these first and must handle text that is not a number.
             */
            private String price;
            private String cost;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }
        }

        public static class UserBean {
            /**
             * A long that reads 0 when unset, which cannot be told apart from a real uid of 0.
             */
            private long uid;
            private String nickname;
            private String avatar;

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
