/*
 * Drives a live room through PK contests, mapping each server PK stage (0 idle, 1 contest, 2
 * punishment, per the stage comments below) onto UI, stream and MQTT subscription changes.
 * Incoming PkInfoData enters through updatePkInfo or initPKInfo, which compare the new stage with
 * the stored pkStageEnum and pick a transition. Each transition ends in switchPkMode, which shows
 * the PK views, records the opposing host and starts pulling its stream, or in switchLiveMode,
 * which undoes that. pkStageEnum, isPKMode and mTopic are the shared state: the stage must be read
 * before it is overwritten, and mTopic holds the opponent topics currently subscribed. A handler
 * retries connectOtherRoom after delays, and updateIdle and switchLiveMode cancel those pending
 * retries.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.model.PkApplyData;
import com.pelvonor.chat.model.PkInfoData;
import com.pelvonor.chat.model.PkScoreData;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.chatroom.widget.dialog.PkAnswerDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomPkSelectDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class PkRoomHelper {

    private static final String TAG = PkRoomHelper.class.getSimpleName();

    /**
     * Delay before a retry requested by retryConnectOtherRoom; the what codes let both kinds of
     * retry share one handler and be cancelled together.
     */
    private static final long RETRY_CONNECTOTHREROOM_DELAY_MILLIS = 5 * 1000;
    private static final int RETRY_CONNECTOTHREROOM_WHAT = 101;

    /**
     * Poll interval used while connectOtherRoom waits for the room to be entered; it re-posts
     * itself each second until the wait condition clears or the messages are removed.
     */
    private static final long WAITE_ROOMENTER_DELAY_MILLIS = 1000;
    private static final int WAITE_ROOMENTER_WHAT = 102;

    private Activity mActivity;
    private PKRoomFragment mPkRoomFragment;
    private BaseRoomHelper mBaseRoomHelper;

    private Handler mHandler;

    /**
     * True between switchPkMode and switchLiveMode; connectOtherRoom does nothing while it is
     * false.
     */
    private boolean isPKMode;
    /**
     * Last applied server stage: 0 idle, 1 contest, 2 punishment. Transition methods read it as
     * the previous stage, so it is written only after they run.
     */
    private int pkStageEnum = 0;
    private PkAnswerDialog mPkAnswerDialog;
    /**
     * Opponent MQTT topics currently subscribed. A non-empty list makes subcrible skip, so it is
     * cleared before each new PK in switchPkMode and after a successful unsubscribe.
     */
    private ArrayList<String> mTopic = new ArrayList<>();

    public PkRoomHelper(BaseRoomHelper baseRoomHelper, PKRoomFragment pkRoomFragment, Activity mActivity) {
        this.mBaseRoomHelper = baseRoomHelper;
        this.mPkRoomFragment = pkRoomFragment;
        this.mActivity = mActivity;

        // The handler binds to the constructing thread's looper, so the helper must be built on a
        // thread that has one.
        mHandler = new MyHandler(this);
    }

    public boolean isPKMode() {
        return isPKMode;
    }

    private void setPKMode(boolean PKMode) {
        isPKMode = PKMode;
    }

    private int getPkStageEnum() {
        return pkStageEnum;
    }

    private void setPkStageEnum(int pkStageEnum) {
        this.pkStageEnum = pkStageEnum;
    }

    public PKRoomFragment getPkRoomFragment() {
        return mPkRoomFragment;
    }

    public void setPkRoomFragment(PKRoomFragment pkRoomFragment) {
        mPkRoomFragment = pkRoomFragment;
    }

    /**
     * Only forgets the topic list; broker subscriptions stay, and the next subcrible subscribes
     * afresh.
     */
    public void clearTopic(){
        mTopic.clear();
    }

    /**
     * Entry point for live stage pushes. E.g. stored stage 2 and incoming 1: updatePKInfo picks
     * punishToPK, which tears down and rebuilds PK mode; only then is stage 1 stored and the data
     * copied into the room state. Any stage other than 1 or 2 is treated as the end.
     */
    public void updatePkInfo(final PkInfoData pkInfoData) {
        if (pkInfoData.getPk_stage() == 1) {//开启pk
            updatePKInfo(pkInfoData);
            subcrible(pkInfoData);
        } else if (pkInfoData.getPk_stage() == 2) {//开启惩罚
            pkInfoSetPunish(pkInfoData);
            subcrible(pkInfoData);
        } else {//结束惩罚
            updateIdle();
        }

        // Must follow the dispatch above, since those branches compare against the previous stage.
        setPkStageEnum(pkInfoData.getPk_stage());

        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (null == roomManager)
            return;

        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();

        if (null == roomStateInfo)
            return;

        roomStateInfo.setPk_data(pkInfoData);
    }

    /**
     * Chooses by the previous stage: in contest it just refreshes, from punishment it ends the old
     * PK first, from idle it starts a new one.
     */
    private void updatePKInfo(PkInfoData pkInfoData) {
        if (getPkStageEnum() == 1) {
            updatePK(pkInfoData);
        } else if (getPkStageEnum() == 2) {
            punishToPK(pkInfoData);
        } else {
            idleToPK(pkInfoData);
        }
    }

    private void idleToPK(PkInfoData pkInfoData) {
        pkStart(pkInfoData);
    }

    private void punishToPK(PkInfoData pkInfoData) {
        // switchLiveMode resets the stage to 0 and hides the PK views, then pkStart builds them
        // again for the new round.
        pkComplete();
        pkStart(pkInfoData);
    }

    /**
     * Refreshes the pk_time countdown and the fragment's PK info; skipped until the fragment's
     * activity is created, in which case switchPkMode's deferred callback applies the countdown
     * instead.
     */
    private void updatePK(PkInfoData pkInfoData) {
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (null == pkRoomFragment)
            return;

        if (!pkRoomFragment.getOnActivityCreated())
            return;

        if (null != pkInfoData) {
            pkRoomFragment.setCountDownTimeStart(pkInfoData.getPk_time(), pkInfoData.getPk_user_list());
        }

        pkRoomFragment.updatePkInfo(pkInfoData);
    }

    /**
     * From contest it shows the result and punishment countdown, in punishment it only resets the
     * countdown, from idle it builds the whole punishment view without animation.
     */
    private void pkInfoSetPunish(PkInfoData pkInfoData) {
        if (getPkStageEnum() == 1) {
            pkToPunish(pkInfoData);
        } else if (getPkStageEnum() == 2) {
            updatePunishTime(pkInfoData);
        } else {
            idleToPunish(pkInfoData);
        }
    }

    /**
     * updatePK sets the pk_time countdown and updatePunishTime replaces it with pk_punish_time, so
     * this order leaves the punishment countdown running before the result is shown.
     */
    private void pkToPunish(PkInfoData pkInfoData) {
        updatePK(pkInfoData);
        updatePunishTime(pkInfoData);
        pkResult(pkInfoData);
    }

    private void updatePunishTime(PkInfoData pkInfoData) {
        if (null == pkInfoData)
            return;
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (null == pkRoomFragment)
            return;
        if (!pkRoomFragment.getOnActivityCreated())
            return;
        pkRoomFragment.setCountDownTimeStart(pkInfoData.getPk_punish_time(),pkInfoData.getPk_user_list());
        pkRoomFragment.updatePkInfo(pkInfoData);
    }

    /**
     * Joining mid-punishment with no prior PK state; initPKInfo without animation shows the static
     * result view and also stores the stage.
     */
    private void idleToPunish(PkInfoData pkInfoData) {
        if (null != pkInfoData)
            initPKInfo(pkInfoData, false);
    }

    /**
     * Ends PK mode if on, drops opponent topics and cancels pending connect retries; the clearing
     * and cancelling run even when pkComplete did nothing.
     */
    private void updateIdle() {
        pkComplete();
        clearSbucrible();
        restyConnectOtherRoom();
    }

    /**
     * Does nothing when not in PK mode, so repeated calls are harmless.
     */
    public void pkComplete() {
        if (isPKMode()) {
            switchLiveMode();
        }
    }

    /**
     * Only acts while RoomController reports a match in progress and the live fragment's activity
     * exists, because the cancel call needs its context.
     */
    public void cancelMatching(){
        if(RoomController.getInstance().isMatchingPk()){
            BaseRoomHelper baseRoomHelper = mBaseRoomHelper;
            if (null == baseRoomHelper)
                return;

            LiveRoomFragment liveRoomFragment = baseRoomHelper.getLiveRoomFragment();
            if (null == liveRoomFragment)
                return;

            if (!liveRoomFragment.getOnActivityCreated())
                return;
            RoomHelper.INSTANCE.cancelMatching(liveRoomFragment.getContext());
        }
    }

    /**
     * Animated result, used on a live transition into punishment; pkResultView below differs only
     * in calling showPkResultView, for states restored without animation.
     */
    private void pkResult(PkInfoData pkInfoData) {
        String pk_win_uid = pkInfoData.getPk_win_uid();
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (null == pkRoomFragment)
            return;

        if (!pkRoomFragment.getOnActivityCreated())
            return;
        pkRoomFragment.updatePunishInfo(true,pkInfoData.getPk_user_list());
        pkRoomFragment.showPkResult(pk_win_uid);
        pkRoomFragment.showLoseSticker(pkInfoData);
        pkRoomFragment.updatePkAward(pkInfoData);
        pkRoomFragment.setPkBgAni(false, true);
    }

    private void pkResultView(PkInfoData pkInfoData) {
        String pk_win_uid = pkInfoData.getPk_win_uid();
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (null == pkRoomFragment)
            return;

        if (!pkRoomFragment.getOnActivityCreated())
            return;
        pkRoomFragment.updatePunishInfo(true,pkInfoData.getPk_user_list());
        pkRoomFragment.showPkResultView(pk_win_uid);
        pkRoomFragment.showLoseSticker(pkInfoData);
        pkRoomFragment.updatePkAward(pkInfoData);
        pkRoomFragment.setPkBgAni(false, true);
    }

    /**
     * Shown through mActivity, not the top activity.
     */
    public void pkRefuse() {
        ToastUtils.getInstance().showToast(mActivity, "对方正忙");
    }

    /**
     * Subscribes once per PK: a non-empty mTopic means topics are already set. Requires a room id
     * and a non-empty user list.
     */
    private void subcrible(PkInfoData pkInfoData) {
        if (!mTopic.isEmpty()) {
            return;
        }

        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (null == roomManager)
            return;

        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();

        if (null == roomStateInfo)
            return;

        String roomId = roomStateInfo.getId();

        if (null == roomId || TextUtils.isEmpty(roomId))
            return;

        if (null == pkInfoData || null == pkInfoData.getPk_user_list() || pkInfoData.getPk_user_list().size() == 0)
            return;

        // Becomes true when any listed user is not this room; e.g. users [roomId, X] set it at X,
        // users [roomId] leave it false.
        boolean isContain = false;

        for (PkInfoData.PkUserListBean pkUserListBean : pkInfoData.getPk_user_list()) {
            if (!TextUtils.equals(pkUserListBean.getUid(), roomId)) {
                isContain = true;
                break;
            }
        }

        // A list holding only this room has no opponent, so the PK state is torn down instead of
        // subscribing.
        if(!isContain){
            updateIdle();
            return;
        }

        // Gathers topics from every non-local user, then drops the other-room subscription before
        // subscribing to the collected list.
        for (PkInfoData.PkUserListBean pkUserListBean : pkInfoData.getPk_user_list()) {
            if (!TextUtils.equals(pkUserListBean.getUid(), roomId))
                mTopic.addAll(pkUserListBean.getPk_topic());
        }
        MqttReceiver.getInstance().unsubcribeOtherRoom();
        MqttReceiver.getInstance().subscribe(mTopic);
    }

    /**
     * mTopic is emptied only in the success callback, which runs later; on failure it keeps its
     * entries, so subcrible keeps skipping until switchPkMode or clearTopic clears it. The
     * other-room unsubscribe runs whether or not there were topics.
     */
    private void clearSbucrible() {
        if(null != mTopic && !mTopic.isEmpty()){
            MqttReceiver.getInstance().unSubscribe(mTopic, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.e(TAG,"clearSbucrible onSuccess");
                    mTopic.clear();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG,"clearSbucrible onFailure:");
                }
            });
        }

        MqttReceiver.getInstance().unsubcribeOtherRoom();
    }

    /**
     * Compares against roomManager.getRoomId() and keeps overwriting, so with several non-local
     * users the last one in the list ends as the PK host; setRoomPkInfo keeps the first instead.
     */
    private void setPkUser(PkInfoData pkInfoData) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (null == roomManager) return;

        if (pkInfoData == null || pkInfoData.getPk_user_list() == null || pkInfoData.getPk_user_list().size() == 0)
            return;

        for (PkInfoData.PkUserListBean pkUserListBean : pkInfoData.getPk_user_list()) {
            if (!TextUtils.equals(pkUserListBean.getUid(), roomManager.getRoomId())) {
                RoomController.getInstance().getRoomManager().setPkHostStreamId(pkUserListBean.getLive_code());
                RoomController.getInstance().getRoomManager().setPkHostUid(pkUserListBean.getUid());
            }
        }
    }

    /**
     * Only for an anchor in a non-voice room. The dialog is tied to the top activity from
     * MyApplication, and each call creates a new one, replacing the field's previous reference.
     */
    public void showAnswerPKDialog(PkApplyData pkBean) {
        if (pkBean == null)
            return;
        if (RoomController.getInstance().isVoice())
            return;

        if (!RoomController.getInstance().isAnchor())
            return;
        mPkAnswerDialog = new PkAnswerDialog(MyApplication.getInstance().getTopActivityStance());
        mPkAnswerDialog.show();
        mPkAnswerDialog.setInfo(pkBean);
    }

    private void dismissAnswerPKDialog() {
        if (mPkAnswerDialog != null && mPkAnswerDialog.isShowing())
            mPkAnswerDialog.dismiss();
    }

    /**
     * Applies a snapshot only once roomManager.ismTrtcRoomEnter() reports true; otherwise the data
     * is ignored here.
     */
    public void initPKInfo(PkInfoData pkInfoData) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (null == roomManager)
            return;

        boolean ismTrtcRoomEnter = roomManager.ismTrtcRoomEnter();

        if(ismTrtcRoomEnter)
            initPKInfo(pkInfoData,false);
    }

    /**
     * Restores state from a snapshot. Stage 0 ends PK only if a stage was recorded; a non-zero
     * stage needs a non-empty user list, else only the stage is stored. Stage 2 adds the result
     * and then the punishment countdown, which overrides the contest countdown set by updatePK.
     */
    public void initPKInfo(PkInfoData pkInfoData, boolean needAnimator) {
        if (pkInfoData.getPk_stage() == 0) {
            if (getPkStageEnum() != 0)
                pkComplete();
        } else if (pkInfoData.getPk_user_list() != null && !pkInfoData.getPk_user_list().isEmpty()) {
            setPkUser(pkInfoData);
            switchPkMode(pkInfoData, needAnimator);
            updatePK(pkInfoData);
            if (pkInfoData.getPk_stage() == 2){
                if(needAnimator){
                    pkResult(pkInfoData);
                } else {
                    pkResultView(pkInfoData);
                }
                updatePunishTime(pkInfoData);
            }
        }
        // Stored even when nothing was applied, so a later push sees this as the previous stage.
        setPkStageEnum(pkInfoData.getPk_stage());
    }

    /**
     * Requires both helper and activity; closes the selection and answer dialogs before entering
     * PK mode with animation.
     */
    private void pkStart(PkInfoData pkInfoData) {
        BaseRoomHelper baseRoomHelper = mBaseRoomHelper;
        if (null == baseRoomHelper)
            return;

        Activity activity = mActivity;
        if (null == activity)
            return;

        dismissPKDialog();
        dismissAnswerPKDialog();

        int linkedSeat = baseRoomHelper.getSeat();

        // 观众连麦中发起pk
        if (linkedSeat > 0 && baseRoomHelper.isVideoPlaying()) {
            baseRoomHelper.endVideo(linkedSeat);
        }
        switchPkMode(pkInfoData, true);
    }

    /**
     * Reverses switchPkMode: clears mode and stage, hides the PK backgrounds, drops topics and
     * pending retries, ends and hides the PK fragment, resets the PK audio and video close flags,
     * forgets the host's video entry and stops the PK stream. Without an activity or helper
     * nothing changes.
     */
    private void switchLiveMode() {
        Activity activity = mActivity;
        if (null == activity)
            return;

        BaseRoomHelper baseRoomHelper = mBaseRoomHelper;
        if (null == baseRoomHelper)
            return;

        setPKMode(false);
        dismissPKDialog();
        setPkStageEnum(0);
        View pkBg = baseRoomHelper.getBaseRoomPresenter().getWidgetsHelper().getPkBg();
        if (null != pkBg) {
            pkBg.setVisibility(View.GONE);
            baseRoomHelper.getBaseRoomPresenter().getWidgetsHelper().getPkImageBg().setVisibility(View.GONE);
        }
        clearSbucrible();
        restyConnectOtherRoom();
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (null != pkRoomFragment && pkRoomFragment.getOnActivityCreated()) {
            pkRoomFragment.pkEnd();
        }
        RoomController.getInstance().setClosePkVideo(false);
        RoomController.getInstance().setClosePkAudio(false);
        if (activity instanceof BaseRoomActivity)
            ((BaseRoomActivity) activity).hidePKRoomFragment();
        // Removes the host's video-availability entry, so a later PK with the same host does not
        // find a stale entry in connectOtherRoom.
        removePkHostInfo();
        RoomController.getInstance().getRoomManager().stopPlayPKStream(baseRoomHelper.getMicList());

        LiveRoomFragment liveRoomFragment = baseRoomHelper.getLiveRoomFragment();
        if (null != liveRoomFragment && liveRoomFragment.getOnActivityCreated())
            baseRoomHelper.getLiveRoomPresenter().quitePkMode();
    }

    /**
     * Any exception is caught and ignored, so every transition can call this without guarding. The
     * lookup finds the dialog only if it was added under the tag "RoomPkSelectDialog".
     */
    public void dismissPKDialog() {
        try {
            Activity activity = mActivity;
            if (activity instanceof BaseRoomActivity) {
                Fragment dialog = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("RoomPkSelectDialog");
                if (dialog instanceof RoomPkSelectDialog)
                    ((RoomPkSelectDialog) dialog).dismiss();
            }
            LiveRoomFragment liveRoomFragment = mBaseRoomHelper.getLiveRoomFragment();
            if (null != liveRoomFragment && liveRoomFragment.getOnActivityCreated())
                mBaseRoomHelper.getLiveRoomPresenter().getWidgetsHelper().getRoomActionList().updatePkImage(2);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Order matters: mTopic is cleared so subcrible subscribes anew, the host is recorded before
     * connectOtherRoom reads getPkHostUid, and PK mode is set before connectOtherRoom checks it.
     */
    private void switchPkMode(PkInfoData pkInfoData, boolean needAnimator) {
        Activity activity = mActivity;
        if (null == activity)
            return;

        BaseRoomHelper baseRoomHelper = mBaseRoomHelper;
        if (null == baseRoomHelper)
            return;

        mTopic.clear();

        setRoomPkInfo(pkInfoData);

        setPKMode(true);
        dismissPKDialog();
        BaseWidgetsHelper widgetsHelper = baseRoomHelper.getBaseRoomPresenter().getWidgetsHelper();
        View pkBg = widgetsHelper.getPkBg();
        if (null != pkBg) {
            pkBg.setVisibility(View.VISIBLE);
            widgetsHelper.getPkImageBg().setVisibility(View.VISIBLE);
        }
        // Entry animation only when requested and the activity is not finishing; a failure in it
        // is swallowed so the mode switch continues.
        if (needAnimator && !activity.isFinishing()) {
            if (activity instanceof BaseRoomActivity) {
                try {
                    baseRoomHelper.getBaseRoomPresenter().getWidgetsHelper().getRoomPkAniView().startAni(false, pkInfoData);
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }
        connectOtherRoom();
        // If the fragment's activity is created the PK views are set up now; otherwise the same
        // setup is registered to run when it is, so early data still takes effect. Stage 1 counts
        // down pk_time, stage 2 pk_punish_time.
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (null != pkRoomFragment) {
            if (pkRoomFragment.getOnActivityCreated()) {
                ((BaseRoomActivity) activity).showPKRoomFragment();
                RoomGiftsManager.getInstance().setPKRoomGiftContainerView(pkRoomFragment.getPKRoomGiftContainerView());
                RoomGiftsManager.getInstance().setPKRoomAwardContainerView(pkRoomFragment.getPKRoomAwardContainerView());
                if (pkInfoData.getPk_stage() == 1) {
                    pkRoomFragment.setCountDownTimeStart(pkInfoData.getPk_time(),pkInfoData.getPk_user_list());
                } else if (pkInfoData.getPk_stage() == 2) {
                    pkRoomFragment.setCountDownTimeStart(pkInfoData.getPk_punish_time(),pkInfoData.getPk_user_list());
                }

                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (null != roomManager)
                    roomManager.changeViewToPKMode();
            } else {
                pkRoomFragment.setFragmentOnActivityCreated(() -> {
                        RoomGiftsManager.getInstance().setPKRoomGiftContainerView(pkRoomFragment.getPKRoomGiftContainerView());
                        RoomGiftsManager.getInstance().setPKRoomAwardContainerView(pkRoomFragment.getPKRoomAwardContainerView());
                        if (pkInfoData.getPk_stage() == 1) {
                            pkRoomFragment.setCountDownTimeStart(pkInfoData.getPk_time(),pkInfoData.getPk_user_list());
                        } else if (pkInfoData.getPk_stage() == 2) {
                            pkRoomFragment.setCountDownTimeStart(pkInfoData.getPk_punish_time(),pkInfoData.getPk_user_list());
                        }

                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        if (null != roomManager)
                            roomManager.changeViewToPKMode();

                });
            }
        }
        // The live fragment is switched only if already created; unlike the PK fragment, no
        // deferred call is registered for it.
        LiveRoomFragment liveRoomFragment = baseRoomHelper.getLiveRoomFragment();
        if (null != liveRoomFragment && liveRoomFragment.getOnActivityCreated())
            baseRoomHelper.getLiveRoomPresenter().switchPkMode();
    }

    /**
     * Records the first non-local user as PK host and stops, comparing against
     * roomStateInfo.getId().
     */
    private void setRoomPkInfo(PkInfoData pkInfoData) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (null == roomManager)
            return;

        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();

        if (null == roomStateInfo)
            return;

        String roomId = roomStateInfo.getId();
        if (roomId == null || TextUtils.isEmpty(roomId))
            return;

        for (PkInfoData.PkUserListBean pkUserListBean : pkInfoData.getPk_user_list()) {
            if (!TextUtils.equals(pkUserListBean.getUid(), roomId)) {
                RoomController.getInstance().getRoomManager().setPkHostStreamId(pkUserListBean.getLive_code());
                RoomController.getInstance().getRoomManager().setPkHostUid(pkUserListBean.getUid());
                return;
            }
        }
    }

    /**
     * Uses RoomController's BaseRoomHelper rather than mBaseRoomHelper. Returns unless in PK mode
     * with a known host.
     */
    private void connectOtherRoom() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();

        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (null == roomManager)
            return;

        if (!isPKMode())
            return;

        if (TextUtils.isEmpty(roomManager.getPkHostUid()))
            return;

        // When the room is not yet entered and isPlayTypeQQ holds, it re-runs after one second via
        // the handler; this repeats until entry or until the messages are removed.
        if (!roomManager.ismTrtcRoomEnter() && roomManager.isPlayTypeQQ()) {
            mHandler.sendEmptyMessageDelayed(WAITE_ROOMENTER_WHAT, WAITE_ROOMENTER_DELAY_MILLIS);
            return;
        }

        // Starts pulling the opponent stream, then, if the opponent's video was already reported
        // available, triggers its display.
        roomManager.startPlayPKStream(baseRoomHelper.getMicList());

        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();

        if (null != roomStateInfo) {

            HashMap<String, Boolean> userVideoAvailable = roomStateInfo.getPkUserVideoAvailable();
            // containsKey ensures the loop below stops at the host entry, so timUid ends as the
            // host uid and videoAvaible as its flag.
            if (null == userVideoAvailable || !userVideoAvailable.containsKey(roomManager.getPkHostUid()))
                return;

            String timUid = "";
            Boolean videoAvaible = false;

            Iterator<Map.Entry<String, Boolean>> iterator = userVideoAvailable.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator.next();
                timUid = entry.getKey();
                videoAvaible = entry.getValue();
                if (TextUtils.equals(timUid, roomManager.getPkHostUid())) {
                    break;
                }
            }
            // Acts only if the host's video is available and the recorded first-frame uid differs
            // from it; isCdnPkBack chooses between the two display paths.
            if (videoAvaible && !TextUtils.equals(roomStateInfo.getPkfirstVideoFrameUid(), timUid)) {
                if (roomManager.isCdnPkBack()) {
                    roomManager.addPkBackHost();
                } else {
                    roomManager.onUserVideoAvailableTrue(roomManager.getPkHostUid());
                }
            }
        }
    }

    /**
     * Deletes the host's entry from the video-availability map and writes the map back to the room
     * state; it returns right after removing, so iteration does not continue over the changed map.
     */
    private void removePkHostInfo() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (null == roomManager)
            return;

        if (TextUtils.isEmpty(roomManager.getPkHostUid()))
            return;

        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
        if (null == roomStateInfo)
            return;

        HashMap<String, Boolean> userVideoAvailable = roomStateInfo.getPkUserVideoAvailable();
        if (null == userVideoAvailable || !userVideoAvailable.containsKey(roomManager.getPkHostUid()))
            return;

        Iterator iterator = userVideoAvailable.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (TextUtils.equals((String) entry.getKey(), roomManager.getPkHostUid())) {
                userVideoAvailable.remove(entry.getKey());
                roomStateInfo.setPkUserVideoAvailable(userVideoAvailable);
                return;
            }
        }
    }

    /**
     * Schedules one connectOtherRoom after 5 seconds; any idle transition cancels it.
     */
    public void retryConnectOtherRoom() {
        if (null != mHandler)
            mHandler.sendEmptyMessageDelayed(RETRY_CONNECTOTHREROOM_WHAT, RETRY_CONNECTOTHREROOM_DELAY_MILLIS);
    }

    /**
     * Forwarded only when the PK fragment's activity exists; earlier updates are dropped.
     */
    public void updateWish(String uid, String wishContent) {
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (null == pkRoomFragment)
            return;

        if (!pkRoomFragment.getOnActivityCreated())
            return;
        pkRoomFragment.updateWish(uid, wishContent);
    }

    /**
     * Same guard as updateWish: score updates before the fragment's activity exists are dropped.
     */
    public void updatePkScoreData(PkScoreData pkScoreData) {
        PKRoomFragment pkRoomFragment = getPkRoomFragment();
        if (null == pkRoomFragment)
            return;

        if (!pkRoomFragment.getOnActivityCreated())
            return;
        pkRoomFragment.updatePkScoreInfo(pkScoreData);
    }

    /**
     * Removes every pending message and callback, cancelling both the retry and the room-entry
     * wait.
     */
    private void restyConnectOtherRoom(){
        if(null != mHandler){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holds the helper weakly so queued delayed messages do not keep it alive; if it has been
     * collected the message is ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PkRoomHelper> mPkRoomHelper;

        private MyHandler(PkRoomHelper pkRoomHelper) {
            this.mPkRoomHelper = new WeakReference<>(pkRoomHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            PkRoomHelper pkRoomHelper = mPkRoomHelper.get();
            if (null == pkRoomHelper || null == msg)
                return;
            int what = msg.what;
            // Both message kinds lead to the same connect attempt; its own checks decide whether
            // it proceeds or waits again.
            switch (what) {
                case RETRY_CONNECTOTHREROOM_WHAT:
                case WAITE_ROOMENTER_WHAT:
                    pkRoomHelper.connectOtherRoom();
                    break;
            }

        }
    }

}
