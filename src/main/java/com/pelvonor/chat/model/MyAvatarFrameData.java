package com.pelvonor.chat.model;

/**
 * Owned avatar-frame entries: the outer class has no fields, so callers use MyAvatarFrameListBean
 * directly. Each entry pairs an is_default flag and an end_at_text string with an AvatarFrameBean
 * describing the frame itself, including a price_list.
 */
public class MyAvatarFrameData {

    public static class MyAvatarFrameListBean {
        /**
         * As an int, an unset value reads 0, which cannot be told apart from an explicit 0 sent
         * for this field.
         */
        private int is_default;
        private String end_at_text;
        private AvatarFrameBean avatar_frame;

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

        public AvatarFrameBean getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(AvatarFrameBean avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public static class AvatarFrameBean {
            private String id;
            private String name;
            /**
             * pic and webp are two separate strings kept side by side; neither getter falls back
             * to the other when one is null.
             */
            private String pic;
            private String webp;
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

            public String getWebp() {
                return webp;
            }

            public void setWebp(String webp) {
                this.webp = webp;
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
