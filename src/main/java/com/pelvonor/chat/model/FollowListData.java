/*
 * Holds a follow-list payload: a text status plus a list of FollowListBean user entries. Every
 * getter and setter passes its field through unchanged, with no validation or defaults. Reference
 * fields therefore read as null, and primitive fields as 0, until set. FollowListBean defines no
 * equals or hashCode, so unlike FavListBean, two entries with the same uid are distinct to sets
 * and maps.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class FollowListData {

    private String status;
    /**
     * Starts null rather than empty, so callers that iterate it must handle a payload where the
     * list was never set.
     */
    private List<FollowListBean> follow_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<FollowListBean> getFollow_list() {
        return follow_list;
    }

    public void setFollow_list(List<FollowListBean> follow_list) {
        this.follow_list = follow_list;
    }

    /**
     * Per-user entry with no custom equality. contains, remove and deduplication in collections
     * match only the same instance, not another bean with the same uid.
     */
    public static class FollowListBean {

        /**
         * Gender and the level fields are ints that default to 0 when never set, so a real 0
         * cannot be told apart from an absent value.
         */
        private int gender;
        private int wealth_level;
        /**
         * Held as a long, so ids beyond the int range fit. Copying it into an int would truncate
         * it.
         */
        private long uid;
        private int live_level;
        private int noble_level;
        /**
         * Flags such as is_fav, in_room and is_live are text, not booleans, so tests must compare
         * string content with equals rather than ==.
         */
        private String is_fav;
        private String in_room_text;
        /**
         * Three avatar-box picture fields sit side by side. None is derived from another, so each
         * must be set on its own.
         */
        private String avatar_box_in_pic_ios;
        private String in_room;
        private String is_live;
        private String in_club_level;
        private String in_club_name;
        private String avatar;
        private String nickname;
        private String sign;
        private String age;
        private String avatar_box_pic;
        private String avatar_box_in_pic;
        private int in_club_ward;

        public int getIn_club_ward() {
            return in_club_ward;
        }

        public void setIn_club_ward(int in_club_ward) {
            this.in_club_ward = in_club_ward;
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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAvatar_box_in_pic() {
            return avatar_box_in_pic;
        }

        public void setAvatar_box_in_pic(String avatar_box_in_pic) {
            this.avatar_box_in_pic = avatar_box_in_pic;
        }

        public String getAvatar_box_in_pic_ios() {
            return avatar_box_in_pic_ios;
        }

        public void setAvatar_box_in_pic_ios(String avatar_box_in_pic_ios) {
            this.avatar_box_in_pic_ios = avatar_box_in_pic_ios;
        }

        public String getAvatar_box_pic() {
            return avatar_box_pic;
        }

        public void setAvatar_box_pic(String avatar_box_pic) {
            this.avatar_box_pic = avatar_box_pic;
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

        public String getIn_room() {
            return in_room;
        }

        public void setIn_room(String in_room) {
            this.in_room = in_room;
        }

        public String getIn_room_text() {
            return in_room_text;
        }

        public void setIn_room_text(String in_room_text) {
            this.in_room_text = in_room_text;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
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
    }
}
