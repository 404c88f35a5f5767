package com.pelvonor.chat.common.im.model;

import java.util.List;

/**
 * The conversation list as user/info?keys=chat_list returns it: rows changed since the last_time
 * sent, the new last_time to send next, and over "1" while more pages follow.
 */
public class LKConversation {
    private ChatListBean chat_list;

    public ChatListBean getChat_list() {
        return chat_list;
    }

    public void setChat_list(ChatListBean chat_list) {
        this.chat_list = chat_list;
    }

    public static class ChatListBean {
        private long last_time;
        private List<LKChatMessage> list;
        private String over;

        public long getLast_time() {
            return last_time;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }

        public List<LKChatMessage> getList() {
            return list;
        }

        public void setList(List<LKChatMessage> list) {
            this.list = list;
        }

        public String getOver() {
            return over;
        }

        public void setOver(String over) {
            this.over = over;
        }
    }
}
