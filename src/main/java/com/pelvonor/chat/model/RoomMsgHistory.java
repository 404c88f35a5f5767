/*
 * Adapts one stored chat message to the CommonChatEntity interface. The message body and sender
 * sit in a nested Data object that holds a User. Ten of the overridden getters reach through
 * data.getUser() and getContent reads data directly, so data and its user must be set before those
 * are called or a NullPointerException follows. getSpannableString chooses between raw and regular
 * content by comparing the sender uid with the logged-in user id from PreferenceManager, then
 * passes the chosen text through MoonUtil. The room id and text color are fixed values rather than
 * per-message data.
 */
package com.pelvonor.chat.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.cydatra.huanxin.R;

import java.io.Serializable;
import java.util.List;

public class RoomMsgHistory extends CommonChatEntity implements Serializable {
    /**
     * type lives in this class's own field; setType and getType override the base methods and read
     * and write only this field.
     */
    private String type;
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getSenderName() {
        return data.getUser().getNickname();
    }

    @Override
    public String getContent() {
        return data.getContent();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public long getUid() {
        return data.getUser().getUid();
    }

    @Override
    public int getWealth_level() {
        return data.getUser().getWealth_level();
    }

    @Override
    public int getGender() {
        return data.getUser().getGender();
    }

    @Override
    public String getAvatar() {
        return data.getUser().getAvatar();
    }

    @Override
    public List<String> getRole() {
        return data.getUser().getRole();
    }

    @Override
    public String getIn_club_name() {
        return data.getUser().getIn_club_name();
    }

    @Override
    public String getIn_club_level() {
        return data.getUser().getIn_club_level();
    }

    @Override
    public int getNoble_level() {
        return data.getUser().getNoble_level();
    }

    @Override
    public int getIs_stealth() {
        return data.getUser().getIs_stealth();
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // Own messages show the raw content when it is available
        String content;
        // Example: when logged in as uid 7, a message from uid 7 with raw_content set shows
        // raw_content, and the same message with raw_content null falls back to content. A message
        // from uid 8 shows content even when raw_content is set.
        if(getUid() == PreferenceManager.getInstance().getUserId()){
            if (getData().getRaw_content() != null){
                content = getData().getRaw_content();
            }else {
                content = getContent();
            }
        }else {
            content = getContent();
        }
        // MoonUtil.identifyFaceExpression receives the chosen text, and its SpannableString result
        // is copied into a new SpannableStringBuilder to match the declared return type.
        SpannableString span = MoonUtil.identifyFaceExpression(MyApplication.applicationContext, content, 1, 0.35f);
        return new SpannableStringBuilder(span);
    }

    @Override
    public String getRoom_id() {
        // No room id is kept on this type, so every instance returns the same constant.
        return "";
    }

    @Override
    public int getTextColor() {
        // This returns the resource id R.color.white, not a resolved color value; callers must
        // resolve it through the resources API before applying it.
        return R.color.white;
    }

    /**
     * Data is a non-static inner class, so each instance keeps a hidden reference to its enclosing
     * RoomMsgHistory. Because that class is Serializable, serializing a Data writes the enclosing
     * message too.
     */
    class Data implements Serializable {
        String content;
        /**
         * Within this class, raw_content is read only by getSpannableString, and only for messages
         * whose sender is the logged-in user; every other path uses content.
         */
        String raw_content;
        long created_at;
        User user;

        public String getRaw_content() {
            return raw_content;
        }

        public void setRaw_content(String raw_content) {
            this.raw_content = raw_content;
        }

        public String getContent() {
            return content;
        }

        public long getCreated_at() {
            return created_at;
        }

        public User getUser() {
            return user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * User is nested inside Data, so it holds a reference to its Data and, through it, to the
         * message. All the sender fields that the outer getters return come from here.
         */
        class User implements Serializable {
            private long uid;
            private int wealth_level;  // 财富等级
            private int gender;  // 性别
            private String avatar;  // 头像
            private String nickname;  // 昵称
            /**
             * getRole returns the same list object that was set, with no copy, and it may be null.
             */
            private List<String> role;  // 角色
            private String in_club_name;
            private String in_club_level;
            private int noble_level;
            private int is_stealth;

            public int getIs_stealth() {
                return is_stealth;
            }

            public void setIs_stealth(int is_stealth) {
                this.is_stealth = is_stealth;
            }

            public int getNoble_level() {
                return noble_level;
            }

            public void setNoble_level(int noble_level) {
                this.noble_level = noble_level;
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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public long getUid() {
                return uid;
            }

            public int getWealth_level() {
                return wealth_level;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public void setWealth_level(int wealth_level) {
                this.wealth_level = wealth_level;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public List<String> getRole() {
                return role;
            }

            public void setRole(List<String> role) {
                this.role = role;
            }
        }
    }
}
