/*
 * Pairs a room id String with a nested DataBean holding an int live level and a String
 * next_live_level_percent. This is the same outer shape as JoinClubData.
 */
package com.pelvonor.chat.model;

public class LevelData {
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
        private int live_level;
        /**
         * Kept as a String, so a caller that needs a number must parse it; MeData stores its
         * percent fields the same way.
         */
        private String next_live_level_percent;

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public String getNext_live_level_percent() {
            return next_live_level_percent;
        }

        public void setNext_live_level_percent(String next_live_level_percent) {
            this.next_live_level_percent = next_live_level_percent;
        }
    }
}
