/*
 * Pairs a room_id string with a nested DataBean that holds a club name. Both levels start null, so
 * a reader must check getData before calling getClub_name.
 */
package com.pelvonor.chat.model;

public class ClubNameData {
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
        private String club_name;

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }
    }
}
