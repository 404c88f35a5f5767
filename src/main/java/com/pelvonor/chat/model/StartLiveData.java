/*
 * Groups values used when a live session starts: a cover, an announcement, a notice of type
 * AppNotice, a list of ActionStickerBean entries and three day_live_start_at fields. Each
 * ActionStickerBean carries only a file string. Each accessor stores or returns its field
 * directly.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class StartLiveData {
    private String day_live_start_at_tips;
    private String room_cover;
    private String start_live_ann;
    private AppNotice live_notice;
    /**
     * Null until set; getAction_sticker_list returns this same list object, not a copy.
     */
    private List<ActionStickerBean> action_sticker_list;
    private String day_live_start_at_text;
    /**
     * day_live_start_at_str is an int, while day_live_start_at_text and day_live_start_at_tips are
     * Strings. The class keeps no link between them, so each must be set on its own, and the int
     * reads 0 when never set.
     */
    private int day_live_start_at_str;

    public String getDay_live_start_at_tips() {
        return day_live_start_at_tips;
    }

    public void setDay_live_start_at_tips(String day_live_start_at_tips) {
        this.day_live_start_at_tips = day_live_start_at_tips;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getStart_live_ann() {
        return start_live_ann;
    }

    public void setStart_live_ann(String start_live_ann) {
        this.start_live_ann = start_live_ann;
    }

    public AppNotice getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(AppNotice live_notice) {
        this.live_notice = live_notice;
    }

    public List<ActionStickerBean> getAction_sticker_list() {
        return action_sticker_list;
    }

    public void setAction_sticker_list(List<ActionStickerBean> action_sticker_list) {
        this.action_sticker_list = action_sticker_list;
    }

    public String getDay_live_start_at_text() {
        return day_live_start_at_text;
    }

    public void setDay_live_start_at_text(String day_live_start_at_text) {
        this.day_live_start_at_text = day_live_start_at_text;
    }

    public int getDay_live_start_at_str() {
        return day_live_start_at_str;
    }

    public void setDay_live_start_at_str(int day_live_start_at_str) {
        this.day_live_start_at_str = day_live_start_at_str;
    }

    public static class ActionStickerBean {
        private String file;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
