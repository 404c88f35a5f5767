package com.pelvonor.chat.model;

/**
 * Owned pet entries, shaped like the avatar-frame list: the outer class has no fields, and each
 * MyPetListBean pairs is_default and end_at_text with a PetBean giving the pet's id, name, pic and
 * price_list.
 */
public class MyPetListData {

    public static class MyPetListBean {
        /**
         * An int, so a missing value reads 0, the same as an explicit 0.
         */
        private int is_default;
        private String end_at_text;
        private PetBean pet;

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getEnd_at_text() {
            return end_at_text;
        }

        public void setEnd_at_text(String end_at_text) {
            this.end_at_text = end_at_text;
        }

        public PetBean getPet() {
            return pet;
        }

        public void setPet(PetBean pet) {
            this.pet = pet;
        }

        /**
         * Unlike the avatar-frame bean there is no webp field here, only pic.
         */
        public static class PetBean {
            private String id;
            private String name;
            private String pic;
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

            public PriceListBean getPrice_list() {
                return price_list;
            }

            public void setPrice_list(PriceListBean price_list) {
                this.price_list = price_list;
            }
        }
    }
}
