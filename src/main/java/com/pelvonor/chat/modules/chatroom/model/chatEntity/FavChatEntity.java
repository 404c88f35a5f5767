/*
 * Builds the chat entry shown when a user follows the host. initData copies part of the sender
 * fields from the payload's "user" object and sets a fixed content text. Unlike the base
 * constructor it does not read is_stealth, is_join_club, ward_level, in_club_ward, is_new_join or
 * like_count. The rendered line is just the content, in the gift message color.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;

import java.util.List;

public class FavChatEntity extends CommonChatEntity {

    /**
     * Calls the base no-argument constructor, so all parsing happens in initData.
     */
    public FavChatEntity(String room_id, String content) {
        this.room_id=room_id;
        setType("user_fav");
        initData(content);
    }

    private void initData(String content) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(content);
            // The fixed content is set inside this block, so without a "user" object the content
            // stays null.
            if (jsonObject.get("user") != null) {
                if (jsonObject.getJSONObject("user").get("uid") != null) {
                    // Read as an Integer, so the uid must fit the int range, unlike the base
                    // constructor's getLong.
                    setUid(jsonObject.getJSONObject("user").getInteger("uid"));
                }
                if (jsonObject.getJSONObject("user").get("nickname") != null) {
                    setSenderName(jsonObject.getJSONObject("user").getString("nickname"));
                }
                if (jsonObject.getJSONObject("user").get("avatar") != null) {
                    setAvatar(jsonObject.getJSONObject("user").getString("avatar"));
                }
                if (jsonObject.getJSONObject("user").get("in_club_name") != null) {
                    String club_name;
                    club_name = jsonObject.getJSONObject("user").getString("in_club_name");
                    setIn_club_name(club_name);
                }
                if (jsonObject.getJSONObject("user").get("in_club_level") != null) {
                    setIn_club_level(jsonObject.getJSONObject("user").getString("in_club_level"));
                }
                if (jsonObject.getJSONObject("user").get("wealth_level") != null) {
                    setWealth_level(jsonObject.getJSONObject("user").getInteger("wealth_level"));
                }
                if (jsonObject.getJSONObject("user").get("noble_level") != null) {
                    setNoble_level(jsonObject.getJSONObject("user").getInteger("noble_level"));
                }
                if (jsonObject.getJSONObject("user").get("gender") != null) {
                    // The key is checked for presence first; getIntValue then reads the value as a
                    // primitive int.
                    setGender(jsonObject.getJSONObject("user").getIntValue("gender"));
                }

                if (jsonObject.getJSONObject("user").get("role") != null) {
                    List rolesList=jsonObject.getJSONObject("user").getJSONArray("role").toJavaList(String.class);
                    setRole(rolesList);
                }
                if (jsonObject.getJSONObject("user").get("rich_level") != null) {
                    setRich_level(jsonObject.getJSONObject("user").getInteger("rich_level"));
                }
                if (jsonObject.getJSONObject("user").get("avatar_frame") != null) {
                    setAvatar_frame(jsonObject.getJSONObject("user").getString("avatar_frame"));
                }
                if (jsonObject.getJSONObject("user").get("avatar_frame_pro") != null) {
                    setAvatar_frame_pro(jsonObject.getJSONObject("user").getString("avatar_frame_pro"));
                }
                if (jsonObject.getJSONObject("user").get("in_room_exp_rank") != null) {
                    setIn_room_exp_rank(jsonObject.getJSONObject("user").getInteger("in_room_exp_rank"));
                }

                // Set last, so an exception while copying any earlier field leaves the content
                // unset.
                setContent("关注了主播");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the content; the sender name is stored but not rendered. This method overrides
     * the base version even without the annotation.
     */
    public SpannableStringBuilder getSpannableString(Context context) {
        SpannableString spannableString = new SpannableString(getContent());

        return new SpannableStringBuilder(spannableString);
    }

    @Override
    public int getTextColor() {
        return R.color.room_msg_gift_new;
    }
}
