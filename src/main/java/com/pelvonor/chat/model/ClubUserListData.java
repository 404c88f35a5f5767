/*
 * Holds a list of club member rows, where each ClubUserListBean pairs a user's profile and levels
 * with that user's club level, name, end time text and experience text. Every accessor stores or
 * returns its value unchanged, and getClub_user_list hands back the live list rather than a copy,
 * so callers that edit it edit this object.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ClubUserListData {
    /**
     * Null until setClub_user_list is called, so callers must treat an empty list and a missing
     * one as separate states.
     */
    private List<ClubUserListBean> club_user_list;

    public List<ClubUserListBean> getClub_user_list() {
        return club_user_list;
    }

    public void setClub_user_list(List<ClubUserListBean> club_user_list) {
        this.club_user_list = club_user_list;
    }

    public static class ClubUserListBean {
        /**
         * uid is a primitive long, so an unset row reads 0 rather than null.
         */
        private long uid;
        /**
         * rank is a String, so ordering rows by it compares text: "10" sorts before "9" unless
         * callers parse it first.
         */
        private String rank;
        private String nickname;
        private String avatar;
        private String sign;
        /**
         * gender and the three level fields are ints that default to 0 when never set.
         */
        private int gender;
        private int noble_level;
        private int live_level;
        private int wealth_level;
        /**
         * avatar_frame and avatar_frame_pro are separate Strings, and nothing here links them or
         * picks one over the other.
         */
        private String avatar_frame;
        private String avatar_frame_pro;
        /**
         * in_room and is_live are Strings rather than booleans, so a check must compare text and
         * guard against null.
         */
        private String in_room;
        private String is_live;
        /**
         * Holds text that is already formatted; the bean keeps no raw timestamp to rebuild it
         * from.
         */
        private String last_online_at_text;
        /**
         * The to_user_club_ fields are all Strings, so a level must be parsed before any
         * arithmetic.
         */
        private String to_user_club_level;
        private String to_user_club_name;
        /**
         * The end time and experience values arrive as display text, and nothing here parses or
         * checks them.
         */
        private String to_user_club_end_at_text;
        private String to_user_club_exp_text;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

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

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
        }

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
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

        public String getTo_user_club_level() {
            return to_user_club_level;
        }

        public void setTo_user_club_level(String to_user_club_level) {
            this.to_user_club_level = to_user_club_level;
        }

        public String getTo_user_club_name() {
            return to_user_club_name;
        }

        public void setTo_user_club_name(String to_user_club_name) {
            this.to_user_club_name = to_user_club_name;
        }

        public String getTo_user_club_end_at_text() {
            return to_user_club_end_at_text;
        }

        public void setTo_user_club_end_at_text(String to_user_club_end_at_text) {
            this.to_user_club_end_at_text = to_user_club_end_at_text;
        }

        public String getTo_user_club_exp_text() {
            return to_user_club_exp_text;
        }

        public void setTo_user_club_exp_text(String to_user_club_exp_text) {
            this.to_user_club_exp_text = to_user_club_exp_text;
        }
    }
}
