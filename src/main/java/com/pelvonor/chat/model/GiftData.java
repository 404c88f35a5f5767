/*
 * Carries one gift record made of a room id, a millisecond creation time and a nested data object.
 * The data object can hold a single gift log, a list of gift logs, group entries, PK score data, a
 * room ball state, a user and a to_user. GiftLogBean gathers everything about one gift: ids,
 * price, counts, combo state, media files and doodle beans taken from GiftModel.DoodleBean.
 * Nothing here derives or validates values; primitives default to 0 and references to null, so
 * callers must tell an unset field apart from a real zero themselves.
 */
package com.pelvonor.chat.model;

import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import java.util.List;

public class GiftData {
    private String room_id;
    /**
     * created_at_ms is a long because int tops out at 2,147,483,647, which is under 25 days
     * counted in milliseconds; it reads 0 when unset.
     */
    private long created_at_ms;
    private DataBean data;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public long getCreated_at_ms() {
        return created_at_ms;
    }

    public void setCreated_at_ms(long created_at_ms) {
        this.created_at_ms = created_at_ms;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * gift_log and gift_logs are independent fields; nothing here fills one from the other or
         * keeps them in step, so a reader has to check both, and either may be null.
         */
        private GiftLogBean gift_log;
        private List<GiftLogBean> gift_logs;
        /**
         * Group and PkScoreData are not nested here and have no import, so both resolve to types
         * in this package; their fields are null until set.
         */
        private List<Group> group;
        private PkScoreData pk_score_data;
        private RoomBean room;
        /**
         * user and to_user use different nested types: UserBean carries coins, wealth, noble, rich
         * and ward levels and club data, while ToUserBean carries a live level and its progress
         * text.
         */
        private UserBean user;
        private ToUserBean to_user;

        public GiftLogBean getGift_log() {
            return gift_log;
        }

        public void setGift_log(GiftLogBean gift_log) {
            this.gift_log = gift_log;
        }

        public List<GiftLogBean> getGift_logs() {
            return gift_logs;
        }

        public void setGift_logs(List<GiftLogBean> gift_logs) {
            this.gift_logs = gift_logs;
        }

        public List<Group> getGroup() {
            return group;
        }

        public void setGroup(List<Group> group) {
            this.group = group;
        }

        public PkScoreData getPk_score_data() {
            return pk_score_data;
        }

        public void setPk_score_data(PkScoreData pk_score_data) {
            this.pk_score_data = pk_score_data;
        }

        public RoomBean getRoom() {
            return room;
        }

        public void setRoom(RoomBean room) {
            this.room = room;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public ToUserBean getTo_user() {
            return to_user;
        }

        public void setTo_user(ToUserBean to_user) {
            this.to_user = to_user;
        }

        /**
         * id is a long while gift_id is an int, so this entry's own id and the gift's id have
         * different ranges and are not interchangeable.
         */
        public static class GiftLogBean {
            private String type;
            private long id;
            private int gift_id;
            private String name;
            private String pic;
            /**
             * Because price is a long, an expression such as price * number is evaluated in long
             * arithmetic, for example 500 * 3 = 1500; no such total is stored here.
             */
            private long price;
            private int number;
            /**
             * combo and combo_number are ints that default to 0, while combo_new and combo_pic are
             * Strings; nothing here relates them, so each has to be read separately.
             */
            private int combo;
            private int combo_number;
            private String combo_new;
            private String combo_pic;
            /**
             * like_count is a String even though it holds a count, so any numeric use needs
             * parsing.
             */
            private String like_count;
            private String msg_show;
            /**
             * video and audio are String references that are null when unset; volume is an int
             * that reads 0 when unset, with no range enforced here.
             */
            private String video;
            private String audio;
            private int volume;
            private String sticker_file;
            private String skill_content;
            private String pk_lucky_text;
            /**
             * doodle is a list of lists: the outer list holds groups and each inner list holds
             * that group's beans, so an outer size of 2 with inner sizes 5 and 3 holds 8 beans in
             * total.
             */
            private List<List<GiftModel.DoodleBean>> doodle;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getGift_id() {
                return gift_id;
            }

            public void setGift_id(int gift_id) {
                this.gift_id = gift_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getCombo() {
                return combo;
            }

            public void setCombo(int combo) {
                this.combo = combo;
            }

            public int getCombo_number() {
                return combo_number;
            }

            public void setCombo_number(int combo_number) {
                this.combo_number = combo_number;
            }

            public String getCombo_new() {
                return combo_new;
            }

            public void setCombo_new(String combo_new) {
                this.combo_new = combo_new;
            }

            public String getCombo_pic() {
                return combo_pic;
            }

            public void setCombo_pic(String combo_pic) {
                this.combo_pic = combo_pic;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public String getMsg_show() {
                return msg_show;
            }

            public void setMsg_show(String msg_show) {
                this.msg_show = msg_show;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public int getVolume() {
                return volume;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public String getSticker_file() {
                return sticker_file;
            }

            public void setSticker_file(String sticker_file) {
                this.sticker_file = sticker_file;
            }

            public String getSkill_content() {
                return skill_content;
            }

            public void setSkill_content(String skill_content) {
                this.skill_content = skill_content;
            }

            public String getPk_lucky_text() {
                return pk_lucky_text;
            }

            public void setPk_lucky_text(String pk_lucky_text) {
                this.pk_lucky_text = pk_lucky_text;
            }

            /**
             * Returns the stored nested lists themselves, so changes a caller makes to them show
             * up in this entry.
             */
            public List<List<GiftModel.DoodleBean>> getDoodle() {
                return doodle;
            }

            public void setDoodle(List<List<GiftModel.DoodleBean>> doodle) {
                this.doodle = doodle;
            }
        }

        public static class RoomBean {
            /**
             * ball_percent is a String, so a value such as "45" has to be parsed before any
             * arithmetic; nothing here limits it to 0 through 100.
             */
            private String ball_percent;
            private String ball_pic;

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
        }

        public static class UserBean {
            /**
             * uid is a long while sm_id is a String; they are stored side by side, and nothing
             * here checks one against the other.
             */
            private long uid;
            private String sm_id;
            private String nickname;
            private String avatar;
            private int gender;
            /**
             * coins is a long, so balances above int's 2,147,483,647 still fit; it reads 0 when
             * unset.
             */
            private long coins;
            private int wealth_level;
            /**
             * next_wealth_level_percent is a String next to the int wealth_level; a wealth_level
             * of 5 with a percent of "40" stays as two unrelated fields, and nothing here computes
             * the percent.
             */
            private String next_wealth_level_percent;
            /**
             * noble_level, rich_level and ward_level are separate ints that default to 0; nothing
             * here orders or combines them.
             */
            private int noble_level;
            private int rich_level;
            private int ward_level;
            /**
             * in_club_name and in_club_level are Strings but in_club_ward is an int, so the club
             * level cannot be compared numerically without parsing.
             */
            private String in_club_name;
            private String in_club_level;
            private int in_club_ward;

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public String getSm_id() {
                return sm_id;
            }

            public void setSm_id(String sm_id) {
                this.sm_id = sm_id;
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

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public long getCoins() {
                return coins;
            }

            public void setCoins(long coins) {
                this.coins = coins;
            }

            public int getWealth_level() {
                return wealth_level;
            }

            public void setWealth_level(int wealth_level) {
                this.wealth_level = wealth_level;
            }

            public String getNext_wealth_level_percent() {
                return next_wealth_level_percent;
            }

            public void setNext_wealth_level_percent(String next_wealth_level_percent) {
                this.next_wealth_level_percent = next_wealth_level_percent;
            }

            public int getNoble_level() {
                return noble_level;
            }

            public void setNoble_level(int noble_level) {
                this.noble_level = noble_level;
            }

            public int getRich_level() {
                return rich_level;
            }

            public void setRich_level(int rich_level) {
                this.rich_level = rich_level;
            }

            public int getWard_level() {
                return ward_level;
            }

            public void setWard_level(int ward_level) {
                this.ward_level = ward_level;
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

        /**
         * Separate from EndWantTalk.ToUserBean even though the names overlap; this one keeps uid
         * as a long, where EndWantTalk's keeps a String.
         */
        public static class ToUserBean {
            private long uid;
            private String nickname;
            private String avatar;
            /**
             * live_level is an int while next_live_level_percent is a String; nothing here derives
             * one from the other.
             */
            private int live_level;
            private String next_live_level_percent;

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

            public int getLive_level() {
                return live_level;
            }

            public void setLive_level(int live_level) {
                this.live_level = live_level;
            }

            public String getNext_live_level_percent() {
                return next_live_level_percent;
            }

            public void setNext_live_level_percent(String next_live_level_percent) {
                this.next_live_level_percent = next_live_level_percent;
            }
        }
    }
}
