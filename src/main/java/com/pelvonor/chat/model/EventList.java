/*
 * Wraps a list of events, each made of a content string, a list of custom entries and an actor
 * with profile fields such as uid, nickname, avatar, levels and presence text. Every type is a
 * mutable holder with plain getters and setters, and nothing is computed or validated. Callers
 * reach actor data through chained getters, and each link can be null until it has been set.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class EventList {
    /**
     * The list reference is stored and returned as it is; getEvent_list returns null until
     * setEvent_list runs, so check for null before iterating.
     */
    private List<EventListBean> event_list;

    public List<EventListBean> getEvent_list() {
        return event_list;
    }

    public void setEvent_list(List<EventListBean> event_list) {
        this.event_list = event_list;
    }

    public static class EventListBean {
        private String content;
        /**
         * CustomBean is not nested in this class and has no import, so it resolves to a type in
         * this same package.
         */
        private List<CustomBean> custom;
        private ActorBean actor;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<CustomBean> getCustom() {
            return custom;
        }

        public void setCustom(List<CustomBean> custom) {
            this.custom = custom;
        }

        public ActorBean getActor() {
            return actor;
        }

        public void setActor(ActorBean actor) {
            this.actor = actor;
        }

        public static class ActorBean {
            /**
             * uid is a primitive long, so an unset value reads as 0; EndWantTalk keeps its uid as
             * a String instead.
             */
            private long uid;
            private String nickname;
            private String avatar;
            private String sign;
            /**
             * gender, both levels and is_fav are ints that default to 0 when never set, so a real
             * 0 cannot be told apart from a missing value.
             */
            private int gender;
            private int live_level;
            private int wealth_level;
            private int is_fav;
            /**
             * in_room and is_live are Strings rather than booleans or ints, so any test on them
             * compares text, and an unset value is null.
             */
            private String in_room;
            private String is_live;
            private String room_cover;
            /**
             * Kept as plain text, not as a time value, so nothing here parses or formats it.
             */
            private String last_online_at_text;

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

            public int getIs_fav() {
                return is_fav;
            }

            public void setIs_fav(int is_fav) {
                this.is_fav = is_fav;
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

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getLast_online_at_text() {
                return last_online_at_text;
            }

            public void setLast_online_at_text(String last_online_at_text) {
                this.last_online_at_text = last_online_at_text;
            }
        }
    }
}
