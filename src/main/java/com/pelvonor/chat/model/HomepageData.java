/*
 * Gathers one user's profile page: identity, appearance and location text, level numbers, club and
 * room details, counts, and nested lists for tags, pictures, gifts and close contacts. Every
 * accessor only reads or assigns its field, so nothing here validates, converts or defaults a
 * value. Counts such as fav_count are Strings while levels are ints, so code that needs a count as
 * a number must parse it. Two small nested records describe the entries of gift_wall
 * (GiftWallBean) and the single homepage_gift object (HomepageGiftData).
 */
package com.pelvonor.chat.model;

import java.util.List;

public class HomepageData {
    /**
     * Age, height and weight are Strings, so no unit or range is enforced, and a missing value is
     * null, not 0.
     */
    private String age;
    private String sign;
    /**
     * gender and state are raw ints with no named constants here; an unset value reads 0.
     */
    private int gender;
    private int state;
    /**
     * Two separate frame fields are kept and nothing here picks between them, so code that draws a
     * frame must choose one itself.
     */
    private String avatar_frame;
    private String avatar_frame_pro;
    private String background;
    private String city;
    private String distance_text;
    private String height;
    private String weight;
    private String job;
    private String star_sign;
    private String last_online_at_text;
    /**
     * The three level fields are ints that default to 0 when absent, unlike the club level below,
     * which is a String and defaults to null.
     */
    private int noble_level;
    private int live_level;
    private int wealth_level;
    private String in_club_name;
    private String in_club_level;
    /**
     * An int beside the String club name and level, so it reads 0 while they read null when unset.
     */
    private int in_club_ward;
    /**
     * The three counts are Strings; turning them into numbers is left to the caller, who must
     * handle text that is not a number.
     */
    private String fav_count;
    private String follow_count;
    private String downline_count;
    /**
     * The in_room Strings are set one by one and nothing ties them together, so one can be filled
     * while the others stay null.
     */
    private String in_room;
    private String in_room_avatar;
    private String in_room_title;
    private String in_room_guide;
    private String in_room_intro;
    private String room_show_check_in;
    private String pet_video;
    /**
     * The tag and dynamic picture lists are stored as given and each is null until set.
     */
    private List<Tag> tag_list;
    /**
     * A single nested HomepageGiftData rather than a list; its shape is the class at the end of
     * this file.
     */
    private HomepageGiftData homepage_gift;
    /**
     * A long that reads 0 until set.
     */
    private long uid;
    private String nickname;
    private String avatar;
    /**
     * Kept apart from nickname, and nothing here falls back from one to the other when one is
     * null.
     */
    private String remark_name;
    private String check_in_tips;
    /**
     * An int here, whereas Likes_info keeps is_fav as a String, so code moving the flag between
     * the two must convert it.
     */
    private int is_fav;
    private List<DynamicPicsBean> dynamic_pics;
    private List<GiftWallBean> gift_wall;
    /**
     * Each element is an IntimateData record with an avatar, a comment and a uid.
     */
    private List<IntimateData> user_intimate_list;
    /**
     * Unlike the other fields, this name is camelCase, so any mapper that matches field names to
     * keys will look for detailData, not a snake_case key.
     */
    private EditData.DetailDataBean detailData;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getStar_sign() {
        return star_sign;
    }

    public void setStar_sign(String star_sign) {
        this.star_sign = star_sign;
    }

    public String getLast_online_at_text() {
        return last_online_at_text;
    }

    public void setLast_online_at_text(String last_online_at_text) {
        this.last_online_at_text = last_online_at_text;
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

    public String getFav_count() {
        return fav_count;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getDownline_count() {
        return downline_count;
    }

    public void setDownline_count(String downline_count) {
        this.downline_count = downline_count;
    }

    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public String getIn_room_avatar() {
        return in_room_avatar;
    }

    public void setIn_room_avatar(String in_room_avatar) {
        this.in_room_avatar = in_room_avatar;
    }

    public String getIn_room_title() {
        return in_room_title;
    }

    public void setIn_room_title(String in_room_title) {
        this.in_room_title = in_room_title;
    }

    public String getIn_room_guide() {
        return in_room_guide;
    }

    public void setIn_room_guide(String in_room_guide) {
        this.in_room_guide = in_room_guide;
    }

    public String getIn_room_intro() {
        return in_room_intro;
    }

    public void setIn_room_intro(String in_room_intro) {
        this.in_room_intro = in_room_intro;
    }

    public String getRoom_show_check_in() {
        return room_show_check_in;
    }

    public void setRoom_show_check_in(String room_show_check_in) {
        this.room_show_check_in = room_show_check_in;
    }

    public String getPet_video() {
        return pet_video;
    }

    public void setPet_video(String pet_video) {
        this.pet_video = pet_video;
    }

    public List<Tag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<Tag> tag_list) {
        this.tag_list = tag_list;
    }

    public HomepageGiftData getHomepage_gift() {
        return homepage_gift;
    }

    public void setHomepage_gift(HomepageGiftData homepage_gift) {
        this.homepage_gift = homepage_gift;
    }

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

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getCheck_in_tips() {
        return check_in_tips;
    }

    public void setCheck_in_tips(String check_in_tips) {
        this.check_in_tips = check_in_tips;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's state.
     */
    public List<DynamicPicsBean> getDynamic_pics() {
        return dynamic_pics;
    }

    public void setDynamic_pics(List<DynamicPicsBean> dynamic_pics) {
        this.dynamic_pics = dynamic_pics;
    }

    public List<GiftWallBean> getGift_wall() {
        return gift_wall;
    }

    /**
     * Stores the caller's list without copying it, so later edits made by the caller show up here.
     */
    public void setGift_wall(List<GiftWallBean> gift_wall) {
        this.gift_wall = gift_wall;
    }

    public List<IntimateData> getUser_intimate_list() {
        return user_intimate_list;
    }

    public void setUser_intimate_list(List<IntimateData> user_intimate_list) {
        this.user_intimate_list = user_intimate_list;
    }

    public EditData.DetailDataBean getDetailData() {
        return detailData;
    }

    public void setDetailData(EditData.DetailDataBean detailData) {
        this.detailData = detailData;
    }

    /**
     * One gift-wall cell holding the gift's name, picture and count; num is an int that reads 0
     * until set.
     */
    public static class GiftWallBean {
        private String gift_name;
        private String gift_pic;
        private int num;

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_pic() {
            return gift_pic;
        }

        public void setGift_pic(String gift_pic) {
            this.gift_pic = gift_pic;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Shape of homepage_gift: an int id, a video String and an int volume, each with Java's
     * default when unset; no range is checked on volume.
     */
    public static class HomepageGiftData {
        private int id;
        private String video;
        private int volume;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
}
