/*
 * Builds the chat entry posted when a host ends a live stream. The constructor reads the host from
 * the payload's "user" object, sets a fixed sender label and a content text naming the host, and
 * parses the "live_list" array into LiveItem objects. The room type and the list are then
 * available through getters. The line renders as plain "label: content" in the main color, without
 * a badge or icons.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;

import java.io.Serializable;
import java.util.ArrayList;

public class EndLiveEntity extends CommonChatEntity {
    /**
     * Null when the payload has no "live_list" array or when an exception occurs before it is
     * parsed.
     */
    ArrayList<LiveItem> live_list;

    private String room_type;
    public EndLiveEntity(String room_id, String content) {
        this.room_id=room_id;
        setType("room_end_live");
        // The user block and the list share one try. An exception in the user block, such as a
        // missing uid being unboxed into a long, therefore skips the list parse.
        try {
            JSONObject jsonObject = JSONObject.parseObject(content);
            if (jsonObject.getJSONObject("user") != null) {
                String nickname=jsonObject.getJSONObject("user").getString("nickname");
                long uid =jsonObject.getJSONObject("user").getLong("uid");
                room_type=jsonObject.getJSONObject("user").getString("room_type");
                setUid(uid);
                setSenderName("房间公告");
                setContent(nickname+"结束了直播");
            }
            if (jsonObject.getJSONArray("live_list") != null) {
                // The array is serialized and parsed again so that fastjson maps each element onto
                // LiveItem through its setters. The result is wrapped in an ArrayList to match the
                // field type.
                live_list = new ArrayList<>(JSON.parseArray(jsonObject.getJSONArray("live_list").toJSONString(), LiveItem.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // Replaces the base rendering: there is no level badge, gender icon or nickname color.
        String msgContent = getSenderName()+": " + getContent();
        SpannableString spannableString = new SpannableString(msgContent);
        return new SpannableStringBuilder(spannableString);
    }

    /**
     * One entry of live_list. Its fields are filled from matching JSON keys such as "online_count"
     * and "room_cover".
     */
    public static class LiveItem implements Serializable{
        int gender;
        int live_level;
        String nickname;
        int online_count;
        String room_cover;
        long uid;
        int wealth_level;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getLive_level() {
            return live_level;
        }

        public void setLive_level(int live_level) {
            this.live_level = live_level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getOnline_count() {
            return online_count;
        }

        public void setOnline_count(int online_count) {
            this.online_count = online_count;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }
    }

    public ArrayList<LiveItem> getLive_list() {
        return live_list;
    }

    public void setLive_list(ArrayList<LiveItem> live_list) {
        this.live_list = live_list;
    }

    public String getRoom_type() {
        return room_type;
    }

    @Override
    public int getTextColor() {
        return R.color.mainColor;
    }
}
