/*
 * Holds a status string and a list of JoinClubListBean entries, each describing one user together
 * with that user's club standing. The outer class and the nested bean only store and return values
 * through getters and setters, with no validation. Unset references are null and unset numbers are
 * 0.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class JoinClubListData {

    private String status;
    /**
     * Stored and returned by reference. It is null until set, so iterate only after a null check.
     */
    private List<JoinClubListBean> join_club_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<JoinClubListBean> getJoin_club_list() {
        return join_club_list;
    }

    public void setJoin_club_list(List<JoinClubListBean> join_club_list) {
        this.join_club_list = join_club_list;
    }

    /**
     * One entry of the list, declared static so it needs no outer instance. Unlike
     * InviterUserData.InviterUserBean, gender and live_level are Strings here, so code sharing
     * logic between the two beans must convert them, for example by parsing "3" to 3.
     */
    public static class JoinClubListBean {

        private String age;
        private String avatar;
        /**
         * Kept as text, so sums or comparisons of coin amounts need parsing first.
         */
        private String club_coin;
        private String gender;
        private String in_room;
        private String is_live;
        private String live_level;
        private String nickname;
        /**
         * The end time and the experience are both Strings, so no date or number arithmetic is
         * done on them in this class.
         */
        private String to_user_club_end_at_text;
        private String to_user_club_exp_text;
        private String to_user_club_level;
        private String to_user_club_name;
        /**
         * to_user_club_notify and to_user_club_badge are ints that default to 0 when never set, so
         * a stored 0 cannot be told apart from an absent value.
         */
        private int to_user_club_notify;
        /**
         * A long, so ids beyond the int range fit.
         */
        private long uid;
        private int to_user_club_badge;

        /**
         * The notify accessors come first here, but order has no effect, since each pair touches
         * only its own field.
         */
        public int getTo_user_club_notify() {
            return to_user_club_notify;
        }

        public void setTo_user_club_notify(int to_user_club_notify) {
            this.to_user_club_notify = to_user_club_notify;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getClub_coin() {
            return club_coin;
        }

        public void setClub_coin(String club_coin) {
            this.club_coin = club_coin;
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

        public String getLive_level() {
            return live_level;
        }

        public void setLive_level(String live_level) {
            this.live_level = live_level;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getTo_user_club_name() {
            return to_user_club_name;
        }

        public void setTo_user_club_name(String to_user_club_name) {
            this.to_user_club_name = to_user_club_name;
        }

        public String getTo_user_club_level() {
            return to_user_club_level;
        }

        public void setTo_user_club_level(String to_user_club_level) {
            this.to_user_club_level = to_user_club_level;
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

        public int getTo_user_club_badge() {
            return to_user_club_badge;
        }

        public void setTo_user_club_badge(int to_user_club_badge) {
            this.to_user_club_badge = to_user_club_badge;
        }
    }
}
