/*
 * Single shared object that routes every request to open a voice or live room. It first checks
 * that an AV call is not busy and that a logged-in user is not coming from MainActivity. It then
 * looks at the current room session and does one of four things: resumes that room, asks for
 * confirmation, asks for a password, or logs out of the old room before launching
 * BaseRoomActivity. It owns the RoomManager and BaseRoomHelper, both created lazily when a room is
 * first started, plus flags that other screens read and write through the accessors. When a room
 * screen is already alive, entry goes through the room-in API (roomIn), and the old room is torn
 * down only after the server accepts the new one.
 */
package com.pelvonor.chat.modules.room.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.dialog.RoomCustomDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.SkillPkApplyData;
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.music.RoomMusicManager;
import com.pelvonor.chat.modules.room.CheckPwdCallBack;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.modules.social.weight.EnterRoomDialog;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;

import org.json.JSONObject;

/**
 * Reached only through getInstance, because the constructor is private; all room entry points
 * share this one instance's state.
 */
public class RoomController {

    /**
     * The ROOM_IN_FROM_* tags record where an entry started. Callers pass one as room_from.
     * startActivity forwards it as the start_type intent extra, and roomIn appends it as the from
     * query parameter when it is non-empty.
     */
    public final static String ROOM_IN_FROM_HISTORY = "history";
    //首页 房间列表点击进入
    public final static String ROOM_IN_FROM_HOMEPAGE = "homepage";
    //头像直播标志 点击进入
    public final static String ROOM_IN_FROM_SPEAKER = "speaker";
    //点下一页按钮
    public static final String ROOM_IN_FROM_NEXT_BUTTON = "next_button";
    //上滑下一页
    public static final String ROOM_IN_FROM_NEXT_TOUCH = "next_touch";
    //楼层派对tab=>语聊列表
    public final static String ROOM_IN_FROM_VOICE_LIST = "voice_list";
    //楼层派对tab=>约会
    public static final String ROOM_IN_FROM_DYNAMIC_LIST = "dynamic_list";
    //楼层派对tab=>视频房
    public final static String ROOM_IN_FROM_ROOM_LIVE_LIST = "room_live_list";
    //楼层派对tab=>房间语聊
    public final static String ROOM_IN_FROM_ROOM_VOICE_LIST = "room_voice_list";
    //楼层Banner
    public final static String ROOM_IN_FROM_AD_LIST = "ad_list";
    //楼层Event
    public final static String ROOM_IN_FROM_EVENT_LIST = "event_list";
    //主播房间=>活动直播
    public final static String ROOM_IN_FROM_ROOM_DATING_LIST = "dating_list";
    //查看全部=>邀请
    public final static String ROOM_IN_FROM_INVITE_LIST = "invite_list";
    //查看全部=>招聘
    public final static String ROOM_IN_FROM_CLUB_LIST = "club_list";
    //查看全部=>排行榜
    public final static String ROOM_IN_FROM_RANK_LIST = "rank_list";
    //查看全部=>直播间
    public final static String ROOM_IN_FROM_LIVE_LIST = "live_list";
    //查看全部=>最新列表
    public final static String ROOM_IN_FROM_NEW_LIST = "new_list";
    //查看全部=>收藏
    public final static String ROOM_IN_FROM_FAV_LIST = "fav_list";
    //查看全部=>关注
    public final static String ROOM_IN_FROM_FANS_LIST = "fans_list";
    //查看全部=>附近
    public final static String ROOM_IN_FROM_NEAR_LIST = "near_list";
    //消息页面=>上方按钮
    public final static String ROOM_IN_FROM_MSG_TOP_BUTTON = "msg_top_button";
    //私信弹屏
    public final static String ROOM_IN_FROM_MSG_LINK = "msg_link";

    /**
     * Tag for the Log.w calls in roomIn.
     */
    public final static String TAG = "RoomController";

    /**
     * Created by the public seven-argument startActivity the first time a room is opened, then
     * reused for every later room. initData reloads its room id, type and role for each new room,
     * so callers log out of the old room before reloading.
     */
    private RoomManager roomManager;

    /**
     * Created together with roomManager in startActivity. logoutBeforeRoom calls unsubscribe and
     * roomOut on it, and restartRoomIn resets its seat and isVideoPlaying before entering another
     * room.
     */
    private BaseRoomHelper baseRoomHelper;

    //是否关闭房间的标识
    private boolean isClose = true;

    //记录当前登录房间
    private boolean isExistZegoRoom = false;

    /**
     * Cleared to false by the private startActivity every time a room screen is launched;
     * otherwise it only changes through setNeedFloat.
     */
    private boolean needFloat = false;

    /**
     * Read and written only through isRoomIn/setRoomIn; nothing in this class changes it.
     */
    private boolean isRoomIn = false;

    // 房间密码
    private String roomInPassword;

    /**
     * Holds an entry source set through setRoomInFroom; the entry methods here pass room_from
     * directly instead of reading this field.
     */
    private String mRoomInFroom;

    /**
     * Set and read only through the PK accessors below; this class does not consult it.
     */
    private boolean isClosePkVideo;

    private boolean isClosePkAudio;

    //关闭房间时，外层是否需要释放
    private boolean mIsNeedCloseRoom;

    //关闭房间时，是否需要设置浮窗
    private boolean mIsNeedSettingFloatDialog = true;

    //开房间前房间之外是否在语音
    private long userEnterBeforeRoom;

    //是否正在进入房间
    private int isEnteringRoom;

    //是否正在匹配PK
    private boolean isMatchingPk;

    /**
     * PK application data held for other code; only the accessors touch it here.
     */
    private SkillPkApplyData mSkillPkApplyData;

    //房间封面
    private String room_cover;
    //进房间封面
    private String room_enter_cover;

    /**
     * This class only ever sets the value to 1, right after the private startActivity has handed
     * the intent to the system.
     */
    public int getIsEnteringRoom() {
        return isEnteringRoom;
    }

    public void setIsEnteringRoom(int isEnteringRoom) {
        this.isEnteringRoom = isEnteringRoom;
    }

    public boolean isMatchingPk() {
        return isMatchingPk;
    }

    public void setMatchingPk(boolean matchingPk) {
        isMatchingPk = matchingPk;
    }

    public SkillPkApplyData getSkillPkApplyData() {
        return mSkillPkApplyData;
    }

    public void setSkillPkApplyData(SkillPkApplyData skillPkApplyData) {
        this.mSkillPkApplyData = skillPkApplyData;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public String getRoom_enter_cover() {
        return room_enter_cover;
    }

    public void setRoom_enter_cover(String room_enter_cover) {
        this.room_enter_cover = room_enter_cover;
    }

    public String getRoomInFroom() {
        return mRoomInFroom;
    }

    public void setRoomInFroom(String roomInFroom) {
        mRoomInFroom = roomInFroom;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isExistZegoRoom() {
        return isExistZegoRoom;
    }

    public void setExistZegoRoom(boolean existZegoRoom) {
        isExistZegoRoom = existZegoRoom;
    }

    public boolean isNeedFloat() {
        return needFloat;
    }

    public void setNeedFloat(boolean needFloat) {
        this.needFloat = needFloat;
    }

    public boolean isRoomIn() {
        return isRoomIn;
    }

    public void setRoomIn(boolean roomIn) {
        isRoomIn = roomIn;
    }

    public String getRoomInPassword() {
        return roomInPassword;
    }

    public void setRoomInPassword(String roomInPassword) {
        this.roomInPassword = roomInPassword;
    }

    public boolean isClosePkVideo() {
        return isClosePkVideo;
    }

    public void setClosePkVideo(boolean closePkVideo) {
        isClosePkVideo = closePkVideo;
    }

    public boolean isClosePkAudio() {
        return isClosePkAudio;
    }

    public void setClosePkAudio(boolean closePkAudio) {
        isClosePkAudio = closePkAudio;
    }

    public boolean isNeedCloseRoom() {
        return mIsNeedCloseRoom;
    }

    public void setIsNeedCloseRoom(boolean isNeedCloseRoom) {
        this.mIsNeedCloseRoom = isNeedCloseRoom;
    }

    public boolean isNeedSettingFloatDialog() {
        return mIsNeedSettingFloatDialog;
    }

    public void setNeedSettingFloatDialog(boolean needSettingFloatDialog) {
        this.mIsNeedSettingFloatDialog = needSettingFloatDialog;
    }

    public long getUserEnterBeforeRoom() {
        return userEnterBeforeRoom;
    }

    public void setUserEnterBeforeRoom(long userEnterBeforeRoom) {
        this.userEnterBeforeRoom = userEnterBeforeRoom;
    }

    /**
     * Private so the holder below is the only place an instance is created.
     */
    private RoomController() {
    }

    /**
     * Initialization-on-demand holder: the JVM creates sInstance when getInstance first touches
     * this nested class, which gives lazy, thread-safe creation without locking.
     */
    private static class RoomProviderHolder {
        private static final RoomController sInstance = new RoomController();
    }

    public static RoomController getInstance() {
        return RoomProviderHolder.sInstance;
    }

    /**
     * 权限
     */
    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks the activity for the record-audio permission alone and returns its answer unchanged.
     */
    public static boolean checkAudioPermissions(BaseActivity activity) {
        return activity.permissionCheck(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }

    /**
     * Uses the full permissionManifest list; it differs from checkPushVoicePermissions only in the
     * second argument passed to permissionCheck.
     */
    public static boolean checkPushPermissions(BaseActivity activity) {
        return activity.permissionCheck(permissionManifest, 2);
    }

    public static boolean checkPushVoicePermissions(BaseActivity activity) {
        return activity.permissionCheck(permissionManifest, 5);
    }

    /**
     * Opens the user's own live room as anchor, with no lover matching and no entry source.
     */
    public void startLiveRoom(Context context) {
        startLoverRoom(context, false);
    }

    public void startLoverRoom(Context context, boolean isMainLover) {
        startLoverRoom(context, isMainLover, null);
    }

    /**
     * @param room_from   房间from
     */
    public void startLoverRoom(Context context, boolean isMainLover, String room_from) {
        // A logged-out user (id 0) coming from MainActivity gets no response. The same user from
        // any other context continues into the checks below.
        if (PreferenceManager.getInstance().getUserId() == 0 && context instanceof MainActivity)
            return;
        // No room can be opened while an AV call is in progress.
        if (AvChatViewController.Companion.get().isAvBusy()) {
            return;
        }
        // A session exists and is not closed. If the user owns the current room (see isAnchor), it
        // is simply resumed. If the user is on mic in someone else's room, confirmation comes
        // first. Otherwise the old room is left at once and the user's own live room opens as
        // anchor.
        if (isExistZegoRoom() && !isClose()) {
            if (isAnchor()) {
                setNeedLoverMatch(isMainLover);
                startActivityFromFloat(context);
            } else if (RoomStateType.ROOM_TALK == roomManager.getRoomStateType()) {
                PopConfirmView.getInstance()
                        .setTitle("当前正在连麦中")
                        .setText("确定需要离开？")
                        .setYesClickListener(new NoDoubleClickListener(1000) {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The old streams and login are released before startActivity
                                // calls initData, because initData overwrites the room the logout
                                // would act on.
                                logoutBeforeRoom();
                                setNeedLoverMatch(isMainLover);
                                startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "live", "anchor", null);
                            }
                        })
                        .show(context);
            } else {
                logoutBeforeRoom();
                setNeedLoverMatch(isMainLover);
                startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "live", "anchor", null);
            }
        } else {
            setNeedLoverMatch(isMainLover);
            // room_from is forwarded only when isMainLover is true and room_from is non-empty. In
            // every other case it becomes null, so the intent carries no start_type extra.
            if (!TextUtils.isEmpty(room_from) && isMainLover) {
                startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "live", "anchor", room_from, 0l, null);
            } else {
                startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "live", "anchor", null);
            }
        }
    }

    public void setNeedLoverMatch(boolean needLoverMatch) {
    }

    /**
     * Tear-down of the current room. RoomManager streams are stopped and its room login ended
     * first, then the helper unsubscribes and leaves. The state is reset to STATE_UNKNOWN last, so
     * later ROOM_TALK checks see no active mic. Each part is null-checked, so before any room was
     * opened the call does nothing.
     */
    public void logoutBeforeRoom() {
        if (roomManager != null) {
            roomManager.stopAllStream();
            roomManager.logoutRoom();
        }
        if (baseRoomHelper != null) {
            baseRoomHelper.unsubscribe();
            baseRoomHelper.roomOut();
        }
        if (roomManager != null) {
            roomManager.setRoomStateType(RoomStateType.STATE_UNKNOWN);
        }
    }

    /**
     * Opens the user's own voice room with no game id.
     */
    public void startVoiceRoom(Context context) {
        startVoiceRoom(null,context);
    }

    /**
     * Opens the user's own voice room as anchor; a non-empty gameId travels to the room screen as
     * the gameId extra.
     */
    public void startVoiceRoom(String gameId,Context context) {
        if (AvChatViewController.Companion.get().isAvBusy()) {
            return;
        }

        if (PreferenceManager.getInstance().getUserId() == 0
                && context instanceof MainActivity) return;

        // With no open room, the room screen is launched directly; the room id is the user id as a
        // string, for example "1001" for user 1001.
        if (isClose()) {
            startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", gameId);
        } else {
            // A live room screen means the switch goes through reStartActivity, which enters the
            // new room via the API before tearing down the old one.
            if (MyApplication.getInstance().hasActivity("BaseRoomActivity")) {
                reStartActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", null, 0L,gameId);
            } else {
                if (isExistZegoRoom()) {
                    // Already in one's own room, for example user 1001 with room id "1001": the
                    // private startActivity is used. It skips initData, so RoomManager keeps the
                    // current room and only the start_type "1" extra is sent.
                    if(TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()),roomManager.getRoomId())){
                        startActivity(context, "1", gameId);
                    }else if (RoomStateType.ROOM_TALK == roomManager.getRoomStateType()) {
                        // Being on mic in another room needs explicit consent before logging out
                        // of it.
                        PopConfirmView.getInstance()
                                .setTitle("当前正在连麦中")
                                .setText("确定需要离开？")
                                .setYesClickListener(new NoDoubleClickListener(1000) {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        logoutBeforeRoom();
                                        startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", gameId);
                                    }
                                })
                                .show(context);
                    } else {
                        logoutBeforeRoom();
                        startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", gameId);
                    }
                } else {
                    // The flag says no room session exists, so there is nothing to log out of.
                    startActivity(context, String.valueOf(PreferenceManager.getInstance().getUserId()), "voice", "anchor", gameId);
                }
            }
        }
    }

    //房间内跳转
    public void startVoiceRoom(Context context, String room_id) {
        startVoiceRoom(context, room_id, "", 0l);
    }

    /**
     * Entry without a password prompt; locked rooms reached this way depend on the server's
     * need_password reply in restartRoomIn.
     */
    public void startVoiceRoom(Context context, String room_id, String room_from) {
        startVoiceRoom(context, room_id, false, room_from, 0l);
    }

    public void startVoiceRoom(Context context, String room_id, String room_from, long from_uid) {
        startVoiceRoom(context, room_id, false, room_from, from_uid);
    }


    /**
     * 房间内语音以及直播跳转
     *
     * @param room_id      房间id
     * @param isLocked     是否有密码
     */
    public void startVoiceRoom(Context context, final String room_id, final boolean isLocked, final String room_from, final long from_uid) {
        if (AvChatViewController.Companion.get().isAvBusy()) {
            return;
        }
        if (PreferenceManager.getInstance().getUserId() == 0
                && context instanceof MainActivity) return;
        // The target is the user's own room, for example room_id "1001" for user 1001. The call is
        // redirected to the own-voice-room path, and isLocked, room_from and from_uid are ignored.
        if (TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), room_id)) {
            startVoiceRoom(context);
        } else {
            // An anchor with an active session cannot join another room; only a toast is shown.
            if (isAnchor() && isExistZegoRoom()) {
                ToastUtils.getInstance().showToast(context, "当前正在直播/语聊中");
                return;
            }
            if (isClose()) {
                if (isLocked) {
                    // showPassword verifies the input with the server and stores it in
                    // roomInPassword before onPwdOK runs, so the launch happens only after the
                    // password has been accepted.
                    showPassword(room_id, "需要密码", new CheckPwdCallBack() {
                        @Override
                        public void onPwdOK() {
                            startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                        }
                    });
                } else {
                    startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                }
            } else {
                // While the room screen exists, isLocked is not used; a locked room is handled by
                // the need_password error that restartRoomIn receives from roomIn.
                if (MyApplication.getInstance().hasActivity("BaseRoomActivity")) {
                    reStartActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                } else {
                    if (isExistZegoRoom()) {
                        // Same room id as the current one: resume without reloading RoomManager.
                        if (roomManager != null && TextUtils.equals(room_id, roomManager.getRoomId())) {
                            startActivity(context, "1", null);
                        } else if (isAnchor() && isVoice()) {
                            PopConfirmView.getInstance()
                                    .setTitle("当前正在语聊中")
                                    .setText("确定需要离开？")
                                    .setYesClickListener(new NoDoubleClickListener(1000) {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            if (isLocked) {
                                                showPassword(room_id, "需要密码", new CheckPwdCallBack() {
                                                    @Override
                                                    public void onPwdOK() {
                                                        logoutBeforeRoom();
                                                        startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                                                    }
                                                });
                                            } else {
                                                logoutBeforeRoom();
                                                startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                                            }
                                        }
                                    })
                                    .show(context);
                        } else if (RoomStateType.ROOM_TALK == roomManager.getRoomStateType()) {
                            PopConfirmView.getInstance()
                                    .setTitle("当前正在连麦中")
                                    .setText("确定需要离开？")
                                    .setYesClickListener(new NoDoubleClickListener(1000) {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            if (isLocked) {
                                                showPassword(room_id, "需要密码", new CheckPwdCallBack() {
                                                    @Override
                                                    public void onPwdOK() {
                                                        logoutBeforeRoom();
                                                        startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                                                    }
                                                });
                                            } else {
                                                logoutBeforeRoom();
                                                startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                                            }
                                        }
                                    })
                                    .show(context);
                        } else {
                            // In a room but not on mic: no confirmation is shown; the password,
                            // when needed, is still verified before logging out.
                            if (isLocked) {
                                showPassword(room_id, "需要密码", new CheckPwdCallBack() {
                                    @Override
                                    public void onPwdOK() {
                                        logoutBeforeRoom();
                                        startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                                    }
                                });
                            } else {
                                logoutBeforeRoom();
                                startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                            }
                        }
                    } else {
                        // The room is not closed but the flag says no session exists, so the new
                        // room is opened without any logout.
                        if (isLocked) {
                            showPassword(room_id, "需要密码", new CheckPwdCallBack() {
                                @Override
                                public void onPwdOK() {
                                    startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                                }
                            });
                        } else {
                            startActivity(context, room_id, "voice", "audience", room_from, from_uid, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes the current room from outside it. It returns without doing anything when RoomManager
     * is missing or its room id is null or empty. It never calls initData, so the existing room
     * data is reused.
     */
    public void startActivityFromFloat(Context context) {
        RoomController floatRoomProvider = RoomController.getInstance();
        RoomManager roomManager = floatRoomProvider.getRoomManager();
        if (roomManager == null || roomManager.getRoomId() == null || roomManager.getRoomId().isEmpty())
            return;
        startActivity(context, "1", null);
    }

    /**
     * Convenience form with no entry source and a zero from_uid.
     */
    public void startActivity(Context context, String room_id, String room_type, String action, String gameId) {
        startActivity(context, room_id, room_type, action, null, 0l, gameId);
    }

    /**
     * Loads room_id, room_type and action into RoomManager before launching, creating RoomManager
     * and BaseRoomHelper on first use. Because initData replaces the current room data, every
     * caller with an active room logs out of it first.
     */
    public void startActivity(Context context, String room_id, String room_type, String action, String room_from, long from_uid, String gameId) {

        if (roomManager == null) {
            roomManager = new RoomManager();
        }
        roomManager.initData(room_id, room_type, action);

        if (this.baseRoomHelper == null) {
            baseRoomHelper = new BaseRoomHelper();
        }

        // room_from is passed on as the start_type extra. The resume paths pass "1" here, and
        // restartRoomIn passes "2".
        startActivity(context, room_from, from_uid,gameId);
    }

    private void startActivity(Context context, String start_type,String gameId) {
        startActivity(context, start_type, 0l, gameId);
    }

    /**
     * Launches BaseRoomActivity. Nothing happens before a RoomManager and BaseRoomHelper exist,
     * which is the case only after one seven-argument startActivity call.
     */
    private void startActivity(Context context, String start_type, long from_uid, String gameId) {
        if (getRoomManager() == null || getBaseRoomHelper() == null) {
            return;
        }
        RoomController.getInstance().setNeedFloat(false);
        Intent intent = new Intent(context, BaseRoomActivity.class);
        // from_uid is sent only together with a non-empty start_type; a from_uid of 42 with a null
        // start_type is dropped.
        if (start_type != null && !start_type.isEmpty()) {
            intent.putExtra("start_type", start_type);
            intent.putExtra("from_uid", from_uid);
        }
        if(!TextUtils.isEmpty(gameId)){
            intent.putExtra("gameId",gameId);
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
        // room screen; Android refuses such a start without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        setIsEnteringRoom(1);
    }

    /**
     * @param room_id      房间id
     * @param room_type    voice or live
     * @param room_role    主播或观众 ： anchor or audience
     * @param from_uid     传来自用户id
     */
    public void reStartActivity(Context context, String room_id, String room_type, String room_role, String room_from, long from_uid, String gameId) {
        // Same rule as in startVoiceRoom: an anchor with an active session gets a toast and stays.
        if (isAnchor() && isExistZegoRoom()) {
            ToastUtils.getInstance().showToast(context, "当前正在直播/语聊中");
            return;
        }
        if (roomManager != null && TextUtils.equals(room_id, roomManager.getRoomId())) {
            //进入同一房间
            startActivity(context, "1",  gameId);
        } else if (isAnchor() && isVoice()) {
            //主播在其他房间直播/语聊
            PopConfirmView.getInstance()
                    .setTitle("当前正在语聊中")
                    .setText("确定需要离开？")
                    .setYesClickListener(new NoDoubleClickListener(1000) {
                        @Override
                        public void onNoDoubleClick(View v) {
                            restartRoomIn(context, room_id, room_type, room_role, null, room_from, from_uid, gameId);
                        }
                    })
                    .show(context);
        } else if (RoomStateType.ROOM_TALK == roomManager.getRoomStateType()) {
            //观众在其他房间连麦
            if (context instanceof BaseActivity) {
                RoomCustomDialog dialog = new RoomCustomDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "当前正在连麦中");
                bundle.putSerializable("content", "确定需要离开？");
                dialog.setArguments(bundle);
                dialog.show(((BaseActivity) context).getSupportFragmentManager(), "RoomCustomDialog");
                dialog.setOnYesClickListener(() -> {
                    restartRoomIn(context, room_id, room_type, room_role, null, room_from, from_uid, gameId);
                    if (context instanceof ChatViewActivity) {
                        ((ChatViewActivity) context).finish();
                    }
                });
            }
            //其他
        } else {
            // No conflicting activity: switch right away.
            restartRoomIn(context, room_id, room_type, room_role, null, room_from, from_uid, gameId);
        }
    }


    /**
     * Enters a room through roomIn without a room_type parameter. On success it tears down the old
     * room and launches the new one; on a password error it prompts and calls itself again with
     * the typed password.
     */
    private void restartRoomIn(Context context, String room_id, String room_type, String room_role, String password,
                               String room_from, long from_uid, String gameId) {
        // room_id must parse as a long. Long.valueOf throws NumberFormatException for input such
        // as "abc" before any request is sent, and that exception reaches the caller.
        roomIn(context, Long.valueOf(room_id), password, null, room_from, from_uid, gameId, new BaseRoomHelper.RoomInCallback() {

            @Override
            public void onSuccess(RoomStateInfo roomStateInfo) {
                // The order matters: logoutBeforeRoom still acts on the old room, and only
                // afterwards does initData point RoomManager at room_id. Then
                // roomIn(roomStateInfo) loads the server reply, and the screen is launched with
                // start_type "2". Any exception is printed and ends the switch.
                try {
                    //退出直播间
                    logoutBeforeRoom();
                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (baseRoomHelper != null) {
                        // Seat and video-playing state from the old room are reset so the new room
                        // starts without them; gift picker data and music resources are released
                        // in the same step.
                        baseRoomHelper.seat = 0;
                        baseRoomHelper.isVideoPlaying = false;
                        //清数据
                        GiftPickerView.clear();
                        //主播销毁相关资源
                        RoomMusicManager.INSTANCE.destory();
                    }
                    //更新数据
                    roomManager.initData(room_id, room_type, room_role);
                    roomManager.roomIn(roomStateInfo);
                    //跳转页面
                    startActivity(context, "2", gameId);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            /* 房间状态码err_code
             * 语聊密码：need_password password_error
             * */
            @Override
            public void onFail(JSONObject object) {
                // Only need_password and password_error lead to a new prompt, and only when the
                // context is an AppCompatActivity; err_msg becomes the dialog title. Each input
                // calls restartRoomIn again, so a wrong password keeps prompting until the server
                // accepts one or the dialog is dismissed. A reply without err_code or err_msg
                // throws, and the exception is only printed.
                try {
                    String err_code = object.getString("err_code");
                    String err_msg = object.getString("err_msg");
                    if (context instanceof AppCompatActivity) {
                        if (TextUtils.equals("need_password", err_code) || TextUtils.equals("password_error", err_code)) {
                            EnterRoomDialog dialog = new EnterRoomDialog();
                            Bundle data = new Bundle();
                            data.putString("title", err_msg);
                            data.putBoolean("need_finish", false);
                            dialog.setArguments(data);
                            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "EnterRoomDialog");
                            dialog.setPasswordCallBack(input -> {
                                restartRoomIn(context, room_id, room_type, room_role, input, room_from, from_uid, gameId);
                                return null;
                            });
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * @param room_from    房间来源
     */
    private void roomIn(Context context, long id, String password, String room_type, String room_from, long from_uid,
                       String gameId, BaseRoomHelper.RoomInCallback roomInCallback) {
        // For example, id 123, password "a b" and room_from "homepage" with from_uid 0 give
        // "&id=123&password=a%20b&from=homepage" before ApiUtils.getApiRoomIn turns it into the
        // full URL.
        String url = "&id=" + id;

        if (!TextUtils.isEmpty(password)) url += "&password=" + Uri.encode(password);

        if (!TextUtils.isEmpty(room_type)) url += "&room_type=" + room_type;

        //传经纬度
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) url += "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE;

        if (!TextUtils.isEmpty(room_from)) url += "&from=" + room_from;

        if (from_uid != 0l) url += "&from_uid=" + from_uid;
        if(!TextUtils.isEmpty(gameId)){
            url += "&game_id=" + gameId;
        }
        url = ApiUtils.getApiRoomIn(url);
        // 日志中不输出房间密码
        Log.w(TAG, "roomIn: " + (TextUtils.isEmpty(password) ? url : url.replace("&password=" + Uri.encode(password), "&password=***")));
        // The current room's state is marked as entering while the request is in flight; the
        // success listener clears the mark first thing.
        RoomManager roomManager = getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                roomStateInfo.setRoomIning(true);
            }
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (response) -> {
            try {
                if (roomManager != null) {
                    RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                    if (roomStateInfo != null) {
                        roomStateInfo.setRoomIning(false);
                    }
                }

                // Three outcomes are possible. A null decode result falls through to the load
                // hook. A reply flagged by showErrorCode goes to onFail. Any other reply is parsed
                // with fastjson into RoomStateInfo and handed to onSuccess.
                JSONObject jsonObject = MySingleton.INSTANCE.decodeRealJson(context, response);
                if (jsonObject != null) {
                    Log.w(TAG, "roomIn: onResponse: " + jsonObject.toString());

                    if (MySingleton.INSTANCE.showErrorCode(context, jsonObject)) {
                        if (roomInCallback != null) {
                            roomInCallback.onFail(jsonObject);
                        }
                    } else {
                        RoomStateInfo roomStateInfo = JSON.parseObject(jsonObject.toString(), RoomStateInfo.class);
                        if (roomInCallback != null) {
                            roomInCallback.onSuccess(roomStateInfo);
                        }
                        // Returning here skips onViewStreamLoadSuccess, so that hook runs only on
                        // error replies, undecodable replies or exceptions.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (context instanceof BaseRoomActivity) {
                ((BaseRoomActivity) context).onViewStreamLoadSuccess();
            }
        }, (error) -> {
            // On a network error the loading view is hidden and the error shown; roomInCallback is
            // not called, so restartRoomIn gets neither onSuccess nor onFail.
            PopLoading.getInstance().hide(context);
            MySingleton.INSTANCE.showVolleyError(context, error);

            if (context instanceof BaseRoomActivity) {
                ((BaseRoomActivity) context).onViewStreamLoadSuccess();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));

        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    //显示密码弹窗
    private void showPassword(String roomId, String title, CheckPwdCallBack callBack) {
        Activity activity = MyApplication.getInstance().getTopActivityStance();
        if (activity instanceof AppCompatActivity) {
            EnterRoomDialog dialog = new EnterRoomDialog();
            Bundle data = new Bundle();
            data.putString("title", title);
            data.putBoolean("need_finish", false);
            dialog.setArguments(data);
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "EnterRoomDialog");
            dialog.setPasswordCallBack(input -> {
                apiRoomVoiceCheckPwd(roomId, input, callBack);
                return null;
            });
        }
    }

    //验证语聊房间密码
    private void apiRoomVoiceCheckPwd(String room_id, String password, CheckPwdCallBack callBack) {
        // For example, room "88" with password "x&y" gives "&id=88&password=x%26y"; Uri.encode
        // keeps characters such as & from breaking the query.
        String url = "&id=" + room_id + "&password=" + Uri.encode(password);
        url = ApiUtils.getApiRoomVoiceCheckPwd(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (response) -> {
            try {
                // A non-null decode result counts as accepted: the password is stored in
                // roomInPassword and onPwdOK runs. A null result reopens the dialog titled as a
                // wrong password, which repeats until the password is accepted or the dialog is
                // dismissed.
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(MyApplication.getInstance().getTopActivityStance(), response);
                if (jsonObject != null) {
                    setRoomInPassword(password);
                    if (callBack != null) {
                        callBack.onPwdOK();
                    }
                } else {
                    showPassword(room_id, "密码错误", callBack);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }, (error) -> {
            // A network failure only shows the error; no new prompt appears and the callback is
            // not called.
            MySingleton.INSTANCE.showVolleyError(MyApplication.getInstance().getTopActivityStance(), error);
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    public RoomManager getRoomManager() {
        return roomManager;
    }

    public BaseRoomHelper getBaseRoomHelper() {
        return baseRoomHelper;
    }

    /**
     * Anchor means the current room id equals the user's id as a string, for example user 1001 in
     * room "1001". The result is false when there is no RoomManager or its room id is null, and it
     * does not look at the stored room role.
     */
    public boolean isAnchor() {
        RoomController floatRoomProvider = RoomController.getInstance();
        RoomManager roomManager = floatRoomProvider.getRoomManager();
        return roomManager != null && roomManager.getRoomId() != null && TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), roomManager.getRoomId());
    }

    /**
     * Unlike isAnchor, this checks the role stored by initData ("anchor") and requires the room
     * state to be ROOM_LIVE or ROOM_VOICE.
     */
    public boolean isLiving() {
        RoomManager roomManager = getRoomManager();
        return roomManager != null
                && TextUtils.equals("anchor", roomManager.getRoomRole())
                && (RoomStateType.ROOM_LIVE == roomManager.getRoomStateType() || RoomStateType.ROOM_VOICE == roomManager.getRoomStateType());
    }

    /**
     * 是否为voice房间
     */
    public boolean isVoice() {
        RoomManager roomManager = getRoomManager();
        return roomManager != null && TextUtils.equals("voice", roomManager.getRoomType());
    }

    /**
     * Same as isVoice, for the "live" room type.
     */
    public boolean isLive() {
        RoomManager roomManager = getRoomManager();
        return roomManager != null && TextUtils.equals("live", roomManager.getRoomType());
    }

    /**
     * Counts as in a room only when the room is not marked closed and either a BaseRoomActivity is
     * alive or the isExistZegoRoom flag is set.
     */
    public boolean isInRoom() {
        return getRoomManager() != null &&
                (MyApplication.getInstance().hasActivity("BaseRoomActivity") || isExistZegoRoom()) && !isClose();
    }

}
