/*
 * Holds a status and a list of room history entries. Each RoomHistoryBean is a flat user record
 * with profile strings, levels, club data, avatar frames and a button text and click pair. It
 * defines identity by uid alone: equals and hashCode both look only at uid. Hash-based
 * collections, List.contains and List.remove therefore treat entries for the same user as one,
 * whatever their other fields hold.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RoomHistoryData {

    private String status;
    /**
     * The list may hold several entries with the same uid. Only equality checks treat them as one;
     * this setter does not remove duplicates.
     */
    private List<RoomHistoryBean> room_history;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RoomHistoryBean> getRoom_history() {
        return room_history;
    }

    public void setRoom_history(List<RoomHistoryBean> room_history) {
        this.room_history = room_history;
    }

    public static class RoomHistoryBean {

        private String nickname;
        private String avatar;
        private String avatar_frame;
        private String avatar_frame_pro;
        private String sign;
        private int gender;
        /**
         * age is held as a String, as in the other room member models and unlike
         * RankListBean.ListBean.
         */
        private String age;
        private String in_room;
        private String is_live;
        private String last_online_at_text;
        private int live_level;
        /**
         * button_text and button_click are independent Strings; neither setter touches the other.
         */
        private String button_text;
        private String button_click;
        /**
         * uid is the only input to equals and hashCode. If it changes after an entry is placed in
         * a HashSet or HashMap, the entry sits in the wrong bucket and lookups for it fail.
         */
        private long uid;
        private int wealth_level;

        private String in_club_level;
        private String in_club_name;
        private int noble_level;
        private int in_club_ward;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getIn_room() {
            return in_room;
        }

        public void setIn_room(String in_room) {
            this.in_room = in_room;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getLast_online_at_text() {
            return last_online_at_text;
        }

        public void setLast_online_at_text(String last_online_at_text) {
            this.last_online_at_text = last_online_at_text;
        }

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getIn_club_level() {
            return in_club_level;
        }

        public void setIn_club_level(String in_club_level) {
            this.in_club_level = in_club_level;
        }

        public String getIn_club_name() {
            return in_club_name;
        }

        public void setIn_club_name(String in_club_name) {
            this.in_club_name = in_club_name;
        }

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public String getButton_click() {
            return button_click;
        }

        public void setButton_click(String button_click) {
            this.button_click = button_click;
        }

        public int getIn_club_ward() {
            return in_club_ward;
        }

        public void setIn_club_ward(int in_club_ward) {
            this.in_club_ward = in_club_ward;
        }

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public String getAvatar_frame_pro() {
            return avatar_frame_pro;
        }

        public void setAvatar_frame_pro(String avatar_frame_pro) {
            this.avatar_frame_pro = avatar_frame_pro;
        }

        // Two entries are the same when they refer to the same user
        @Override
        public boolean equals(Object obj) {
            // The instanceof check makes null return false and lets a subclass instance compare
            // equal. Example: entries with uid 42 and nicknames A and B are equal, so a HashSet
            // keeps only the first one added and add returns false for the second.
            return obj instanceof RoomHistoryBean && this.uid == ((RoomHistoryBean) obj).getUid();
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the 64-bit uid into an int, so equal uids always give equal
            // hashes, as equals requires. Different uids may still collide, which only costs an
            // extra equals call.
            return Long.hashCode(uid);
        }
    }
}
