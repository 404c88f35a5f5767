/*
 * Plain nested holders for a room switch message. Msg wraps a MsgBean, which wraps a UserBean
 * giving the host's uid, nickname and room chat topics. Each class only stores and returns its one
 * field, so a part missing from the message stays null and callers must check every level.
 */
package com.pelvonor.chat.modules.room.model;

import java.util.List;

/**
 * A room's switch between voice and live ("start_live", "room_end_live", the start-live reply):
 * msg.user is the host whose room the listener now follows.
 */
public class Msg {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            /**
             * A String here, while the gift code's TalkUser uids are longs, so matching the two
             * needs a conversion.
             */
            private String uid;
            private String nickname;
            private List<String> room_chat_topic;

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

            public List<String> getRoom_chat_topic() {
                return room_chat_topic;
            }

            public void setRoom_chat_topic(List<String> room_chat_topic) {
                this.room_chat_topic = room_chat_topic;
            }
        }
    }
}
