/*
 * Wraps an audio_list array of entries, each with an int id, a name, an intro, a file name, and
 * button_text, button_action and buy_text strings, all as plain fields with getters and setters.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class AudioList {
    /**
     * Null until set; nothing here replaces it with an empty list.
     */
    private List<AudioListBean> audio_list;

    public List<AudioListBean> getAudio_list() {
        return audio_list;
    }

    public void setAudio_list(List<AudioListBean> audio_list) {
        this.audio_list = audio_list;
    }

    public static class AudioListBean {
        /**
         * The only numeric field of an entry; it reads 0 when never set, which callers cannot tell
         * from a real id of 0.
         */
        private int audio_id;
        private String name;
        private String intro;
        private String filename;
        private String button_text;
        /**
         * Kept as an opaque string; nothing here checks or interprets its value.
         */
        private String button_action;
        private String buy_text;

        public int getAudio_id() {
            return audio_id;
        }

        public void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public String getButton_action() {
            return button_action;
        }

        public void setButton_action(String button_action) {
            this.button_action = button_action;
        }

        public String getBuy_text() {
            return buy_text;
        }

        public void setBuy_text(String buy_text) {
            this.buy_text = buy_text;
        }
    }
}
