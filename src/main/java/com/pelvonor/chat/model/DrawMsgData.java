/*
 * Models a draw message: a creation time in created_at_ms plus a DataBean that carries the room
 * id, an EffectBean with prize and display details, and a UserBean for the user. Objects nest
 * three deep, and each nested reference is null until its setter runs, so a reader walks getData,
 * then getEffect or getUser, checking each step. All accessors store and return values without
 * checks.
 */
package com.pelvonor.chat.model;

public class DrawMsgData {
    /**
     * This is a long, so millisecond counts above the int limit of 2,147,483,647 still fit; it
     * reads 0 when never set.
     */
    private long created_at_ms;
    private DataBean data;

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
         * room_id is a String here, the same type as in ClubNameData.
         */
        private String room_id;
        private EffectBean effect;
        private UserBean user;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public EffectBean getEffect() {
            return effect;
        }

        public void setEffect(EffectBean effect) {
            this.effect = effect;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class EffectBean {
            /**
             * room_type and all_type are Strings, and nothing in this class limits them to a fixed
             * set of values.
             */
            private String room_type;
            private String all_type;
            /**
             * room_time and all_time are longs that read 0 when unset, and this class does not fix
             * their unit.
             */
            private long room_time;
            private long all_time;
            /**
             * prize_pic, prize_text, action_text and prefix_text are held as given, each null
             * until set, and the class never combines them.
             */
            private String prize_pic;
            private String prize_text;
            private String action_text;
            private String prefix_text;
            /**
             * coin is a long, unlike the String coin fields in ClubPanelData, so it needs no
             * parsing.
             */
            private long coin;
            private String audio;

            public String getRoom_type() {
                return room_type;
            }

            public void setRoom_type(String room_type) {
                this.room_type = room_type;
            }

            public String getAll_type() {
                return all_type;
            }

            public void setAll_type(String all_type) {
                this.all_type = all_type;
            }

            public long getRoom_time() {
                return room_time;
            }

            public void setRoom_time(long room_time) {
                this.room_time = room_time;
            }

            public long getAll_time() {
                return all_time;
            }

            public void setAll_time(long all_time) {
                this.all_time = all_time;
            }

            public String getPrize_pic() {
                return prize_pic;
            }

            public void setPrize_pic(String prize_pic) {
                this.prize_pic = prize_pic;
            }

            public String getPrize_text() {
                return prize_text;
            }

            public void setPrize_text(String prize_text) {
                this.prize_text = prize_text;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public String getPrefix_text() {
                return prefix_text;
            }

            public void setPrefix_text(String prefix_text) {
                this.prefix_text = prefix_text;
            }

            public long getCoin() {
                return coin;
            }

            public void setCoin(long coin) {
                this.coin = coin;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }
        }

        public static class UserBean {
            /**
             * uid is a String in this bean, while Comment.UserBean and the other user rows here
             * use a long uid, so comparing ids across them needs a conversion.
             */
            private String uid;
            private String nickname;
            private String avatar;
            private int wealth_level;
            /**
             * coins is a long and wealth_level an int, and both read 0 when never set.
             */
            private long coins;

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

            public int getWealth_level() {
                return wealth_level;
            }

            public void setWealth_level(int wealth_level) {
                this.wealth_level = wealth_level;
            }

            public long getCoins() {
                return coins;
            }

            public void setCoins(long coins) {
                this.coins = coins;
            }
        }
    }
}
