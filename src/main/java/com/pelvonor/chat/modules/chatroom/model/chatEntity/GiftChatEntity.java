/*
 * Turns a gift-log JSON message into a chat-room entry that carries one GiftModel. The
 * two-argument constructor handles a gift to one recipient and sets type "gift_log". The
 * three-argument constructor handles a gift to a group and sets type "group_gift_log"; it stores
 * the group list in place of a single to_user. Both parse with fastjson, copy fields from the
 * gift_log, user, to_user or group, and room parts into the model, and pass the sender's coin
 * balance to UserHelper when the sender is the current user. The getters then read that model to
 * supply the sender, recipients, gift name and count for display.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.model.GiftData;
import com.pelvonor.chat.model.Group;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

import java.util.List;

/**
 * 礼物消息
 */
public class GiftChatEntity extends CommonChatEntity {
    /**
     * Built by a constructor and assigned only when parsing finishes, so it stays null if anything
     * in the try block threw.
     */
    private GiftModel giftModel;
    /**
     * Selects how getSenderToName builds the recipient text: true joins the group nicknames, false
     * uses to_nickname.
     */
    private boolean isAllMic = false;

    /**
     * Expects data to hold gift_log, user and to_user. A missing part, a null data object, or a
     * room_id that does not parse as a long throws inside the try; the catch only prints the trace
     * and leaves giftModel null. The room part is optional.
     */
    public GiftChatEntity(String roomId, String responseJsonStr) {
        this.room_id = roomId;
        setType("gift_log");
        try {
            GiftData giftData = JSON.parseObject(responseJsonStr, GiftData.class);

            GiftModel giftModel = new GiftModel();
            giftModel.setType(0);

            GiftData.DataBean.GiftLogBean giftLogBean = giftData.getData().getGift_log();
            GiftData.DataBean.UserBean userBean = giftData.getData().getUser();
            GiftData.DataBean.ToUserBean toUserBean = giftData.getData().getTo_user();
            GiftData.DataBean.RoomBean roomBean = giftData.getData().getRoom();

            // room_id arrives as a string in the payload and is parsed here, e.g. "1024" becomes
            // 1024L; the roomId argument is not used for the model.
            giftModel.setRoomid(Long.parseLong(giftData.getRoom_id()));

            giftModel.setPk_lucky_text(giftLogBean.getPk_lucky_text());
            giftModel.setCombo(giftLogBean.getCombo());
            giftModel.setCombo_number(giftLogBean.getCombo_number());
            // setmType takes the gift log's own type, which is separate from the model type 0 set
            // above.
            giftModel.setmType(giftLogBean.getType());

            giftModel.setPrice(giftLogBean.getPrice());
            giftModel.setNumber(giftLogBean.getNumber());
            giftModel.setGift_id(giftLogBean.getGift_id());
            giftModel.setGift_name(giftLogBean.getName());
            giftModel.setId(giftLogBean.getId());

            giftModel.setFrom_uid(userBean.getUid());
            giftModel.setFrom_sm_id(userBean.getSm_id());
            giftModel.setFrom_nickname(userBean.getNickname());
            giftModel.setWard_level(userBean.getWard_level());
            giftModel.setIn_club_name(userBean.getIn_club_name());
            giftModel.setIn_club_ward(userBean.getIn_club_ward());
            giftModel.setIn_club_level(userBean.getIn_club_level());

            giftModel.setTo_uid(toUserBean.getUid());
            giftModel.setTo_nickname(toUserBean.getNickname());
            giftModel.setCreated_at_ms(giftData.getCreated_at_ms());

            giftModel.setCombo_new(giftLogBean.getCombo_new());
            giftModel.setLike_Count(giftLogBean.getLike_count());
            giftModel.setPic(giftLogBean.getPic());
            giftModel.setCombo_pic(giftLogBean.getCombo_pic());
            giftModel.setVideo(giftLogBean.getVideo());

            giftModel.setTo_user_live_level(toUserBean.getLive_level());
            giftModel.setTo_user_live_level_percent(toUserBean.getNext_live_level_percent());
            giftModel.setTo_user_avatar(toUserBean.getAvatar());

            giftModel.setSkill_content(giftLogBean.getSkill_content());
            giftModel.setSticker_file(giftLogBean.getSticker_file());
            giftModel.setVolume(giftLogBean.getVolume());
            giftModel.setAudio(giftLogBean.getAudio());
            // Room data may be absent; then the ball fields keep the model's defaults.
            if(roomBean!=null){
                giftModel.setBall_percent(roomBean.getBall_percent());
                giftModel.setBall_pic(roomBean.getBall_pic());
            }
            // An empty doodle list is treated the same as null, so the model keeps its default.
            if (giftLogBean.getDoodle() != null && giftLogBean.getDoodle().size()!= 0){
                giftModel.setDoodle(giftLogBean.getDoodle());
            }
            giftModel.setUser_gender(userBean.getGender());
            giftModel.setNext_wealth_level_percent(userBean.getNext_wealth_level_percent());
            giftModel.setFrom_avatar(userBean.getAvatar());
            giftModel.setUser_wealth_level(userBean.getWealth_level());
            giftModel.setNoble_level(userBean.getNoble_level());
            giftModel.setRich_level(userBean.getRich_level());
            giftModel.setMsg_show(giftLogBean.getMsg_show());

            // Only when the sender is the current user does the local coin balance get replaced by
            // the one carried in this message.
            if (giftModel.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
                UserHelper.INSTANCE.setCoins(userBean.getCoins());
            }


            // Assigned after every field is copied, so a failure partway through leaves the field
            // null rather than half filled.
            this.giftModel = giftModel;

            // The entity's timestamp is the same created_at_ms that the model holds.
            setCreated_at_ms(giftData.getCreated_at_ms());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Group variant: reads the group list instead of to_user, so to_uid and to_nickname stay
     * unset. It also skips several fields the single form copies, such as ward level, club data,
     * skill, sticker, audio and doodle.
     */
    public GiftChatEntity(String roomId, String responseJsonStr, boolean isAllMic) {
        this.isAllMic = isAllMic;
        this.room_id = roomId;
        setType("group_gift_log");
        try {
            GiftData giftData = JSON.parseObject(responseJsonStr, GiftData.class);

            GiftModel giftModel = new GiftModel();
            giftModel.setType(0);

            GiftData.DataBean.GiftLogBean giftLogBean = giftData.getData().getGift_log();
            GiftData.DataBean.UserBean userBean = giftData.getData().getUser();
            GiftData.DataBean.RoomBean roomBean = giftData.getData().getRoom();
            // getSenderToName reads this list whenever isAllMic is true.
            List<Group> group = giftData.getData().getGroup();

            giftModel.setRoomid(Long.parseLong(giftData.getRoom_id()));

            giftModel.setCombo(giftLogBean.getCombo());
            giftModel.setCombo_number(giftLogBean.getCombo_number());
            giftModel.setCombo_new(giftLogBean.getCombo_new());
            giftModel.setCombo_pic(giftLogBean.getCombo_pic());

            giftModel.setNumber(giftLogBean.getNumber());
            giftModel.setGift_id(giftLogBean.getGift_id());
            giftModel.setGift_name(giftLogBean.getName());
            giftModel.setGroup(group);

            giftModel.setFrom_uid(userBean.getUid());
            giftModel.setFrom_nickname(userBean.getNickname());

            giftModel.setLike_Count(giftLogBean.getLike_count());
            giftModel.setPic(giftLogBean.getPic());
            giftModel.setVideo(giftLogBean.getVideo());

            giftModel.setPrice(giftLogBean.getPrice());

            giftModel.setUser_gender(userBean.getGender());

            giftModel.setFrom_avatar(userBean.getAvatar());
            giftModel.setNoble_level(userBean.getNoble_level());
            giftModel.setRich_level(userBean.getRich_level());
            giftModel.setUser_wealth_level(userBean.getWealth_level());
            if(roomBean!=null){
                giftModel.setBall_percent(roomBean.getBall_percent());
            }
            if (giftModel.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
                UserHelper.INSTANCE.setCoins(userBean.getCoins());
            }

            giftModel.setNext_wealth_level_percent(userBean.getNext_wealth_level_percent());
            giftModel.setMsg_show(giftLogBean.getMsg_show());
            this.giftModel = giftModel;

            setCreated_at_ms(giftData.getCreated_at_ms());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public GiftModel getGiftModel() {
        return giftModel;
    }

    @Override
    public int getTextColor() {
        return R.color.mainColor;
    }

    @Override
    public long getUid() {
        return giftModel.getFrom_uid();
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        return null;
    }

    @Override
    public String getSenderName() {
        return giftModel.getFrom_nickname();
    }

    /**
     * With isAllMic set, joins the group nicknames with commas and no spaces, e.g. A, B, C give
     * "A,B,C", and an empty group gives "". Otherwise returns the single recipient's nickname.
     */
    public String getSenderToName() {

        if (isAllMic){
            String nickname= "";
            for (int i = 0; i < giftModel.getGroup().size(); i++) {
                nickname = nickname + giftModel.getGroup().get(i).getNickname();
                if (i!=giftModel.getGroup().size() -1){
                    nickname = nickname + ",";
                }
            }
            return nickname;
        }else {
            return giftModel.getTo_nickname();
        }
    }

    @Override
    public int getWealth_level() {

        return giftModel.getUser_wealth_level();
    }

    @Override
    public int getNoble_level() {
        return giftModel.getNoble_level();
    }

    @Override
    public int getRich_level() {
        return giftModel.getRich_level();
    }

    @Override
    public int getGender() {
        return giftModel.getUser_gender();
    }

    @Override
    public String getContent() {
        // This connective goes between the sender and recipient names; it has no trailing space,
        // unlike the one in PackGiftEntity.
        return "送给";
    }

    @Override
    public int getWard_level() {
        return giftModel.getWard_level();
    }

    /**
     * When combo equals 1 the shown count is combo_number, otherwise number. For gift "Rose" with
     * combo 1, combo_number 5 and number 1 the result is "Rosex5"; with combo 0 it is "Rosex1".
     */
    public String getGiftContent() {
        if (giftModel.getCombo() == 1)
            return giftModel.getGift_name() + "x" + giftModel.getCombo_number();
        else
            return giftModel.getGift_name() + "x" + giftModel.getNumber();
    }

    /**
     * Compares the recipient's uid with the id of the room that RoomController currently holds,
     * not with this entity's room_id.
     */
    public boolean isSendToHost() {
        return getRoomId() == giftModel.getTo_uid();
    }

    /**
     * Parses the active room id as a long; a non-numeric id throws NumberFormatException.
     */
    private long getRoomId() {
        return Long.parseLong(RoomController.getInstance().getRoomManager().getRoomId());
    }
}
