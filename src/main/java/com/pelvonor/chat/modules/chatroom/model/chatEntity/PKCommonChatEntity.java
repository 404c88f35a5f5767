/*
 * Base for PK chat messages: it parses a JSON string and, where the members are present, turns
 * from_user and to_user into PKInfo user beans. Subclasses hook in by overriding parseObject,
 * which the constructor calls, and they set their type after super returns. The remaining
 * overrides only defer to CommonChatEntity.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.model.PKInfo;

public class PKCommonChatEntity extends CommonChatEntity {
    /**
     * Null when the message has no from_user member, and likewise for to_user.
     */
    private PKInfo.InfoBean.UserBean from_user;
    private PKInfo.InfoBean.UserBean to_user;


    /**
     * parseObject runs inside this constructor, so an override in a subclass runs before that
     * subclass's field initialisers and constructor body. Invalid JSON is not caught here and
     * propagates to the caller.
     */
    public PKCommonChatEntity(String jsonStr) {
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        parseObject(jsonObject);
    }



    protected void parseObject(JSONObject jsonObject) {
        // Each member is serialised back to a string and then parsed again into the bean class.
        if (jsonObject.get("from_user") != null) {
            setFrom_user(JSON.parseObject(jsonObject.getString("from_user"),PKInfo.InfoBean.UserBean.class));
        }

        if (jsonObject.get("to_user") != null) {
            setTo_user(JSON.parseObject(jsonObject.getString("to_user"),PKInfo.InfoBean.UserBean.class));
        }
    }

    public PKInfo.InfoBean.UserBean getFrom_user() {
        return from_user;
    }

    public void setFrom_user(PKInfo.InfoBean.UserBean from_user) {
        this.from_user = from_user;
    }

    public PKInfo.InfoBean.UserBean getTo_user() {
        return to_user;
    }

    public void setTo_user(PKInfo.InfoBean.UserBean to_user) {
        this.to_user = to_user;
    }

    @Override
    public String getSenderName() {
        return super.getSenderName();
    }

    @Override
    public String getContent() {
        return super.getContent();
    }

    @Override
    public String getType() {
        return super.getType();
    }

    @Override
    public long getUid() {
        return super.getUid();
    }

    @Override
    public int getWealth_level() {
        return super.getWealth_level();
    }

    @Override
    public String getAvatar() {
        return super.getAvatar();
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        return super.getSpannableString(context);
    }

    @Override
    public int getTextColor() {
        return super.getTextColor();
    }

    @Override
    public int getGender() {
        return super.getGender();
    }

    @Override
    public String getRoom_id() {
        return super.getRoom_id();
    }
}
