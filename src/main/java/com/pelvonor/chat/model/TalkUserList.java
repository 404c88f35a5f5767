/*
 * Describes a set of talk seats: a stream id, a want_talk_count, one MasterSeatDataBean for the
 * master seat and a list of SeatData for the others. Both seat types point to a TalkUser holding
 * identity, avatar strings, three levels and a seat_score. MasterSeatDataBean, SeatData and
 * TalkUser implement Serializable, but the outer TalkUserList does not. A single seat or user can
 * therefore be serialized and passed on, while the whole list cannot be unless its parts are
 * copied out.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

public class TalkUserList {
    private String stream_id;
    private int want_talk_count;
    private MasterSeatDataBean master_seat_data;
    /**
     * Null until set; the getter hands back the stored list, so edits through it change this
     * object.
     */
    private List<SeatData> seat_list;

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public int getWant_talk_count() {
        return want_talk_count;
    }

    public void setWant_talk_count(int want_talk_count) {
        this.want_talk_count = want_talk_count;
    }

    public MasterSeatDataBean getMaster_seat_data() {
        return master_seat_data;
    }

    public void setMaster_seat_data(MasterSeatDataBean master_seat_data) {
        this.master_seat_data = master_seat_data;
    }

    public List<SeatData> getSeat_list() {
        return seat_list;
    }

    public void setSeat_list(List<SeatData> seat_list) {
        this.seat_list = seat_list;
    }

    /**
     * Shares game and video with SeatData but adds online and lacks seat, mute, close and
     * stream_id. Neither class extends the other, so code that handles both seat kinds cannot
     * treat them as one type.
     */
    public static class MasterSeatDataBean implements Serializable {
        private int game;
        private int online;
        private int video;
        private TalkUser user;

        public int getGame() {
            return game;
        }

        public void setGame(int game) {
            this.game = game;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public TalkUser getUser() {
            return user;
        }

        public void setUser(TalkUser user) {
            this.user = user;
        }
    }

    /**
     * A seat keeps a uid both on itself and inside user. The class does not keep the two in step,
     * so setting one leaves the other unchanged.
     */
    public static class SeatData implements Serializable {
        private long uid;
        private int seat;
        private int mute;
        private int close;
        private int game;
        private int video;
        /**
         * Each seat carries its own stream_id, separate from TalkUserList.stream_id; nothing here
         * ties the two together.
         */
        private String stream_id;
        private TalkUser user;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getSeat() {
            return seat;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public int getMute() {
            return mute;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public int getClose() {
            return close;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public int getGame() {
            return game;
        }

        public void setGame(int game) {
            this.game = game;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public String getStream_id() {
            return stream_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public TalkUser getUser() {
            return user;
        }

        public void setUser(TalkUser user) {
            this.user = user;
        }
    }

    /**
     * TalkUser is also Serializable and holds only strings and primitives, so serializing a seat
     * writes its user along with it.
     */
    public static class TalkUser implements Serializable {
        private long uid;
        private String nickname;
        private String avatar;
        private String avatar_frame;
        private String avatar_frame_pro;
        /**
         * The three levels are ints that read 0 when not set; this class sets no range for them.
         */
        private int noble_level;
        private int ward_level;
        private int wealth_level;
        /**
         * seat_score is a String, not a number, so it has to be parsed before it is summed or
         * compared; it is null when unset.
         */
        private String seat_score;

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

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getSeat_score() {
            return seat_score;
        }

        public void setSeat_score(String seat_score) {
            this.seat_score = seat_score;
        }
    }
}
