/*
 * Runs one room's audio and video session on top of the static RoomApiManager facade. It keeps the
 * room settings captured by roomIn and binds a small pool of ViewLive surfaces to the local
 * preview or to remote streams. It also drives login, publishing, playback, mic-seat video and PK
 * playback. A host activity calls setActivity, initViews, initData and roomIn, then doBusiness,
 * which sets up the engine, registers the event callbacks, logs in and starts the TRTC session;
 * logoutRoom and releaseViewLive undo this. Stream events from the IZego* callbacks and user
 * events from the TRTCListener both land here, and each is routed by matching its stream ID or uid
 * against the host, the PK host and the seat video being watched. For remote video one rule
 * recurs: on the TRTC mic or with play type "qq" the remote view is bound directly, otherwise the
 * stream is pulled through the CDN play calls.
 */
package com.pelvonor.chat.modules.room.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.torvalia.roomlibrary.RoomApiManager;
import com.torvalia.roomlibrary.TRTCListener;
import com.torvalia.roomlibrary.callback.IZegoDeviceEventCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePlayerCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePublisherCallback;
import com.torvalia.roomlibrary.callback.IZegoLoginCompletionCallback;
import com.torvalia.roomlibrary.callback.IZegoRoomCallback;
import com.torvalia.roomlibrary.entity.AuxData;
import com.torvalia.roomlibrary.entity.ZegoPlayStreamQuality;
import com.torvalia.roomlibrary.entity.ZegoPublishStreamQuality;
import com.torvalia.roomlibrary.entity.ZegoStreamInfo;
import com.torvalia.roomlibrary.trtc.TRTCCloudDef;
import com.torvalia.roomlibrary.trtc.TRTCUserInfo;
import com.faceunity.FUHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.model.RoomSlideBean;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.widget.RoomStickerGiftView;
import com.pelvonor.chat.modules.music.RoomMusicManager;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.BaseWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.PkRoomHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.presenters.BaseRoomPresenter;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.modules.room.widgets.ViewLiveGroup;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.pelvonor.common.view.ViewLive;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no constructor. Its state starts from the field initializers and is reset piece by
 * piece by roomIn, initViews, trtcBegin, logoutRoom and releaseViewLive, so reusing one instance
 * for another room depends on calling those.
 */
public class RoomManager {

    /**
     * Log tag for every message written by this class.
     */
    private String TAG = "RoomManager";
    /**
     * Delay before a failed login is tried again in loginRoom or reLoginRoom. Retries repeat at
     * this interval until the login succeeds, a request-frequency error comes back, or logoutRoom
     * clears isRetryLogin.
     */
    private static final long RETRY_LOGIN_DELAY_MILLIS = 100L;
    /**
     * Used to request camera and microphone permissions, to read the display rotation and to post
     * setFree calls to the UI thread; each of those paths skips or changes the step when it is
     * null.
     */
    protected Activity mActivity;

    /**
     * Passed to loginRoom, joinChannel and trtcEnterRoom as the room to join.
     */
    private String roomId;
    /**
     * Compared with "voice" and "live" by isVoiceRoom and isLiveRoom; any other value makes both
     * false.
     */
    private String roomType;//房间类型
    /**
     * Compared with "anchor" and "audience" throughout; any other value matches neither role
     * branch.
     */
    private String roomRole;//房间内观众角色
    /**
     * Copied from RoomStateInfo.getIs_live in roomIn and only read back through
     * getFirstRoomInType.
     */
    private int mFirstRoomInType;
    private RoomStateInfo roomStateInfo;
    /**
     * Surfaces supplied by initViews: the main view for the host or the anchor's own preview, the
     * PK opponent view, and the two small windows for a watched seat video and for the user's own
     * camera.
     */
    private ViewLive vlBigView, vlPkView, vlSmallViewPlay, vlSmallViewPublish;
    /**
     * Floating container placed by initViews and switched between window and full-screen modes.
     */
    private ViewLiveGroup vlGroup;
    /**
     * Pool searched by stream ID or uid for lookup and release. initViews fills it with the big,
     * small-play and small-publish views in that order, and vlPkView and vlGroup are never added,
     * so releaseLiveView, isStreamExisted, getViewLiveByStreamID and stopAllStream never touch the
     * PK view.
     */
    private LinkedList<ViewLive> mListViewLive = new LinkedList<>();
    /**
     * Starts as STATE_UNKNOWN and changes only through setRoomStateType.
     */
    private RoomStateType roomStateType = RoomStateType.STATE_UNKNOWN;
    /**
     * Layout whose height and margins are rewritten by changeViewToPKMode and
     * changeViewToLiveMode.
     */
    private LinearLayout llBigViewGroup;
    /**
     * Runs the delayed login retries; logoutRoom calls removeCallbacksAndMessages(null) on it, so
     * no queued retry outlives logout. It uses the no-argument constructor, so it posts to the
     * looper of the thread that creates this object.
     */
    private Handler mHandler = new Handler();
    /**
     * Gate each queued retry checks before logging in again; loginRoom sets it true and logoutRoom
     * sets it false.
     */
    private boolean isRetryLogin = false;
    /**
     * Flag handed to startPublishing; every assignment in this class sets it to 0.
     */
    private int mPublishFlag = 0;
    /**
     * Host and PK-host identity pairs, the user's own stream ID in streamId, and mPublishStreamID,
     * which setPublishStreamID copies from streamId before each publish preparation.
     */
    private String hostUid, pkHostUid, hostStreamId, pkHostStreamId, streamId, mPublishStreamID = null;
    /**
     * Becomes true after startPublishing runs, whatever its result. Login completion, stopPublish
     * and logoutRoom make it false, and reLoginRoom reads it to decide whether an audience member
     * publishes again.
     */
    private boolean isPublishing = false;
    /**
     * Maps each stream ID to its number of successful starts. An entry is added with 0 when a
     * stream is announced, raised by startPlay on success and removed by stopPlay or rePlayStop;
     * onPlayStateUpdate only retries a failed stream while its entry exists, so removing the entry
     * ends the retries.
     */
    private HashMap<String, Integer> mStreamPlayLogMap = new HashMap<>();
    /**
     * Together with mCurrentPlayingVideoUid this names the one seat video shown in
     * vlSmallViewPlay; updateView, cancelToLive, joinLive and endVideo restore it whenever either
     * of the two is non-empty.
     */
    private String mCurrentPlayingVideoStreamID = null;//当前正在播放的直播视频流ID
    private String mCurrentPlayingVideoUid = null;//当前正在播放的直播视频ID
    private boolean mIsPublishingVideo = false;//是否开启了视频推流
    /**
     * Set true by publishStream and joinLive and false by rePlay and logoutRoom. While true,
     * startPlay pulls non-host streams with no view and video switched off, and the flag is passed
     * to every playback start and to setupRemoteVideo.
     */
    private boolean mIsJoinPublish = false;//是否允许连麦推流
    /**
     * Slide entries for the room; setSlideList adds the current room only when the list is empty.
     */
    private List<RoomSlideBean> mRoomBeanList = new ArrayList<>();
    /**
     * Playback and push settings copied from RoomStateInfo in roomIn. live_play_type "qq" selects
     * direct remote viewing; live_pk_talk_type "qq" does the same for the PK host while on the
     * mic; the prefix and suffix pairs wrap a stream ID to form play and push addresses.
     */
    private String live_play_type;
    private String live_pk_talk_type;
    private String live_push_prefix, live_push_suffix;
    /**
     * Read from preferences in roomIn. When it equals "0", switchVideoPlay and switchVoiceVideo
     * keep the running stream and only rebind its view instead of stopping and restarting it.
     */
    private String zego_enable_prefix;
    private String live_play_prefix, live_play_suffix, live_audio_suffix;
    private boolean mIsShowPublishingVideo = false;//是否显示推流视图
    /**
     * Counts publish-quality updates so that handlePublishQualityUpdate checks the frame rate only
     * on every second update.
     */
    private int publishQualityCount = 0;
    /**
     * Passed on as mCameraFacing == 1 to pick the front camera for trtcStartLocalPreview; nothing
     * in this class changes it.
     */
    private int mCameraFacing = 1;//前置摄像头
    /**
     * Set by pauseCamera so that resumeCamera only reopens a camera that was paused.
     */
    private boolean cameraPause = false;
    /**
     * Tracks whether this class last asked for the camera to be on. pauseCamera leaves it true
     * while turning the device off, which is how resumeCamera knows the camera should come back.
     */
    private boolean enableCamera = false;
    /**
     * Stored by setIsClickConntectMic and only read back by callers.
     */
    private boolean mIsClickConntectMic;

    /**
     * Only stores the three identifiers. loginRoom, trtcBegin and every role or room-type check
     * read them, so this should run before doBusiness.
     */
    public void initData(String roomId, String roomType, String roomRole) {
        this.roomId = roomId;
        this.roomType = roomType;
        this.roomRole = roomRole;
    }

    /**
     * Returns the backing list itself, not a copy, so changes by callers show up here.
     */
    public List<RoomSlideBean> getRoomBeanList() {
        return mRoomBeanList;
    }

    public boolean isClickConntectMic() {
        return mIsClickConntectMic;
    }

    public void setIsClickConntectMic(boolean isClickConntectMic) {
        mIsClickConntectMic = isClickConntectMic;
    }

    public boolean ismTrtcRoomEnter() {
        return mTrtcRoomEnter;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomRole() {
        return roomRole;
    }

    public int getFirstRoomInType() {
        return mFirstRoomInType;
    }

    public void setFirstRoomInType(int firstRoomInType) {
        mFirstRoomInType = firstRoomInType;
    }

    /**
     * Exact, case-sensitive matches. A null or unknown type makes both checks false, which sends
     * startPlay and updateView down their voice branches.
     */
    public boolean isVoiceRoom() {
        return TextUtils.equals("voice", getRoomType());
    }

    public boolean isLiveRoom() {
        return TextUtils.equals("live", getRoomType());
    }


    public void setRoomStateInfo(RoomStateInfo roomStateInfo) {
        this.roomStateInfo = roomStateInfo;
    }

    public RoomStateInfo getRoomStateInfo() {
        return roomStateInfo;
    }

    public void setRoomStateType(RoomStateType roomStateType) {
        this.roomStateType = roomStateType;
    }

    public RoomStateType getRoomStateType() {
        return roomStateType;
    }

    public String getHostStreamId() {
        return hostStreamId;
    }

    public void setHostStreamId(String hostStreamId) {
        this.hostStreamId = hostStreamId;
    }

    public String getPkHostStreamId() {
        return pkHostStreamId;
    }

    public void setPkHostStreamId(String pkHostStreamId) {
        this.pkHostStreamId = pkHostStreamId;
    }

    public String getHostUid() {
        return hostUid;
    }

    public void setHostUid(String hostUid) {
        this.hostUid = hostUid;
    }

    public String getPkHostUid() {
        return pkHostUid;
    }

    public void setPkHostUid(String pkHostUid) {
        this.pkHostUid = pkHostUid;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getCurrentPlayingVideoStreamID() {
        return mCurrentPlayingVideoStreamID;
    }

    public void setCurrentPlayingVideoStreamID(String currentPlayingVideoStreamID) {
        mCurrentPlayingVideoStreamID = currentPlayingVideoStreamID;
    }

    public boolean isPublishingVideo() {
        return mIsPublishingVideo;
    }

    public void setShowPublishingVideo(boolean showPublishingVideo) {
        mIsShowPublishingVideo = showPublishingVideo;
    }

    public boolean isShowPublishingVideo() {
        return mIsShowPublishingVideo;
    }

    /**
     * Uses TextUtils.equals, so a null live_play_type (before roomIn) reads as false and selects
     * the CDN play path.
     */
    public boolean isPlayTypeQQ() {
        return TextUtils.equals("qq", live_play_type);
    }

    /**
     * Same rule for the PK host while on the mic: anything but "qq", including null, means CDN
     * playback.
     */
    private boolean isTalkPlayPKAnchorTypeQQ() {
        return TextUtils.equals("qq", live_pk_talk_type);
    }

    /**
     * Set by trtcOnEnterRoom when the TRTC room is entered and cleared by logoutRoom.
     */
    private boolean mTrtcRoomEnter = false;

    /**
     * Loads a new room. For an anchor it first sets close_other_room_msg on the incoming object.
     * It then copies the host and stream IDs and every play and push prefix and suffix into
     * fields, forces RoomApiManager to ApiType.TRTC and clears stale surfaces. Run it before
     * doBusiness, since login and TRTC setup read these fields.
     */
    public void roomIn(RoomStateInfo roomStateInfo) {
        if (RoomController.getInstance().isAnchor()) {
            roomStateInfo.setClose_other_room_msg(true);
        }
        // Stored before setSlideList runs, because setSlideList reads the room state back through
        // RoomController instead of taking the parameter.
        setRoomStateInfo(roomStateInfo);
        setHostStreamId(roomStateInfo.getRoom_stream_id());
        setHostUid(roomStateInfo.getId());
        setStreamId(roomStateInfo.getStream_id());
        setSlideList();
        setFirstRoomInType(roomStateInfo.getIs_live());
        live_play_type = roomStateInfo.getLive_play_type();
        live_pk_talk_type = roomStateInfo.getLive_pk_talk_type();
        live_push_prefix = roomStateInfo.getLive_push_prefix();
        live_push_suffix = roomStateInfo.getLive_push_suffix();
        zego_enable_prefix = PreferenceManager.getInstance().getZegoDataEnablePrefix();
        live_play_prefix = roomStateInfo.getLive_play_prefix();
        live_play_suffix = roomStateInfo.getLive_play_suffix();
        live_audio_suffix = roomStateInfo.getLive_audio_suffix();
        // Each room entry switches the API type to TRTC, so later getApiType checks in this class
        // see TRTC unless something else changes it.
        if (RoomApiManager.getApiType() != RoomApiManager.ApiType.TRTC) {
            RoomApiManager.setApiType(RoomApiManager.ApiType.TRTC);
        }
        // Runs after the fields are set; for audiences it removes the last room's surfaces so an
        // old frame is not left on screen.
        clearCacheLiveView();
        Log.w(TAG, "live_push_url: " + roomStateInfo.getLive_push_url());
    }

    /**
     * Adds one entry for the current room only when the list is empty; an existing list is left
     * alone. It reads RoomStateInfo through RoomController.getInstance().getRoomManager(), so that
     * manager must already hold the state.
     */
    private void setSlideList() {
        if (mRoomBeanList.size() == 0) {
            RoomSlideBean roomSlideBean = new RoomSlideBean();
            RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
            roomSlideBean.setId(roomStateInfo.getId());
            roomSlideBean.setRoom_cover(roomStateInfo.getRoom_cover());
            mRoomBeanList.add(roomSlideBean);
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Registers the surfaces of a newly created layout. The pool is cleared first and rebuilt from
     * the non-null arguments. A null argument leaves the earlier field in place, so a view from an
     * old layout can still be reached through its field while missing from the pool.
     */
    public void initViews(ViewLive vlBigView, ViewLive vlPkView, LinearLayout llBigViewGroup,
                          ViewLive vlSmallViewPlay, ViewLive vlSmallViewPublish, ViewLiveGroup vlGroup) {
        mListViewLive.clear();
        if (vlBigView != null) {
            this.vlBigView = vlBigView;
            mListViewLive.add(vlBigView);
        }
        if (vlSmallViewPlay != null) {
            this.vlSmallViewPlay = vlSmallViewPlay;
            // Closing the watched seat video hides the window and asks the mic view to close the
            // video for the stream the window holds. Any exception along the long helper chain is
            // caught and printed.
            vlSmallViewPlay.setOnCloseVideoListener(() -> {//关闭视频观看
                getVlSmallViewPlay().setVisibility(View.GONE);
                try {
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter()
                            .getWidgetsHelper().getRoomMicView().closeVideoByStreamID(getVlSmallViewPlay().getStreamID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mListViewLive.add(vlSmallViewPlay);
        }
        if (vlSmallViewPublish != null) {
            this.vlSmallViewPublish = vlSmallViewPublish;
            // Closing the own-camera window hides it and, when BaseRoomHelper reports a video
            // playing, ends that video for the current seat.
            vlSmallViewPublish.setOnCloseVideoListener(() -> {
                getVlSmallViewPublish().setVisibility(View.GONE);
                try {//关闭推流
                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (baseRoomHelper != null && baseRoomHelper.isVideoPlaying()) {
                        baseRoomHelper.endVideo(baseRoomHelper.getSeat());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mListViewLive.add(vlSmallViewPublish);
        }
        if (vlGroup != null) {
            this.vlGroup = vlGroup;
            // Puts the floating group 10 dp from the left, with its bottom 10 dp above two thirds
            // of the screen height. The height treats the group as a quarter of the screen wide at
            // 16:9 upright: with a 1080 px width, 1080 / 4 = 270 and 16 * 270 / 9 = 480; with a
            // 2340 px height and left = 30 px, Y = 2340 / 3 * 2 - 480 - 30 = 1050. Integer
            // division truncates at each step.
            int left = OtherUtils.dpToPx(10);
            vlGroup.setPositionX(left);
            int screenWidth = OtherUtils.getScreenWidth(MyApplication.applicationContext);
            int screenHeight = OtherUtils.getScreenHeight(MyApplication.applicationContext);
            int height = 16 * (screenWidth / 4) / 9;
            vlGroup.setPositionY(screenHeight / 3 * 2 - height - left);
        }
        if (vlPkView != null) {
            this.vlPkView = vlPkView;
        }
        if (llBigViewGroup != null) {
            this.llBigViewGroup = llBigViewGroup;
        }

    }

    private LinearLayout getLlBigViewGroup() {
        return llBigViewGroup;
    }

    private ViewLive getVlBigView() {
        return vlBigView;
    }

    private ViewLive getVlPkView() {
        return vlPkView;
    }

    private ViewLive getVlSmallViewPlay() {
        return vlSmallViewPlay;
    }

    private ViewLive getVlSmallViewPublish() {
        return vlSmallViewPublish;
    }

    private ViewLiveGroup getVlGroup() {
        return vlGroup;
    }

    /**
     * Brings the main view forward by hiding both small windows; no stream is released or rebound.
     */
    public void showBigView() {
        if (getVlSmallViewPublish() != null) {
            getVlSmallViewPublish().setVisibility(View.GONE);
        }
        if (getVlSmallViewPlay() != null) {
            getVlSmallViewPlay().setVisibility(View.GONE);
        }
        if (getVlBigView() != null) {
            getVlBigView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the watched-video window and hides the own-camera window, so live rooms show at most
     * one small window.
     */
    public void showSmallViewPlay() {
        if (getVlSmallViewPublish() != null) {
            getVlSmallViewPublish().setVisibility(View.GONE);
        }
        if (getVlSmallViewPlay() != null) {
            getVlSmallViewPlay().setVisibility(View.VISIBLE);
        }
    }


    /**
     * The voice-room variants show one window without hiding the other, so both small windows can
     * be visible together.
     */
    public void showVoiceViewPlay() {
        if (getVlSmallViewPlay() != null) {
            getVlSmallViewPlay().setVisibility(View.VISIBLE);
        }
    }

    public void showVoiceViewPublish() {
        if (getVlSmallViewPublish() != null) {
            getVlSmallViewPublish().setVisibility(View.VISIBLE);
        }
    }

    public void showSmallViewPublish() {
        if (getVlSmallViewPlay() != null) {
            getVlSmallViewPlay().setVisibility(View.GONE);
        }
        if (getVlSmallViewPublish() != null) {
            getVlSmallViewPublish().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full-screen mode hides the close icons on both small windows, and changeViewToWindow shows
     * them again.
     */
    public void changeViewToFullScreen() {
        if (getVlGroup() != null) {
            getVlGroup().changeViewToFullScreen();
        }
        if (getVlSmallViewPlay() != null) {
            getVlSmallViewPlay().hideCloseVideoIcon();
        }
        if (getVlSmallViewPublish() != null) {
            getVlSmallViewPublish().hideCloseVideoIcon();
        }
    }

    public void changeViewToWindow() {
        if (getVlGroup() != null) {
            getVlGroup().changeViewToWindow();
        }
        if (getVlSmallViewPlay() != null) {
            getVlSmallViewPlay().showCloseVideoIcon();
        }
        if (getVlSmallViewPublish() != null) {
            getVlSmallViewPublish().showCloseVideoIcon();
        }
    }

    // 清除上次缓存的 TextureView
    private void clearCacheLiveView() {
        // Returns early for anchors. For everyone else, the big and PK containers lose any child
        // views and get an opaque black background (0XFF000000 is opaque black in ARGB).
        if (RoomController.getInstance().isAnchor()) {
            return;
        }
        if (getVlBigView() != null && getVlBigView().getContainer() != null) {
            if (getVlBigView().getContainer().getChildCount() > 0)
                getVlBigView().getContainer().removeAllViews();
            getVlBigView().getContainer().setBackgroundColor(0XFF000000);
        }
        if (getVlPkView() != null && getVlPkView().getContainer() != null) {
            if (getVlPkView().getContainer().getChildCount() > 0)
                getVlPkView().getContainer().removeAllViews();
            getVlPkView().getContainer().setBackgroundColor(0XFF000000);
        }
    }

    /**
     * Starts the media session in a fixed order. The engine is created and configured first. The
     * four event callbacks are registered before loginRoom, so the login completion and stream
     * events reach them. trtcBegin runs last to enter the TRTC session.
     */
    public void doBusiness() {
        initAgoraEngine();
        setVideoSource();
        setChannelProfile(1);// 频道模式设置为直播模式
        enableVideo();// 启动视频
        setVideoProfile();
        // Volume reporting is configured with interval 1000 and smoothing 3, passed straight to
        // RoomApiManager.
        enableAudioVolumeIndication(1000, 3);
        setClientRole(2);// 观众
        setZegoRoomCallback();
        setZegoDeviceEventCallback();
        setZegoLivePublisherCallback();
        setZegoLivePlayerCallback();
        loginRoom();
        trtcBegin();
    }

    /**
     * Rebinds every surface after the layout was recreated or the room changed state. Live-room
     * anchors get their local preview on the big view with the live widgets shown. Live audiences
     * restart the host on the big view and drop their own camera. Voice rooms restore the
     * own-camera window and the watched seat video. mIsShowPublishingVideo is saved at the start
     * and restored at the end because switchVideoPlay and switchVoiceVideo overwrite it along the
     * way.
     */
    public void updateView() {
        boolean oldShowPublishingVideo = mIsShowPublishingVideo;
        if (isLiveRoom()) {
            RoomStateInfo roomStateInfo = getRoomStateInfo();
            if (roomStateInfo != null) {
                // Clears the recorded PK first-frame uid so that the next onFirstVideoFrame from
                // the PK host is recorded afresh.
                roomStateInfo.setPkfirstVideoFrameUid("");
            }
            if ("anchor".equals(roomRole)) {
                // The anchor's preview is only rebound once setPublishStreamID has filled in a
                // stream ID.
                if (!TextUtils.isEmpty(mPublishStreamID)) {
                    ViewLive viewLive = getVlBigView();
                    if (viewLive != null) {
                        viewLive.setVisibility(View.VISIBLE);
                        viewLive.setStreamID(mPublishStreamID);
                        viewLive.setPublishView(true);
                        this.setPreviewView(viewLive);
                        // trtc预览
                        this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
                    }
                    // Makes the live widget container visible and hides the voice container if it
                    // is showing, then ends every loading indicator.
                    if (RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getContainer().getVisibility() != View.VISIBLE) {
                        RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.VISIBLE);
                    }
                    if (RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().getVisibility() == View.VISIBLE) {
                        RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getContainerVoice().setVisibility(View.GONE);
                    }
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().hideAllLoading();
                }

                // Puts a seat video the anchor was watching back into the small play window.
                if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                    switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
                    showSmallViewPlay();
                }
            } else if ("audience".equals(roomRole)) {
                String streamID = getHostStreamId();
                String uid = getHostUid();
                // Either the host stream ID or the host uid is enough to start; the view gets
                // both.
                if (!TextUtils.isEmpty(streamID) || !TextUtils.isEmpty(uid)) {
                    Log.w(TAG, ": start play host stream(" + streamID + ") hostUid(" + uid + ")");
                    ViewLive viewLive = getVlBigView();
                    if (viewLive != null) {
                        viewLive.setVisibility(View.VISIBLE);
                        viewLive.setUid(uid);
                        viewLive.setStreamID(streamID);
                        viewLive.setPlayView(true);
                        this.updatePlayView(streamID, viewLive);
                        muteRemoteVideoStream(uid, false);
                        setupRemoteVideo(viewLive, uid, streamID, false, mIsJoinPublish);
                        // Playback is only reported as succeeded here outside TRTC; under TRTC the
                        // first-frame and video-available callbacks end the loading screen.
                        if (RoomApiManager.getApiType() != RoomApiManager.ApiType.TRTC) {
                            handlePlaySucc(streamID);
                        }
                        // Each path stops the host binding before starting it again, so the host
                        // ends up bound to this view. Direct viewing is used on the mic or with
                        // "qq", and CDN playback otherwise.
                        if (mTrtcIsUpMic) {
                            this.trtcStopRemoteView(uid);
                            this.trtcStartRemoteView(uid, viewLive);
                        } else if (isPlayTypeQQ()) {
                            this.trtcStopRemoteView(uid);
                            this.trtcStartRemoteView(uid, viewLive);
                        } else {
                            this.trtcStopPlayCDNStream(uid, streamID);
                            this.trtcStartPlayCDNStream(uid, streamID, viewLive);
                        }
                    }
                }
                // A live-room audience member does not keep publishing their own camera across the
                // rebind.
                if (mIsPublishingVideo) {
                    endVideo();
                }
            }
        } else {//语音的推流
            // In a voice room the own camera goes to the small publish window, which is marked as
            // the big view.
            if (mIsPublishingVideo) {
                ViewLive viewLive = getVlSmallViewPublish();
                if (viewLive != null) {
                    showVoiceViewPublish();
                    viewLive.setStreamID(mPublishStreamID);
                    viewLive.setPublishView(true);
                    viewLive.setPlayView(false);
                    viewLive.setBigView(true);
                    this.setPreviewView(viewLive);
                    // trtc预览
                    this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
                }
            }
            //恢复正在播放的视频
            if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                switchVoiceVideo(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
            }
        }
        mIsShowPublishingVideo = oldShowPublishingVideo;
    }

    /**
     * Logs in with the stored user ID, using role 1 for anchors and 2 for audiences; any other
     * role stays at 1. On success the room is marked as existing. Anchors then prepare publishing
     * and play every announced stream, and voice anchors also start publishing at once; audiences
     * play every announced stream. On failure the method schedules itself again after
     * RETRY_LOGIN_DELAY_MILLIS, unless the code is a request-frequency error or logoutRoom has
     * cleared isRetryLogin.
     */
    public void loginRoom() {
        Log.w(TAG, "loginRoom");
        isRetryLogin = true;
        int role = 1;
        if ("anchor".equals(roomRole)) {
            role = 1;
        } else if ("audience".equals(roomRole)) {
            role = 2;
        }
        long uid = PreferenceManager.getInstance().getUserId();
        boolean result = loginRoom(uid, roomId, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                Log.w(TAG, "onLoginCompletion: errorCode: " + errorCode);
                // joinChannel runs on every completion, before the error code is checked.
                joinChannel(roomId, uid);
                showZegoStreamInfo("1", streamList);
                // Publishing state and play counts are reset, since streams from before this login
                // are no longer tracked.
                isPublishing = false;
                mStreamPlayLogMap.clear();
                if (errorCode == 0) {
                    RoomController.getInstance().setExistZegoRoom(true);
                    if ("anchor".equals(roomRole)) {
                        handleAnchorLoginRoomSuccess(streamList);
                        if ("voice".equals(roomType)) {
                            setPublishFlagJoinPublish();//语音房默认开启音频
                            startPublishing();
                        }
                    } else if ("audience".equals(roomRole)) {
                        handleAudienceLoginRoomSuccess(streamList);
                    }
                } else {
                    if ("anchor".equals(roomRole)) {
                        Log.w(TAG, ": onLoginRoom fail roomId(" + roomId + "), errorCode:" + errorCode);
                    } else if ("audience".equals(roomRole)) {
                        Log.w(TAG, ": onLoginRoom fail roomId(" + roomId + ") errorCode:" + errorCode);
                    }

                    // Request-frequency errors are not retried; any other failure retries every
                    // 100 ms for as long as failures continue.
                    if (!isReqFrequencyLimitError(errorCode)) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isRetryLogin) {
                                    loginRoom();
                                }
                            }
                        }, RETRY_LOGIN_DELAY_MILLIS);
                    }
                }
            }
        });
        // On a false return the user info is reinitialized; this path schedules no retry of its
        // own.
        if (!result) {
            UserHelper.INSTANCE.initZegoUserInfo();
        }
        Log.w(TAG, "loginRoom: " + result);
    }

    /**
     * Login again after a disconnect or device error. All pooled streams and views are stopped
     * first, then the room is joined with the same role mapping. On success both roles replay the
     * announced streams through handleAudienceLoginRoomSuccess; anchors always publish again,
     * audiences only while isPublishing is still true. Failures retry after
     * RETRY_LOGIN_DELAY_MILLIS while isRetryLogin holds. Unlike loginRoom it neither calls
     * joinChannel nor resets isPublishing.
     */
    private void reLoginRoom() {
        stopAllStream();
        Log.w(TAG, "reLoginRoom");
        int role = 1;
        if ("anchor".equals(roomRole)) {
            role = 1;
        } else if ("audience".equals(roomRole)) {
            role = 2;
        }
        boolean result = loginRoom(PreferenceManager.getInstance().getUserId(), roomId, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                Log.w(TAG, "onLoginCompletion: errorCode: " + errorCode);
                showZegoStreamInfo("2", streamList);
                mStreamPlayLogMap.clear();
                if (errorCode == 0) {
                    handleAudienceLoginRoomSuccess(streamList);
                    if ("anchor".equals(roomRole)) {
                        startPublishing();
                    } else if ("audience".equals(roomRole)) {
                        if (isPublishing) {
                            startPublishing();
                        }
                    }
                } else {
                    if ("anchor".equals(roomRole)) {
                        Log.w(TAG, ": onLoginRoom fail roomId(" + roomId + "), errorCode:" + errorCode);
                    } else if ("audience".equals(roomRole)) {
                        Log.w(TAG, ": onLoginRoom fail roomId(" + roomId + ") errorCode:" + errorCode);
                    }

                    if (!isReqFrequencyLimitError(errorCode)) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isRetryLogin) {
                                    reLoginRoom();
                                }
                            }
                        }, RETRY_LOGIN_DELAY_MILLIS);
                    }
                }
            }
        });
        if (!result) {
            UserHelper.INSTANCE.initZegoUserInfo();
        }
        Log.w(TAG, "reLoginRoom: " + result);
    }

    /**
     * Play state 0 counts as playback success only while PkRoomHelper is in PK mode. Any other
     * state releases the views bound to the stream, ends loading after 50 ms and starts the stream
     * again if it is still tracked in mStreamPlayLogMap.
     */
    private void setZegoLivePlayerCallback() {
        setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int errorCode, String streamID) {
                Log.w(TAG, ": onPlayStateUpdate(" + streamID + ") --stateCode:" + errorCode);
                if (errorCode == 0) {
                    if (RoomController.getInstance().getBaseRoomHelper() != null &&
                            RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null &&
                            RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                        handlePlaySucc(streamID);
                    }
                } else if (errorCode == 12102001 && TextUtils.equals(streamID, getPkHostStreamId())) {
                    // With this code the PK host stream is retried through startPlay(streamID,
                    // true), the CDN variant; all other failures retry through direct playback.
                    showToast("onPlay (" + streamID + "): " + errorCode);
                    releaseLiveView(streamID);
                    handlePlayFail();
                    if (mStreamPlayLogMap.get(streamID) != null) {
                        startPlay(streamID, true);
                    }
                } else {
                    showToast("onPlay (" + streamID + "): " + errorCode);
                    releaseLiveView(streamID);
                    handlePlayFail();
                    if (mStreamPlayLogMap.get(streamID) != null) {
                        startPlay(streamID);
                    }
                }
            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality streamQuality) {
                playQualityUpdate(streamID);
            }

            @Override
            public void onInviteJoinLiveRequest(int requestID, String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
                // A size change adjusts the view mode for landscape frames and also counts as
                // playback success, which ends the loading screen when it is the host stream.
                handleVideoSizeChanged(streamID, width, height);
                handlePlaySucc(streamID);
            }
        });
    }

    /**
     * Publish state 0 leads to the extra-info update in handlePublishSucc, and any other code goes
     * to handlePublishStop. Quality reports feed the frame-rate check and are forwarded to
     * BaseRoomHelper.
     */
    private void setZegoLivePublisherCallback() {
        setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> streamInfo) {
                if (errorCode == 0) {
                    handlePublishSucc(streamID, streamInfo);
                } else {
                    handlePublishStop(errorCode, streamID);
                }
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {

            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality streamQuality) {
                handlePublishQualityUpdate(streamID, streamQuality.quality, streamQuality.vnetFps, streamQuality.vkbps);
                publishQualityUpdate(streamID);
            }

            @Override
            public AuxData onAuxCallback(int i) {
                // No auxiliary audio data is supplied to the engine.
                return null;
            }

            @Override
            public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {

            }
        });
    }

    private void setZegoDeviceEventCallback() {
        setZegoDeviceEventCallback(new IZegoDeviceEventCallback() {
            @Override
            public void onDeviceError(String deviceName, int errorCode) {
                // A device error forces a full room logout followed by reLoginRoom, which stops
                // every pooled stream before joining again.
                showToast("onDeviceErr code: " + errorCode + "\n str: " + deviceName);
                Log.w(TAG, "logoutRoom");
                apiLogoutRoom();
                reLoginRoom();
            }
        });
    }

    private void setZegoRoomCallback() {
        setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomID) {
            }

            @Override
            public void onDisconnect(int errorCode, String roomID) {
                Log.w(TAG, ": onDisconnected, roomID:" + roomID + ", errorCode:" + errorCode);
                // Disconnects go straight to reLoginRoom; the onReconnect and onTempBroken
                // callbacks do nothing here.
                reLoginRoom();
            }

            @Override
            public void onReconnect(int errorCode, String roomID) {

            }

            @Override
            public void onTempBroken(int errorCode, String roomID) {

            }

            @Override
            public void onStreamUpdated(int updateType, ZegoStreamInfo[] streamList, String roomID) {
                // Empty or null lists and any update type other than 2001 and 2002 are ignored.
                if (streamList != null && streamList.length > 0) {
                    if (updateType == 2001) {// 新增流
                        handleStreamAdded(streamList, roomID);
                    } else if (updateType == 2002) {// 删除流
                        handleStreamDeleted(streamList, roomID);
                    }
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {

            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String content, String roomID) {

            }
        });
    }

    /**
     * Returns the first pooled view whose isFree is true, making it visible as a side effect, or
     * null when every view is taken or the pool is empty. Because of the pool order, the big view
     * is chosen first.
     */
    protected ViewLive getFreeViewLive() {
        ViewLive viewLive = null;
        int size = mListViewLive.size();
        for (int i = 0; i < size; i++) {
            ViewLive tempViewLive = mListViewLive.get(i);
            if (tempViewLive.isFree()) {
                tempViewLive.setVisibility(View.VISIBLE);
                viewLive = tempViewLive;
                break;
            }
        }
        return viewLive;
    }

    /**
     * A null list returns before startPublish, so the anchor does not prepare publishing on that
     * completion. Otherwise publishing is prepared first, then each announced stream is tracked
     * with count 0 and played.
     */
    protected void handleAnchorLoginRoomSuccess(ZegoStreamInfo[] streamInfoList) {
        if (streamInfoList == null) {
            return;
        }
        Log.w(TAG, ": onLoginRoom success(" + roomId + "), streamCounts:" + streamInfoList.length);
        startPublish();

        if (streamInfoList.length > 0) {
            for (ZegoStreamInfo info : streamInfoList) {
                String streamID = info.streamID;
                mStreamPlayLogMap.put(streamID, 0);
                startPlay(streamID);
            }
        }
    }

    /**
     * Tracks and plays each announced stream. An empty list ends the loading screen through
     * handlePlayFail, but only under ApiType.ZEGO.
     */
    protected void handleAudienceLoginRoomSuccess(ZegoStreamInfo[] streamInfoList) {
        if (streamInfoList == null) {
            return;
        }
        Log.w(TAG, ": onLoginRoom success(" + roomId + "), streamCounts:" + streamInfoList.length);
        if (streamInfoList.length > 0) {
            for (ZegoStreamInfo info : streamInfoList) {
                String streamID = info.streamID;
                mStreamPlayLogMap.put(streamID, 0);
                startPlay(streamID);
            }
        } else {
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
                handlePlayFail();
            }
        }
    }

    /**
     * From API 23, publishing needs both CAMERA and RECORD_AUDIO at runtime. If either is missing,
     * the activity is asked for both with request code 101 and the method returns; nothing in this
     * class calls publishStream again after the answer. Below API 23 these permissions come with
     * installation, so it publishes straight away.
     */
    public void startPublish() {
        // 动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isHavePermission = (ContextCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
            if (isHavePermission) {
                publishStream();
            } else {
                if (mActivity != null) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO}, 101);
                }
            }
        } else {
            publishStream();
        }
    }

    /**
     * Prepares publishing but does not start it. It takes the stream ID from streamId and returns
     * if that is empty. It then enables traffic control, turns the camera on (front) only in live
     * rooms, turns the mic on subject to room_off_volume, and in live rooms binds and starts the
     * preview on the big view. startPublishing still has to send the stream. It ends with
     * mIsJoinPublish true.
     */
    public void publishStream() {
        setPublishStreamID();
        if (TextUtils.isEmpty(mPublishStreamID)) return;
        Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");
        enableTrafficControl(3, true);
        boolean publishVideo = isLiveRoom();
        if (publishVideo)
            setFrontCam(true);

        // The field mirrors the camera request so that pauseCamera and resumeCamera know whether
        // the camera should be running.
        enableCamera = publishVideo;
        enableCamera(publishVideo);
        enableMic(true);
        setPreviewViewMode(1);

        if (publishVideo) {
            ViewLive viewLive = getVlBigView();
            if (viewLive != null) {
                viewLive.setVisibility(View.VISIBLE);
                viewLive.setStreamID(mPublishStreamID);
                viewLive.setPublishView(true);
                this.setPreviewView(viewLive);
                this.startPreview();
            }
        }

        mPublishFlag = 0;
        mIsJoinPublish = true;
    }

    /**
     * Same preparation as publishStream, but always with video and only when the big view exists.
     * With a null view the stream ID is still set and nothing else happens, and mIsJoinPublish is
     * left unchanged.
     */
    public void publishStreamJoinPublish() {
        setPublishStreamID();
        if (TextUtils.isEmpty(mPublishStreamID)) return;
        ViewLive viewLive = getVlBigView();
        if (viewLive != null) {
            Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");
            viewLive.setVisibility(View.VISIBLE);
            viewLive.setStreamID(mPublishStreamID);
            viewLive.setPublishView(true);

            enableTrafficControl(3, true);

            setFrontCam(true);
            enableCamera = true;
            enableCamera(true);
            enableMic(true);
            setPreviewViewMode(1);
            this.setPreviewView(viewLive);
            this.startPreview();
            setPublishFlagJoinPublish();
        }
    }

    /**
     * Switches the client role to 1, turns echo cancellation on and starts sending
     * mPublishStreamID with mPublishFlag. isPublishing becomes true even if the start call returns
     * false, and volume sampling begins.
     */
    public void startPublishing() {
        setClientRole(1);
        enableAEC(true);
        // The title is passed as a fixed literal string.
        boolean result = startPublishing(mPublishStreamID, "mPublishTitle", mPublishFlag);
        isPublishing = true;
        Log.w(TAG, ": start publishing(" + mPublishStreamID + ") mPublishFlag: " + mPublishFlag + " startPublishingSucc?: " + result);
        startGetVolume();
    }

    private void setPublishFlagJoinPublish() {
        mPublishFlag = 0;
    }

    private void setPublishStreamID() {
        mPublishStreamID = getStreamId();
    }

    /**
     * Stores the share addresses as stream extra info, but only when the stream is bound to a
     * pooled view and both an HLS and an RTMP address came back. Example: hlsList ["h1"] and
     * rtmpList ["r1"] give the list [h1, r1] and a JSON object with first "true", Hls "h1" and
     * rtmp "r1". With no HLS entry the list is only [r1] and nothing is sent.
     */
    private void handlePublishSucc(String streamID, HashMap<String, Object> streamInfo) {
        Log.w(TAG, "handlePublishSucc: streamID: " + streamID);
        ViewLive viewLive = getViewLiveByStreamID(streamID);
        List<String> list = getShareUrlList(streamInfo);
        if (viewLive != null && list.size() >= 2) {
            Map extraInfo = new HashMap<>();
            extraInfo.put("first", String.valueOf(true));
            extraInfo.put("Hls", list.get(0));
            extraInfo.put("rtmp", list.get(1));

            String jsonStr = JSON.toJSONString(extraInfo);
            updateStreamExtraInfo(jsonStr);
        }
    }

    /**
     * Ends the live loading indicator 50 ms later through a new Handler, which uses the calling
     * thread's looper. The helper chain is read again when the Runnable runs, so if it has been
     * torn down meanwhile the null checks skip the call.
     */
    private void handlePlayFail() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                if (baseRoomHelper != null) {
                    LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
                    if (liveRoomPresenter != null) {
                        WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                        if (widgetsHelper != null) {
                            widgetsHelper.loadingFinish();
                        }
                    }
                }
            }
        }, 50);
    }

    /**
     * A media-server network error while the room floats and is still logged in starts publishing
     * again. Every other stop frees the views bound to the stream. stopPublish and changeToVoice
     * pass code 1, which reaches the release branch unless RoomApiManager classes 1 as a network
     * error.
     */
    private void handlePublishStop(int errorCode, String streamID) {
        Log.w(TAG, ": onPublishStop(" + streamID + ") --stateCode:" + errorCode);
        if (isMediaServerNetWorkError(errorCode) && RoomController.getInstance().isNeedFloat()
                && RoomController.getInstance().isExistZegoRoom()) {
            startPublishing();
        } else {
            releaseLiveView(streamID);
        }
    }

    /**
     * Frees every pooled view bound to the stream, not just the first, and ignores an empty ID.
     * The PK view is not pooled, so it is never freed here.
     */
    public void releaseLiveView(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return;
        }
        int size = mListViewLive.size();
        for (int i = 0; i < size; i++) {
            ViewLive tempViewLive = mListViewLive.get(i);
            if (streamID.equals(tempViewLive.getStreamID())) {
                tempViewLive.setFree();
            }
        }
    }

    /**
     * Returns the first pooled view bound to the stream, or null for an empty ID or no match; the
     * PK view is never returned.
     */
    private ViewLive getViewLiveByStreamID(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return null;
        }
        ViewLive viewLive = null;
        for (ViewLive tempViewLive : mListViewLive) {
            if (streamID.equals(tempViewLive.getStreamID())) {
                viewLive = tempViewLive;
                break;
            }
        }
        return viewLive;
    }

    /**
     * Takes only the first HLS and the first RTMP address, in that order. The casts require the
     * map to hold String arrays under hlsList and rtmpList.
     */
    private List<String> getShareUrlList(HashMap<String, Object> streamInfo) {
        List<String> list = new ArrayList<>();
        if (streamInfo != null) {
            String[] hlsList = (String[]) streamInfo.get("hlsList");
            if (hlsList != null && hlsList.length > 0) {
                list.add(hlsList[0]);
            }
            String[] rtmpList = (String[]) streamInfo.get("rtmpList");
            if (rtmpList != null && rtmpList.length > 0) {
                list.add(rtmpList[0]);
            }
        }
        return list;
    }

    private void publishQualityUpdate(String streamID) {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            RoomController.getInstance().getBaseRoomHelper().publishQualityUpdate(streamID);
        }
    }

    /**
     * Checks the sent frame rate on every second update while own video is publishing. The first
     * update raises the counter to 1; the next resets it to 0 and shows a retry toast if fps is 0.
     * The counter is not reset when video stops, so it picks up from whatever value it had.
     */
    private void handlePublishQualityUpdate(String streamID, int quality, double fps, double kbs) {
        if (mIsPublishingVideo && publishQualityCount >= 1) {
            publishQualityCount = 0;
            if (fps == 0) {
                ToastUtils.getInstance().showToast(MyApplication.applicationContext, "开启视频失败，请重试");
            }
        } else if (mIsPublishingVideo) {
            publishQualityCount++;
        }
    }

    /**
     * Every added stream is tracked with count 0 and played; startPlay decides which surface it
     * lands on.
     */
    private void handleStreamAdded(ZegoStreamInfo[] streamList, String roomID) {
        if (streamList != null && streamList.length > 0) {
            for (ZegoStreamInfo info : streamList) {
                Log.e(TAG, ": added stream(" + info.streamID + ") [ " + info.userName + " ]");
                mStreamPlayLogMap.put(info.streamID, 0);
                startPlay(info.streamID);
            }
        }
    }

    /**
     * Deleted streams are stopped and untracked, so any later failure for them is not retried.
     */
    private void handleStreamDeleted(ZegoStreamInfo[] streamList, String roomID) {
        if (streamList != null && streamList.length > 0) {
            for (ZegoStreamInfo info : streamList) {
                Log.e(TAG, ": deleted stream(" + info.streamID + ")[ " + info.userName + " ]");
                stopPlay(info.streamID);
            }
        }
    }

    /**
     * Direct playback, without the CDN variant.
     */
    private void startPlay(String streamID) {
        startPlay(streamID, false);
    }

    /**
     * Plays one stream on a surface chosen by room type and stream identity. In a live room the
     * host stream goes to the big view and the PK host stream to the PK view, using the CDN call
     * when cdn is true. Any other stream plays audio only while join-publishing; the watched seat
     * video goes to the small play window while own video is not on show; the rest plays as audio
     * with live_audio_suffix. Voice rooms apply the same rules as that last case. A true result
     * raises the stream's count.
     */
    private void startPlay(String streamID, boolean cdn) {
        if (TextUtils.isEmpty(streamID)) {
            Log.e(TAG, "startPlay empty: " + streamID);
            return;
        }
        // A stream already bound to a pooled view is freed and stopped first so it starts cleanly;
        // an empty ID has already returned above.
        if (isStreamExisted(streamID)) {
            Log.e(TAG, "startPlay 流已存在: " + streamID);
            showToast("流已存在");
            releaseLiveView(streamID);
            stopPlayingStream(streamID);
        }
        Log.e(TAG, ": start play stream(" + streamID + ")");
        boolean result = false;
        if (isLiveRoom()) {
            if (streamID.equals(getHostStreamId())) {
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setStreamID(streamID);
                    viewLive.setPlayView(true);
                    result = startPlayingStream(streamID, viewLive.getTextureView());
                    activateAudioPlayStream(streamID, true);
                    activateVideoPlayStream(streamID, true);
                    setViewMode(1, streamID);
                }
            } else if (streamID.equals(getPkHostStreamId())) {
                ViewLive viewLive = getVlPkView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setStreamID(streamID);
                    viewLive.setPlayView(true);
                    if (cdn) {
                        result = startPlayingStreamFromCDN(streamID, viewLive.getTextureView());
                    } else {
                        result = startPlayingStream(streamID, viewLive.getTextureView());
                    }
                    activateVideoPlayStream(streamID, true);
                    activateAudioPlayStream(streamID, true);
                    setViewMode(1, streamID);
                }
            } else {
                if (mIsJoinPublish) {
                    result = startPlayingStream(streamID, null);
                    activateVideoPlayStream(streamID, false);
                } else {
                    // Only the watched seat video gets a window, and only while the own camera is
                    // not the small window on show.
                    if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoStreamID)
                            && TextUtils.equals(mCurrentPlayingVideoStreamID, streamID)) {
                        ViewLive viewLive = getVlSmallViewPlay();
                        if (viewLive != null) {
                            showSmallViewPlay();
                            viewLive.setUid(mCurrentPlayingVideoUid);
                            viewLive.setStreamID(streamID);
                            viewLive.setPlayView(true);
                            result = startPlayingStream(streamID, viewLive);
                        } else {
                            result = startPlayingStream(streamID, null, live_audio_suffix);
                        }
                    } else {
                        result = startPlayingStream(streamID, null, live_audio_suffix);
                    }
                }
                activateAudioPlayStream(streamID, true);
            }
        } else {//语音的拉流
            if (mIsJoinPublish) {
                result = startPlayingStream(streamID, null);
                activateVideoPlayStream(streamID, false);
            } else {
                if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoStreamID)
                        && TextUtils.equals(mCurrentPlayingVideoStreamID, streamID)) {
                    ViewLive viewLive = getVlSmallViewPlay();
                    if (viewLive != null) {
                        showSmallViewPlay();
                        viewLive.setUid(mCurrentPlayingVideoUid);
                        viewLive.setStreamID(streamID);
                        viewLive.setPlayView(true);
                        result = startPlayingStream(streamID, viewLive);
                    } else {
                        result = startPlayingStream(streamID, null, live_audio_suffix);
                    }
                } else {
                    result = startPlayingStream(streamID, null, live_audio_suffix);
                }
            }
            activateAudioPlayStream(streamID, true);
        }
        // Count examples: no entry gives 1, an entry of 0 (just announced) gives 1, and an entry
        // of 2 gives 3.
        if (result) {
            Integer playCount = mStreamPlayLogMap.get(streamID);
            int count = 1;
            if (playCount != null)
                count = playCount + count;
            Log.e(TAG, "startPlay: streamID: " + streamID + " count: " + count);
            mStreamPlayLogMap.put(streamID, count);
        }
    }

    /**
     * Frees the views and, for the host stream, shows the loading state, then stops the stream and
     * drops its tracking entry so failures are no longer retried.
     */
    public void stopPlay(String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            handlePlayStop(streamID);
            Log.e(TAG, ": stop play stream(" + streamID + ")");
            stopPlayingStream(streamID);
            mStreamPlayLogMap.remove(streamID);
        }
    }

    private void playQualityUpdate(String streamID) {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            RoomController.getInstance().getBaseRoomHelper().playQualityUpdate(streamID);
        }
    }

    /**
     * Only landscape frames (width > height) change the mode: a portrait view gets mode 0 and a
     * landscape or square view gets mode 1. Example: a 1280×720 frame in a 1080×1920 view gives
     * mode 0. Portrait frames leave the mode alone, and so does a stream with no pooled view.
     */
    private void handleVideoSizeChanged(String streamID, int width, int height) {
        ViewLive viewLive = null;
        if (width > height) {
            viewLive = getViewLiveByStreamID(streamID);
            if (viewLive != null) {
                int h = viewLive.getHeight();
                int w = viewLive.getWidth();
                if (w < h) {
                    setViewMode(0, streamID);
                } else {
                    setViewMode(1, streamID);
                }
            }
        }
    }

    /**
     * Only the host stream ends the loading indicator, 50 ms later; other streams are just logged.
     * streamID must not be null, because equals is called on it.
     */
    private void handlePlaySucc(String streamID) {
        Log.e(TAG, "handlePlaySucc: " + streamID);
        if (streamID.equals(getHostStreamId())) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (baseRoomHelper != null) {
                        LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
                        if (liveRoomPresenter != null) {
                            WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                            if (widgetsHelper != null) {
                                widgetsHelper.loadingFinish();
                            }
                        }
                    }
                }
            }, 50);
        }
    }

    /**
     * The views are freed first. Losing the host stream also clears loaded_video, shows the room
     * background and starts the loading animation. streamID must not be null.
     */
    private void handlePlayStop(String streamID) {
        Log.w(TAG, "handlePlayStop: " + streamID);
        releaseLiveView(streamID);
        if (streamID.equals(getHostStreamId())) {
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
                if (liveRoomPresenter != null) {
                    WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                    if (widgetsHelper != null) {
                        widgetsHelper.loaded_video = false;
                        widgetsHelper.setRoomBackground();
                        widgetsHelper.showLoading();
                    }
                }
            }
        }
    }

    /**
     * An empty ID counts as existing, so callers treat it as a duplicate. Only pooled views are
     * checked.
     */
    private boolean isStreamExisted(String streamID) {
        if (TextUtils.isEmpty(streamID)) {
            return true;
        }
        boolean result = false;
        for (ViewLive tempViewLive : mListViewLive) {
            if (streamID.equals(tempViewLive.getStreamID())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Stops publishing in this order: free the publish views through handlePublishStop with code
     * 1, stop the preview, mark not publishing, switch the client role back to 2, stop volume
     * sampling, stop the stream and detach the preview view. mPublishStreamID itself is kept for
     * later use.
     */
    public void stopPublish() {
        handlePublishStop(1, mPublishStreamID);
        Log.e(TAG, ": stop publishing(" + mPublishStreamID + ")");
        this.stopPreview();

        isPublishing = false;

        this.setClientRole(2);
        stopGetVolume();
        stopPublishing();
        this.setPreviewView(null);
    }

    /**
     * Walks the pool. A publish view stops publishing; a play view stops its stream, mutes its uid
     * and detaches the remote video. Each view is then freed, through runOnUiThread when mActivity
     * is set (which runs at once if already on the UI thread), or directly with exceptions
     * printed.
     */
    public void stopAllStream() {
        for (ViewLive tempViewLive : mListViewLive) {
            if (tempViewLive.isPublishView()) {
                stopPublish();
            } else if (tempViewLive.isPlayView()) {
                stopPlay(tempViewLive.getStreamID());
                String uid = tempViewLive.getUid();
                String streamID = tempViewLive.getStreamID();
                muteRemoteVideoStream(uid, true);
                setupRemoteVideo(null, uid, streamID, false, mIsJoinPublish);
            }
            if (mActivity != null) {
                mActivity.runOnUiThread(() -> tempViewLive.setFree());
            } else {
                try {
                    tempViewLive.setFree();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Leaves the room and resets the session. Flags and the retry gate are cleared and pending
     * retries removed first, so no queued loginRoom runs afterwards. Then preview, publishing,
     * volume sampling, the sound pool and loopback stop, and the four callbacks are set to null so
     * no later event reaches this object. The TRTC session ends and the room logout goes out last.
     * Pooled views are not freed here; releaseViewLive does that.
     */
    public void logoutRoom() {
        mIsShowPublishingVideo = false;
        mCurrentPlayingVideoStreamID = null;
        mCurrentPlayingVideoUid = null;
        mIsJoinPublish = false;
        mIsPublishingVideo = false;
        isRetryLogin = false;
        mTrtcRoomEnter = false;
        mHandler.removeCallbacksAndMessages(null);
        this.stopPreview();

        isPublishing = false;

        stopGetVolume();
        this.stopPublishing();
        this.setPreviewView(null);
        RoomSoundPool.INSTANCE.stopAll();
        this.enableLoopback(false);
        this.setZegoLivePublisherCallback(null);
        this.setZegoLivePlayerCallback(null);
        this.setZegoRoomCallback(null);
        this.setZegoDeviceEventCallback(null);
        // trtc退房
        this.trtcEnd();
        apiLogoutRoom();
        RoomController.getInstance().setExistZegoRoom(false);
        Log.w(TAG, "logoutRoom");
    }

    /**
     * Stops everything bound to pooled views and empties the pool; initViews must run again before
     * views can be used.
     */
    public void releaseViewLive() {
        stopAllStream();
        mListViewLive.clear();
    }

    /**
     * Passes the display's current rotation to the engine; does nothing without an activity.
     */
    private void setAppOrientation() {
        if (mActivity == null) {
            return;
        }
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        setAppOrientation(rotation);
    }

    //连麦开始
    public void joinLive() {
        // Starts mic-linking. It prepares an audio-only publish and starts it. If this is the
        // first join while a seat video is being watched, that video is bound to the small window
        // and its video activated. Only after that check is mIsJoinPublish set, and trtcUpMic then
        // puts the user into the TRTC session as a publisher.
        setAppOrientation();
        publishStreamJoinLive();
        startPublishing();
        if (!mIsJoinPublish) {
            if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                String streamID = mCurrentPlayingVideoStreamID;
                String uid = mCurrentPlayingVideoUid;
                ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamID);
                    viewLive.setPlayView(true);
                    this.updatePlayView(streamID, viewLive);
                    muteRemoteVideoStream(uid, false);
                    setupRemoteVideo(viewLive, uid, streamID, true, mIsJoinPublish);
                    activateVideoPlayStream(streamID, true);
                }
            }
        }
        mIsJoinPublish = true;
        trtcUpMic();
    }

    //连麦结束
    public void disJoinLive() {
        // Only leaves the TRTC publishing role; mIsJoinPublish stays true until rePlay is called.
        trtcDownMic();
    }

    /**
     * Clears the join-publish flag, so later startPlay calls bind video to views again.
     */
    public void rePlay() {
        mIsJoinPublish = false;
    }

    /**
     * Works like stopPlay but skips handlePlayStop, so no loading state is shown even for the host
     * stream.
     */
    private void rePlayStop(String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            Log.e(TAG, "rePlayStop: streamID: " + streamID);
            releaseLiveView(streamID);
            stopPlayingStream(streamID);
            mStreamPlayLogMap.remove(streamID);
        }
    }

    // 开启连麦
    public void switchMicMod() {
        // Returns with nothing changed when mPublishFlag is 0. Otherwise publishing stops and
        // starts again as a video join-publish stream in the current orientation.
        if (mPublishFlag == 0) {
            return;
        }
        stopPublish();
        setAppOrientation();
        publishStreamJoinPublish();
        startPublishing();
    }

    /**
     * Rebinds the big view. Anchors restart the local preview on their publish stream and set
     * enableCamera. Others restart the host by the direct-or-CDN rule.
     */
    public void restRoomLiveBackWebGame() {
        ViewLive viewLive = getVlBigView();
        if (viewLive != null) {
            if (RoomController.getInstance().isAnchor()) {
                showBigView();
                viewLive.setUid(getHostUid());
                viewLive.setStreamID(mPublishStreamID);
                viewLive.setPublishView(true);
                enableCamera = true;
                // trtc预览
                this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
            } else {
                if (mTrtcIsUpMic) {
                    this.trtcStopRemoteView(hostUid);
                    this.trtcStartRemoteView(hostUid, viewLive);
                } else if (isPlayTypeQQ()) {
                    this.trtcStopRemoteView(hostUid);
                    this.trtcStartRemoteView(hostUid, viewLive);
                } else {
                    this.trtcStopPlayCDNStream(hostUid, hostStreamId);
                    this.trtcStartPlayCDNStream(hostUid, hostStreamId, viewLive);
                }
            }
        }
    }

    /**
     * Switches the anchor's output to camera video on the big view and needs a stream ID from an
     * earlier publish preparation. Both previews start. With the XIANGXIN beauty style, TRTC also
     * switches to custom capture and FUHelper is initialised.
     */
    public void changToLive() {
        if (TextUtils.isEmpty(mPublishStreamID)) return;
        ViewLive viewLive = getVlBigView();
        if (viewLive != null) {
            showBigView();
            viewLive.setUid(getHostUid());
            viewLive.setStreamID(mPublishStreamID);
            viewLive.setPublishView(true);

            Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");

            enableTrafficControl(3, true);

            setFrontCam(true);
            enableCamera = true;
            enableCamera(true);
            setPreviewViewMode(1);
            this.setPreviewView(viewLive);
            this.startPreview();
            // trtc预览
            this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
            if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
                RoomApiManager.trtcSetCustomVideoCapture();
                FUHelper.INSTANCE.initBuild(MyApplication.applicationContext);
            }
        }
    }

    /**
     * Undoes changToLive. It frees the host's views and the publish views, turns off the camera
     * and both previews, and brings back the watched seat window. If own video was publishing, the
     * camera preview moves into the small publish window, which is shown only when
     * mIsShowPublishingVideo is true. An empty publish ID returns before the camera is reopened.
     */
    public void cancelToLive() {
        Log.w(TAG, ": 释放 view 停止采集 (" + mPublishStreamID + ")");
        releaseLiveViewByUid(getHostUid());
        releaseLiveView(mPublishStreamID);
        enableCamera = false;
        enableCamera(false);
        this.stopPreview();
        this.setPreviewView(null);
        this.trtcStopLocalPreview();
        if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
            showSmallViewPlay();
        }
        if (mIsPublishingVideo) {
            if (TextUtils.isEmpty(mPublishStreamID)) return;
            ViewLive viewLive = getVlSmallViewPublish();
            if (viewLive != null) {
                viewLive.setStreamID(mPublishStreamID);
                viewLive.setPublishView(true);
                Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");
                enableTrafficControl(3, true);
                enableCamera = true;
                setFrontCam(true);
                enableCamera(true);
                setPreviewViewMode(1);
                this.setPreviewView(viewLive);
                this.startPreview();
                // trtc预览
                this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
            }
            if (mIsShowPublishingVideo)
                showSmallViewPublish();
        }
    }

    /**
     * Drops the anchor's video: the TRTC preview stops, local video is muted and the host's views
     * are freed. With mPublishFlag at 0 the stream is not stopped. The publish views are freed,
     * camera and preview turn off, and the mic follows BaseRoomHelper.isMicOn, or stays on without
     * a helper. Any other flag restarts publishing as audio only.
     */
    public void changeToVoice() {
        trtcStopLocalPreview();
        trtcMuteLocalVideo(true);
        releaseLiveViewByUid(getHostUid());
        if (mPublishFlag == 0) {
            handlePublishStop(1, mPublishStreamID);
            enableCamera = false;
            enableCamera(false);
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                enableMic(baseRoomHelper.isMicOn());
            } else {
                enableMic(true);
            }
            this.stopPreview();
            this.setPreviewView(null);
            return;
        }

        RoomStickerGiftView.INSTANCE.release();
        stopPublish();
        setAppOrientation();

        publishStreamToVoice();
        startPublishing();
    }

    /**
     * Audio-only publish preparation: stream ID set, flag 0, traffic control on, camera off, mic
     * on unless room_off_volume. startPublishing must follow to send anything.
     */
    public void publishStreamToVoice() {
        setPublishStreamID();
        if (TextUtils.isEmpty(mPublishStreamID)) return;
        setPublishFlagJoinPublish();
        Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");
        enableTrafficControl(3, true);
        enableCamera = false;
        enableCamera(false);
        enableMic(true);
    }

    /**
     * Same steps as publishStreamToVoice; joinLive relies on it before startPublishing.
     */
    public void publishStreamJoinLive() {
        setPublishStreamID();
        if (TextUtils.isEmpty(mPublishStreamID)) return;
        setPublishFlagJoinPublish();
        Log.w(TAG, ": prepare publishing(" + mPublishStreamID + ")");
        enableTrafficControl(3, true);
        enableCamera = false;
        enableCamera(false);
        enableMic(true);
    }

    /**
     * Drops the field references to the layout's views. The pool in mListViewLive still holds the
     * pooled ones until releaseViewLive clears it.
     */
    public void removeAllView() {
        if (llBigViewGroup != null) {
            llBigViewGroup = null;
        }
        if (vlBigView != null) {
            vlBigView = null;
        }
        if (vlPkView != null) {
            vlPkView = null;
        }
        if (vlSmallViewPlay != null) {
            vlSmallViewPlay = null;
        }
        if (vlSmallViewPublish != null) {
            vlSmallViewPublish = null;
        }
        if (vlGroup != null) {
            vlGroup = null;
        }
    }

    public float getCaptureSoundLevel() {
        float level = apiGetCaptureSoundLevel();
        return level;
    }

    public float getSoundLevelOfStream(String streamID) {
        float level = apiGetSoundLevelOfStream(streamID);
        return level;
    }

    public void toggleSpeaker(boolean enable) {
        enableSpeaker(enable);
    }

    /**
     * toggleMic and mqttEnableMic both go through enableMic, so room_off_volume still forces the
     * mic off.
     */
    public void toggleMic(boolean enable) {
        this.enableMic(enable);
    }

    public void mqttEnableMic(boolean enable) {
        this.enableMic(enable);
    }

    /**
     * If the watched seat video is the host stream, it is forgotten, and when own video is
     * publishing it becomes the small window on show. No view is changed here.
     */
    public void beEndedVideo() {
        String streamID = getHostStreamId();
        if (TextUtils.equals(mCurrentPlayingVideoStreamID, streamID)) {
            mCurrentPlayingVideoStreamID = null;
            mCurrentPlayingVideoUid = null;
            if (mIsPublishingVideo) {
                mIsShowPublishingVideo = true;
            }
        }
    }

    /**
     * Rebinds an audience member's live view of the host. Remote video is detached, the host
     * stream is stopped and started again on the big view, loading ends, and the host is bound by
     * the direct-or-CDN rule. The watched video and own preview are then sorted out below, and
     * mIsShowPublishingVideo is restored from the saved value, adjusted on the way.
     */
    public void changeToLiveAudience() {
        boolean oldShowPublishingVideo = mIsShowPublishingVideo;

        String streamID = getHostStreamId();
        String uid = getHostUid();
        muteRemoteVideoStream(uid, true);
        setupRemoteVideo(null, uid, streamID, false, mIsJoinPublish);
        if (!TextUtils.isEmpty(streamID)) {
            Log.w(TAG, ": start play host stream(" + streamID + ")");
            releaseLiveView(streamID);
            stopPlayingStream(streamID);
            ViewLive viewLive = getVlBigView();
            if (viewLive != null) {
                viewLive.setUid(uid);
                viewLive.setVisibility(View.VISIBLE);
                viewLive.setStreamID(streamID);
                viewLive.setPlayView(true);
                startPlayingStream(streamID, viewLive.getTextureView());
                activateAudioPlayStream(streamID, true);
                activateVideoPlayStream(streamID, true);
                setViewMode(1, streamID);
                muteRemoteVideoStream(uid, false);
                setupRemoteVideo(viewLive, uid, streamID, false, mIsJoinPublish);
                handlePlaySucc(streamID);
                if (mTrtcIsUpMic) {
                    this.trtcStopRemoteView(uid);
                    this.trtcStartRemoteView(uid, viewLive);
                } else if (isPlayTypeQQ()) {
                    this.trtcStopRemoteView(uid);
                    this.trtcStartRemoteView(uid, viewLive);
                } else {
                    this.trtcStopPlayCDNStream(uid, streamID);
                    this.trtcStartPlayCDNStream(uid, streamID, viewLive);
                }
            }
        }
        // A watched video that is the host stream is dropped, because the big view now shows it;
        // own video then takes the small window if it is publishing.
        if (TextUtils.equals(mCurrentPlayingVideoStreamID, streamID)) {
            mCurrentPlayingVideoStreamID = null;
            mCurrentPlayingVideoUid = null;
            if (mIsPublishingVideo) {
                oldShowPublishingVideo = true;
            }
        }

        if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
            switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, false);
        }

        if (oldShowPublishingVideo && mIsPublishingVideo) {
            ViewLive viewLive = getVlSmallViewPublish();
            if (viewLive != null) {
                showSmallViewPublish();
                viewLive.setStreamID(mPublishStreamID);
                viewLive.setPublishView(true);
                this.setPreviewView(viewLive);
            }
        }
        mIsShowPublishingVideo = oldShowPublishingVideo;
    }

    /**
     * For anchors, closes any watched seat video (publish false) and clears the own-video flags;
     * the camera itself is not stopped here.
     */
    public void voiceToLiveConfirm() {
        if ("anchor".equals(roomRole)) {
            if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
                switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, false);
            }
            mIsPublishingVideo = false;
            mIsShowPublishingVideo = false;
        }
    }

    /**
     * Acts only after pauseCamera while the camera was meant to be on. It rebinds the preview to
     * the pooled view carrying the host stream, if there is one, turns the camera on and restarts
     * the preview. The TRTC local preview stopped by pauseCamera is not restarted here; onResume
     * does that for a pooled publish view.
     */
    public void resumeCamera() {
        if (enableCamera && cameraPause) {
            String streamID = getHostStreamId();
            ViewLive viewLive = getViewLiveByStreamID(streamID);
            if (viewLive != null) {
                this.setPreviewView(viewLive);
            }
            enableCamera(true);
            this.startPreview();
            cameraPause = false;
        }
    }

    /**
     * Stops capture but leaves enableCamera true so that resumeCamera knows to restart;
     * cameraPause records the pause.
     */
    public void pauseCamera() {
        if (enableCamera) {
            cameraPause = true;
            this.stopPreview();
            enableCamera(false);
            this.trtcStopLocalPreview();
        }
    }

    /**
     * Empty stream IDs are ignored; the volume is passed through unchanged, and the callers in
     * this class use 0 and 100.
     */
    public void setPlayVolume(int volume, String streamID) {
        if (!TextUtils.isEmpty(streamID)) {
            apiSetPlayVolume(volume, streamID);
            Log.i(TAG, "------setPlayVolume--------streamID:" + streamID + ",volume:" + volume);
        }
    }

    /**
     * First pooled view flagged as a publish view, or null.
     */
    private ViewLive getPublishViewLive() {
        ViewLive viewLive = null;
        for (ViewLive tempViewLive : mListViewLive) {
            if (tempViewLive.isPublishView()) {
                viewLive = tempViewLive;
                break;
            }
        }
        return viewLive;
    }

    /**
     * When a pooled publish view exists, local capture restarts fully on it. Preview and camera
     * stop, the view is rebound, camera and preview start again, then the TRTC preview starts with
     * the front camera. Anchors with the XIANGXIN style also reinstall custom capture. With no
     * publish view nothing happens.
     */
    public void onResume() {
        ViewLive viewLive = getPublishViewLive();
        if (viewLive != null) {
            // zego预览
            this.stopPreview();
            enableCamera(false);
            this.trtcStopLocalPreview();
            this.setPreviewView(viewLive);
            enableCamera(true);
            this.startPreview();
            // trtc预览
            this.trtcStartLocalPreview(true, viewLive);
            if (RoomController.getInstance().isAnchor() && TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
                RoomApiManager.trtcSetCustomVideoCapture();
                FUHelper.INSTANCE.initBuild(MyApplication.applicationContext);
            }
        }
    }

    /**
     * Turns on the user's own camera in the small publish window of a live room; it needs a
     * publish stream ID and that window. Both previews start, TRTC local video is unmuted, and the
     * flags mark own video as publishing and on show.
     */
    public void startVideo() {
        if (TextUtils.isEmpty(mPublishStreamID)) {
            Log.w(TAG, "startVideo: 推流流id : mPublishStreamID = " + mPublishStreamID);
            return;
        }
        ViewLive viewLive = getVlSmallViewPublish();
        if (viewLive != null) {
            showSmallViewPublish();
            viewLive.setStreamID(mPublishStreamID);
            viewLive.setPublishView(true);
            Log.w(TAG, "startVideo: prepare publishing(" + mPublishStreamID + ")");

            enableTrafficControl(3, true);
            setFrontCam(true);
            enableCamera = true;
            enableCamera(true);
            this.setPreviewView(viewLive);
            setPreviewViewMode(1);
            this.startPreview();
            // trtc预览
            this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
            this.trtcMuteLocalVideo(false);
            mIsPublishingVideo = true;
            mIsShowPublishingVideo = true;
        }
    }

    public void startVoiceVideo() {
        startVoiceVideo(false);
    }

    /**
     * Voice-room variant that also decides which small window is the big one. With
     * isVoiceChangeToVideo true, the watched window becomes big and the own window small. With
     * false, the own window is big and the watched window is left as it was. The watched window is
     * only touched while a seat video is being watched.
     */
    public void startVoiceVideo(boolean isVoiceChangeToVideo) {
        if (TextUtils.isEmpty(mPublishStreamID)) {
            Log.w(TAG, "startVideo: 推流流id : mPublishStreamID = " + mPublishStreamID);
            return;
        }
        ViewLive viewLivePlay = getVlSmallViewPlay();
        if (viewLivePlay != null && !TextUtils.isEmpty(mCurrentPlayingVideoStreamID)) {
            viewLivePlay.setBigView(isVoiceChangeToVideo);
        }
        ViewLive viewLive = getVlSmallViewPublish();
        if (viewLive != null) {
            showVoiceViewPublish();
            viewLive.setStreamID(mPublishStreamID);
            viewLive.setPublishView(true);
            viewLive.setPlayView(false);
            viewLive.setBigView(!isVoiceChangeToVideo);
            Log.w(TAG, "startVideo: prepare publishing(" + mPublishStreamID + ")");

            enableTrafficControl(3, true);
            setFrontCam(true);
            enableCamera = true;
            enableCamera(true);
            this.setPreviewView(viewLive);
            setPreviewViewMode(1);
            this.startPreview();
            // trtc预览
            this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
            this.trtcMuteLocalVideo(false);
            mIsPublishingVideo = true;
            mIsShowPublishingVideo = true;
        }
    }

    /**
     * Stops the own camera. Views for the user's uid and publish stream are freed, camera and
     * previews turn off, TRTC local video is muted and the own-video flags clear. A seat video
     * still being watched is then rebound; in voice rooms this happens only when its window is not
     * already the big view. Finally BaseRoomHelper.isVideoPlaying is cleared.
     */
    public void endVideo() {
        Log.w(TAG, "endVideo: 释放 view 停止采集 (" + mPublishStreamID + ")");
        releaseLiveViewByUid(String.valueOf(PreferenceManager.getInstance().getUserId()));
        releaseLiveView(mPublishStreamID);
        enableCamera = false;
        enableCamera(false);
        this.stopPreview();
        this.trtcStopLocalPreview();
        this.trtcMuteLocalVideo(true);
        this.setPreviewView(null);

        mIsPublishingVideo = false;
        mIsShowPublishingVideo = false;
        if (!TextUtils.isEmpty(mCurrentPlayingVideoStreamID) || !TextUtils.isEmpty(mCurrentPlayingVideoUid)) {
            if (isVoiceRoom()) {
                ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive == null || !viewLive.isBigView()) {
                    switchVoiceVideo(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
                }
            } else {
                switchVideoPlay(mCurrentPlayingVideoUid, mCurrentPlayingVideoStreamID, true);
            }
        }
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            baseRoomHelper.isVideoPlaying = false;
        }
    }

    public void showBackViewLive() {
        showSmallViewPublish();
    }

    /**
     * Empty stream IDs are ignored.
     */
    public void activateVideoPlayStream(String streamID, boolean active) {
        if (TextUtils.isEmpty(streamID)) {
            return;
        }
        apiActivateVideoPlayStream(streamID, active);
    }

    /**
     * With isVoice true the given view is rebound: anchors restart the local preview, others start
     * the host by the direct-or-CDN rule. With false, non-anchors stop the host's remote or CDN
     * view, and anchors keep capturing.
     */
    public void updateWebGamePreview(ViewLive viewLive, boolean isVoice) {
        if (isVoice) {//前台恢复
            if (RoomController.getInstance().isAnchor()) {
                this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
            } else {
                if (mTrtcIsUpMic) {
                    this.trtcStartRemoteView(hostUid, viewLive);
                } else if (isPlayTypeQQ()) {
                    this.trtcStartRemoteView(hostUid, viewLive);
                } else {
                    this.trtcStartPlayCDNStream(hostUid, hostStreamId, viewLive);
                }
            }
        } else {//后台采集
            if (!RoomController.getInstance().isAnchor()) {
                if (mTrtcIsUpMic) {
                    this.trtcStopRemoteView(hostUid);
                } else if (isPlayTypeQQ()) {
                    this.trtcStopRemoteView(hostUid);
                } else {
                    this.trtcStopPlayCDNStream(hostUid, hostStreamId);
                }
            }
        }
    }

    /**
     * Changes which seat video a live room shows in the small play window. With publish true,
     * playback moves to (uid, streamIdNew): the old watched stream loses its video and the new one
     * is bound to the small window. With publish false, streamIdNew loses its video and the
     * watched video is forgotten. The join-publish branches keep streams running and only toggle
     * video; the others stop streams and restart them as audio. It returns at once when both uid
     * and stream ID are empty.
     */
    public void switchVideoPlay(String uid, String streamIdNew, boolean publish) {
        Log.w(TAG, "switchVideoPlay: streamIdNew = " + streamIdNew);
        if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(streamIdNew)) {
            return;
        }

        if (mIsJoinPublish) {
            if (publish) {//在线 -->切换新视频
                String streamIdOld = mCurrentPlayingVideoStreamID;
                String uidOld = mCurrentPlayingVideoUid;
                // An unknown old uid falls back to the host uid for the mute and remote-video
                // calls.
                if (TextUtils.isEmpty(uidOld)) {
                    uidOld = getHostUid();
                }

                if (!TextUtils.isEmpty(streamIdOld)) {
                    updatePlayView(streamIdOld, null);
                    muteRemoteVideoStream(uidOld, true);
                    setupRemoteVideo(null, uidOld, streamIdOld, false, mIsJoinPublish);
                    releaseLiveView(streamIdOld);
                    activateVideoPlayStream(streamIdOld, false);
                    // The old uid's direct view is stopped and its views freed; on the CDN path
                    // its playback is restarted with a null view.
                    if (mTrtcIsUpMic) {
                        this.trtcStopRemoteView(uidOld);
                        this.releaseLiveViewByUid(uidOld);
                    } else if (isPlayTypeQQ()) {
                        this.trtcStopRemoteView(uidOld);
                        this.releaseLiveViewByUid(uidOld);
                    } else {
                        this.trtcStopPlayCDNStream(uidOld, streamIdOld);
                        this.trtcStartPlayCDNStream(uidOld, streamIdOld, null);
                    }
                }
                // When zego_enable_prefix is "0" the running stream is kept and only its view is
                // updated; otherwise it is stopped and started again on the window's texture.
                if (!TextUtils.equals("0", zego_enable_prefix))
                    stopPlayingStream(streamIdNew);

                ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamIdNew);
                    viewLive.setPlayView(true);
                    if (TextUtils.equals("0", zego_enable_prefix))
                        updatePlayView(streamIdNew, viewLive);
                    else
                        startPlayingStream(streamIdNew, viewLive.getTextureView());

                    activateAudioPlayStream(streamIdNew, true);
                    activateVideoPlayStream(streamIdNew, true);
                    muteRemoteVideoStream(uid, false);
                    setupRemoteVideo(viewLive, uid, streamIdNew, true, mIsJoinPublish);
                    if (mTrtcIsUpMic) {
                        this.trtcStopRemoteView(uid);
                        this.trtcStartRemoteView(uid, viewLive);
                    } else if (isPlayTypeQQ()) {
                        this.trtcStopRemoteView(uid);
                        this.trtcStartRemoteView(uid, viewLive);
                    } else {
                        this.trtcStopPlayCDNStream(uid, streamIdNew);
                        this.trtcStartPlayCDNStream(uid, streamIdNew, viewLive);
                    }

                    mCurrentPlayingVideoStreamID = streamIdNew;
                    mCurrentPlayingVideoUid = uid;
                    // The watched video now fills the small window, so the own preview is marked
                    // as not on show.
                    mIsShowPublishingVideo = false;
                }
            } else {//连麦端 关闭视频
                // When a seat video closes while own video is publishing, the own camera first
                // goes back into the small publish window.
                if (mIsPublishingVideo) {
                    startVideo();
                }
                updatePlayView(streamIdNew, null);
                muteRemoteVideoStream(uid, true);
                setupRemoteVideo(null, uid, streamIdNew, false, mIsJoinPublish);
                activateVideoPlayStream(streamIdNew, false);
                releaseLiveView(streamIdNew);
                if (mTrtcIsUpMic) {
                    this.trtcStopRemoteView(uid);
                    this.releaseLiveViewByUid(uid);
                } else if (isPlayTypeQQ()) {
                    this.trtcStopRemoteView(uid);
                    this.releaseLiveViewByUid(uid);
                } else {
                    this.trtcStopPlayCDNStream(uid, streamIdNew);
                    this.trtcStartPlayCDNStream(uid, streamIdNew, null);
                }

                mCurrentPlayingVideoStreamID = null;
                mCurrentPlayingVideoUid = null;
            }
        } else {
            if (publish) {//在线 -->切换新视频
                String streamIdOld = mCurrentPlayingVideoStreamID;
                String uidOld = mCurrentPlayingVideoUid;
                if (TextUtils.isEmpty(uidOld)) {
                    uidOld = getHostUid();
                }

                if (!TextUtils.isEmpty(streamIdOld)) {
                    updatePlayView(streamIdOld, null);
                    muteRemoteVideoStream(uidOld, true);
                    setupRemoteVideo(null, uidOld, streamIdOld, false, mIsJoinPublish);
                    releaseLiveView(streamIdOld);
                    stopPlayingStream(streamIdOld);
                    // Outside join-publish the old stream is stopped and started again as audio
                    // only, with live_audio_suffix.
                    startPlayingStream(streamIdOld, null, live_audio_suffix);
                    if (mTrtcIsUpMic) {
                        this.trtcStopRemoteView(uidOld);
                        this.releaseLiveViewByUid(uidOld);
                    } else if (isPlayTypeQQ()) {
                        this.trtcStopRemoteView(uidOld);
                        this.releaseLiveViewByUid(uidOld);
                    } else {
                        this.trtcStopPlayCDNStream(uidOld, streamIdOld);
                        this.trtcStartPlayCDNStream(uidOld, streamIdOld, null);
                    }
                }

                stopPlayingStream(streamIdNew);
                ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamIdNew);
                    viewLive.setPlayView(true);
                    startPlayingStream(streamIdNew, viewLive.getTextureView());

                    activateAudioPlayStream(streamIdNew, true);
                    activateVideoPlayStream(streamIdNew, true);
                    setViewMode(1, streamIdNew);
                    muteRemoteVideoStream(uid, false);
                    setupRemoteVideo(viewLive, uid, streamIdNew, true, mIsJoinPublish);
                    if (mTrtcIsUpMic) {
                        this.trtcStopRemoteView(uid);
                        this.trtcStartRemoteView(uid, viewLive);
                    } else if (isPlayTypeQQ()) {
                        this.trtcStopRemoteView(uid);
                        this.trtcStartRemoteView(uid, viewLive);
                    } else {
                        this.trtcStopPlayCDNStream(uid, streamIdNew);
                        this.trtcStartPlayCDNStream(uid, streamIdNew, viewLive);
                    }

                    mCurrentPlayingVideoStreamID = streamIdNew;
                    mCurrentPlayingVideoUid = uid;
                }
            } else {//关闭视频
                releaseLiveView(streamIdNew);
                stopPlayingStream(streamIdNew);
                startPlayingStream(streamIdNew, null, live_audio_suffix);
                muteRemoteVideoStream(uid, true);
                setupRemoteVideo(null, uid, streamIdNew, false, mIsJoinPublish);
                if (mTrtcIsUpMic) {
                    this.trtcStopRemoteView(uid);
                    this.releaseLiveViewByUid(uid);
                } else if (isPlayTypeQQ()) {
                    this.trtcStopRemoteView(uid);
                    this.releaseLiveViewByUid(uid);
                } else {
                    this.trtcStopPlayCDNStream(uid, streamIdNew);
                    this.trtcStartPlayCDNStream(uid, streamIdNew, null);
                }

                mCurrentPlayingVideoStreamID = null;
                mCurrentPlayingVideoUid = null;
            }
        }
    }

    /**
     * Voice-room counterpart of switchVideoPlay with the same handling of old and new streams. The
     * watched window is marked as the big view and not a publish view. When own video is
     * publishing, the own camera is laid out again afterwards through startVoiceVideo.
     */
    public void switchVoiceVideo(String uid, String streamIdNew, boolean publish) {
        Log.w(TAG, "switchVideo: streamIdNew = " + streamIdNew);
        if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(streamIdNew)) {
            return;
        }

        if (mIsJoinPublish) {
            if (publish) {//在线 -->切换新视频
                String streamIdOld = mCurrentPlayingVideoStreamID;
                String uidOld = mCurrentPlayingVideoUid;
                if (TextUtils.isEmpty(uidOld)) {
                    uidOld = getHostUid();
                }

                if (!TextUtils.isEmpty(streamIdOld)) {
                    updatePlayView(streamIdOld, null);
                    muteRemoteVideoStream(uidOld, true);
                    setupRemoteVideo(null, uidOld, streamIdOld, false, mIsJoinPublish);
                    releaseLiveView(streamIdOld);
                    activateVideoPlayStream(streamIdOld, false);
                    if (mTrtcIsUpMic) {
                        this.trtcStopRemoteView(uidOld);
                        this.releaseLiveViewByUid(uidOld);
                    } else if (isPlayTypeQQ()) {
                        this.trtcStopRemoteView(uidOld);
                        this.releaseLiveViewByUid(uidOld);
                    } else {
                        this.trtcStopPlayCDNStream(uidOld, streamIdOld);
                        this.trtcStartPlayCDNStream(uidOld, streamIdOld, null);
                    }
                }

                if (!TextUtils.equals("0", zego_enable_prefix))
                    stopPlayingStream(streamIdNew);

                ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showVoiceViewPlay();
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamIdNew);
                    viewLive.setPlayView(true);
                    viewLive.setPublishView(false);
                    viewLive.setBigView(true);
                    if (TextUtils.equals("0", zego_enable_prefix))
                        updatePlayView(streamIdNew, viewLive);
                    else
                        startPlayingStream(streamIdNew, viewLive.getTextureView());

                    activateAudioPlayStream(streamIdNew, true);
                    activateVideoPlayStream(streamIdNew, true);
                    muteRemoteVideoStream(uid, false);
                    setupRemoteVideo(viewLive, uid, streamIdNew, true, mIsJoinPublish);
                    if (mTrtcIsUpMic) {
                        this.trtcStopRemoteView(uid);
                        this.trtcStartRemoteView(uid, viewLive);
                    } else if (isPlayTypeQQ()) {
                        this.trtcStopRemoteView(uid);
                        this.trtcStartRemoteView(uid, viewLive);
                    } else {
                        this.trtcStopPlayCDNStream(uid, streamIdNew);
                        this.trtcStartPlayCDNStream(uid, streamIdNew, viewLive);
                    }

                    mCurrentPlayingVideoStreamID = streamIdNew;
                    mCurrentPlayingVideoUid = uid;

                    // With own video on, startVoiceVideo(true) makes the watched window big and
                    // the own window small; otherwise the own preview is marked as not on show.
                    if (mIsPublishingVideo) {
                        startVoiceVideo(true);
                    } else {
                        mIsShowPublishingVideo = false;
                    }
                }
            } else {//连麦端 关闭视频
                updatePlayView(streamIdNew, null);
                muteRemoteVideoStream(uid, true);
                setupRemoteVideo(null, uid, streamIdNew, false, mIsJoinPublish);
                activateVideoPlayStream(streamIdNew, false);
                releaseLiveView(streamIdNew);
                if (mTrtcIsUpMic) {
                    this.trtcStopRemoteView(uid);
                    this.releaseLiveViewByUid(uid);
                } else if (isPlayTypeQQ()) {
                    this.trtcStopRemoteView(uid);
                    this.releaseLiveViewByUid(uid);
                } else {
                    this.trtcStopPlayCDNStream(uid, streamIdNew);
                    this.trtcStartPlayCDNStream(uid, streamIdNew, null);
                }

                mCurrentPlayingVideoStreamID = null;
                mCurrentPlayingVideoUid = null;

                // The own camera takes the freed space again as the big window.
                if (mIsPublishingVideo) {
                    startVoiceVideo();
                }
            }
        } else {
            if (publish) {//在线 -->切换新视频
                String streamIdOld = mCurrentPlayingVideoStreamID;
                String uidOld = mCurrentPlayingVideoUid;
                if (TextUtils.isEmpty(uidOld)) {
                    uidOld = getHostUid();
                }

                if (!TextUtils.isEmpty(streamIdOld)) {
                    updatePlayView(streamIdOld, null);
                    muteRemoteVideoStream(uidOld, true);
                    setupRemoteVideo(null, uidOld, streamIdOld, false, mIsJoinPublish);
                    releaseLiveView(streamIdOld);
                    stopPlayingStream(streamIdOld);
                    startPlayingStream(streamIdOld, null, live_audio_suffix);
                    if (mTrtcIsUpMic) {
                        this.trtcStopRemoteView(uidOld);
                        this.releaseLiveViewByUid(uidOld);
                    } else if (isPlayTypeQQ()) {
                        this.trtcStopRemoteView(uidOld);
                        this.releaseLiveViewByUid(uidOld);
                    } else {
                        this.trtcStopPlayCDNStream(uidOld, streamIdOld);
                        this.trtcStartPlayCDNStream(uidOld, streamIdOld, null);
                    }
                }

                stopPlayingStream(streamIdNew);
                ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showVoiceViewPlay();
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamIdNew);
                    viewLive.setPlayView(true);
                    viewLive.setPublishView(false);
                    viewLive.setBigView(true);
                    startPlayingStream(streamIdNew, viewLive.getTextureView());

                    activateAudioPlayStream(streamIdNew, true);
                    activateVideoPlayStream(streamIdNew, true);
                    setViewMode(1, streamIdNew);
                    muteRemoteVideoStream(uid, false);
                    setupRemoteVideo(viewLive, uid, streamIdNew, true, mIsJoinPublish);
                    if (mTrtcIsUpMic) {
                        this.trtcStopRemoteView(uid);
                        this.trtcStartRemoteView(uid, viewLive);
                    } else if (isPlayTypeQQ()) {
                        this.trtcStopRemoteView(uid);
                        this.trtcStartRemoteView(uid, viewLive);
                    } else {
                        this.trtcStopPlayCDNStream(uid, streamIdNew);
                        this.trtcStartPlayCDNStream(uid, streamIdNew, viewLive);
                    }

                    mCurrentPlayingVideoStreamID = streamIdNew;
                    mCurrentPlayingVideoUid = uid;
                }
            } else {//关闭视频
                releaseLiveView(streamIdNew);
                stopPlayingStream(streamIdNew);
                startPlayingStream(streamIdNew, null, live_audio_suffix);
                muteRemoteVideoStream(uid, true);
                setupRemoteVideo(null, uid, streamIdNew, false, mIsJoinPublish);
                if (mTrtcIsUpMic) {
                    this.trtcStopRemoteView(uid);
                    this.releaseLiveViewByUid(uid);
                } else if (isPlayTypeQQ()) {
                    this.trtcStopRemoteView(uid);
                    this.releaseLiveViewByUid(uid);
                } else {
                    this.trtcStopPlayCDNStream(uid, streamIdNew);
                    this.trtcStartPlayCDNStream(uid, streamIdNew, null);
                }

                mCurrentPlayingVideoStreamID = null;
                mCurrentPlayingVideoUid = null;
            }
        }
    }

    //region agora模块
    private void setPreviewView(ViewLive viewLive) {
        RoomApiManager.setPreviewView(viewLive);
    }

    private void updatePlayView(String streamID, ViewLive viewLive) {
        // Each rebind through this method also applies view mode 1 to the stream.
        RoomApiManager.updatePlayView(streamID, viewLive);
        setViewMode(1, streamID);
    }

    private void setViewMode(int mode, String streamID) {
        RoomApiManager.setViewMode(mode, streamID);
    }

    private void apiLogoutRoom() {
        RoomApiManager.logoutRoom();
    }

    private void enableTrafficControl(int resolution, boolean enable) {
        RoomApiManager.enableTrafficControl(resolution, enable);
    }

    public void setFrontCam(boolean bFront) {
        RoomApiManager.setFrontCam(bFront);
    }

    public void enableCamera(boolean enable) {
        RoomApiManager.enableCamera(enable);
    }

    /**
     * Room state with room_off_volume forces the mic off whatever enable says; with no room state
     * the request passes through.
     */
    private void enableMic(boolean enable) {
        RoomStateInfo roomStateInfo = getRoomStateInfo();
        if (roomStateInfo != null && roomStateInfo.isRoom_off_volume()) {
            RoomApiManager.enableMic(false);
        } else {
            RoomApiManager.enableMic(enable);
        }
    }

    private void setPreviewViewMode(int mode) {
        RoomApiManager.setPreviewViewMode(mode);
    }

    private void startPreview() {
        RoomApiManager.startPreview();
    }

    private void stopPreview() {
        RoomApiManager.stopPreview();
    }

    private void enableAEC(boolean enable) {
        RoomApiManager.enableAEC(enable);
    }

    private boolean startPublishing(String channel, String title, int flag) {
        return RoomApiManager.startPublishing(channel, title, flag);
    }

    private void updateStreamExtraInfo(String extraInfo) {
        RoomApiManager.updateStreamExtraInfo(extraInfo);
    }

    private void stopPlayingStream(String channel) {
        RoomApiManager.stopPlayingStream(channel);
    }

    /**
     * Every playback start passes the current mIsJoinPublish along; the three-argument form also
     * passes an audio suffix.
     */
    private boolean startPlayingStreamFromCDN(String channel, View textureView) {
        return RoomApiManager.startPlayingStreamFromCDN(channel, textureView, mIsJoinPublish);
    }

    private boolean startPlayingStream(String channel, View textureView) {
        return RoomApiManager.startPlayingStream(channel, textureView, mIsJoinPublish);
    }

    private boolean startPlayingStream(String channel, View textureView, String audio) {
        return RoomApiManager.startPlayingStream(channel, textureView, mIsJoinPublish, audio);
    }

    /**
     * 音频拉流开关
     *
     * @param channel 流ID
     * @param active  是否拉取音频
     */
    public void activateAudioPlayStream(String channel, boolean active) {
        RoomApiManager.activateAudioPlayStream(channel, active);
    }

    private void stopPublishing() {
        RoomApiManager.stopPublishing();
    }

    private void enableLoopback(boolean enable) {
        RoomApiManager.enableLoopback(enable);
    }

    private void setAppOrientation(int rotation) {
        RoomApiManager.setAppOrientation(rotation);
    }

    private float apiGetCaptureSoundLevel() {
        return RoomApiManager.getCaptureSoundLevel();
    }

    private float apiGetSoundLevelOfStream(String streamID) {
        return RoomApiManager.getSoundLevelOfStream(streamID);
    }

    private void enableSpeaker(boolean enable) {
        RoomApiManager.enableSpeaker(enable);
    }

    private void apiSetPlayVolume(int volume, String streamID) {
        RoomApiManager.setPlayVolume(volume, streamID);
    }

    private void apiActivateVideoPlayStream(String channel, boolean active) {
        RoomApiManager.activateVideoPlayStream(channel, active);
    }

    private void setZegoLivePublisherCallback(IZegoLivePublisherCallback iZegoLivePublisherCallback) {
        RoomApiManager.setZegoLivePublisherCallback(iZegoLivePublisherCallback);
    }

    private void setZegoLivePlayerCallback(IZegoLivePlayerCallback iZegoLivePlayerCallback) {
        RoomApiManager.setZegoLivePlayerCallback(iZegoLivePlayerCallback);
    }

    private void setZegoRoomCallback(IZegoRoomCallback iZegoRoomCallback) {
        RoomApiManager.setZegoRoomCallback(iZegoRoomCallback);
    }

    private void setZegoDeviceEventCallback(IZegoDeviceEventCallback iZegoDeviceEventCallback) {
        RoomApiManager.setZegoDeviceEventCallback(iZegoDeviceEventCallback);
    }

    /**
     * Receives the role value 1 or 2 from loginRoom and reLoginRoom in the changeDevice position.
     */
    private boolean loginRoom(long myUid, String roomId, int changeDevice, IZegoLoginCompletionCallback iZegoLoginCompletionCallback) {
        return RoomApiManager.loginRoom(myUid, roomId, changeDevice, iZegoLoginCompletionCallback);
    }

    private boolean isMediaServerNetWorkError(int errorCode) {
        return RoomApiManager.isMediaServerNetWorkError(errorCode);
    }

    private boolean isReqFrequencyLimitError(int errorCode) {
        return RoomApiManager.isReqFrequencyLimitError(errorCode);
    }

    // Agora相关设置
    private void initAgoraEngine() {
        RoomApiManager.initAgoraEngine();
    }

    private void setVideoSource() {
        RoomApiManager.setVideoSource();
    }

    private void setChannelProfile(int profile) {
        RoomApiManager.setChannelProfile(profile);
    }

    private void enableVideo() {
        RoomApiManager.enableVideo();
    }

    private void setVideoProfile() {
        RoomApiManager.setVideoProfile();
    }

    private void enableAudioVolumeIndication(int interval, int smooth) {
        RoomApiManager.enableAudioVolumeIndication(interval, smooth);
    }

    private void setClientRole(int flag) {
        RoomApiManager.setClientRole(flag);
    }

    public void muteRemoteAudioStream(String uid, boolean mute) {
        RoomApiManager.muteRemoteAudioStream(uid, mute);
    }

    public void muteRemoteVideoStream(String uid, boolean mute) {
        RoomApiManager.muteRemoteVideoStream(uid, mute);
    }

    /**
     * Builds the remote address as live_play_prefix + streamID + live_play_suffix. With prefix
     * "pre_" and suffix "_hd", stream "s1" becomes "pre_s1_hd". Callers pair a null view with
     * muting to take a uid's video off screen.
     */
    private int setupRemoteVideo(ViewLive viewLive, String uid, String streamID, boolean publish, boolean bigStream) {
        return RoomApiManager.setupRemoteVideo(viewLive, uid, live_play_prefix + streamID + live_play_suffix, publish, bigStream);
    }

    private void joinChannel(String channelName, long optionalUid) {
        RoomApiManager.joinChannel(channelName, optionalUid);
    }

    /**
     * An empty uid counts as existing; otherwise the result is true when any pooled view carries
     * the uid.
     */
    private boolean isUidExisted(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return true;
        }
        boolean result = false;
        for (ViewLive tempViewLive : mListViewLive) {
            if (TextUtils.equals(uid, tempViewLive.getUid())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * For a joining uid, any stale binding is freed and its video muted. In a live room, the host
     * is then unmuted and attached to the big view with the host stream address; other uids stay
     * muted.
     */
    private void onUserJoined(String uid) {
        if (TextUtils.isEmpty(uid)) {
            Log.e(TAG, "onUserJoined empty: " + uid);
            return;
        }

        if (isUidExisted(uid)) {
            Log.e(TAG, "onUserJoined 已存在 uid: " + uid);
            showToast("onUserJoined 已存在 uid: " + uid);
            this.releaseLiveViewByUid(uid);
        }
        muteRemoteVideoStream(uid, true);
        Log.e(TAG, ": onUserJoined uid(" + uid + ")");

        if (isLiveRoom() && TextUtils.equals(uid, getHostUid())) {
            ViewLive viewLive = getVlBigView();
            if (viewLive != null) {
                viewLive.setVisibility(View.VISIBLE);
                viewLive.setUid(uid);
                viewLive.setPlayView(true);
                muteRemoteVideoStream(uid, false);
                setupRemoteVideo(viewLive, uid, getHostStreamId(), false, mIsJoinPublish);
            }
        }
    }

    /**
     * Frees the uid's views, shows the loading state if the uid is the host, then mutes and
     * detaches its video with an empty stream ID.
     */
    private void onUserOffline(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            Log.e(TAG, ": onUserOffline uid(" + uid + ")");
            releaseLiveViewByUid(uid);
            if (TextUtils.equals(uid, getHostUid())) {
                showLoadingView();
            }
            muteRemoteVideoStream(uid, true);
            setupRemoteVideo(null, uid, "", false, mIsJoinPublish);
        }
    }

    /**
     * Clears loaded_video, shows the room background and starts the loading animation; each helper
     * in the chain may be null, and then nothing happens.
     */
    private void showLoadingView() {
        Log.w(TAG, "onUserOffline: 主播离线，显示加载中动画及封面图");
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
            if (liveRoomPresenter != null) {
                WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
                if (widgetsHelper != null) {
                    widgetsHelper.loaded_video = false;
                    widgetsHelper.setRoomBackground();
                    widgetsHelper.showLoading();
                }
            }
        }
    }

    /**
     * Forwards only when a helper exists and the ID is non-empty; TRTC volume reports pass user
     * IDs through this stream-ID parameter.
     */
    private void updateAudioVolumeIndication(String streamID, int audioVolume) {
        if (RoomController.getInstance().getBaseRoomHelper() != null && !TextUtils.isEmpty(streamID)) {
            RoomController.getInstance().getBaseRoomHelper().updateAudioVolumeIndication(streamID, audioVolume);
        }
    }
    //endregion

    public void startPlayPKStream(TalkUserList item) {
        // Starts PK playback. Under ApiType.ZEGO the PK host stream is played directly. Under
        // TRTC, mTrtcIsPK is set. An anchor connects to the other room, using the PK host uid as
        // the user and, parsed as an integer, as the room ("1024" becomes 1024). An audience
        // member on the mic adds the PK host to CDN playback unless live_pk_talk_type is "qq". Off
        // the mic and outside "qq", the CDN user list is rebuilt and now includes the PK host.
        if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
            startPlay(getPkHostStreamId());
        } else if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
            mTrtcIsPK = true;
            if ("anchor".equals(roomRole)) {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("roomId", Integer.valueOf(getPkHostUid()));
                    jsonBody.put("userId", getPkHostUid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RoomApiManager.trtcConnectOtherRoom(jsonBody.toString());
            } else {
                if (mTrtcIsUpMic) {
                    if (!isTalkPlayPKAnchorTypeQQ()) {
                        TRTCUserInfo info = new TRTCUserInfo();
                        info.userId = getPkHostUid();
                        info.streamId = getPkHostStreamId();
                        trtcOnUserAdd(info);
                    }
                } else {
                    if (!isPlayTypeQQ()) {
                        if (item.getMaster_seat_data() != null) {
                            item.getMaster_seat_data().setOnline(1);
                        }
                        trtcUpdateUserInfoList(item);
                    }
                }
            }
        }
    }

    /**
     * Reverses startPlayPKStream. mTrtcIsPK is cleared before the CDN list is rebuilt, so the PK
     * host is left out; anchors disconnect the other room. The PK host IDs are then forgotten and
     * the single-view layout restored.
     */
    public void stopPlayPKStream(TalkUserList item) {
        if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
            stopPlay(getPkHostStreamId());
        } else if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
            mTrtcIsPK = false;
            if ("anchor".equals(roomRole)) {
                RoomApiManager.trtcDisconnectOtherRoom();
            } else {
                if (mTrtcIsUpMic) {
                    if (!isTalkPlayPKAnchorTypeQQ()) {
                        TRTCUserInfo info = new TRTCUserInfo();
                        info.userId = getPkHostUid();
                        info.streamId = getPkHostStreamId();
                        trtcOnUserDel(info);
                    }
                } else {
                    if (!isPlayTypeQQ()) {
                        if (item.getMaster_seat_data() != null) {
                            item.getMaster_seat_data().setOnline(1);
                        }
                        trtcUpdateUserInfoList(item);
                    }
                }
            }
        }
        setPkHostStreamId(null);
        setPkHostUid(null);
        changeViewToLiveMode();
    }

    /**
     * Shows the PK view, with its background turning black after 2 s, and sizes the main group
     * from half the screen width: height = (int)(screenWidth / 2 * 1.79) - 8 dp. For 1080 px that
     * is 540 * 1.79 = 966.6, truncated to 966, minus 8 dp. The top margin is 95 dp. The status bar
     * height is added on API 19 and 20, when OtherUtils.isSamsung() is true, or on notched
     * screens, but never when needBlackLayout applies.
     */
    public void changeViewToPKMode() {
        if (mActivity == null) {
            return;
        }
        ViewLive viewLive = getVlPkView();
        if (viewLive != null) {
            viewLive.setVisibility(View.VISIBLE);
            viewLive.postDelayed(() ->
                    viewLive.setBackgroundColor(0XFF000000), 2000);
        }
        LinearLayout bigViewGroup = getLlBigViewGroup();
        if (bigViewGroup != null) {
            int screenWidth = OtherUtils.getScreenWidth(mActivity);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigViewGroup.getLayoutParams();
            layoutParams.height = ((int) (screenWidth / 2 * 1.79)) - OtherUtils.dpToPx(8);
            int dp = OtherUtils.dpToPx(95);
            if (OtherUtils.needBlackLayout(mActivity)) {
                layoutParams.setMargins(0, dp, 0, 0);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (!OtherUtils.isSamsung() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OtherUtils.hasNotchScreen(mActivity)) {
                        layoutParams.setMargins(0, dp, 0, 0);
                    } else {
                        int barHeight = ScreenUtil.getStatusBarHeight(bigViewGroup.getContext());
                        layoutParams.setMargins(0, dp + barHeight, 0, 0);
                    }
                } else {
                    layoutParams.setMargins(0, dp, 0, 0);
                }
            }
            bigViewGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hides the PK view and returns the main group to full size; anchors on needBlackLayout
     * devices keep a bottom margin of ANCHOR_STYLE_BOTTOM_HIGHT.
     */
    public void changeViewToLiveMode() {
        ViewLive viewLive = getVlPkView();
        if (viewLive != null) {
            viewLive.setVisibility(View.GONE);
        }
        LinearLayout bigViewGroup = getLlBigViewGroup();
        if (bigViewGroup != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigViewGroup.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            if ("anchor".equals(getRoomRole())) {
                if (OtherUtils.needBlackLayout(bigViewGroup.getContext())) {
                    layoutParams.setMargins(0, 0, 0, BaseRoomActivity.Companion.getANCHOR_STYLE_BOTTOM_HIGHT());
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            bigViewGroup.setLayoutParams(layoutParams);
        }
    }

    //region 音量模块
    private Handler handler = new Handler();
    /**
     * Rolling window of the last 10 capture levels, sampled every 500 ms and so covering about 5
     * seconds. Each entry is formatted to two decimals in the default locale. It is filled on the
     * thread of the handler declared just above and drained by getVolumeQueue.
     */
    private ArrayDeque<String> volumeQueue = new ArrayDeque<>();
    /**
     * Samples once, drops the oldest entry when 10 are already held (10 → 9 → back to 10), appends
     * and schedules itself again. removeCallbacks before postDelayed keeps exactly one sample
     * pending.
     */
    private Runnable volumeRun = new Runnable() {
        @Override
        public void run() {
            String volume = String.format(Locale.getDefault(), "%.2f", getCaptureSoundLevel());
            if (volumeQueue.size() >= 10) {
                volumeQueue.pollFirst();
            }
            volumeQueue.offerLast(volume);
            handler.removeCallbacks(volumeRun);
            handler.postDelayed(volumeRun, 500);
        }
    };

    /**
     * Starts sampling at once from an empty window. startPublishing calls this; stopPublish and
     * logoutRoom stop it.
     */
    private void startGetVolume() {
        volumeQueue.clear();
        handler.removeCallbacks(volumeRun);
        handler.post(volumeRun);
    }

    private void stopGetVolume() {
        handler.removeCallbacks(volumeRun);
        volumeQueue.clear();
    }

    /**
     * Drains the window into a comma-joined string: ["0.12", "0.30"] gives "0.12,0.30" and empties
     * the queue. An empty queue gives "" and is left as it is.
     */
    public String getVolumeQueue() {
        if (volumeQueue == null) {
            return "";
        }
        Iterator<String> iterator = volumeQueue.iterator();

        if (!iterator.hasNext()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (; ; ) {
            String e = iterator.next();

            sb.append(e);
            if (!iterator.hasNext()) {
                volumeQueue.clear();
                return sb.toString();
            }
            sb.append(',');
        }
    }
    //endregion

    private void releaseLiveViewByUid(String uid) {
        // Frees every pooled view whose uid matches. getUid goes through String.valueOf, so a view
        // with no uid compares as the text "null".
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int size = mListViewLive.size();
        for (int i = 0; i < size; i++) {
            ViewLive tempViewLive = mListViewLive.get(i);
            if (TextUtils.equals(uid, String.valueOf(tempViewLive.getUid()))) {
                tempViewLive.setFree();
            }
        }
    }

    /**
     * Stops the stream of every pooled view bound to the uid without freeing the view;
     * trtcOnUserEnterStartRemoteView frees those views right afterwards.
     */
    private void releasePlaySteamByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int size = mListViewLive.size();
        for (int i = 0; i < size; i++) {
            ViewLive tempViewLive = mListViewLive.get(i);
            if (TextUtils.equals(uid, String.valueOf(tempViewLive.getUid()))) {
                stopPlayingStream(tempViewLive.getStreamID());
            }
        }
    }

    //region TRTC模块
    private boolean mTrtcIsUpMic = false;// 是否在TRTC房间内上麦推流
    /**
     * True from startPlayPKStream to stopPlayPKStream under TRTC, and reset by trtcBegin;
     * trtcUpdateUserInfoList only adds the PK host to the CDN list while it is set.
     */
    private boolean mTrtcIsPK = false;

    /**
     * Sets up the TRTC session for this room. It resets the mic and PK flags, initialises the
     * manager with the beauty style, registers the listener and applies bitrate, resolution and
     * fps from preferences. Gain control goes off, noise suppression and echo cancellation on, and
     * local video starts muted. Anchors start local audio at once. Audiences with play type "qq"
     * enter the room with role 21 and their own stream ID; other live-room audiences start CDN
     * playback through trtcUpdateUserInfoList.
     */
    private void trtcBegin() {
        mTrtcIsUpMic = false;
        mTrtcIsPK = false;
        RoomApiManager.initTCApiManager(MyApplication.applicationContext, MyApplication.BeautyStyle);
        trtcSetTRTCListener();
        RoomApiManager.trtcCloudDefinition(PreferenceManager.getInstance().getLiveBitrate(), PreferenceManager.getInstance().getMinLiveBitrate(),
                PreferenceManager.getInstance().getLiveResolution(), PreferenceManager.getInstance().getLiveFps());
        RoomApiManager.trtcSetTRTCCloudParam();
        trtcEnableAGC(false);//自动增益
        trtcEnableANS(true);//噪声抑制
        trtcEnableAEC(true);//回音消除
        // Local video starts muted; startVideo and startVoiceVideo unmute it.
        trtcMuteLocalVideo(true);
        // XIANGXIN 设置自采集流
        if (!RoomController.getInstance().isVoice() && RoomController.getInstance().isAnchor() && TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            RoomApiManager.trtcSetCustomVideoCapture();
            FUHelper.INSTANCE.initBuild(MyApplication.applicationContext);
        }
        if ("anchor".equals(roomRole)) {
            trtcBeauty();
            if (isLiveRoom()) {
                mTrtcIsUpMic = true;
                trtcStartLocalAudio();
                trtcAudioQuality(0);
                trtcReverbType(PreferenceManager.getInstance().getUserReverb());
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(getHostUid());
                    viewLive.setStreamID(getHostStreamId());
                    viewLive.setPublishView(true);
                    this.setPreviewView(viewLive);
                    // trtc预览
                    this.trtcStartLocalPreview(mCameraFacing == 1, viewLive);
                }
            } else {
                mTrtcIsUpMic = true;
                trtcStartLocalAudio();
                trtcAudioQuality(0);
                trtcReverbType(PreferenceManager.getInstance().getUserReverb());
                trtcStartPublish();
            }
        } else {
            if (isPlayTypeQQ()) {
                String uid = String.valueOf(PreferenceManager.getInstance().getUserId());
                setPublishStreamID();
                this.trtcEnterRoom(roomId, uid, PreferenceManager.getInstance().getUserTlsSign(),
                        21, mPublishStreamID, 1);
            } else if (isLiveRoom()) {
                // A fresh TalkUserList with an empty seat list. The host entry is only added if
                // its master seat data exists and is online, and the non-null seat list lets
                // trtcUpdateUserInfoList get past its early return.
                TalkUserList item = new TalkUserList();
                if (item.getMaster_seat_data() != null) {
                    item.getMaster_seat_data().setOnline(1);
                }
                item.setSeat_list(new ArrayList<>());
                trtcUpdateUserInfoList(item);
            }
        }
    }

    /**
     * Anchors only: enters the TRTC room with role 20 under the user's ID and stream ID. It then
     * starts the CDN push to live_push_prefix + stream ID + live_push_suffix when a prefix is set.
     * Example: prefix "pre_", stream "s1" and suffix "_hd" push to "pre_s1_hd".
     */
    public void trtcStartPublish() {
        if ("anchor".equals(roomRole)) {
            setPublishStreamID();
            String uid = String.valueOf(PreferenceManager.getInstance().getUserId());
            this.trtcEnterRoom(roomId, uid, PreferenceManager.getInstance().getUserTlsSign(),
                    20, mPublishStreamID, 1);

            String live_push_url = live_push_prefix + mPublishStreamID + live_push_suffix;
            if (!TextUtils.isEmpty(live_push_prefix)) {
                this.trtcStartPublishCDNStream(live_push_url);
            }
        }
    }

    /**
     * Only styles other than XIANGXIN run the widget's beauty setup; XIANGXIN is set up through
     * FUHelper in trtcBegin, changToLive and onResume.
     */
    private void trtcBeauty() {
        if (!TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                BaseRoomPresenter baseRoomPresenter = baseRoomHelper.getBaseRoomPresenter();
                if (baseRoomPresenter != null) {
                    BaseWidgetsHelper widgetsHelper = baseRoomPresenter.getWidgetsHelper();
                    if (widgetsHelper != null) {
                        widgetsHelper.initBeauty();
                    }
                }
            }
        }
    }

    /**
     * Local audio, preview and CDN push stop, and the room is left, only for anchors, for play
     * type "qq" or while on the mic; other audiences did not enter a TRTC room in trtcBegin.
     * mTrtcIsUpMic is cleared in every case.
     */
    private void trtcEnd() {
        if ("anchor".equals(roomRole) || isPlayTypeQQ() || mTrtcIsUpMic) {
            this.trtcStopLocalAudio();
            this.trtcStopLocalPreview();
            this.trtcStopPublishCDNStream();
            this.trtcExitRoom();
        }
        mTrtcIsUpMic = false;
    }

    /**
     * Puts the user on the mic. With play type "qq" the user is already in the room: local audio
     * starts, the role switches to 20 and the CDN push starts if a prefix is set. Otherwise the
     * manager's up-mic step runs and every pooled view except the PK view is freed. Then local
     * audio starts, the room is entered with role 20 and the CDN push starts.
     */
    private void trtcUpMic() {
        if (isPlayTypeQQ()) {
            mTrtcIsUpMic = true;
            trtcStartLocalAudio();
            trtcSwitchRole(20);
            String live_push_url = live_push_prefix + mPublishStreamID + live_push_suffix;
            if (!TextUtils.isEmpty(live_push_prefix)) {
                this.trtcStartPublishCDNStream(live_push_url);
            }
        } else {
            RoomApiManager.trtcUpMic();
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
                for (ViewLive tempViewLive : mListViewLive) {
                    if (tempViewLive != getVlPkView()) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    tempViewLive.setFree();
                                }
                            });
                        } else {
                            try {
                                tempViewLive.setFree();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Set before entering the room, so from here on onUserAdd and onUserDel ignore CDN
            // user updates.
            mTrtcIsUpMic = true;
            trtcStartLocalAudio();
            String uid = String.valueOf(PreferenceManager.getInstance().getUserId());
            this.trtcEnterRoom(roomId, uid, PreferenceManager.getInstance().getUserTlsSign(),
                    20, mPublishStreamID, 1);
            String live_push_url = live_push_prefix + mPublishStreamID + live_push_suffix;
            if (!TextUtils.isEmpty(live_push_prefix)) {
                this.trtcStartPublishCDNStream(live_push_url);
            }
        }
    }

    /**
     * Reverses trtcUpMic. "qq" stays in the room and switches to role 21. Other types leave the
     * room, free the pooled views and hand back to the manager's down-mic step, after which CDN
     * user updates are handled again.
     */
    private void trtcDownMic() {
        if (isPlayTypeQQ()) {
            this.trtcStopLocalAudio();
            this.trtcStopLocalPreview();
            this.trtcStopPublishCDNStream();
            this.trtcSwitchRole(21);
            mTrtcIsUpMic = false;
        } else {
            this.trtcStopLocalAudio();
            this.trtcStopLocalPreview();
            this.trtcStopPublishCDNStream();
            this.trtcExitRoom();
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
                for (ViewLive tempViewLive : mListViewLive) {
                    if (tempViewLive != getVlPkView()) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    tempViewLive.setFree();
                                }
                            });
                        } else {
                            try {
                                tempViewLive.setFree();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            mTrtcIsUpMic = false;
            RoomApiManager.trtcDownMic();
        }
    }

    /**
     * Routes TRTC events. Entering the room sets mTrtcRoomEnter. Cross-room connect errors and
     * disconnects ask PkRoomHelper to retry while in PK mode. Video availability binds or unbinds
     * direct views. CDN user add and delete are handled only off the mic and outside "qq". Volume,
     * first-frame and SEI messages are passed on.
     */
    private void trtcSetTRTCListener() {
        RoomApiManager.trtcSetTRTCListener(new TRTCListener() {
            @Override
            public void onEnterRoom(long result) {
                trtcOnEnterRoom();
                if (RoomController.getInstance().isLive()) {
                    if (!RoomController.getInstance().isAnchor()) {
                        // Live-room audiences pass the room ID in the uid position, then post the
                        // seat update event.
                        onUserVideoAvailableTrue(getRoomId());
                        //如果是观众更新麦位
                        EventBusUtils.INSTANCE.trtcUserEnterRoom();
                    }
                }
            }

            @Override
            public void onConnectOtherRoom(final String userID, final int errCode, final String errMsg) {
                Log.w(TAG, "trtcOnConnectOtherRoom: userID: " + userID + " err: " + errCode + " errMsg: " + errMsg);
                if (errCode != 0) {
                    retryConnectOtherRoom();
                }
            }

            @Override
            public void onDisConnectOtherRoom(final int errCode, final String errMsg) {
                Log.w(TAG, "onDisConnectOtherRoom: err: " + errCode + " errMsg: " + errMsg);
                retryConnectOtherRoom();
            }

            @Override
            public void onRemoteUserEnterRoom(String uid) {
                super.onRemoteUserEnterRoom(uid);
                Log.w(TAG, "onRemoteUserEnterRoom userId:" + uid);
            }

            @Override
            public void onUserVideoAvailable(String uid, boolean available) {
                super.onUserVideoAvailable(uid, available);
                Log.w(TAG, "onUserVideoAvailable userId:" + uid + ",available:" + available);
                RoomStateInfo roomStateInfo = getRoomStateInfo();
                // A voice-room anchor seeing video from any other uid disconnects the other room
                // and stops handling the event.
                if (RoomController.getInstance().isVoice() && RoomController.getInstance().isAnchor()) {
                    if (!TextUtils.equals(uid, roomStateInfo.getId()) && available) {
                        RoomApiManager.trtcDisconnectOtherRoom();
                        return;
                    }
                }
                // Availability is recorded per uid in RoomStateInfo, and the map is created on
                // first use.
                if (roomStateInfo != null) {
                    HashMap<String, Boolean> pkUserVideoAvailable = roomStateInfo.getPkUserVideoAvailable();
                    if (pkUserVideoAvailable == null) {
                        pkUserVideoAvailable = new HashMap<>();
                    }
                    pkUserVideoAvailable.put(uid, available);
                    roomStateInfo.setPkUserVideoAvailable(pkUserVideoAvailable);
                }
                if (available) {
                    if (RoomController.getInstance().isVoice()) {
                        if (isPlayTypeQQ()) {
                            return;
                        } else {
                            onUserVideoAvailableTrue(uid);
                        }
                    } else {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        // Any available video in a live room ends the loading screen.
                        if (baseRoomHelper != null && baseRoomHelper.getLiveRoomFragment() != null) {
                            baseRoomHelper.getLiveRoomFragment().sendLoadingFinish();
                        }
                        if (!RoomController.getInstance().isAnchor() && roomStateInfo != null
                                && TextUtils.equals(uid, roomStateInfo.getId())) {
                            // For the host, when isFirtStartRemote is set the first availability
                            // only clears the flag; later ones rebind the view.
                            if (roomStateInfo.isFirtStartRemote()) {
                                roomStateInfo.setFirtStartRemote(false);
                            } else {
                                onUserVideoAvailableTrue(uid);
                            }
                        } else {
                            // Uids other than the host only get a view while PK mode is active.
                            if (baseRoomHelper != null) {
                                PkRoomHelper pkRoomHelper = baseRoomHelper.getPkRoomHelper();
                                if (pkRoomHelper != null && pkRoomHelper.isPKMode()) {
                                    onUserVideoAvailableTrue(uid);
                                }
                            }
                        }
                    }
                } else {
                    if (roomStateInfo != null && !RoomController.getInstance().isAnchor()) {
                        // 主播不停止伴奏
                        if (TextUtils.equals(uid, roomStateInfo.getId())) {
                            RoomMusicManager.INSTANCE.destory();
                        }
                    }
                    // Lost video is handled always for play type "qq", and otherwise only while on
                    // the mic.
                    if (isPlayTypeQQ()) {
                        onUserVideoAvailableFalse(uid);
                    } else {
                        //只处理mic连麦的
                        if (mTrtcIsUpMic) {
                            onUserVideoAvailableFalse(uid);
                        }
                    }
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String uid, int reason) {
                Log.w(TAG, "onRemoteUserLeaveRoom userId:" + uid);
            }

            @Override
            public void onUserAdd(TRTCUserInfo info) {
                // Off the mic and outside "qq", user add and delete drive CDN playback and the PK
                // availability map; on the mic they are ignored.
                if (!isPlayTypeQQ()) {
                    if (mTrtcIsUpMic) {//连麦拉流
                        return;
                    }
                    addPkBackInfo(info.userId, true);
                    trtcOnUserAdd(info);
                }
            }

            @Override
            public void onUserDel(TRTCUserInfo info) {
                if (!isPlayTypeQQ()) {
                    if (mTrtcIsUpMic) {//连麦拉流
                        return;
                    }
                    addPkBackInfo(info.userId, false);
                    trtcOnUserDel(info);
                }
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                trtcOnUserVoiceVolume(userVolumes, totalVolume);
            }

            @Override
            public void onFirstVideoFrame(String userId, int width, int height, int streamType) {
                trtcOnFirstVideoFrame(userId);
            }

            @Override
            public void onRecvSEIMsg(String uid, byte[] data) {
                super.onRecvSEIMsg(uid, data);
                RoomMusicManager.INSTANCE.onRecvSEIMsg(uid, data);
            }
        });
    }

    /**
     * Only the PK host's uid is recorded, as true on add or removed on delete.
     */
    private void addPkBackInfo(String uid, boolean add) {
        if (TextUtils.equals(uid, getPkHostUid())) {
            RoomStateInfo roomStateInfo = getRoomStateInfo();
            if (roomStateInfo != null) {
                HashMap<String, Boolean> pkUserVideoAvailable = roomStateInfo.getPkUserVideoAvailable();
                if (pkUserVideoAvailable == null) {
                    pkUserVideoAvailable = new HashMap<>();
                }
                if (add) {
                    pkUserVideoAvailable.put(uid, add);
                } else {
                    pkUserVideoAvailable.remove(uid);
                }
                roomStateInfo.setPkUserVideoAvailable(pkUserVideoAvailable);
            }
        }
    }

    /**
     * Adds the PK host back to CDN playback, but only when not on the mic.
     */
    public void addPkBackHost() {
        if (mTrtcIsUpMic) {
            return;
        }
        TRTCUserInfo info = new TRTCUserInfo();
        info.userId = getPkHostUid();
        info.streamId = getPkHostStreamId();
        trtcOnUserAdd(info);
    }

    /**
     * True when PK video comes through the CDN path, that is, off the mic and not "qq".
     */
    public boolean isCdnPkBack() {
        return !mTrtcIsUpMic && !isPlayTypeQQ();
    }

    private void trtcOnEnterRoom() {
        Log.i(TAG, "trtcOnEnterRoom: TRTC进房成功");
        mTrtcRoomEnter = true;
    }

    /**
     * Retries only while PkRoomHelper reports PK mode.
     */
    private void retryConnectOtherRoom() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            PkRoomHelper pkRoomHelper = baseRoomHelper.getPkRoomHelper();
            if (pkRoomHelper != null && pkRoomHelper.isPKMode()) {
                pkRoomHelper.retryConnectOtherRoom();
            }
        }
    }

    /**
     * Binds a direct view for a uid whose video became available. With play type "qq", every uid
     * is viewed directly, except the PK host for audiences when live_pk_talk_type is not "qq".
     * Otherwise only on-mic users act. The PK host is then viewed directly for anchors or with PK
     * talk type "qq"; for other audiences it is restarted on CDN by a delete followed by an add.
     */
    public void onUserVideoAvailableTrue(String uid) {
        if (isPlayTypeQQ()) {
            if (TextUtils.equals(uid, getPkHostUid())) {
                if ("anchor".equals(roomRole)) {
                    trtcOnUserEnterStartRemoteView(uid);
                } else {
                    if (isTalkPlayPKAnchorTypeQQ()) {
                        trtcOnUserEnterStartRemoteView(uid);
                    }
                }
            } else {
                trtcOnUserEnterStartRemoteView(uid);
            }
        } else {
            //只处理mic连麦的
            if (mTrtcIsUpMic) {
                if (TextUtils.equals(uid, getPkHostUid())) {
                    if ("anchor".equals(roomRole)) {
                        trtcOnUserEnterStartRemoteView(uid);
                    } else {
                        if (isTalkPlayPKAnchorTypeQQ()) {
                            trtcOnUserEnterStartRemoteView(uid);
                        } else {
                            TRTCUserInfo info = new TRTCUserInfo();
                            info.userId = getPkHostUid();
                            info.streamId = getPkHostStreamId();
                            trtcOnUserDel(info);
                            trtcOnUserAdd(info);
                        }
                    }
                } else {
                    trtcOnUserEnterStartRemoteView(uid);
                }
            }
        }
    }

    /**
     * Attaches the uid's direct view after clearing any earlier binding: the view is stopped,
     * streams are stopped and pooled views freed. In live rooms the host goes to the big view; the
     * PK host goes to the PK view unless the PK helper already reports PK mode; the watched seat
     * uid goes to the small window while own video is not on show. Voice rooms handle only the
     * watched-seat case.
     */
    private void trtcOnUserEnterStartRemoteView(String uid) {
        if (TextUtils.isEmpty(uid)) {
            Log.e(TAG, "trtcOnUserEnterStartRemoteView uid 为空");
            return;
        }

        if (isUidExisted(uid)) {
            this.trtcStopRemoteView(uid);
            releasePlaySteamByUid(uid);
            releaseLiveViewByUid(uid);
        }
        Log.i(TAG, "trtcOnUserEnterStartRemoteView uid: " + uid);
        if (isLiveRoom()) {
            if (TextUtils.equals(uid, getHostUid())) {
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(uid);
                    viewLive.setPlayView(true);
                    this.trtcStartRemoteView(uid, viewLive);
                }
            } else if (TextUtils.equals(uid, getPkHostUid())) {
                BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                if (baseRoomHelper != null && baseRoomHelper.getPkHelper() != null) {
                    if (baseRoomHelper.getPkHelper().isPkMode()) {
                        return;
                    }
                }
                ViewLive viewLivePk = getVlPkView();
                if (viewLivePk != null) {
                    viewLivePk.setVisibility(View.VISIBLE);
                    viewLivePk.setUid(uid);
                    viewLivePk.setPlayView(true);
                    this.trtcStartRemoteView(uid, viewLivePk);
                }
            } else {
                if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoUid)
                        && TextUtils.equals(mCurrentPlayingVideoUid, uid)) {
                    ViewLive viewLive = getVlSmallViewPlay();
                    if (viewLive != null) {
                        showSmallViewPlay();
                        viewLive.setUid(uid);
                        viewLive.setStreamID(mCurrentPlayingVideoStreamID);
                        viewLive.setPlayView(true);
                        this.trtcStartRemoteView(uid, viewLive);
                    }
                }
            }
        } else {
            if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoUid)
                    && TextUtils.equals(mCurrentPlayingVideoUid, uid)) {
                ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();
                    viewLive.setUid(uid);
                    viewLive.setStreamID(mCurrentPlayingVideoStreamID);
                    viewLive.setPlayView(true);
                    this.trtcStartRemoteView(uid, viewLive);
                }
            }
        }
    }

    /**
     * Stops the uid's direct view and frees its views; losing the host outside PK mode in a live
     * room shows the loading state.
     */
    private void onUserVideoAvailableFalse(String uid) {
        if (TextUtils.isEmpty(uid)) {
            Log.e(TAG, "trtcOnRemoteUserLeaveRoom uid 为空");
            return;
        }

        Log.i(TAG, ": trtcOnRemoteUserLeaveRoom uid: " + uid);
        this.trtcStopRemoteView(uid);
        releaseLiveViewByUid(uid);
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        PkRoomHelper pkRoomHelper = baseRoomHelper.getPkRoomHelper();
        if (TextUtils.equals(uid, getHostUid())) {
            if (pkRoomHelper == null || !pkRoomHelper.isPKMode()) {
                if (RoomController.getInstance().isLive()) {
                    showLoadingView();
                }
            }
        }
    }

    /**
     * Starts CDN playback for a user that has both a uid and a stream ID. A duplicate uid, or
     * failing that a duplicate stream, is stopped and freed first. Live rooms place the host and
     * the PK host in their views and the watched seat uid in the small window when own video is
     * not on show; everyone else plays with no view. Voice rooms follow the last two rules.
     */
    private void trtcOnUserAdd(TRTCUserInfo info) {
        String uid = info.userId;
        String streamId = info.streamId;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(streamId)) {
            Log.e(TAG, "trtcOnUserAdd uid 或 streamId 为空: " + info.toString());
            return;
        }

        if (isUidExisted(uid)) {
            String errorMsg = "trtcOnUserAdd 已存在uid: " + info.toString();
            Log.w(TAG, errorMsg);
            showToast(errorMsg);
            this.trtcStopPlayCDNStream(uid, streamId);
            releaseLiveViewByUid(uid);
        } else if (isStreamExisted(streamId)) {
            String errorMsg = "trtcOnUserAdd 已存在streamId: " + info.toString();
            Log.w(TAG, errorMsg);
            showToast(errorMsg);
            this.trtcStopPlayCDNStream(uid, streamId);
            releaseLiveView(streamId);
        }
        Log.i(TAG, "trtcOnUserAdd: " + info.toString());

        // 主播、PK主播、连麦视频三个位置都可能会使用CDN拉流
        if (isLiveRoom()) {
            if (TextUtils.equals(uid, getHostUid())) {
                ViewLive viewLive = getVlBigView();
                if (viewLive != null) {
                    viewLive.setVisibility(View.VISIBLE);
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamId);
                    viewLive.setPlayView(true);
                    this.trtcStartPlayCDNStream(uid, streamId, viewLive);
                }
            } else if (TextUtils.equals(uid, getPkHostUid())) {
                ViewLive viewLivePk = getVlPkView();
                if (viewLivePk != null) {
                    viewLivePk.setVisibility(View.VISIBLE);
                    viewLivePk.setUid(uid);
                    viewLivePk.setStreamID(streamId);
                    viewLivePk.setPlayView(true);
                    this.trtcStartPlayCDNStream(uid, streamId, viewLivePk);
                }
            } else {
                if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoUid)
                        && TextUtils.equals(mCurrentPlayingVideoUid, uid)) {
                    ViewLive viewLive = getVlSmallViewPlay();
                    if (viewLive != null) {
                        showSmallViewPlay();
                        viewLive.setUid(uid);
                        viewLive.setStreamID(streamId);
                        viewLive.setPlayView(true);
                        this.trtcStartPlayCDNStream(uid, streamId, viewLive);
                    } else {
                        this.trtcStartPlayCDNStream(uid, streamId, null);
                    }
                } else {
                    this.trtcStartPlayCDNStream(uid, streamId, null);
                }
            }
        } else {
            if (!mIsShowPublishingVideo && !TextUtils.isEmpty(mCurrentPlayingVideoUid)
                    && TextUtils.equals(mCurrentPlayingVideoUid, uid)) {
                ViewLive viewLive = getVlSmallViewPlay();
                if (viewLive != null) {
                    showSmallViewPlay();
                    viewLive.setUid(uid);
                    viewLive.setStreamID(streamId);
                    viewLive.setPlayView(true);
                    this.trtcStartPlayCDNStream(uid, streamId, viewLive);
                } else {
                    this.trtcStartPlayCDNStream(uid, streamId, null);
                }
            } else {
                this.trtcStartPlayCDNStream(uid, streamId, null);
            }
        }
    }

    /**
     * Stops CDN playback and frees the uid's views; losing the host in a live room shows the
     * loading state. Entries missing a uid or stream ID are skipped.
     */
    private void trtcOnUserDel(TRTCUserInfo info) {
        String uid = info.userId;
        String streamId = info.streamId;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(streamId)) {
            Log.e(TAG, "trtcOnUserDel uid 或 streamId 为空: " + info.toString());
            return;
        }

        Log.i(TAG, "trtcOnUserDel: " + info.toString());
        this.trtcStopPlayCDNStream(uid, streamId);
        releaseLiveViewByUid(uid);
        if (TextUtils.equals(uid, getHostUid())) {
            if (RoomController.getInstance().isLive()) {
                showLoadingView();
            }
        }
    }

    /**
     * Each report is forwarded with the user ID in the stream-ID slot of
     * updateAudioVolumeIndication.
     */
    private void trtcOnUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            updateAudioVolumeIndication(info.userId, info.volume);
        }
    }

    /**
     * The host's first frame ends the loading screen; the PK host's first frame is recorded in
     * RoomStateInfo, and updateView clears it again.
     */
    private void trtcOnFirstVideoFrame(String userId) {
        Log.i(TAG, "onFirstVideoFrame: userId: " + userId);
        if (TextUtils.equals(userId, getHostUid())) {
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null && baseRoomHelper.getLiveRoomFragment() != null) {
                baseRoomHelper.getLiveRoomFragment().sendLoadingFinish();
            }
        } else if (TextUtils.equals(userId, getPkHostUid())) {
            RoomStateInfo roomStateInfo = getRoomStateInfo();
            if (roomStateInfo != null) {
                roomStateInfo.setPkfirstVideoFrameUid(userId);
            }
        }
    }

    /**
     * Uses the same permission rule as startPublish: CAMERA and RECORD_AUDIO are both required
     * even though only audio starts, and a missing one leads to request code 101 without starting
     * audio.
     */
    private void trtcStartLocalAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isHavePermission = (ActivityCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
            if (isHavePermission) {
                RoomApiManager.trtcStartLocalAudio();
            } else {
                if (mActivity != null) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO}, 101);
                }
            }
        } else {
            RoomApiManager.trtcStartLocalAudio();
        }
    }

    private void trtcAudioQuality(int quality) {
        RoomApiManager.trtcAudioQuality(quality);
    }

    private void trtcStartBlackStream(String streamId) {
        RoomApiManager.trtcStartBlackStream(streamId);
    }

    private void trtcStopLocalAudio() {
        RoomApiManager.trtcStopLocalAudio();
    }

    /**
     * Adds the SDK app ID from preferences; the role values 20 and 21 and scene 1 come from the
     * callers.
     */
    private void trtcEnterRoom(String roomId, String uid, String tlsSign, int role, String streamId, int scene) {
        RoomApiManager.trtcEnterRoom(PreferenceManager.getInstance().getTlsSdkAppId(), roomId, uid, tlsSign, role, streamId, scene);
    }

    public void trtcEnableAGC(boolean enable) {
        RoomApiManager.trtcEnableAGC(enable);
    }

    public void trtcEnableANS(boolean enable) {
        RoomApiManager.trtcEnableANS(enable);
    }

    public void trtcEnableAEC(boolean enable) {
        RoomApiManager.trtcEnableAEC(enable);
    }

    public void trtcEnableBlackStream(boolean enable) {
        RoomApiManager.trtcEnableBlackStream(enable);
    }

    public void trtcReverbType(int type) {
        RoomApiManager.trtcReverbType(type);
    }

    private void trtcExitRoom() {
        RoomApiManager.trtcExitRoom();
    }

    private void trtcSwitchRole(int role) {
        RoomApiManager.trtcSwitchRole(role);
    }

    /**
     * The preview starts only when both permissions are held; otherwise they are requested with
     * code 101 and the preview is not attempted again here.
     */
    private void trtcStartLocalPreview(boolean frontCamera, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isHavePermission = (ActivityCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.checkSelfPermission(MyApplication.applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
            if (isHavePermission) {
                RoomApiManager.trtcStartLocalPreview(frontCamera, view);
            } else {
                if (mActivity != null) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO}, 101);
                }
            }
        } else {
            RoomApiManager.trtcStartLocalPreview(frontCamera, view);
        }
    }

    private void trtcStopLocalPreview() {
        RoomApiManager.trtcStopLocalPreview();
    }

    /**
     * The push goes out with the app and business IDs read from preferences.
     */
    private void trtcStartPublishCDNStream(String pushUrl) {
        RoomApiManager.trtcStartPublishCDNStream(pushUrl, PreferenceManager.getInstance().getTlsAppId(), PreferenceManager.getInstance().getTlsBizId());
    }

    private void trtcStopPublishCDNStream() {
        RoomApiManager.trtcStopPublishCDNStream();
    }

    private void trtcStartRemoteView(String uid, View view) {
        RoomApiManager.trtcStartRemoteView(uid, view);
    }

    private void trtcStopRemoteView(String uid) {
        RoomApiManager.trtcStopRemoteView(uid);
    }

    /**
     * CDN start and stop both pass the current live_play_prefix, live_play_suffix and
     * live_audio_suffix.
     */
    private void trtcStartPlayCDNStream(String uid, String streamId, View view) {
        RoomApiManager.trtcStartPlayCDNStream(uid, streamId, live_play_prefix, live_play_suffix, live_audio_suffix, view);
    }

    private void trtcStopPlayCDNStream(String uid, String streamId) {
        RoomApiManager.trtcStopPlayCDNStream(uid, streamId, live_play_prefix, live_play_suffix, live_audio_suffix);
    }

    /**
     * Builds the full CDN playback list and hands it to the manager. It includes the host when the
     * master seat is online (1), the PK host while mTrtcIsPK is set, and every seat with a
     * non-zero uid and a stream ID. Example: seats {uid 0}, {uid 42, "s42"} and {uid 7, ""} add
     * only 42, and 7 is logged as missing a stream ID. It returns early for play type "qq" or a
     * null seat list.
     */
    public void trtcUpdateUserInfoList(TalkUserList item) {
        if (isPlayTypeQQ()) {
            return;
        }

        List<TalkUserList.SeatData> seatList = item.getSeat_list();
        if (seatList == null) {
            return;
        }

        List<TRTCUserInfo> infoList = new ArrayList<>();

        if (item.getMaster_seat_data() != null && item.getMaster_seat_data().getOnline() == 1) {
            TRTCUserInfo info = new TRTCUserInfo();
            info.userId = getHostUid();
            info.streamId = getHostStreamId();
            infoList.add(info);
        }

        if (mTrtcIsPK) {
            TRTCUserInfo info = new TRTCUserInfo();
            info.userId = getPkHostUid();
            info.streamId = getPkHostStreamId();
            infoList.add(info);
        }

        for (int i = 0; i < seatList.size(); i++) {
            TalkUserList.SeatData data = seatList.get(i);
            if (data.getUid() != 0) {
                if (TextUtils.isEmpty(data.getStream_id())) {
                    String errorMsg = "trtcUpdateUserInfoList: uid: " + data.getUid() + " 流Id为空";
                    Log.w(TAG, errorMsg);
                    showToast(errorMsg);
                } else {
                    TRTCUserInfo info = new TRTCUserInfo();
                    info.userId = String.valueOf(data.getUid());
                    info.streamId = data.getStream_id();
                    infoList.add(info);
                }
            }
        }
        RoomApiManager.trtcUpdateUserInfoList(infoList);
    }

    public void trtcMuteLocalVideo(boolean flag) {
        RoomApiManager.trtcMuteLocalVideo(flag);
    }

    // PK 用
    public void switchShieldPKHostVideo() {
        // Applies RoomController's PK video setting, and needs both PK IDs. Under ApiType.ZEGO it
        // toggles video on the stream. Otherwise it stops the direct view, or rebinds the PK view
        // by the on-mic and "qq" rules.
        String streamID = getPkHostStreamId();
        String uid = getPkHostUid();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(streamID)) {
            return;
        }
        if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
            if (RoomController.getInstance().isClosePkVideo()) {
                activateVideoPlayStream(streamID, false);
            } else {
                activateVideoPlayStream(streamID, true);
            }
        } else {
            if (RoomController.getInstance().isClosePkVideo()) {
                this.trtcStopRemoteView(uid);
            } else {
                ViewLive viewLivePk = getVlPkView();
                if (viewLivePk != null) {
                    if (mTrtcIsUpMic) {
                        if (isTalkPlayPKAnchorTypeQQ()) {
                            this.trtcStopRemoteView(uid);
                            this.trtcStartRemoteView(uid, viewLivePk);
                        } else {
                            this.trtcStopPlayCDNStream(uid, streamID);
                            this.trtcStartPlayCDNStream(uid, streamID, viewLivePk);
                        }
                    } else {
                        if (isPlayTypeQQ()) {
                            this.trtcStopRemoteView(uid);
                            this.trtcStartRemoteView(uid, viewLivePk);
                        } else {
                            this.trtcStopPlayCDNStream(uid, streamID);
                            this.trtcStartPlayCDNStream(uid, streamID, viewLivePk);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the PK audio setting: volume 0 or 100 under ZEGO, a remote audio mute otherwise.
     */
    public void switchShieldPKHostAudio() {
        String streamID = getPkHostStreamId();
        String uid = getPkHostUid();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(streamID)) {
            return;
        }
        if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
            if (RoomController.getInstance().isClosePkAudio()) {
                setPlayVolume(0, streamID);
            } else {
                setPlayVolume(100, streamID);
            }
        } else {
            if (RoomController.getInstance().isClosePkAudio()) {
                muteRemoteAudioStream(uid, true);
            } else {
                muteRemoteAudioStream(uid, false);
            }
        }
    }

    // 普通用
    public void switchShieldAudio(boolean isHost, String uid, boolean close) {
        // Host audio is silenced by volume under ZEGO or by muting otherwise; for other users only
        // TRTC is handled, muting the given uid directly.
        if (isHost) {
            String streamID = getHostStreamId();
            if (TextUtils.isEmpty(getHostUid()) || TextUtils.isEmpty(streamID)) {
                return;
            }
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO) {
                if (close) {
                    setPlayVolume(0, streamID);
                } else {
                    setPlayVolume(100, streamID);
                }
            } else {
                if (close) {
                    muteRemoteAudioStream(getHostUid(), true);
                } else {
                    muteRemoteAudioStream(getHostUid(), false);
                }
            }
        } else {
            if (RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC) {
                if (close) {
                    muteRemoteAudioStream(uid, true);
                } else {
                    muteRemoteAudioStream(uid, false);
                }
            }
        }
    }

    /**
     * @param id         音效ID
     * @param pathSource 音效本地文件路径或可以访问到的在线 URL 地址
     */
    public void trtcPlayAudioEffect(int id, String pathSource) {
        TRTCCloudDef.TRTCAudioEffectParam param = new TRTCCloudDef.TRTCAudioEffectParam(id, pathSource);
        // Every effect played through this method has publish set to true.
        param.publish = true;
        RoomApiManager.trtcPlayAudioEffect(param);
    }
    //endregion

    private void showZegoStreamInfo(String tag, ZegoStreamInfo[] streamList) {
    }

    public void changeToVoiceAudience() {

    }

    public void showToast(String msg) {
    }
}
