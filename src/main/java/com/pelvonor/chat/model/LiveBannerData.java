/*
 * Has no fields of its own and only declares AnnListBean. An AnnListBean is a title plus a
 * CustomBean, whose action String and ParamsBean of id and link are carried without
 * interpretation.
 */
package com.pelvonor.chat.model;

public class LiveBannerData {

    public static class AnnListBean {
        private String title;
        /**
         * Null until set, so reading getCustom().getParams() needs two null checks.
         */
        private CustomBean custom;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public CustomBean getCustom() {
            return custom;
        }

        public void setCustom(CustomBean custom) {
            this.custom = custom;
        }

        public static class CustomBean {
            private String action;
            private ParamsBean params;

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            public static class ParamsBean {
                /**
                 * The id is a String, unlike the long id in ListAdBean's ParamsBean, and there is
                 * no title field at this level.
                 */
                private String id;
                private String link;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }
}
