/*
 * Holds the text of a room alert, type "alert", which is read from msg.content in the JSON.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 系统通知消息，主要展示一些警告类的消息记录
 */
public class RoomAlertEntity extends CommonChatEntity {
    private String msgContent;

    /**
     * A null parse result, a missing msg object or bad JSON leaves msgContent null; errors are
     * only printed.
     */
    public RoomAlertEntity(String roomId, String responseJsonStr) {
        this.room_id = roomId;
        setType("alert");
        try {
            JSONObject jsonObject = JSON.parseObject(responseJsonStr);
            if (jsonObject != null) {
                JSONObject msgObject = jsonObject.getJSONObject("msg");
                if (msgObject != null) {
                    msgContent = msgObject.getString("content");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;

    }
}
