/*
 * Holds a PK state snapshot at three levels: top-level stage, type, winner, times and bonus
 * fields; a list of per-side user records; and, inside each of those, a list of room user records.
 * Data goes in through setters and comes out through getters unchanged, with no validation or
 * derived values. All three levels implement Serializable, so Java serialization walks the whole
 * tree, lists included. Any field type added at any level must be serializable too, or writing
 * fails with NotSerializableException.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes earlier serialized copies fail to read back.
 */
public class PkInfoData implements Serializable {
    /**
     * The stage is a bare int that defaults to 0, and nothing here names its values.
     */
    private int pk_stage;
    private String pk_type;
    /**
     * The winner id is text, as is uid in PkUserListBean, so matching the winner against a list
     * entry needs equals rather than ==.
     */
    private String pk_win_uid;
    /**
     * Both times are longs that default to 0, and the class sets no unit for either.
     */
    private long pk_time;
    private long pk_punish_time;
    private String pk_bonus_pic;
    private String pk_bonus_text;
    /**
     * The bonus state is an int defaulting to 0, with no named values in this class.
     */
    private int pk_bonus_state;
    /**
     * This is null until setPk_user_list runs, and the getter hands out this same list, so edits
     * through it change the snapshot.
     */
    private List<PkUserListBean> pk_user_list;

    public int getPk_stage() {
        return pk_stage;
    }

    public void setPk_stage(int pk_stage) {
        this.pk_stage = pk_stage;
    }

    public String getPk_type() {
        return pk_type;
    }

    public void setPk_type(String pk_type) {
        this.pk_type = pk_type;
    }

    public String getPk_win_uid() {
        return pk_win_uid;
    }

    public void setPk_win_uid(String pk_win_uid) {
        this.pk_win_uid = pk_win_uid;
    }

    public long getPk_time() {
        return pk_time;
    }

    public void setPk_time(long pk_time) {
        this.pk_time = pk_time;
    }

    public long getPk_punish_time() {
        return pk_punish_time;
    }

    public void setPk_punish_time(long pk_punish_time) {
        this.pk_punish_time = pk_punish_time;
    }

    public String getPk_bonus_pic() {
        return pk_bonus_pic;
    }

    public void setPk_bonus_pic(String pk_bonus_pic) {
        this.pk_bonus_pic = pk_bonus_pic;
    }

    public String getPk_bonus_text() {
        return pk_bonus_text;
    }

    public void setPk_bonus_text(String pk_bonus_text) {
        this.pk_bonus_text = pk_bonus_text;
    }

    public int getPk_bonus_state() {
        return pk_bonus_state;
    }

    public void setPk_bonus_state(int pk_bonus_state) {
        this.pk_bonus_state = pk_bonus_state;
    }

    public List<PkUserListBean> getPk_user_list() {
        return pk_user_list;
    }

    public void setPk_user_list(List<PkUserListBean> pk_user_list) {
        this.pk_user_list = pk_user_list;
    }

    /**
     * One entry of pk_user_list. Numeric-looking values such as ball_percent, pk_score, pk_heart
     * and pk_add_heart are held as String, so callers must parse them before arithmetic and handle
     * null or non-numeric text.
     */
    public static class PkUserListBean implements Serializable {
        private String ball_percent;
        private String ball_pic;
        /**
         * pk_star is the only int in this record and reads 0 when never set.
         */
        private int pk_star;
        private String pk_punish_sticker;
        /**
         * uid is a String here but a long in PkRoomUserListBean, so matching ids across the two
         * levels needs a conversion.
         */
        private String uid;
        private String nickname;
        private String avatar;
        private String pk_score;
        private String pk_heart;
        private String pk_add_heart;
        private String pk_event_pic;
        /**
         * The topic list is null until set and is returned as the same reference.
         */
        private List<String> pk_topic;
        private String live_code;
        /**
         * Serializing this record also serializes every element of this list, which is why
         * PkRoomUserListBean implements Serializable too.
         */
        private List<PkRoomUserListBean> pk_room_user_list;

        public String getBall_percent() {
            return ball_percent;
        }

        public void setBall_percent(String ball_percent) {
            this.ball_percent = ball_percent;
        }

        public String getBall_pic() {
            return ball_pic;
        }

        public void setBall_pic(String ball_pic) {
            this.ball_pic = ball_pic;
        }

        public int getPk_star() {
            return pk_star;
        }

        public void setPk_star(int pk_star) {
            this.pk_star = pk_star;
        }

        public String getPk_punish_sticker() {
            return pk_punish_sticker;
        }

        public void setPk_punish_sticker(String pk_punish_sticker) {
            this.pk_punish_sticker = pk_punish_sticker;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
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

        public String getPk_score() {
            return pk_score;
        }

        public void setPk_score(String pk_score) {
            this.pk_score = pk_score;
        }

        public String getPk_heart() {
            return pk_heart;
        }

        public void setPk_heart(String pk_heart) {
            this.pk_heart = pk_heart;
        }

        public String getPk_add_heart() {
            return pk_add_heart;
        }

        public void setPk_add_heart(String pk_add_heart) {
            this.pk_add_heart = pk_add_heart;
        }

        public String getPk_event_pic() {
            return pk_event_pic;
        }

        public void setPk_event_pic(String pk_event_pic) {
            this.pk_event_pic = pk_event_pic;
        }

        public List<String> getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(List<String> pk_topic) {
            this.pk_topic = pk_topic;
        }

        public String getLive_code() {
            return live_code;
        }

        public void setLive_code(String live_code) {
            this.live_code = live_code;
        }

        public List<PkRoomUserListBean> getPk_room_user_list() {
            return pk_room_user_list;
        }

        public void setPk_room_user_list(List<PkRoomUserListBean> pk_room_user_list) {
            this.pk_room_user_list = pk_room_user_list;
        }

        /**
         * One entry of pk_room_user_list, holding a long id, the score as text, and three int
         * levels that each default to 0.
         */
        public static class PkRoomUserListBean implements Serializable {
            private long uid;
            private String avatar;
            private String score;
            private int wealth_level;
            private int noble_level;
            private int ward_level;
            private String avatar_frame;
            /**
             * avatar_frame and avatar_frame_pro are separate strings, and nothing here ties them
             * together or chooses between them.
             */
            private String avatar_frame_pro;

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getWealth_level() {
                return wealth_level;
            }

            public void setWealth_level(int wealth_level) {
                this.wealth_level = wealth_level;
            }

            public int getNoble_level() {
                return noble_level;
            }

            public void setNoble_level(int noble_level) {
                this.noble_level = noble_level;
            }

            public int getWard_level() {
                return ward_level;
            }

            public void setWard_level(int ward_level) {
                this.ward_level = ward_level;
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
        }
    }
}
