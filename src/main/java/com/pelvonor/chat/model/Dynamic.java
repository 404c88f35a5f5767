/*
 * Models one posted feed entry: its id, the author uid, text, position and zone text, counts, a
 * CreatedByUserBean describing the author, and four lists for likes, Comment objects, photos and
 * videos. Every list field is null until set and is returned as the same reference, so edits made
 * through a getter change this object. The counts are separate ints that the class never
 * recomputes from the lists, so like_count and comment_count can differ from the list sizes if
 * only one side is updated.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class Dynamic {
    /**
     * id is an int while uid is a long, matching Comment's int id and long user uid.
     */
    private int id;
    private long uid;
    private String content;
    /**
     * pos and zone_name are free text with no checks.
     */
    private String pos;
    private String zone_name;
    private String created_at_text;
    /**
     * height is an int that defaults to 0, and the class attaches no unit to it.
     */
    private int height;
    /**
     * like_at is an int rather than a boolean, so callers compare the raw number; it reads 0 when
     * unset.
     */
    private int like_at;
    private int like_count;
    private int comment_count;
    /**
     * Null until set; the nested bean carries its own uid, and nothing here keeps it equal to the
     * outer uid.
     */
    private CreatedByUserBean created_by_user;
    /**
     * likes holds Likes_info elements and comment_list holds Comment objects, both types from this
     * package.
     */
    private List<Likes_info> likes;
    private List<Comment> comment_list;
    /**
     * photo_list and video_list are separate lists, so an entry may have either, both or neither
     * set.
     */
    private List<Photo> photo_list;
    private List<Video> video_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLike_at() {
        return like_at;
    }

    public void setLike_at(int like_at) {
        this.like_at = like_at;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public CreatedByUserBean getCreated_by_user() {
        return created_by_user;
    }

    public void setCreated_by_user(CreatedByUserBean created_by_user) {
        this.created_by_user = created_by_user;
    }

    public List<Likes_info> getLikes() {
        return likes;
    }

    public void setLikes(List<Likes_info> likes) {
        this.likes = likes;
    }

    public List<Comment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<Comment> comment_list) {
        this.comment_list = comment_list;
    }

    public List<Photo> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(List<Photo> photo_list) {
        this.photo_list = photo_list;
    }

    public List<Video> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<Video> video_list) {
        this.video_list = video_list;
    }

    /**
     * This author view has the same profile, level, room, live and club fields as DownlineMake,
     * without the downline_make values and with the two avatar frame strings added.
     */
    public static class CreatedByUserBean {
        private long uid;
        private String nickname;
        private String avatar;
        private String avatar_frame;
        private String avatar_frame_pro;
        private int gender;
        private int noble_level;
        private int live_level;
        private int wealth_level;
        /**
         * in_room, is_live and in_club_level are Strings, so status checks and level comparisons
         * need text handling and a null guard.
         */
        private String in_room;
        private String is_live;
        private String in_club_name;
        private String in_club_level;
        /**
         * in_club_ward is an int and reads 0 when never set.
         */
        private int in_club_ward;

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
    }
}
