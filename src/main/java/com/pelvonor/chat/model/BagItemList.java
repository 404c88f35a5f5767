/*
 * Models a bag payload: a list of entries, each with type, type id, number and price strings and a
 * nested item holding a name, picture, intro, a combo flag, a to_myself int and lists of send
 * numbers and tips.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class BagItemList {
    /**
     * Null until set; an absent list is not turned into an empty one.
     */
    private List<BagItem> bag_item_list;

    public List<BagItem> getBag_item_list() {
        return bag_item_list;
    }

    public void setBag_item_list(List<BagItem> bag_item_list) {
        this.bag_item_list = bag_item_list;
    }

    public static class BagItem {
        private String type;
        private ItemBean item;
        private String type_id;
        /**
         * Number and price are strings, so callers must parse them before arithmetic, and a
         * non-numeric value fails there rather than here.
         */
        private String number;
        private String price;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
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

        /**
         * Static, so it is built without an enclosing BagItem; a BagItem with no item returns null
         * from getItem.
         */
        public static class ItemBean {
            private String id;
            private String name;
            private String pic;
            private String intro;
            /**
             * The only boolean in this file; it is false until set.
             */
            private boolean combo;
            /**
             * An int, not a boolean, reading 0 until set.
             */
            private int to_myself;
            /**
             * Holds boxed Integers, so an element may be null and unboxing it would throw.
             */
            private List<Integer> send_number;
            /**
             * Null until set, like every list field here.
             */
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

            public boolean isCombo() {
                return combo;
            }

            public void setCombo(boolean combo) {
                this.combo = combo;
            }

            public int getTo_myself() {
                return to_myself;
            }

            public void setTo_myself(int to_myself) {
                this.to_myself = to_myself;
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
    }
}
