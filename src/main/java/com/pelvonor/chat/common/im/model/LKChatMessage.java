/*
 * Plain data holder for one entry of the conversation list. It keeps the peer's uid, nickname and
 * avatar, the last message, timing, unread count, sort settings and ids, plus a local flag
 * tracking send state. Equality depends on uid alone, so two entries with the same uid but
 * different content are equal.
 */
package com.pelvonor.chat.common.im.model;

/****
 * 会话列表
 * ****/
public class LKChatMessage {
    /**
     * Sole key used by equals; entries for the same peer compare equal whatever their other fields
     * hold.
     */
    private long uid;
    private String nickname;
    private String avatar;
    /**
     * Nested snapshot of the conversation's last message: its content, data type and any draft
     * text.
     */
    private LastMsgBean last_msg;
    private long last_time;
    private int unreads;
    private int sort;
    private boolean can_sort;
    private String chat_type;
    private String chat_list_id;
    private long updated_at;
    private boolean isSendScuess;//辅助字段:当发送聊天时，会话列表的状态会改变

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

    public LastMsgBean getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(LastMsgBean last_msg) {
        this.last_msg = last_msg;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public int getUnreads() {
        return unreads;
    }

    public void setUnreads(int unreads) {
        this.unreads = unreads;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isCan_sort() {
        return can_sort;
    }

    public void setCan_sort(boolean can_sort) {
        this.can_sort = can_sort;
    }

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public String getChat_list_id() {
        return chat_list_id;
    }

    public void setChat_list_id(String chat_list_id) {
        this.chat_list_id = chat_list_id;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isSendScuess() {
        return isSendScuess;
    }

    public void setSendScuess(boolean sendScuess) {
        isSendScuess = sendScuess;
    }

    public static class LastMsgBean {
        private String content;
        private String data_type;
        private String draft;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getDraft() {
            return draft;
        }

        public void setDraft(String draft) {
            this.draft = draft;
        }

    }

    //判断两个对象是否equals,实际就是判断uid是否相同
    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and other types, so those return false; a matching type then
        // needs only an equal uid, so two entries with uid 42 but different unread counts are
        // equal.
        return  obj instanceof LKChatMessage &&
                this.getUid() == ((LKChatMessage)obj).getUid();
    }
}
