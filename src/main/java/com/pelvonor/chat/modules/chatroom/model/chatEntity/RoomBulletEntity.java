/*
 * Builds a chat entry for a bullet message. The constructor copies the bullet type, the text and
 * many sender attributes from the JSON, each only when its key is present. getSpannableString then
 * renders the text with face expressions turned into images and a label image, chosen by bullet
 * type, at the start.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.cydatra.huanxin.R;

public class RoomBulletEntity extends CommonChatEntity {

    /**
     * Value of the top-level type field. "broadcast" selects its own label image; any other value,
     * including null, uses the default one.
     */
    private String bulletType;

    /**
     * Sets only the type; content and bulletType stay unset until a caller sets them.
     */
    public RoomBulletEntity(){
        setType("bullet");
    }

    public RoomBulletEntity(String roomId, String responseJsonStr) {
        this.room_id = roomId;
        setType("bullet");
        // If the parse yields null or any read throws, the catch prints the error. Fields set
        // before the failure keep their values and the remaining ones stay unset.
        try {

            JSONObject jsonObject = JSONObject.parseObject(responseJsonStr);
            if (jsonObject.get("type") != null) {
                setBulletType(jsonObject.getString("type"));
            }
            if (jsonObject.getJSONObject("msg") != null) {
                setContent(jsonObject.getJSONObject("msg").getString("content"));
            }
            // Each user attribute is copied only when its key is present, so absent keys keep the
            // inherited defaults. The user object is looked up again for every field.
            if (jsonObject.getJSONObject("user") != null) {
                if (jsonObject.getJSONObject("user").get("nickname") != null)
                    setSenderName(jsonObject.getJSONObject("user").getString("nickname"));
                if (jsonObject.getJSONObject("user").get("uid") != null)
                    setUid(jsonObject.getJSONObject("user").getLong("uid"));
                if (jsonObject.getJSONObject("user").get("avatar") != null)
                    setAvatar(jsonObject.getJSONObject("user").getString("avatar"));
                if (jsonObject.getJSONObject("user").get("in_club_name") != null)
                    setIn_club_name(jsonObject.getJSONObject("user").getString("in_club_name"));
                if (jsonObject.getJSONObject("user").get("in_club_level") != null)
                    setIn_club_level(jsonObject.getJSONObject("user").getString("in_club_level"));
                if (jsonObject.getJSONObject("user").get("wealth_level") != null)
                    setWealth_level(jsonObject.getJSONObject("user").getInteger("wealth_level"));
                if (jsonObject.getJSONObject("user").get("noble_level") != null)
                    setNoble_level(jsonObject.getJSONObject("user").getInteger("noble_level"));
                // gender is read as a primitive int, while the other numeric fields are read as
                // Integer after their null check.
                if (jsonObject.getJSONObject("user").get("gender") != null) {

                    setGender(jsonObject.getJSONObject("user").getIntValue("gender"));
                }
                if (jsonObject.getJSONObject("user").get("is_join_club") != null)
                    setIs_join_club(jsonObject.getJSONObject("user").getInteger("is_join_club"));
                if (jsonObject.getJSONObject("user").get("ward_level") != null)
                    setWard_level(jsonObject.getJSONObject("user").getInteger("ward_level"));
                if (jsonObject.getJSONObject("user").get("in_club_ward") != null)
                    setIn_club_ward(jsonObject.getJSONObject("user").getInteger("in_club_ward"));
                if (jsonObject.getJSONObject("user").get("is_stealth") != null)
                    setIs_stealth(jsonObject.getJSONObject("user").getInteger("is_stealth"));
                if (jsonObject.getJSONObject("user").get("in_room") != null)
                    setIn_room(jsonObject.getJSONObject("user").getString("in_room"));
                // role is read as a JSON array and converted to a list of strings.
                if (jsonObject.getJSONObject("user").get("role") != null)
                    setRole(jsonObject.getJSONObject("user").getJSONArray("role").toJavaList(String.class));
                if (jsonObject.getJSONObject("user").get("rich_level") != null)
                    setRich_level(jsonObject.getJSONObject("user").getInteger("rich_level"));
                if (jsonObject.getJSONObject("user").get("avatar_frame") != null)
                    setAvatar_frame(jsonObject.getJSONObject("user").getString("avatar_frame"));
                if (jsonObject.getJSONObject("user").get("avatar_frame_pro") != null)
                    setAvatar_frame_pro(jsonObject.getJSONObject("user").getString("avatar_frame_pro"));
                if (jsonObject.getJSONObject("user").get("in_room_exp_rank") != null)
                    setIn_room_exp_rank(jsonObject.getJSONObject("user").getInteger("in_room_exp_rank"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // labelTag is put in front of the content so that the label image can be laid over it. The
        // face-expression pass then runs over the whole combined string.
        String context_text = labelTag + getContent();
        SpannableString spannableString = MoonUtil.identifyFaceExpression(MyApplication.applicationContext, context_text, ImageSpan.ALIGN_BASELINE, 0.35f);
        // The label span starts at index 0 and is exclusive at both ends, so text added at either
        // edge does not take on the image.
        spannableString.setSpan(getLabelTag(context), 0, labelTag.length() - 1 + 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableStringBuilder(spannableString);
    }

    /**
     * 按弹幕类型获取标签图片
     */
    private CenterImageSpan getLabelTag(Context context) {
        // Only "broadcast" gets its own drawable. "room", null and any other value share the same
        // one. Each drawable goes through getSizeDrawable before being wrapped in a
        // baseline-aligned CenterImageSpan.
        Drawable labelDrawable;
        if ("broadcast".equals(getBulletType()))
            labelDrawable = getSizeDrawable(context.getResources().getDrawable(R.drawable.quanpiao_biaoqian));
        else if ("room".equals(getBulletType())) {
            labelDrawable = getSizeDrawable(context.getResources().getDrawable(R.drawable.piaoping_biaoqian));
        } else labelDrawable = getSizeDrawable(context.getResources().getDrawable(R.drawable.piaoping_biaoqian));
        return new CenterImageSpan(labelDrawable, ImageSpan.ALIGN_BASELINE);
    }

    private String getBulletType() {
        return bulletType;
    }

    public void setBulletType(String bulletType) {
        this.bulletType = bulletType;
    }
}
