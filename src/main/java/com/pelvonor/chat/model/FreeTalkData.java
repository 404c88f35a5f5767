/*
 * Pairs a room_id String with a nested data object whose only field, free_talk, is also a String;
 * getData returns null until setData runs, so reading free_talk needs a null check on data first.
 */
package com.pelvonor.chat.model;

public class FreeTalkData {
    private String room_id;
    private DataBean data;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String free_talk;

        public String getFree_talk() {
            return free_talk;
        }

        public void setFree_talk(String free_talk) {
            this.free_talk = free_talk;
        }
    }
}
