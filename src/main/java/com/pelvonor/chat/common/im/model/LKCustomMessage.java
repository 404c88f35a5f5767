/*
 * Minimal message wrapper of type 0. It can be built from an LKMessage, from a JSON object's "uid"
 * or from a raw uid. Its save and showMessage do nothing, and its summary is null.
 */
package com.pelvonor.chat.common.im.model;

import android.content.Context;

import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义类型消息
 */
public class LKCustomMessage extends Message {
    private String TAG = LKCustomMessage.class.getSimpleName();

    public LKCustomMessage(LKMessage message) {
        this.message = message;
    }

    public LKCustomMessage(JSONObject extra) {
        message = new LKMessage();
        message.setMsg_type(0);
        try {
            // If "uid" is missing, the exception is only printed and msg_uid is left unset.
            message.setMsg_uid(Long.parseLong(extra.getString("uid")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public LKCustomMessage(long uid) {
        message = new LKMessage();
        message.setMsg_uid(uid);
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
