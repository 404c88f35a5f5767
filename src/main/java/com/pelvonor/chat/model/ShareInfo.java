/*
 * Wraps one nested share record of link, image, title and intro strings. Reading a value takes two
 * steps: getShare_info, then the field getter.
 */
package com.pelvonor.chat.model;

public class ShareInfo {
    /**
     * This is null until set, so getShare_info().getLink() throws NullPointerException when
     * nothing was stored.
     */
    private ShareInfoBean share_info;

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public static class ShareInfoBean {
        /**
         * The link is kept as plain text, and nothing here checks its form.
         */
        private String link;
        private String image;
        private String title;
        private String intro;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
