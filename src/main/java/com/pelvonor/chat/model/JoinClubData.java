/*
 * Pairs a room id String with a nested DataBean that holds only a long uid. This is the same outer
 * shape LevelData uses, with different inner content.
 */
package com.pelvonor.chat.model;

public class JoinClubData {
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
        private long uid;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
