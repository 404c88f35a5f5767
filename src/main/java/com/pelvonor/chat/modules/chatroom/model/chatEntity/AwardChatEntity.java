/*
 * Turns a prize-draw notice payload into a chat entry. The constructor parses the JSON into
 * DrawMsgData, copies its effect, user and room fields into a GiftModel, and mirrors the sender
 * name, wealth level, uid and room into the inherited fields. Callers read the filled model
 * through getAwardModel. In the chat list the entry renders as bare text in the main color,
 * because its name and content getters both return empty strings.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.model.DrawMsgData;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.cydatra.huanxin.R;

//全场抽奖通知
public class AwardChatEntity extends CommonChatEntity {
    /**
     * Assigned only after every field has been copied, so it stays null if any step of the parsing
     * throws.
     */
    private GiftModel giftModel;

    public AwardChatEntity(String room_id, String content) {
        this.room_id=room_id;
        setType("custom_prize");
        try {
            DrawMsgData drawMsgData=JSON.parseObject(content,DrawMsgData.class);
            GiftModel giftModel=new GiftModel();

            DrawMsgData.DataBean dataBean=drawMsgData.getData();
            // Maps the room effect style "small", "full" and "road" to types 1, 3 and 4; any other
            // value leaves the GiftModel's type unset.
            if(TextUtils.equals(dataBean.getEffect().getRoom_type(),"small")){
                giftModel.setType(1);
            }else if(TextUtils.equals(dataBean.getEffect().getRoom_type(),"full")){
                giftModel.setType(3);
            }else if(TextUtils.equals(dataBean.getEffect().getRoom_type(),"road")){
                giftModel.setType(4);
            }

            // The same mapping, applied to the effect shown outside the room.
            if(TextUtils.equals(dataBean.getEffect().getAll_type(),"small")){
                giftModel.setAll_draw_effect(1);
            }else if(TextUtils.equals(dataBean.getEffect().getAll_type(),"full")){
                giftModel.setAll_draw_effect(3);
            }else if(TextUtils.equals(dataBean.getEffect().getAll_type(),"road")){
                giftModel.setAll_draw_effect(4);
            }
            giftModel.setRoom_time(dataBean.getEffect().getRoom_time());
            giftModel.setAll_time(dataBean.getEffect().getAll_time());

            giftModel.setUser_wealth_level(dataBean.getUser().getWealth_level());
            // Long.parseLong throws on a non-numeric uid. The catch below swallows it and
            // giftModel remains null.
            giftModel.setFrom_uid(Long.parseLong(dataBean.getUser().getUid()));
            giftModel.setPic(dataBean.getEffect().getPrize_pic());
            giftModel.setGift_name(dataBean.getEffect().getPrize_text());
            giftModel.setFrom_avatar(dataBean.getUser().getAvatar());
            giftModel.setFrom_nickname(dataBean.getUser().getNickname());
            giftModel.setAction_text(dataBean.getEffect().getAction_text());
            giftModel.setPrefix_text(dataBean.getEffect().getPrefix_text());
            giftModel.setPrize_text(dataBean.getEffect().getPrize_text());
            giftModel.setCoin(dataBean.getEffect().getCoin());
            giftModel.setAudio(dataBean.getEffect().getAudio());
            long roomId = Long.parseLong(dataBean.getRoom_id());
            giftModel.setRoomid(roomId);
            // Stores the parsed number rather than the raw string, so a room id of "007" becomes
            // "7".
            setIn_room(String.valueOf(roomId));
            setSenderName(giftModel.getFrom_nickname());
            setWealth_level(giftModel.getUser_wealth_level());
            giftModel.setUser_coins(dataBean.getUser().getCoins());
            giftModel.setCreated_at_ms(drawMsgData.getCreated_at_ms());
            // Taken back from the model so that the inherited uid matches the parsed from_uid.
            setUid(giftModel.getFrom_uid());
            this.giftModel = giftModel;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public long getUid() {
        return super.getUid();
    }

    public GiftModel getAwardModel() {
        return giftModel;
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        // Both overrides below return empty strings, so this always yields ": ".
        String msgContent = getSenderName() + ": " + getContent();
        SpannableString spannableString = new SpannableString(msgContent);
        return new SpannableStringBuilder(spannableString);
    }

    @Override
    public String getContent() {
        return "";
    }

    /**
     * Overrides the base getter, so the nickname passed to setSenderName in the constructor is
     * never returned here.
     */
    @Override
    public String getSenderName() {
        return "";
    }
    @Override
    public int getTextColor() {
        return R.color.mainColor;
    }
}
