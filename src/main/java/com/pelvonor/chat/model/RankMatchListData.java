/*
 * Holds one rank list response: three header texts (tips, intro, click_link) and a list of ranked
 * rows. Each row carries a user's identity, levels, room and club state, a button text and action,
 * and its own list of PrizeListBean prizes. Nothing is computed; values go in through setters and
 * come out unchanged, so callers own all parsing and null checks.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RankMatchListData {
    private String tips;
    private String intro;
    private String click_link;
    /**
     * This is null until setList runs, and getList hands out this same reference.
     */
    private List<ListBean> list;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getClick_link() {
        return click_link;
    }

    public void setClick_link(String click_link) {
        this.click_link = click_link;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One ranked row. It holds every RoomData field under the same name and type, plus rank, text,
     * is_fav, the two button fields and prize_list.
     */
    public static class ListBean {
        private long uid;
        /**
         * The rank is text, so ordering rows by it needs parsing; compared as strings, "10" sorts
         * before "2".
         */
        private String rank;
        private String nickname;
        private String avatar;
        private String text;
        /**
         * The gender is an int defaulting to 0, and the class names no values for it.
         */
        private int gender;
        /**
         * The three levels are ints, so an unset level reads as 0 rather than null.
         */
        private int noble_level;
        private int live_level;
        private int wealth_level;
        private String avatar_frame;
        private String avatar_frame_pro;
        /**
         * in_room, is_live and is_fav are flags held as String, not boolean, so checks on them are
         * text comparisons with equals and must handle null.
         */
        private String in_room;
        private String is_live;
        private String is_fav;
        private String in_club_name;
        /**
         * The club level is a String while the club ward is an int, so the two need different
         * handling.
         */
        private String in_club_level;
        private int in_club_ward;
        private String button_text;
        /**
         * The button action is raw text, and nothing here checks or parses it.
         */
        private String button_click;
        /**
         * This is null until set, and the getter returns this list itself rather than a copy.
         */
        private List<PrizeListBean> prize_list;

        /**
         * The uid is a long, so a row whose uid was never set reads 0.
         */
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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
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

        /**
         * Here the flag is read through getIs_live, while RoomData exposes the same field through
         * is_live(), so code copying between the two must use each class's own accessor.
         */
        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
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

        public List<PrizeListBean> getPrize_list() {
            return prize_list;
        }

        public void setPrize_list(List<PrizeListBean> prize_list) {
            this.prize_list = prize_list;
        }
    }
}
