/*
 * Builds the chat-room entry announcing that a user has started a live broadcast, from a JSON
 * payload. The constructor sets uid, a fixed sender label and a content line built from the user's
 * nickname, and rendering shows them as plain text.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;

public class RoomStartLiveEntity extends CommonChatEntity {
    public RoomStartLiveEntity(String room_id, String content) {
        this.room_id = room_id;
        setType("start_live");

        // A payload that fails to parse, or has no user object, leaves only room_id and type set,
        // and the error is only printed.
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getJSONObject("user") != null) {
                String nickname = jsonObject.getJSONObject("user").getString("nickname");
                setUid(jsonObject.getJSONObject("user").getLong("uid"));
                setSenderName("系统消息");
                setContent(nickname + "开播了");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // Sender and content are joined by a colon, with no spans added.
        String content = getSenderName() + ":" + getContent();
        SpannableString spannableString = new SpannableString(content);

        return new SpannableStringBuilder(spannableString);
    }

    @Override
    public int getTextColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.mainColor;
    }
}
