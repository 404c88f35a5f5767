/*
 * Models an announcement payload as a list of entries, each holding type, title, content, type id
 * and creation and update times, all as strings through plain accessors.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class Announcement {
    /**
     * Stays null until set; no empty list is substituted, so callers must check before iterating.
     */
    private List<AnnsBean> anns;

    public List<AnnsBean> getAnns() {
        return anns;
    }

    public void setAnns(List<AnnsBean> anns) {
        this.anns = anns;
    }

    /**
     * Static, so entries can be built without an enclosing Announcement instance.
     */
    public static class AnnsBean {
        private String type;
        private String title;
        private String content;
        private String type_id;
        /**
         * Both timestamps are raw strings; nothing here parses or checks their format.
         */
        private String created_at;
        private String updated_at;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
