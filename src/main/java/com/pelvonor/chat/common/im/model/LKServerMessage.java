/*
 * Maps one msg_list reply into nested holders: the page (list plus over flag), and for each row
 * its uid, to_uid, id, nickname, avatar, creation time and payload. All of them are plain getters
 * and setters with no checks or conversions, so any field never set stays null, 0 or false.
 * DataBean is one flat class for every data_type, so a reader picks its fields by data_type.
 */
package com.pelvonor.chat.common.im.model;

import java.util.List;

/**
 * A page of a conversation's messages as user/info?keys=msg_list returns it. over "1" means more
 * pages follow. Each item's data holds the payload of its data_type (text, gift_msg, chat, custom,
 * private_photo, private_video, audio, gif_face, picture).
 */
public class LKServerMessage {
    /**
     * Stays null unless set, so readers check it before calling getList().
     */
    private MsgListBean msg_list;

    public MsgListBean getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(MsgListBean msg_list) {
        this.msg_list = msg_list;
    }

    public static class MsgListBean {
        /**
         * Null or empty when the page holds no messages; the order is the one the reply gives.
         */
        private List<PrivateChatBean> list;
        /**
         * This is text, not a number or boolean, and null if never set; "1".equals(over) tests it
         * without a null check.
         */
        private String over;

        public List<PrivateChatBean> getList() {
            return list;
        }

        public void setList(List<PrivateChatBean> list) {
            this.list = list;
        }

        public String getOver() {
            return over;
        }

        public void setOver(String over) {
            this.over = over;
        }
        public static class PrivateChatBean {
            /**
             * Text here, whereas LKMessage keeps from_uid and to_uid as long, so these have to be
             * parsed to fill one.
             */
            private String uid;
            private String to_uid;
            private String chat_text_id;
            private String nickname;
            private String avatar;
            /**
             * A long, so millisecond values beyond the int range fit; it stays 0 when never set.
             */
            private long created_at_ms;
            /**
             * Null when the row carries no payload, so check it before calling getData_type().
             */
            private DataBean data;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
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
            /**
             * One class for all payload kinds: the fields of other kinds stay null, 0 or false. A
             * false answer cannot tell a missing key from a real false.
             */
            public static class DataBean {
                /**
                 * Held as text, so comparisons against kinds such as "gift_msg" or "private_photo"
                 * must match the exact spelling.
                 */
                private String data_type;
                private String content;
                private String chat_type;
                private boolean answer;
                private String id;
                /**
                 * filename and file_name are two distinct fields; a value held in one is not seen
                 * through the other's getter.
                 */
                private String filename;
                private String cover;
                private String cover_filename;
                /**
                 * Text, unlike duration below, which is a long; the two are separate fields and
                 * neither is derived from the other.
                 */
                private String length;
                private String url;
                private long duration;
                private String file_name;

                public String getData_type() {
                    return data_type;
                }

                public void setData_type(String data_type) {
                    this.data_type = data_type;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getChat_type() {
                    return chat_type;
                }

                public void setChat_type(String chat_type) {
                    this.chat_type = chat_type;
                }

                public boolean isAnswer() {
                    return answer;
                }

                public void setAnswer(boolean answer) {
                    this.answer = answer;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getFilename() {
                    return filename;
                }

                public void setFilename(String filename) {
                    this.filename = filename;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getCover_filename() {
                    return cover_filename;
                }

                public void setCover_filename(String cover_filename) {
                    this.cover_filename = cover_filename;
                }

                public String getLength() {
                    return length;
                }

                public void setLength(String length) {
                    this.length = length;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public long getDuration() {
                    return duration;
                }

                public void setDuration(long duration) {
                    this.duration = duration;
                }

                public String getFile_name() {
                    return file_name;
                }

                public void setFile_name(String file_name) {
                    this.file_name = file_name;
                }
            }
        }
    }
}
