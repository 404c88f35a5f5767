/*
 * Models a broker's host list: summary count and money figures as strings and a list of hosts,
 * each with a long uid, profile strings, int gender and level values, room, live and club state,
 * and per-host live point, live length and fee texts. Every field is a plain private value behind
 * a getter and setter, with no checks, no defaults beyond Java's and no derived values.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class BrokerHostListData {
    /**
     * Totals are strings, not numbers, so callers must parse them before doing arithmetic; a
     * non-numeric value fails at that point.
     */
    private String broker_host_count;
    private String broker_fee_money_day_sum;
    private String user_live_day_count;
    /**
     * Null until set; nothing here substitutes an empty list.
     */
    private List<BrokerHostListBean> broker_host_list;

    public String getBroker_host_count() {
        return broker_host_count;
    }

    public void setBroker_host_count(String broker_host_count) {
        this.broker_host_count = broker_host_count;
    }

    public String getBroker_fee_money_day_sum() {
        return broker_fee_money_day_sum;
    }

    public void setBroker_fee_money_day_sum(String broker_fee_money_day_sum) {
        this.broker_fee_money_day_sum = broker_fee_money_day_sum;
    }

    public String getUser_live_day_count() {
        return user_live_day_count;
    }

    public void setUser_live_day_count(String user_live_day_count) {
        this.user_live_day_count = user_live_day_count;
    }

    public List<BrokerHostListBean> getBroker_host_list() {
        return broker_host_list;
    }

    public void setBroker_host_list(List<BrokerHostListBean> broker_host_list) {
        this.broker_host_list = broker_host_list;
    }

    /**
     * Static nested, so each host entry is built on its own without an enclosing
     * BrokerHostListData.
     */
    public static class BrokerHostListBean {
        /**
         * A long, so ids beyond the int range, such as 3000000000, are held without overflow.
         */
        private long uid;
        private String nickname;
        private String avatar;
        private String sign;
        /**
         * Gender and the three levels are ints that read 0 when never set, so 0 cannot be told
         * apart from an explicit zero.
         */
        private int gender;
        private int noble_level;
        private int live_level;
        private int wealth_level;
        private String avatar_frame;
        /**
         * A second frame reference kept beside avatar_frame; both are independent strings and
         * neither is derived from the other.
         */
        private String avatar_frame_pro;
        /**
         * in_room and is_live are strings rather than booleans, so callers compare them as text.
         */
        private String in_room;
        private String is_live;
        private String in_club_name;
        private String in_club_level;
        /**
         * The one int among the club fields; the club name and level next to it are strings.
         */
        private int in_club_ward;
        /**
         * Kept as a string; nothing here parses it.
         */
        private String live_point;
        /**
         * Held as a string; no duration arithmetic happens here.
         */
        private String day_live_length_text;
        /**
         * Fee text and fee sum are separate strings; neither is computed from the other here.
         */
        private String broker_fee_money_text;
        private String broker_fee_money_sum;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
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

        public String getIn_club_name() {
            return in_club_name;
        }

        public void setIn_club_name(String in_club_name) {
            this.in_club_name = in_club_name;
        }

        public String getIn_club_level() {
            return in_club_level;
        }

        public void setIn_club_level(String in_club_level) {
            this.in_club_level = in_club_level;
        }

        public int getIn_club_ward() {
            return in_club_ward;
        }

        public void setIn_club_ward(int in_club_ward) {
            this.in_club_ward = in_club_ward;
        }

        public String getLive_point() {
            return live_point;
        }

        public void setLive_point(String live_point) {
            this.live_point = live_point;
        }

        public String getDay_live_length_text() {
            return day_live_length_text;
        }

        public void setDay_live_length_text(String day_live_length_text) {
            this.day_live_length_text = day_live_length_text;
        }

        public String getBroker_fee_money_text() {
            return broker_fee_money_text;
        }

        public void setBroker_fee_money_text(String broker_fee_money_text) {
            this.broker_fee_money_text = broker_fee_money_text;
        }

        public String getBroker_fee_money_sum() {
            return broker_fee_money_sum;
        }

        public void setBroker_fee_money_sum(String broker_fee_money_sum) {
            this.broker_fee_money_sum = broker_fee_money_sum;
        }
    }
}
