/*
 * Carries a list of Speaker entries, each pairing message content and a preformatted created-at
 * text with two nested records. room_user holds an id and nickname as strings, and created_by_arr
 * holds a numeric uid plus nickname, avatar, two string flags and an integer noble level. The
 * types only hold values: nothing here formats the time text or validates the flags. Every getter
 * returns the stored reference, so the list and nested beans are shared with whoever reads them.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class SpeakerListData {
    private List<Speaker> speaker_list;

    /**
     * Returns the list itself, not a copy, so changes made through it are visible to every holder
     * of this object; it is null until set.
     */
    public List<Speaker> getSpeaker_list() {
        return speaker_list;
    }

    public void setSpeaker_list(List<Speaker> speaker_list) {
        this.speaker_list = speaker_list;
    }

    public static class Speaker {
        private String content;
        private String created_at_text;
        private RoomUserBean room_user;
        private CreatedByArrBean created_by_arr;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at_text() {
            return created_at_text;
        }

        public void setCreated_at_text(String created_at_text) {
            this.created_at_text = created_at_text;
        }

        public RoomUserBean getRoom_user() {
            return room_user;
        }

        public void setRoom_user(RoomUserBean room_user) {
            this.room_user = room_user;
        }

        public CreatedByArrBean getCreated_by_arr() {
            return created_by_arr;
        }

        public void setCreated_by_arr(CreatedByArrBean created_by_arr) {
            this.created_by_arr = created_by_arr;
        }

        public static class RoomUserBean {
            /**
             * The room user's id is a String, while CreatedByArrBean keeps its uid as a long, so
             * comparing the two needs an explicit conversion.
             */
            private String id;
            private String nickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class CreatedByArrBean {
            private long uid;
            private String nickname;
            private String avatar;
            /**
             * in_room and is_live are kept as strings rather than booleans, so any test of their
             * value has to compare the text.
             */
            private String in_room;
            private String is_live;
            private int noble_level;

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

            public int getNoble_level() {
                return noble_level;
            }

            public void setNoble_level(int noble_level) {
                this.noble_level = noble_level;
            }
        }
    }
}
