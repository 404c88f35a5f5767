/*
 * Holds an ordinary user chat message in a room, parsed from JSON. The constructor copies content,
 * raw_content, like_count and a set of sender attributes from the user object, each only when
 * present, so absent keys keep the inherited defaults. When rendered, the sender's own messages
 * prefer raw_content over content, and the chosen text is passed through
 * MoonUtil.identifyFaceExpression.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.emoji.MoonUtil;

public class RoomTextEntity extends CommonChatEntity {
    /**
     * raw_content from the payload; shown instead of content only when the message uid matches the
     * signed-in user's id.
     */
    private String my_content;

    public RoomTextEntity(String room_id, String content) {
        this.room_id = room_id;
        setType("room_text");
        // One try covers every field, so an exception stops parsing at that field and all later
        // fields keep their defaults; the error is only printed.
        try {
            JSONObject jsonObject = JSONObject.parseObject(content);
            if (jsonObject.getString("raw_content") != null) {
                my_content = jsonObject.getString("raw_content");
            }
            // fastjson's getString returns the value as text even when the payload sends a number.
            if (jsonObject.getString("like_count") != null) {
                setLike_Count(jsonObject.getString("like_count"));
            }
            if (jsonObject.getString("content") != null) {
                setContent(jsonObject.getString("content"));
            }
            // Each user attribute is copied only when its key exists, leaving defaults otherwise.
            if (jsonObject.getJSONObject("user") != null) {
                if (jsonObject.getJSONObject("user").get("uid") != null) {
                    setUid(jsonObject.getJSONObject("user").getLong("uid"));
                }
                if (jsonObject.getJSONObject("user").get("nickname") != null) {
                    setSenderName(jsonObject.getJSONObject("user").getString("nickname"));
                }
                if (jsonObject.getJSONObject("user").get("chat_frame") != null) {
                    setChat_frame(jsonObject.getJSONObject("user").getString("chat_frame"));
                }
                if (jsonObject.getJSONObject("user").get("chat_frame_anime") != null) {
                    setChat_frame_anime(jsonObject.getJSONObject("user").getString("chat_frame_anime"));
                }
                if (jsonObject.getJSONObject("user").get("avatar") != null) {
                    setAvatar(jsonObject.getJSONObject("user").getString("avatar"));
                }
                if (jsonObject.getJSONObject("user").get("in_club_name") != null) {
                    setIn_club_name(jsonObject.getJSONObject("user").getString("in_club_name"));
                }
                if (jsonObject.getJSONObject("user").get("in_club_level") != null) {
                    setIn_club_level(jsonObject.getJSONObject("user").getString("in_club_level"));
                }
                if (jsonObject.getJSONObject("user").get("wealth_level") != null) {
                    // Level and flag fields use getInteger, which yields a boxed Integer.
                    setWealth_level(jsonObject.getJSONObject("user").getInteger("wealth_level"));
                }

                if (jsonObject.getJSONObject("user").get("is_join_club") != null) {
                    setIs_join_club(jsonObject.getJSONObject("user").getInteger("is_join_club"));
                }
                if (jsonObject.getJSONObject("user").get("ward_level") != null) {
                    setWard_level(jsonObject.getJSONObject("user").getInteger("ward_level"));
                }
                if (jsonObject.getJSONObject("user").get("noble_level") != null) {
                    setNoble_level(jsonObject.getJSONObject("user").getInteger("noble_level"));
                }
                if (jsonObject.getJSONObject("user").get("in_club_ward") != null) {
                    setIn_club_ward(jsonObject.getJSONObject("user").getInteger("in_club_ward"));
                }

                if (jsonObject.getJSONObject("user").get("is_stealth") != null) {
                    setIs_stealth(jsonObject.getJSONObject("user").getInteger("is_stealth"));
                }
                if (jsonObject.getJSONObject("user").get("role") != null) {
                    // role must be a JSON array; its items are converted to a list of strings.
                    setRole(jsonObject.getJSONObject("user").getJSONArray("role").toJavaList(String.class));
                }
                // gender uses getIntValue, which yields a primitive int rather than the boxed
                // Integer used above.
                if (jsonObject.getJSONObject("user").get("gender") != null)
                    setGender(jsonObject.getJSONObject("user").getIntValue("gender"));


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

                if (jsonObject.getJSONObject("user").get("is_new_join") != null) {
                    setIs_new_join(jsonObject.getJSONObject("user").getInteger("is_new_join"));
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        try {
            String message;
            // Compares this message's uid with the user id held by PreferenceManager; on a match,
            // a non-null my_content is chosen over content.
            if (getUid() == PreferenceManager.getInstance().getUserId()) {
                message = this.my_content == null ? getContent() : my_content;
            } else {
                message = getContent();
            }
            // Uses the application context, not the one passed in, with baseline alignment and a
            // 0.35f factor.
            SpannableString spannableString = MoonUtil.identifyFaceExpression(MyApplication.applicationContext, message, ImageSpan.ALIGN_BASELINE, 0.35f);
            return new SpannableStringBuilder(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null, so callers must handle a null builder.
            return null;
        }
    }
}
