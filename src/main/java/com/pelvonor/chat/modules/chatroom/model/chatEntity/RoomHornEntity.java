/*
 * Turns a room_speaker broadcast into a chat entry. The constructor copies the message content,
 * the sender's profile fields and the originating room id out of the JSON. getSpannableString puts
 * the inherited labelTag text in front of the content, passes the result through MoonUtil, and
 * overlays the label with an image span. getLabelTag builds that span from a drawable sized by the
 * inherited getSizeDrawable.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.cydatra.huanxin.R;

public class RoomHornEntity extends CommonChatEntity {
    private int end_in;

    /**
     * Each user attribute is copied only when its key is present and non-null, so absent keys
     * leave the inherited defaults. If an exception is thrown, it is printed and parsing stops at
     * the failing field, keeping whatever was already set.
     */
    public RoomHornEntity(String room_id, String json) {
        this.room_id = room_id;
        setType("room_speaker");
        try {
            JSONObject jsonMsgObject = JSONObject.parseObject(json);
            if (jsonMsgObject.getJSONObject("msg") != null) {
                // Content is read from msg.content, not from the top level; without a msg object
                // the content stays unset.
                setContent(jsonMsgObject.getJSONObject("msg").getString("content"));
            }
            // The room object is read only inside this user check, so a payload that has a room
            // but no user gets no room id.
            if (jsonMsgObject.getJSONObject("user") != null) {
                if (jsonMsgObject.getJSONObject("user").get("nickname") != null) {
                    setSenderName(jsonMsgObject.getJSONObject("user").getString("nickname"));
                }
                if (jsonMsgObject.getJSONObject("user").get("uid") != null) {
                    setUid(jsonMsgObject.getJSONObject("user").getLong("uid"));
                }
                if (jsonMsgObject.getJSONObject("user").get("avatar") != null) {
                    setAvatar(jsonMsgObject.getJSONObject("user").getString("avatar"));
                }
                if (jsonMsgObject.getJSONObject("user").get("in_club_name") != null) {
                    setIn_club_name(jsonMsgObject.getJSONObject("user").getString("in_club_name"));
                }
                if (jsonMsgObject.getJSONObject("user").get("in_club_level") != null) {
                    setIn_club_level(jsonMsgObject.getJSONObject("user").getString("in_club_level"));
                }
                if (jsonMsgObject.getJSONObject("user").get("wealth_level") != null) {
                    setWealth_level(jsonMsgObject.getJSONObject("user").getInteger("wealth_level"));
                }

                if (jsonMsgObject.getJSONObject("user").get("noble_level") != null) {
                    setNoble_level(jsonMsgObject.getJSONObject("user").getInteger("noble_level"));
                }
                if (jsonMsgObject.getJSONObject("user").get("gender") != null) {
                    setGender(jsonMsgObject.getJSONObject("user").getIntValue("gender"));
                }

                if (jsonMsgObject.getJSONObject("user").get("is_join_club") != null) {
                    setIs_join_club(jsonMsgObject.getJSONObject("user").getInteger("is_join_club"));
                }
                if (jsonMsgObject.getJSONObject("user").get("ward_level") != null) {
                    setWard_level(jsonMsgObject.getJSONObject("user").getInteger("ward_level"));
                }
                if (jsonMsgObject.getJSONObject("user").get("in_club_ward") != null) {
                    setIn_club_ward(jsonMsgObject.getJSONObject("user").getInteger("in_club_ward"));
                }
                if (jsonMsgObject.getJSONObject("user").get("is_stealth") != null) {
                    setIs_stealth(jsonMsgObject.getJSONObject("user").getInteger("is_stealth"));
                }
                if (jsonMsgObject.getJSONObject("user").get("in_room") != null) {
                    setIn_room(jsonMsgObject.getJSONObject("user").getString("in_room"));
                }
                if (jsonMsgObject.getJSONObject("user").get("role") != null) {
                    setRole(jsonMsgObject.getJSONObject("user").getJSONArray("role").toJavaList(String.class));
                }
                if (jsonMsgObject.getJSONObject("room") != null) {
                    if (jsonMsgObject.getJSONObject("room").get("room_id") != null) {
                        // This id is stored through setRoom_room_id, separate from the
                        // constructor's room_id argument held in this.room_id.
                        setRoom_room_id(jsonMsgObject.getJSONObject("room").getString("room_id"));
                    }
                }
                if (jsonMsgObject.getJSONObject("user").get("rich_level") != null) {
                    setRich_level(jsonMsgObject.getJSONObject("user").getInteger("rich_level"));
                }
                if (jsonMsgObject.getJSONObject("user").get("avatar_frame") != null) {
                    setAvatar_frame(jsonMsgObject.getJSONObject("user").getString("avatar_frame"));
                }
                if (jsonMsgObject.getJSONObject("user").get("avatar_frame_pro") != null) {
                    setAvatar_frame_pro(jsonMsgObject.getJSONObject("user").getString("avatar_frame_pro"));
                }

                if (jsonMsgObject.getJSONObject("user").get("in_room_exp_rank") != null) {
                    setIn_room_exp_rank(jsonMsgObject.getJSONObject("user").getInteger("in_room_exp_rank"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // labelTag comes first so that the image span below can cover its characters at the start
        // of the string.
        String showMsgString = labelTag + getContent();
        SpannableString spannableString = MoonUtil.identifyFaceExpression(MyApplication.applicationContext, showMsgString, ImageSpan.ALIGN_BASELINE, 0.35f);
        // The span runs from index 0 to one character short of labelTag's length. With a
        // four-character label, for example, the image covers the first three characters and the
        // fourth stays as text before the content.
        spannableString.setSpan(getLabelTag(context), 0, labelTag.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableStringBuilder(spannableString);
    }

    /**
     * A new span is created on each call, so each rendered line gets its own span object.
     */
    private CenterImageSpan getLabelTag(Context context) {
        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = context.getResources().getDrawable(R.drawable.laba_biaoqian);
        return new CenterImageSpan(getSizeDrawable(drawable), ImageSpan.ALIGN_BASELINE);
    }

    /**
     * The constructor never fills this value, so it stays 0 unless setEnd_in is called.
     */
    public int getEnd_in() {
        return end_in;
    }

    public void setEnd_in(int end_in) {
        this.end_in = end_in;
    }
}
