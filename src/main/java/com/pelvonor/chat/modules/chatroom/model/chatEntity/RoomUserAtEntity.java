/*
 * Represents a message in which one user addresses another, parsed from JSON. The constructor
 * keeps to_uid and, from the user object, the sender's uid, nickname, avatar, wealth level and
 * gender.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;

public class RoomUserAtEntity extends CommonChatEntity {

    private String to_uid;

    public RoomUserAtEntity(String room_id, String content) {
        this.room_id = room_id;
        setType("room_user_at");
        // Parse errors are printed and swallowed, leaving any field not yet read unset.
        try {
            JSONObject jsonObject = JSONObject.parseObject(content);
            // to_uid is stored only when non-empty, so an empty value leaves it null.
            if (jsonObject.getString("to_uid") != null && !jsonObject.getString("to_uid").isEmpty()) {
                setTo_uid(jsonObject.getString("to_uid"));
            }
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

                if (jsonObject.getJSONObject("user").get("gender") != null) {
                    setGender(jsonObject.getJSONObject("user").getIntValue("gender"));
                }

                // Content is read inside the user check, so a payload without a user object leaves
                // content unset.
                setContent(jsonObject.getString("content"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }
}
