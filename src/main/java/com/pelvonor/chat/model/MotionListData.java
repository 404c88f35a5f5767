package com.pelvonor.chat.model;

/**
 * The outer class has no fields; only the nested MotionListBean carries data, a string id and a
 * cover string.
 */
public class MotionListData {

    public static class MotionListBean {
        private String id;
        private String cover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
