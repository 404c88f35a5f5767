/*
 * Tracks one PK match between the current host and another host. It keeps the PK mode flag, the
 * opponent's uid, the latest score and info data, and the MQTT topics subscribed for the opponent.
 * updatePkInfo records each info update in the room state and readies the PK view. For stages 1
 * and 2 it enters PK mode, plays the start animation, subscribes to the opponent's topics and
 * stores the info; any other stage calls pkEnd. pkEnd acts once per match because of the mode
 * flag: it resets the match state, unsubscribes and clears the stored data. The next match then
 * animates again, and subscribes again once the topic list has emptied.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.model.PkInfoData;
import com.pelvonor.chat.model.PkScoreData;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class PkHelper {

    private static final String TAG = PkHelper.class.getSimpleName();
    /**
     * Opponent topics currently subscribed; while the list is not empty, subcrible does nothing,
     * so each match subscribes once.
     */
    private ArrayList<String> mTopic;
    /**
     * Uid of the opponent, taken from the PK user list in subcrible and cleared by pkEnd.
     */
    private String pkUid;
    /**
     * Set on stages 1 and 2 and cleared by pkEnd, which returns early when it is off, so repeated
     * end updates act only once.
     */
    private boolean pkMode;
    private PkScoreData pkScoreData;
    private PkInfoData pkInfoData;

    public PkHelper() {
        mTopic = new ArrayList<>();
    }

    public boolean isPkMode() {
        return pkMode;
    }

    public void setPkMode(boolean pkMode) {
        this.pkMode = pkMode;
    }

    public void clearTopic(){
        mTopic.clear();
    }
    
    public String getPkUid() {
        return pkUid;
    }
    
    public PkScoreData getPkScoreData() {
        return pkScoreData;
    }

    public void setPkScoreData(PkScoreData pkScoreData) {
        this.pkScoreData = pkScoreData;

    }

    public PkInfoData getPkInfoData() {
        return pkInfoData;
    }

    public void setPkInfoData(PkInfoData pkInfoData) {
        this.pkInfoData = pkInfoData;
    }

    public void updatePkInfo(PkInfoData pkInfoData){
        try {
            // Everything below shares one try block; an exception here, such as no room manager,
            // skips the rest of the update and is only logged.
            RoomController.getInstance().getRoomManager().getRoomStateInfo().setPk_data(pkInfoData);
            if(RoomController.getInstance().isVoice()){
                // In voice rooms the PK view is created on first use; in other rooms it is set up
                // only while a web game view is shown.
                VoiceWidgetsHelper helper = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper();

                if(helper!=null){
                    if(!helper.isRoomVoicePkViewInit()){
                        helper.getRoomVoicePkView();
                    }
                }
            }else {
                if(RoomHelper.INSTANCE.isInWebGameView()){
                    EventBusUtils.INSTANCE.initWebGamePkView();
                }
            }

            // Stages 1 and 2 take the same path; for stage 1 followed by stage 2, only stage 1
            // plays the animation, because the info stored by the first makes startPkStartAni skip
            // the second.
            if(pkInfoData.getPk_stage()==1){
                setPkMode(true);
                startPkStartAni(pkInfoData);
                subcrible(pkInfoData);
                // Checked again because subcrible can call pkEnd, which turns PK mode off; in that
                // case the info is not stored.
                if (isPkMode()) setPkInfoData(pkInfoData);
            }else if(pkInfoData.getPk_stage()==2){
                setPkMode(true);
                startPkStartAni(pkInfoData );
                subcrible(pkInfoData);
                if (isPkMode()) setPkInfoData(pkInfoData);
            } else {//结束
                pkEnd();
            }
            // Posted for every stage, including the end stage after pkEnd has run.
            EventBusUtils.INSTANCE.updateRankPkInfo(pkInfoData);
    }catch (Exception e){
            Log.e(TAG, "updatePkInfo: " + android.util.Log.getStackTraceString(e));
        }
    }

   public void updatePkScoreData(PkScoreData pkScoreData){
        try {
            setPkScoreData(pkScoreData);
            EventBusUtils.INSTANCE.updateRankPkScoreData(pkScoreData);
        }catch (Exception e){
            // Any exception is caught here and not logged.
            e.getStackTrace();
        }
   }
    private void subcrible(PkInfoData pkInfoData) {
        // Example: with host uid A and user list [A, B], B differs, so B's topics are added and
        // pkUid becomes B; with list [A] alone no uid differs, and pkEnd is called instead.
        if (mTopic.isEmpty()) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if(null==roomManager||roomManager.getRoomStateInfo()==null){
                return;
            }
            String uid = roomManager.getRoomStateInfo().getId(); //主播uid
            if (uid == null) {
                return;
            }
            if (TextUtils.isEmpty(uid))
                return;
            if (pkInfoData != null && pkInfoData.getPk_user_list() != null && pkInfoData.getPk_user_list().size() != 0) {
                boolean isMatching = false;
                for (PkInfoData.PkUserListBean bean : pkInfoData.getPk_user_list()) {
                    if (!TextUtils.equals(bean.getUid(), uid)) {
                        isMatching = true;
                        break;
                    }
                }
                if (!isMatching) {
                    pkEnd();
                    return;
                }
                // When several users differ from the host, all their topics are collected and
                // pkUid keeps the last one.
                for (PkInfoData.PkUserListBean bean : pkInfoData.getPk_user_list()) {
                    if (!TextUtils.equals(bean.getUid(), uid)) {//如果用户id和主播id不同
                        mTopic.addAll(bean.getPk_topic());
                        pkUid = bean.getUid();
                        RoomController.getInstance().getRoomManager().setPkHostUid(pkUid);
                    }
                }
                // Leaves any other room's topics before subscribing to the collected ones.
                MqttReceiver.getInstance().unsubcribeOtherRoom();
                MqttReceiver.getInstance().subscribe(mTopic);
            }
        }
    }
    private void startPkStartAni(PkInfoData pkInfoData) {
        try {

            Activity activity = MyApplication.getInstance().getTopActivityStance();
            if (activity instanceof BaseRoomActivity) {
                // Only the first info of a match animates, because setPkInfoData runs after this
                // call and pkEnd clears it again.
                if(getPkInfoData()==null){
                    // Any null in this chain is caught below, and the animation is skipped.
                    RoomController
                            .getInstance()
                            .getBaseRoomHelper()
                            .getBaseRoomPresenter()
                            .getWidgetsHelper().getRoomPkAniView().startAni(true, pkInfoData);
                }
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }



    /**
     * mTopic is emptied in onSuccess or onFailure. Until then subcrible treats the PK topics as
     * still subscribed.
     */
    private void clearSubscribe() {
        if (null != mTopic && !mTopic.isEmpty()) {
            MqttReceiver.getInstance().unSubscribe(mTopic, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.e(TAG, "clearSbucrible onSuccess");
                    clearTopic();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "clearSbucrible onFailure:");
                    clearTopic();
                }
            });
        }
        // These run at once, whether or not topics were held, while the topic list empties only
        // when the unsubscribe callback arrives.
        MqttReceiver.getInstance().unsubcribeOtherRoom();
        RoomController.getInstance().getRoomManager().setPkHostUid(null);
    }

    public void pkEnd(){
        if(!isPkMode()){
            return;
        }
        setPkMode(false);
        // Only the steps inside this try fail silently; clearing the subscription and resetting
        // the data below still run if the gift picker lookup throws.
        try {
            RoomController.getInstance().setMatchingPk(false);

            EventBusUtils.INSTANCE.updateRankPkEnd(false);
            //结束
            GiftPickerDialogFragment giftPickerDialogFragment = RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getGiftPickerDialogFragment();
            if (giftPickerDialogFragment != null && giftPickerDialogFragment.isAdded()) {
                // An open gift picker has its PK user list reset.
                giftPickerDialogFragment.setRestPKUserList();
            }
        }catch (Exception e){
            e.getStackTrace();
        }
        clearSubscribe();
        // Clearing the info lets the next match play its start animation again.
        setPkScoreData(null);
        setPkInfoData(null);
        pkUid = null;
    }

}
