/*
 * Turns a pack-gift message, which lists several gift logs, into one chat entry. The constructor
 * builds one GiftModel per log and collects them in a list. It then folds them into a single
 * summary model, "train", which also takes the sender, recipient and room data and becomes the
 * entity's only model. getGiftContent renders the list as the gift names joined together, followed
 * by one count. The other getters read sender and recipient details from the summary, and the
 * sender's coin balance is passed to UserHelper when the sender is the current user.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.model.GiftData;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class PackGiftEntity extends CommonChatEntity {
    /**
     * The summary model; its giftModelList holds one model per log. It is null if parsing threw.
     */
    private GiftModel giftModel;

    /**
     * Needs data with gift_logs, user and to_user. Any exception is only printed, and giftModel is
     * left null.
     */
    public PackGiftEntity(String roomId, String responseJsonStr) {
        this.room_id = roomId;
        setType("pack_gift_log");
        try {
            GiftData giftData = JSON.parseObject(responseJsonStr, GiftData.class);

            List<GiftModel> giftModelList = new ArrayList<GiftModel>();
            // Per-log details go into the list entries. The summary itself gets only combo,
            // combo_number, number and msg_show from the logs.
            GiftModel train = new GiftModel();
            train.setType(0);


            for (int i = 0; i < giftData.getData().getGift_logs().size(); i++) {
                GiftData.DataBean.GiftLogBean giftLogBean = giftData.getData().getGift_logs().get(i);

                GiftModel giftModel = new GiftModel();

                giftModel.setPk_lucky_text(giftLogBean.getPk_lucky_text());

                giftModel.setCombo(giftLogBean.getCombo());
                giftModel.setCombo_number(giftLogBean.getCombo_number());
                giftModel.setPrice(giftLogBean.getPrice());
                giftModel.setNumber(giftLogBean.getNumber());
                giftModel.setGift_id(giftLogBean.getGift_id());
                giftModel.setGift_name(giftLogBean.getName());
                giftModel.setId(giftLogBean.getId());

                giftModel.setCombo_new(giftLogBean.getCombo_new());
                giftModel.setLike_Count(giftLogBean.getLike_count());
                giftModel.setPic(giftLogBean.getPic());
                giftModel.setCombo_pic(giftLogBean.getCombo_pic());
                giftModel.setVideo(giftLogBean.getVideo());

                giftModel.setSkill_content(giftLogBean.getSkill_content());
                giftModel.setSticker_file(giftLogBean.getSticker_file());
                giftModel.setVolume(giftLogBean.getVolume());
                giftModel.setAudio(giftLogBean.getAudio());
                if (giftLogBean.getDoodle() != null && giftLogBean.getDoodle().size() != 0) {
                    giftModel.setDoodle(giftLogBean.getDoodle());
                }
                giftModel.setMsg_show(giftLogBean.getMsg_show());
                giftModelList.add(giftModel);
                // combo, number and msg_show are overwritten on each pass, so the summary keeps
                // the values from the last log.
                train.setCombo(giftLogBean.getCombo());
                // When train's combo_number reads 0 it takes the log's value; otherwise only a
                // smaller value replaces it. Logs with 5, 3 and 8 leave 3, and a log with 0 sets
                // it back to 0 so that the next log's value is taken.
                if (train.getCombo_number() == 0) {
                    train.setCombo_number(giftLogBean.getCombo_number());
                } else {
                    if (giftLogBean.getCombo_number() < train.getCombo_number())
                        train.setCombo_number(giftLogBean.getCombo_number());
                }
                train.setNumber(giftLogBean.getNumber());
                train.setMsg_show(giftLogBean.getMsg_show());
            }

            // An empty gift_logs array leaves this list empty and the combo fields unset;
            // getGiftContent then falls back to the single-gift format.
            train.setGiftModelList(giftModelList);

            GiftData.DataBean.UserBean userBean = giftData.getData().getUser();
            GiftData.DataBean.ToUserBean toUserBean = giftData.getData().getTo_user();
            GiftData.DataBean.RoomBean roomBean = giftData.getData().getRoom();
            // Parsed from the payload's room_id string, not from the roomId argument.
            train.setRoomid(Long.parseLong(giftData.getRoom_id()));

            train.setFrom_uid(userBean.getUid());
            train.setFrom_sm_id(userBean.getSm_id());
            train.setWard_level(userBean.getWard_level());
            train.setFrom_nickname(userBean.getNickname());
            train.setNoble_level(userBean.getNoble_level());

            train.setTo_uid(toUserBean.getUid());
            train.setTo_nickname(toUserBean.getNickname());
            train.setCreated_at_ms(giftData.getCreated_at_ms());
            train.setTo_user_live_level(toUserBean.getLive_level());
            train.setTo_user_live_level_percent(toUserBean.getNext_live_level_percent());
            train.setTo_user_avatar(toUserBean.getAvatar());

            if(roomBean!=null){
                train.setBall_percent(roomBean.getBall_percent());
                train.setBall_pic(roomBean.getBall_pic());
            }
            train.setUser_gender(userBean.getGender());

            train.setNext_wealth_level_percent(userBean.getNext_wealth_level_percent());

            train.setFrom_avatar(userBean.getAvatar());
            train.setUser_wealth_level(userBean.getWealth_level());

            // Only when the sender is the current user does the local coin balance get replaced by
            // the one in the message.
            if (train.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
                UserHelper.INSTANCE.setCoins(userBean.getCoins());
            }

            // Assigned after all copying is done, so a failure leaves the field null rather than
            // half filled.
            this.giftModel = train;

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
     * Always the single to_user nickname; this class has no group form.
     */
    public String getSenderToName() {
        return giftModel.getTo_nickname();
    }

    @Override
    public int getWealth_level() {

        return giftModel.getUser_wealth_level();
    }

    @Override
    public int getGender() {
        return giftModel.getUser_gender();
    }

    @Override
    public int getNoble_level() {
        return giftModel.getNoble_level();
    }

    @Override
    public int getWard_level() {
        return giftModel.getWard_level();
    }

    @Override
    public String getContent() {
        // This connective ends with a space, unlike the one in GiftChatEntity.
        return "送给 ";
    }

    /**
     * A null or empty list uses the single-gift format. Otherwise the names are joined with "、"
     * and followed by the summary's combo_number. For example, logs Rose and Star with combo
     * numbers 4 and 2 give "Rose、Starx2".
     */
    public String getGiftContent() {
        if (giftModel.getGiftModelList() == null || giftModel.getGiftModelList().size() == 0) {
            if (giftModel.getCombo() == 1)
                return giftModel.getGift_name() + "x" + giftModel.getCombo_number();
            else
                return giftModel.getGift_name() + "x" + giftModel.getNumber();
        }
        StringBuilder giftName = new StringBuilder();
        for (int i = 0; i < giftModel.getGiftModelList().size(); i++) {
            giftName.append(giftModel.getGiftModelList().get(i).getGift_name());
            if (i != giftModel.getGiftModelList().size() - 1) {
                giftName.append("、");
            }
        }
        giftName.append("x").append(giftModel.getCombo_number());
        return giftName.toString();
    }

    /**
     * Compares the recipient's uid with the id of the room that RoomController currently holds.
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
