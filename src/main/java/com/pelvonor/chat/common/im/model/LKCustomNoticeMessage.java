/*
 * Holds an official notice as type 13, storing the whole JSON object's text as the message
 * content. It is never saved or drawn, and its summary is null.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;

import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;

import org.json.JSONObject;

/**
 * 官方消息
 */
public class LKCustomNoticeMessage extends Message {
    public static final String TAG = LKCustomNoticeMessage.class.getSimpleName();

    public LKCustomNoticeMessage(LKMessage message) {
        this.message = message;
    }

    public LKCustomNoticeMessage(JSONObject object) {
        message = new LKMessage();
        message.setMsg_type(13);
        message.setMsg_content(object.toString());
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(ChatViewAdapter.ViewHolder viewHolder, Context context) {

    }
}
