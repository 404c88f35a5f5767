/*
 * Holds one favorites-list payload: a status and count as text, a nested list of lists of
 * ListAdBean entries, and a list of FavListBean user entries. Every accessor reads or writes its
 * field directly with no checks. Reference fields stay null and numeric fields stay 0 until a
 * setter runs. FavListBean is the only type here with value equality. It compares entries by uid
 * alone, so callers can deduplicate or look up users in hash-based collections.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class FavListData {

    /**
     * Kept as text and set separately from fav_list, so nothing here keeps it equal to
     * fav_list.size().
     */
    private String fav_count;
    private String status;
    /**
     * Two levels of nesting: the outer list groups inner lists of ListAdBean. Either level may be
     * null or empty, so readers must check both.
     */
    private List<List<ListAdBean>> fav_ad;
    private List<FavListBean> fav_list;

    public List<List<ListAdBean>> getFav_ad() {
        return fav_ad;
    }

    public void setFav_ad(List<List<ListAdBean>> fav_ad) {
        this.fav_ad = fav_ad;
    }

    public String getFav_count() {
        return fav_count;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<FavListBean> getFav_list() {
        return fav_list;
    }

    public void setFav_list(List<FavListBean> fav_list) {
        this.fav_list = fav_list;
    }

    /**
     * One user in the favorites list. Several flags and counts, such as in_room, is_live, age and
     * in_club_level, are Strings while the levels are ints, so callers must parse the text before
     * comparing or doing arithmetic.
     */
    public static class FavListBean {

        private String in_club_level;
        private String in_club_name;
        private String in_room;
        private String is_live;
        private String last_online_at_text;
        private String avatar;
        private String nickname;
        private String sign;
        private String age;
        private String button_text;
        private String button_click;
        /**
         * The identity key: equals and hashCode read only this field. Changing it after the bean
         * is put in a HashSet, or used as a HashMap key, leaves the bean in the wrong bucket, and
         * lookups then miss it.
         */
        private long uid;
        private int gender;
        private int wealth_level;
        private int live_level;
        private int noble_level;
        private int in_club_ward;
        private String avatar_frame;
        private String avatar_frame_pro;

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

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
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

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Using getClass() rather than instanceof means a subclass instance never equals a
            // plain FavListBean, even with the same uid. A null argument also returns false here.
            if (o == null || getClass() != o.getClass()) return false;

            FavListBean that = (FavListBean) o;

            // Only uid is compared. Two beans with uid 42 but different nicknames or avatars are
            // equal, so a HashSet keeps whichever was added first.
            return uid == that.uid;
        }

        @Override
        public int hashCode() {
            // Consistent with equals because both depend only on uid. For uid 42, Long.hashCode
            // gives (int)(42 ^ (42 >>> 32)) = 42.
            return Long.hashCode(uid);
        }
    }
}
