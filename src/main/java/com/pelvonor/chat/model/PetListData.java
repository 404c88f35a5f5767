package com.pelvonor.chat.model;

/**
 * The outer class has no fields; each PetListBean describes one pet with id, name, pic, a
 * no_sale_text string and a price_list.
 */
public class PetListData {

    public static class PetListBean {
        private String id;
        private String name;
        private String pic;
        /**
         * A String that is null when unset; nothing here derives it from price_list or checks the
         * two against each other.
         */
        private String no_sale_text;
        private PriceListBean price_list;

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

        public String getNo_sale_text() {
            return no_sale_text;
        }

        public void setNo_sale_text(String no_sale_text) {
            this.no_sale_text = no_sale_text;
        }

        public PriceListBean getPrice_list() {
            return price_list;
        }

        public void setPrice_list(PriceListBean price_list) {
            this.price_list = price_list;
        }
    }
}
