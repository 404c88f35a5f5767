/*
 * Holds a room's music history as a list of entries. Each entry has an Integer content flag,
 * content text, a time label, a track record and two user records. The nested types are plain
 * holders with no logic, and nothing links the two user records or requires music_data to be
 * present.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class RoomMusicHistoryData {
    private List<MusicHistoryData> list;

    public List<MusicHistoryData> getList() {
        return list;
    }

    public void setList(List<MusicHistoryData> list) {
        this.list = list;
    }

    public static class MusicHistoryData {
        /**
         * This is a boxed Integer, so it stays null until set, and unboxing it to int while null
         * throws NullPointerException.
         */
        private Integer is_content;
        private String content;
        /**
         * This is a ready-made time text, not a timestamp, so it cannot be sorted or compared as a
         * time.
         */
        private String created_at_text;
        private MusicData music_data;
        /**
         * There are two separate records of the same nested UserBean type, and either may be null.
         */
        private UserBean created_by_arr;
        private UserBean room_user;

        public Integer getIs_content() {
            return is_content;
        }

        public void setIs_content(Integer is_content) {
            this.is_content = is_content;
        }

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

        public MusicData getMusic_data() {
            return music_data;
        }

        public void setMusic_data(MusicData music_data) {
            this.music_data = music_data;
        }

        public UserBean getCreated_by_arr() {
            return created_by_arr;
        }

        public void setCreated_by_arr(UserBean created_by_arr) {
            this.created_by_arr = created_by_arr;
        }

        public UserBean getRoom_user() {
            return room_user;
        }

        public void setRoom_user(UserBean room_user) {
            this.room_user = room_user;
        }

        /**
         * The track keeps only its name.
         */
        public static class MusicData {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * This is a different class from PkApplyData.UserBean despite having the same three
         * fields, so the two are not interchangeable and imports must pick the right one.
         */
        public static class UserBean {
            private long uid;
            private String nickname;
            private String avatar;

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
        }
    }
}
