/*
 * Describes one ad entry: an int mode, a content String and a nested CustomBean. The CustomBean
 * holds an action String and a ParamsBean of id, link and title. Nothing here acts on mode or
 * action; the nesting only carries what callers read.
 */
package com.pelvonor.chat.model;

public class ListAdBean {
    /**
     * Reads 0 when unset, and no allowed values are defined here.
     */
    private int mode;
    private String content;
    private CustomBean custom;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
             * A long id, while the ParamsBean in LiveBannerData keeps id as a String, so the two
             * cannot share params handling without a conversion.
             */
            private long id;
            private String link;
            private String title;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
