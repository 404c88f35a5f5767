/*
 * Holds one chat message's fields through plain getters and setters with no checks, so each field
 * keeps its default (null or 0) until set. The Message base class reads it to draw a row: from_uid
 * picks the side, state the send marks, coin_log the pay marks and gift_log's text the gift line.
 * chat_text_id makes two copies of one message equal. GiftMessageData and its User carry a gift's
 * details and the two parties of its effect.
 */
package com.pelvonor.chat.common.im.model;

import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.model.Video;

/**
 * One private chat message as the chat screen and the message store see it. nickname and avatar
 * describe the other party, and msg_uid is the other party's uid; msg_type takes the numbers of
 * LKMessageType.
 */
public class LKMessage {
    /**
     * This is a second id besides chat_text_id, and equality never looks at it. Two copies with
     * different server ids but the same chat_text_id still count as one.
     */
    private String server_msg_id;
    /**
     * Message.equals and hashCode use this as their key, so with a null id a message equals only
     * itself. Message.updateMoneyByDb also finds the stored row by it.
     */
    private String chat_text_id;
    private String nickname;
    private String avatar;
    /**
     * Compared with LKMessageType constants. Message.getBubbleView treats LKMessageType.tip as a
     * system line with no side.
     */
    private int msg_type;
    /**
     * Null until set; while it is null, Message.showStatus shows neither the sending spinner nor
     * the failure mark.
     */
    private LKMessageStatus state;
    /**
     * Milliseconds, since Message.setHasTime compares differences against 5 * 60 * 1000. Messages
     * at 10:00:00 and 10:04:59 share one time label; one at 10:05:01 gets its own.
     */
    private long timestamp;
    /**
     * Message.isSelf compares this with the logged-in user's id. If they are equal, the row goes
     * on the right with send marks; otherwise it goes on the left.
     */
    private long from_uid;
    private long to_uid;
    /**
     * Kept apart from from_uid and to_uid, which give the direction; isSelf reads only from_uid.
     */
    private long msg_uid;
    private String msg_content;
    private String custom_content;
    private int av_chat_type;
    private String voice_path;
    private long voice_duration;
    private String gif_file_name;
    private Photo photo;
    private Video video;
    /**
     * Null means no pay marks. On the current user's messages a nonzero coins shows as "-" plus
     * its absolute value, so coins of -20 or 20 both show "-20". On other messages a nonzero money
     * shows as "+" plus its absolute value.
     */
    private Coin_log coin_log;
    /**
     * Message.updateGift adds a line only when this is non-null and its text is non-empty.
     */
    private GiftMessageData gift_log;

    public String getServer_msg_id() {
        return server_msg_id;
    }

    public void setServer_msg_id(String server_msg_id) {
        this.server_msg_id = server_msg_id;
    }

    public String getChat_text_id() {
        return chat_text_id;
    }

    public void setChat_text_id(String chat_text_id) {
        this.chat_text_id = chat_text_id;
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

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public LKMessageStatus getState() {
        return state;
    }

    public void setState(LKMessageStatus state) {
        this.state = state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(long from_uid) {
        this.from_uid = from_uid;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(long to_uid) {
        this.to_uid = to_uid;
    }

    public long getMsg_uid() {
        return msg_uid;
    }

    public void setMsg_uid(long msg_uid) {
        this.msg_uid = msg_uid;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getCustom_content() {
        return custom_content;
    }

    public void setCustom_content(String custom_content) {
        this.custom_content = custom_content;
    }

    public int getAv_chat_type() {
        return av_chat_type;
    }

    public void setAv_chat_type(int av_chat_type) {
        this.av_chat_type = av_chat_type;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public long getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(long voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getGif_file_name() {
        return gif_file_name;
    }

    public void setGif_file_name(String gif_file_name) {
        this.gif_file_name = gif_file_name;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Coin_log getCoin_log() {
        return coin_log;
    }

    public void setCoin_log(Coin_log coin_log) {
        this.coin_log = coin_log;
    }

    public GiftMessageData getGift_log() {
        return gift_log;
    }

    public void setGift_log(GiftMessageData gift_log) {
        this.gift_log = gift_log;
    }
    /**
     * A gift sent in a chat: the gift (pic, name, number, price, effect video and its volume), the
     * state text that msg_gift_data reports per chat_text_id, and sender and receiver for the effect.
     */
    public static class GiftMessageData {
        private String chat_text_id;
        private String pic;
        private String name;
        private int number;
        private long price;
        private String video;
        private int volume;
        /**
         * Shown as is under the bubble content, in white on the current user's bubble and in
         * black70 otherwise.
         */
        private String text;
        private int state;
        private User user;
        private User to_user;

        public String getChat_text_id() {
            return chat_text_id;
        }

        public void setChat_text_id(String chat_text_id) {
            this.chat_text_id = chat_text_id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public User getTo_user() {
            return to_user;
        }

        public void setTo_user(User to_user) {
            this.to_user = to_user;
        }
        /**
         * The avatar, nickname and two level numbers of one party to a gift; the levels stay 0
         * when unset.
         */
        public static class User {
            private String avatar;
            private String nickname;
            private int wealth_level;
            private int live_level;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getWealth_level() {
                return wealth_level;
            }

            public void setWealth_level(int wealth_level) {
                this.wealth_level = wealth_level;
            }

            public int getLive_level() {
                return live_level;
            }

            public void setLive_level(int live_level) {
                this.live_level = live_level;
            }
        }
    }
}
