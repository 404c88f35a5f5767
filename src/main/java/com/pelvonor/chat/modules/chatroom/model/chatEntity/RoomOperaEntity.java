/*
 * Wraps a room message about a user, with the message type supplied by the caller so one class
 * serves several types. The constructor copies the user's uid, name, avatar, wealth and live
 * levels and gender, plus the message text. getSpannableString returns that text unstyled, and the
 * text colour is white.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;

public class RoomOperaEntity extends CommonChatEntity {
    /**
     * Held on this class rather than set through an inherited setter; it stays 0 unless the user
     * object carries live_level.
     */
    private int live_level;

    /**
     * type is the first parameter, unlike the other entities here, whose type is fixed inside the
     * constructor.
     */
    public RoomOperaEntity(String type, String room_id, String json) {
        this.room_id = room_id;
        setType(type);

        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.getJSONObject("user") != null) {
                if (jsonObject.getJSONObject("user").get("uid") != null) {
                    setUid(jsonObject.getJSONObject("user").getLong("uid"));
                }
                if (jsonObject.getJSONObject("user").get("nickname") != null) {
                    setSenderName(jsonObject.getJSONObject("user").getString("nickname"));
                }
                if (jsonObject.getJSONObject("user").get("avatar") != null) {
                    setAvatar(jsonObject.getJSONObject("user").getString("avatar"));
                }

                if (jsonObject.getJSONObject("user").get("wealth_level") != null) {
                    setWealth_level(jsonObject.getJSONObject("user").getInteger("wealth_level"));
                }

                if (jsonObject.getJSONObject("user").get("live_level") != null) {
                    setLive_level(jsonObject.getJSONObject("user").getInteger("live_level"));
                }
                if (jsonObject.getJSONObject("user").get("gender") != null) {
                    setGender(jsonObject.getJSONObject("user").getIntValue("gender"));
                }
                // Content is set only when a user object exists. Without one it stays unset, and a
                // missing text key gives null content.
                setContent(jsonObject.getString("text"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getLive_level() {
        return live_level;
    }

    public void setLive_level(int live_level) {
        this.live_level = live_level;
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        SpannableString spannableString = new SpannableString(getContent());
        return new SpannableStringBuilder(spannableString);
    }

    @Override
    public int getTextColor() {
        return R.color.white;
    }

}
