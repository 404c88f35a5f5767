/*
 * Builds an end-of-talk chat entry for a room from a JSON payload and renders it as a
 * system-message line. The constructor records the target user, two message texts and an optional
 * dialog title and confirm label. getSpannableString later copies msg into the inherited content
 * and prefixes a fixed system-message label.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;

public class RoomEndTalkEntity extends CommonChatEntity {
    long to_id;
    String to_nickname;
    String msg;
    String to_user_msg;
    String title;
    String confirm;

    /**
     * Every field stays at its default (0 or null) unless the payload has a to_user object, and
     * msg_detail is optional inside that. A parse failure is printed and can leave the entity
     * partly filled. The entry's uid and sender name are set to the target user's, not to a
     * separate author.
     */
    public RoomEndTalkEntity(String room_id, String json) {
        this.room_id = room_id;
        setType("end_talk");
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.getJSONObject("to_user") != null) {
                to_nickname = jsonObject.getJSONObject("to_user").getString("nickname");
                to_id = jsonObject.getJSONObject("to_user").getLong("uid");
                msg = jsonObject.getString("msg");
                to_user_msg = jsonObject.getString("to_user_msg");
                if (jsonObject.getJSONObject("msg_detail") != null) {
                    title = jsonObject.getJSONObject("msg_detail").getString("title");
                    confirm = jsonObject.getJSONObject("msg_detail").getString("confirm");
                }

                setUid(to_id);
                setSenderName(to_nickname);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // Content is refreshed from msg on every render, so it holds nothing meaningful before the
        // first call.
        setContent(msg);
        String showMsgString = "系统消息: " + getContent();
        SpannableString spannableString = new SpannableString(showMsgString);
        return new SpannableStringBuilder(spannableString);
    }

    @Override
    public int getTextColor() {
        return R.color.mainColor;
    }

    public String getTo_user_msg() {
        return to_user_msg;
    }

    public long getTo_id() {
        return to_id;
    }

    public String getTitle() {
        return title;
    }

    public String getConfirm() {
        return confirm;
    }

}
