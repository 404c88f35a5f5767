/*
 * Wraps a status string with a list of viewer entries, each a ViewListBean holding profile, level
 * and club fields. Accessors store and return fields directly, so the list is shared with whoever
 * set it or reads it. ViewListBean alone overrides equals and hashCode, keyed only on uid, so
 * collections treat two entries with the same uid as one.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ViewList {
    /**
     * Status is text; a caller checking it must compare strings, not numbers.
     */
    private String status;
    private List<ViewListBean> view_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ViewListBean> getView_list() {
        return view_list;
    }

    public void setView_list(List<ViewListBean> view_list) {
        this.view_list = view_list;
    }

    public static class ViewListBean {
        private String nickname;
        private String avatar;
        private String sign;
        private int gender;
        /**
         * age is a String while gender is an int; in_room, is_fav and is_live are Strings too, so
         * tests on them compare text rather than booleans.
         */
        private String age;
        private String in_room;
        private String is_fav;
        private String is_live;
        private int live_level;
        private int noble_level;
        private long uid;
        private int wealth_level;
        /**
         * in_club_ward is an int while in_club_level and in_club_name are Strings, so a club level
         * must be parsed before any numeric comparison.
         */
        private int in_club_ward;
        private String view_at_text;
        private String in_club_level;
        private String in_club_name;
        private String avatar_frame;
        private String avatar_frame_pro;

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

        public String getView_at_text() {
            return view_at_text;
        }

        public void setView_at_text(String view_at_text) {
            this.view_at_text = view_at_text;
        }


        /**
         * Equality rests on uid alone: entries with uid 42 and nicknames "a" and "b" are equal, so
         * List.contains or a HashSet treats a refreshed entry as already present. A null argument
         * fails instanceof and gives false, and a subclass instance with the same uid counts as
         * equal.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof ViewListBean && uid == ((ViewListBean) obj).getUid();
        }

        /**
         * Matches equals because both use only uid; Long.hashCode XORs the high and low 32 bits,
         * so uid 42 hashes to 42. Changing uid on an entry already stored in a hash set leaves it
         * in the wrong bucket.
         */
        @Override
        public int hashCode() {
            return Long.hashCode(uid);
        }
    }
}
