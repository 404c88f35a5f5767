/*
 * Wraps one TRTCCloud instance and a set of per-user CDN players (TXLivePlayer) behind a
 * process-wide singleton that the app drives through a live room. A Context must be stored with
 * init(Context, String) before sharedInstance() builds the cloud and registers the listener. Until
 * sharedInstance() runs, the SDK calls in many methods are skipped because they check trtcCloud
 * for null first. CDN players are kept per remote user id in mapPlayerItems, which the mute,
 * speaker and logout paths also walk. A stored list of TRTCUserInfo is diffed against each update
 * and reported to the TRTCListener as add and delete events, switched on and off by
 * enableUpdateUserInfo.
 */
package com.torvalia.trtclibrary;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.torvalia.trtclibrary.callback.FaceUnityVideoProcessListener;
import com.torvalia.trtclibrary.callback.ITrtcCBgmNotify;
import com.torvalia.trtclibrary.trtc.PlayerItem;
import com.torvalia.trtclibrary.trtc.TRTCUserInfo;
import com.pelvonor.common.log.Log;
import com.pelvonor.common.view.ViewLive;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TRTCApiManager {
    private static final String TAG = "TRTCApiManager";
    /**
     * Set by init(Context, String) and read by sharedInstance() and startTXLivePlayer, so that
     * init must run before either of them.
     */
    private Context context;
    /**
     * Null until sharedInstance(). Nothing in this class sets it back to null, so later
     * sharedInstance() calls do nothing.
     */
    private TRTCCloud trtcCloud;
    private TRTCCloudListenerImpl trtcCloudListener;

    private boolean frontCamera = true;

    private boolean enableMic = false;
    /**
     * Saved by enableSpeaker(). A CDN player started later is muted to match, because
     * muteAllRemoteAudio only reaches players that are already in the map.
     */
    private boolean enableSpeaker = true;
    /**
     * Holds one CDN player per remote user id. An entry leaves the map only when its stopPlay
     * returns 0, so a player whose stop failed stays here and is still reached by the mute calls
     * and by logoutRoom.
     */
    private final HashMap<String, PlayerItem> mapPlayerItems = new HashMap<>();
    private boolean isCameraOpen = false;

    /**
     * Fallbacks used by setTrtcCloudDefinition for fps and bitrate. Any value not above zero,
     * negatives included, is replaced by them.
     */
    private static final int DEFAULT_FPS = 15;
    private static final int DEFAULT_BITRATE = 1000;
    private static final int BIG_BITRATE = 1200;
    private static final int HUGE_BITRATE = 1400;

    /**
     * Holder-class idiom. INSTANCE is built the first time getInstance() touches the holder, and
     * class initialization makes that happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final TRTCApiManager INSTANCE = new TRTCApiManager();
    }

    /**
     * Private, so getInstance() is the only way to obtain the manager.
     */
    private TRTCApiManager() { }

    public static final TRTCApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Always returns true. It checks no state, so a true result does not mean that
     * sharedInstance() has run.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Receives user add and delete events from the stored user list, and first-frame and volume
     * events from the CDN players. It is also handed to the cloud listener.
     */
    private TRTCListener trtcListener;
    /**
     * The listener reaches the cloud listener only when that already exists. One set before
     * sharedInstance() is kept in trtcListener and handed over when the cloud listener is created.
     */
    public void setTRTCListener(TRTCListener listener) {
        trtcListener = listener;
        if (listener != null && trtcCloudListener != null) {
            trtcCloudListener.setTRTCListener(listener);
        }
    }

    /**
     * Holds one of the three style strings below, or whatever string the caller passed. initBeauty
     * acts only on the three known values and otherwise just stores the string.
     */
    private String beautyStyle = BeautyStyle_UNKNOW;
    private static final String BeautyStyle_XIANGXIN = "XIANGXIN";
    private static final String BeautyStyle_TRTC = "TRTC";
    private static final String BeautyStyle_UNKNOW = "UNKNOW";

    /**
     * A plain integer stored by setTCUser and returned by getTCUser. Nothing else in this class
     * reads it.
     */
    private int uidPos = 0;

    public void setTCUser(int len) {
        this.uidPos = len;
    }

    public int getTCUser() {
        return uidPos;
    }

    /**
     * Only stores the context and style and touches no SDK object. It must come before
     * sharedInstance() so that the cloud gets a context.
     */
    public void init(Context context, String beautyStyle) {
        this.context = context;
        this.beautyStyle = beautyStyle;

        Log.w(TAG, "init context: " + context + " beautyStyle: " + beautyStyle);
    }

    /**
     * Sets the SDK's static logging options. These are class-level calls that need no TRTCCloud
     * instance, so this can run before sharedInstance().
     */
    public void init(){
        String sdkVersion = TRTCCloud.getSDKVersion();
        TRTCCloud.setLogLevel(6);
        TRTCCloud.setConsoleEnabled(false);
        TRTCCloud.setLogCompressEnabled(true);
        TRTCCloud.setLogListener(new TRTCLogListenerImpl());

        Log.w(TAG, "init sdkVersion: " + sdkVersion);

    }

    public void destroySharedInstance() {
    }

    /**
     * For the TRTC or UNKNOW styles, custom capture is turned off and a null frame is sent. For
     * XIANGXIN only the null frame is sent, so custom capture keeps whatever state it had. Before
     * sharedInstance() only the field changes.
     */
    public void initBeauty(String beautyStyle){
        this.beautyStyle = beautyStyle;
        Log.w(TAG, "initBeauty   beautyStyle: " + beautyStyle);
        if (TextUtils.equals(beautyStyle, BeautyStyle_TRTC) || TextUtils.equals(beautyStyle, BeautyStyle_UNKNOW)) {
            if (trtcCloud != null) {
                trtcCloud.enableCustomVideoCapture(false);
                trtcCloud.sendCustomVideoData(null);
            }
        } else if (TextUtils.equals(beautyStyle, BeautyStyle_XIANGXIN)) {
            if (trtcCloud != null) {
                trtcCloud.sendCustomVideoData(null);
            }
        }
    }

    /**
     * Only the first call, made while trtcCloud is null, builds the cloud and its listener. A
     * stored trtcListener is attached to the cloud listener before that listener is registered
     * with the cloud.
     */
    public void sharedInstance() {
        if (trtcCloud == null) {
            Log.w(TAG, "sharedInstance");
            trtcCloud = TRTCCloud.sharedInstance(context);
            trtcCloudListener = new TRTCCloudListenerImpl();
            if (trtcListener != null) {
                trtcCloudListener.setTRTCListener(trtcListener);
            }
            trtcCloud.setListener(trtcCloudListener);
        }
    }

    /**
     * Returns null before sharedInstance(), so callers must check the result.
     */
    public TXBeautyManager getBeautyManager() {
        if (trtcCloud != null) {
            return trtcCloud.getBeautyManager();
        }
        return null;
    }

    /**
     * Only logs the current style. No capture setting is changed here.
     */
    public void setCustomVideoCapture() {
        Log.w(TAG, "setCustomVideoCapture beautyStyle: " + beautyStyle);
    }

    /**
     * Only records the facing and makes no SDK call. startLocalPreview takes the facing as its own
     * argument instead of reading this field.
     */
    public void setFrontCam(boolean front) {
        Log.w(TAG, "setFrontCam front: " + front + " old frontCamera: " + frontCamera);
        if (frontCamera != front) {
            frontCamera = front;
        }
    }

    public void setPreviewView(View previewView) {
        Log.w(TAG, "setPreviewView view: " + previewView);
    }

    public void startLocalPreviewCustomVideoCapture() {
        Log.e(TAG, "startLocalPreviewCustomVideoCapture isCameraOpen: " + isCameraOpen);
    }

    public void stopLocalPreviewCustomVideoCapture() {
        Log.e(TAG, "stopLocalPreviewCustomVideoCapture isCameraOpen: " + isCameraOpen);
    }

    /**
     * Acts only when the view is a ViewLive. Its container is emptied and a fresh TXCloudVideoView
     * is added on each call, so repeated calls never stack render views. Any other view is only
     * logged, the camera is not started and frontCamera is left unchanged.
     */
    public void startLocalPreview(boolean frontCamera, View view) {
        if ((view instanceof ViewLive)) {
            this.frontCamera = frontCamera;
            Log.e(TAG, "startLocalPreview frontCamera: " + frontCamera + " view: " + view);
            FrameLayout container = ((ViewLive) view).getContainer();

            if (container.getChildCount() >= 1) { //有一独立的view可以设置surface内容
                container.removeAllViews();
            }

            // Built from the container's own context, unlike startPlayCDNStream, which uses the
            // stored context.
            TXCloudVideoView txCloudVideoView = new TXCloudVideoView(container.getContext()); //SDK内部封装了Render层

            txCloudVideoView.setVisibility(View.VISIBLE);
            container.addView(txCloudVideoView); //该txCloudVideoView即可以为SDK的其它接口所使用

            // Without a cloud, the new render view stays in the container with nothing drawn into
            // it.
            if (trtcCloud != null) {
                Log.e(TAG, "startLocalPreview txCloudVideoView: " + txCloudVideoView);
                trtcCloud.startLocalPreview(frontCamera, txCloudVideoView);
            }
        } else {
            Log.e(TAG, "startLocalPreview view 不是 ViewLive 实例 view: " + view);
        }
    }

    /**
     * Besides stopping the camera, this clears the frame process listener installed by
     * initFaceUnityBuild by passing null with the same texture format and buffer type.
     */
    public void stopLocalPreview() {
        Log.w(TAG, "stopLocalPreview");
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, null);
        }
    }

    /**
     * selfUserId is stored first, so it changes even when parsing the room id then fails. The room
     * id must be a decimal string within int range, because Integer.parseInt throws
     * NumberFormatException otherwise, and nothing here catches it.
     */
    public void enterRoom(int trtcsdkAppid, String roomidStr,String userId,String tk, int role,String streamId,int appScene) {
        this.selfUserId = userId;

        TRTCCloudDef.TRTCParams param = new TRTCCloudDef.TRTCParams();
        param.sdkAppId = trtcsdkAppid;
        param.userId = userId;
        param.userSig = tk;
        param.roomId = Integer.parseInt(roomidStr);
        param.role = role;
        // The business info always carries pure_audio_push_mod 1. With streamId "s1" it also holds
        // userdefine_streamid_main "s1", and with a null or empty streamId that key is left out.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject childJsonObject = new JSONObject();
            childJsonObject.put("pure_audio_push_mod",1);
            if (!TextUtils.isEmpty(streamId)) {
                childJsonObject.put("userdefine_streamid_main", streamId);
            }
            jsonObject.put("Str_uc_params", childJsonObject);
        }catch (Exception e) {
            e.printStackTrace();
        }
        param.businessInfo = jsonObject.toString();
        Log.w(TAG, "enterRoom" //进入房间
                + "\n param.sdkAppId: " + param.sdkAppId
                + "\n param.userId: " + param.userId
                + "\n param.roomId: " + param.roomId
                + "\n param.role: " + param.role
                + "\n param.businessInfo: " + param.businessInfo
                + "\n appScene: " + appScene
                + "\n roomId: " + roomidStr
                + "\n userId: " + userId
        );
        if (trtcCloud != null) {
            trtcCloud.enterRoom(param, appScene);
        }
        // Cleared on every room entry, so a later stopPublishCDNStream makes no SDK call until
        // startPublishCDNStream runs again.
        startPublishCDNStream = false;
        Log.w(TAG, "enterRoom beautyStyle: " + beautyStyle);
    }

    /**
     * Leaves the CDN players and the user list untouched; logoutRoom is what stops and clears
     * those.
     */
    public void exitRoom() {
        Log.w(TAG, "exitRoom beautyStyle: " + beautyStyle);
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
        }
    }

    /**
     * Uses the same container replacement as startLocalPreview. A view that is not a ViewLive is
     * ignored without any log line.
     */
    public void startRemoteView(String userId, View view) {
        if ((view instanceof ViewLive)) {
            Log.w(TAG, "startRemoteView uid: " + userId + " view.getVisibility(): " + view.getVisibility());
            FrameLayout container = ((ViewLive) view).getContainer();
            if (container.getChildCount() >= 1) { //有一独立的view可以设置surface内容
                container.removeAllViews();
            }
            TXCloudVideoView txCloudVideoView = new TXCloudVideoView(container.getContext()); //SDK内部封装了Render层
            txCloudVideoView.setVisibility(View.VISIBLE);
            container.addView(txCloudVideoView); //该txCloudVideoView即可以为SDK的其它接口所使用
            if (trtcCloud != null) {
                trtcCloud.startRemoteView(userId, txCloudVideoView);
            }
        }
    }

    public void stopRemoteView(String userId) {
        Log.w(TAG, "stopRemoteView uid: " + userId);
        // TextUtils.isEmpty treats null and the empty string alike, so neither reaches the SDK.
        if (!TextUtils.isEmpty(userId)) {
            if (trtcCloud != null) {
                trtcCloud.stopRemoteView(userId);
            }
        }
    }

    public void muteLocalVideo(boolean mute) {
        Log.w(TAG, "muteLocalVideo muted: " + mute);
        if (trtcCloud != null) {
            trtcCloud.muteLocalVideo(mute);
        }
    }

    public void muteLocalAudio(boolean mute) {
        Log.w(TAG, "muteLocalAudio muted: " + mute);
        if (trtcCloud != null) {
            trtcCloud.muteLocalAudio(mute);
        }
    }

    /**
     * Mute maps to volume 0 and unmute to 100. Both the TRTC stream and, if present, the user's
     * CDN player are set, so the user stays silent whichever path carries their audio. Unmuting
     * always restores 100, not an earlier custom level.
     */
    public void muteRemoteAudio(String userId, boolean mute) {
        Log.v(TAG, "muteRemoteAudio userId: " + userId + " mute: " + mute);
        int volume = mute ? 0 : 100;
        if (trtcCloud != null) {
            trtcCloud.setRemoteAudioVolume(userId, volume);
        }
        PlayerItem playerItem = mapPlayerItems.get(userId);
        if (playerItem != null) {
            playerItem.livePlayer.setVolume(volume);
        }
    }

    public void switchRole(int role) {
        Log.w(TAG, "switchRole: " + role + "注: Anchor = 20, Audience = 21");
        if (trtcCloud != null) {
            trtcCloud.switchRole(role);
        }
    }

    /**
     * Maps onto muteLocalAudio with the flag inverted, so enableMic(false) mutes the local stream
     * rather than stopping capture.
     */
    public void enableMic(boolean enableMic) {
        muteLocalAudio(!enableMic);
    }

    /**
     * The flag is saved before muting, so players that startTXLivePlayer creates later pick up the
     * same state.
     */
    public void enableSpeaker(boolean enableSpeaker) {
        this.enableSpeaker = enableSpeaker;
        muteAllRemoteAudio(!enableSpeaker);
    }

    /**
     * Volume evaluation is requested at 500 here, and also in setTRTCCloudParam.
     */
    public void startLocalAudio() {
        Log.w(TAG, "startLocalAudio");
        if (trtcCloud != null) {
            trtcCloud.startLocalAudio();
            trtcCloud.enableAudioVolumeEvaluation(500);
        }
    }

    public void setAudioQuality(int quality) {
        if (trtcCloud != null) {
            // Every caller passes 0, which the SDK (1 speech, 2 default, 3 music) does not accept,
            // so music quality is applied whatever is asked.
            trtcCloud.setAudioQuality(3);
        }
    }

    public void stopLocalAudio() {
        Log.w(TAG, "stopLocalAudio");
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
        }
    }

    /**
     * Covers the TRTC streams and every CDN player now in the map. This method does not update
     * enableSpeaker, and players created later take their mute state from that field.
     */
    public void muteAllRemoteAudio(boolean mute) {
        Log.w(TAG, "muteAllRemoteAudio mute: " + mute);
        if (trtcCloud != null) {
            trtcCloud.muteAllRemoteAudio(mute);
        }
        for (Map.Entry<String, PlayerItem> entry : mapPlayerItems.entrySet()) {
            PlayerItem playerItem = entry.getValue();
            if (playerItem != null) {
                playerItem.livePlayer.setMute(mute);
            }
        }
    }

    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) {
        if (trtcCloud != null) {
            trtcCloud.sendCustomVideoData(frame);
        }
    }

    /**
     * Video encoder settings from the app's live settings; a bitrate or fps not set (0) falls back
     * to DEFAULT_BITRATE / DEFAULT_FPS.
     */
    public void setTrtcCloudDefinition(int bitrate, int minBitrate, int resolution, int fps) {
        if (trtcCloud != null) {
            TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
            param.videoResolution = resolution;
            // For example, fps 0 and bitrate 0 give 15 fps at 1000. minBitrate and resolution pass
            // through unchanged, even when they are zero.
            param.videoFps = fps > 0 ? fps : DEFAULT_FPS;
            param.videoBitrate = bitrate > 0 ? bitrate : DEFAULT_BITRATE;
            param.minVideoBitrate = minBitrate;
            trtcCloud.setVideoEncoderParam(param);
            // The log shows the arguments as passed, not the defaults that replaced them.
            Log.w(TAG, "setTrtcCloudDefinition bitrate: " + bitrate + " minBitrate: " + minBitrate + " resolution: " + resolution + " fps: " + fps);
        }
    }

    /**
     * Takes no arguments, so every call applies the same fixed values. Any of these options
     * changed through the SDK since the last call are set back to them.
     */
    public void setTRTCCloudParam() {
        if (trtcCloud != null) {
            TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
            qosParam.controlMode = 1;
            qosParam.preference = 2;
            trtcCloud.setNetworkQosParam(qosParam);
            trtcCloud.setPriorRemoteVideoStreamType(0);
            trtcCloud.setLocalViewFillMode(0);
            trtcCloud.setLocalViewRotation(0);
            trtcCloud.setAudioRoute(0);
            trtcCloud.setGSensorMode(0);
            trtcCloud.enableAudioVolumeEvaluation(500);
            trtcCloud.setVideoEncoderMirror(true);
            trtcCloud.setLocalViewMirror(0);
            trtcCloud.setSystemVolumeType(1);//设置音量类型
            Log.w(TAG, "setTRTCCloudParam");
        }
    }

    /**
     * Shares its name with the method below. It becomes true after a publish call and false after
     * enterRoom or stopPublishCDNStream, so stopping twice makes only one SDK call.
     */
    private boolean startPublishCDNStream = false;
    public void startPublishCDNStream(String pushConfig,int appId, int bizId) {
        Log.w(TAG, "startPublishCDNStream appId: " + appId + " bizId: " + bizId + " url: " + pushConfig);
        TRTCCloudDef.TRTCPublishCDNParam param = new TRTCCloudDef.TRTCPublishCDNParam();
        param.appId = appId;
        param.bizId = bizId;
        param.url = pushConfig;
        if (trtcCloud != null) {
            trtcCloud.startPublishCDNStream(param); //启动旁路
        }
        // Set even when trtcCloud is null. A following stop then only reaches the null check and
        // makes no SDK call.
        startPublishCDNStream = true;
    }

    public void stopPublishCDNStream() {
        if(startPublishCDNStream) {
            Log.w(TAG, "stopPublishCDNStream");
            if (trtcCloud != null) {
                trtcCloud.stopPublishCDNStream();//停止旁路
            }
            startPublishCDNStream = false;
        }
    }

    /**
     * For a ViewLive, the container gets a new TXCloudVideoView and the stream renders there. Any
     * other view, null included, starts a player with no render view. Which branch runs also
     * changes how startTXLivePlayer builds the URL.
     */
    public void startPlayCDNStream(String userId, String streamId, String playUrlPrefix, String playUrlSuffix, String playUrlParams, View playerView) {
        Log.w(TAG, "startPlayCDNStream uid: " + userId + " streamId: " + streamId + " view: " + playerView);
        if ((playerView instanceof ViewLive)) {
            FrameLayout container = ((ViewLive)playerView).getContainer();

            if (container.getChildCount() >= 1) { //有一独立的view可以设置surface内容
                container.removeAllViews();
            }

            TXCloudVideoView txCloudVideoView = new TXCloudVideoView(context); //SDK内部封装了Render层
            txCloudVideoView.setVisibility(View.VISIBLE);
            container.addView(txCloudVideoView); //该txCloudVideoView即可以为SDK的其它接口所使用

            startTXLivePlayer(userId, streamId, playUrlPrefix, playUrlSuffix, playUrlParams,txCloudVideoView);
        } else {
            startTXLivePlayer(userId, streamId, playUrlPrefix, playUrlSuffix, playUrlParams,null);
        }

    }

    /**
     * Only userId selects the player to stop. The stream id is only logged, and the URL parts are
     * never read.
     */
    public void stopPlayCDNStream(String userId, String streamId, String playUrlPrefix, String playUrlSuffix, String playUrlParams) {
        Log.w(TAG, "stopPlayCDNStream uid: " + userId + " streamId: " + streamId);
        stopTXLivePlayer(userId,streamId, playUrlPrefix, playUrlSuffix, playUrlParams);
    }

    /**
     * Replaces any player already mapped to userId, then builds, configures and starts a new one
     * and records it in mapPlayerItems.
     */
    private void startTXLivePlayer(String userId, String streamId, String playUrlPrefix, String playUrlSuffix, String playUrlParams,TXCloudVideoView txCloudVideoView) {
        String playUrl = "";
        Log.w(TAG,
                "startTXLivePlayer: uid: "+userId+" streamId: "+streamId+" txCloudVideoView: "+txCloudVideoView);

        // An existing player for this user is stopped first. If stopPlay returns nonzero, the
        // entry stays and is displaced by the put below.
        boolean contains = mapPlayerItems.containsKey(userId);
        if (contains) {
            PlayerItem playerItem = mapPlayerItems.get(userId);
            if (playerItem != null) {
                int stopPlayResult = playerItem.livePlayer.stopPlay(false);
                Log.w(TAG, "startTXLivePlayer containsKey stopPlayResult: " + stopPlayResult + " playerItem.userId: " + playerItem.userId + " playerItem.playUrl: " + playerItem.playUrl);
                if (stopPlayResult == 0) {
                    mapPlayerItems.remove(userId);
                }
            }
        }

        ITXLivePlayListener itxLivePlayListener = new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                Log.d (TAG,"onPlayEvent: event: " + i + " bundle: " + bundle.toString());
                // Render begin is reported to trtcListener.onFirstVideoFrame for this user, with
                // the other three arguments set to 0.
                if (i == TXLiveConstants.PLAY_EVT_RENDER_BEGIN) {
                    trtcListener.onFirstVideoFrame(userId, 0, 0, 0);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                Log.v(TAG, "onNetStatus: bundle: " + bundle.toString());
            }
        };

        TXLivePlayer.ITXAudioVolumeEvaluationListener audioVolumeListener = new TXLivePlayer.ITXAudioVolumeEvaluationListener() {
            @Override
            public void onAudioVolumeEvaluationNotify(final int volume) {
                Log.v(TAG, "onVoiceVolumeEvaluationNotify: volume: " + volume);
                com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCVolumeInfo info = new com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCVolumeInfo();
                info.userId = userId;
                info.volume = volume;
                ArrayList<com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCVolumeInfo> trtcUserVolumes = new ArrayList<>();
                trtcUserVolumes.add(info);
                trtcListener.onUserVoiceVolume(trtcUserVolumes, 0);
            }
        };

        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        playConfig.setAutoAdjustCacheTime(true);
        // The minimum and maximum cache times are both 1, so automatic adjustment has a single
        // value to settle on.
        playConfig.setMaxAutoAdjustCacheTime(1f);
        playConfig.setMinAutoAdjustCacheTime(1f);
        final TXLivePlayer livePlayer = new TXLivePlayer(context);
        livePlayer.setConfig(playConfig);
        livePlayer.setPlayListener(itxLivePlayListener);
        livePlayer.setAudioVolumeEvaluationListener(audioVolumeListener);
        livePlayer.enableAudioVolumeEvaluation(500);

        // With a render view, hardware decoding is enabled and the URL is prefix + streamId +
        // suffix; playUrlParams is not read. Without a view, playUrlParams must be non-null
        // because contains is called on it.
        if (txCloudVideoView != null) {
            livePlayer.enableHardwareDecode(true);
            livePlayer.setPlayerView(txCloudVideoView);
            playUrl = playUrlPrefix + streamId + playUrlSuffix;
        } else {
            // Params containing "=" are appended after "&": prefix P, id s1, suffix ?a=1 and
            // params b=2 give P s1?a=1&b=2. Params without "=" go between the id and the suffix:
            // id s1, params _hd and suffix .flv give P s1_hd.flv.
            if (playUrlParams.contains("=")) {
                playUrl = playUrlPrefix + streamId + playUrlSuffix + "&" + playUrlParams;
            } else {
                playUrl = playUrlPrefix + streamId + playUrlParams + playUrlSuffix;
            }
        }
        Log.w(TAG, "startTXLivePlayer: uid: "+userId+" url: " + playUrl);
        // FLV mode is chosen only for http or https URLs that contain ".flv". Everything else,
        // including any rtmp URL, is played as RTMP.
        int watchMode = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        if (!playUrl.startsWith("rtmp://") && (playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
            watchMode = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        }
        livePlayer.startPlay(playUrl, watchMode);
        // Mute is applied right after startPlay, from the saved speaker flag.
        livePlayer.setMute(!enableSpeaker);

        PlayerItem playerItem = new PlayerItem();
        playerItem.userId = userId;
        playerItem.playUrl = playUrl;
        playerItem.livePlayer = livePlayer;
        // put returns the entry it displaced. That exists only when the earlier stopPlay failed,
        // and the old player then gets a second stop with true.
        PlayerItem tempPlayerItem = mapPlayerItems.put(userId, playerItem);
        if (tempPlayerItem != null) {
            if (tempPlayerItem.livePlayer != null) {
                int exitRoom = tempPlayerItem.livePlayer.stopPlay(true);
                Log.e(TAG, "startTXLivePlayer: stopPlay old livePlayer: " + tempPlayerItem.livePlayer + " stopPlayResult: " + exitRoom);
            }
        }
    }

    /**
     * A nonzero stopPlay result keeps the entry, so later mute calls and logoutRoom still reach
     * that player.
     */
    private void stopTXLivePlayer(String userId, String streamId, String playUrlPrefix, String playUrlSuffix, String playUrlParams) {
        Log.w(TAG, "stopTXLivePlayer: uid: "+userId+" streamId: "+streamId);
        PlayerItem playerItem = mapPlayerItems.get(userId);
        if (playerItem != null) {
            int stopPlayResult = playerItem.livePlayer.stopPlay(false);
            Log.w(TAG, "stopTXLivePlayer stopPlayResult: " + stopPlayResult + " playerItem.userId: " + playerItem.userId + " playerItem.playUrl: " + playerItem.playUrl);
            if (stopPlayResult == 0) {
                mapPlayerItems.remove(userId);
            }
        }
    }

    /**
     * The last known remote users. Membership is tested with contains, so TRTCUserInfo.equals
     * decides what counts as the same user.
     */
    private List<TRTCUserInfo> trtcUserInfos = new ArrayList<>();
    /**
     * When false, the list still changes but no add or delete events go out. loginRoom and downMic
     * set it; upMic and logoutRoom clear it.
     */
    private boolean enableUpdateUserInfo = false;
    /**
     * Set by enterRoom. Each pass of updateUserInfoList stops scanning at the entry whose id
     * matches this value.
     */
    private String selfUserId = "";
    private String businessInfo = "{\"Str_uc_params\":{\"pure_audio_push_mod\":1}}";
    /**
     * Two passes diff the stored list against the new one. First, stored users missing from the
     * new list are removed and reported with onUserDel; then new users not yet stored are appended
     * and reported with onUserAdd. For example, stored [A, B] and new [B, C] removes A, then adds
     * C. Each pass ends at the first entry matching selfUserId, so entries after it in that list
     * are not compared. A null list is ignored.
     */
    public void updateUserInfoList(List<TRTCUserInfo> userInfos) {
        if (userInfos == null) return;

        // Removal goes through the iterator, so the list can shrink during the loop without a
        // ConcurrentModificationException.
        for (Iterator<TRTCUserInfo> it = trtcUserInfos.iterator(); it.hasNext();) {
            TRTCUserInfo value = it.next();
            if (TextUtils.equals(selfUserId, value.userId)) break;
            if (!userInfos.contains(value)) {
                it.remove();
                if (enableUpdateUserInfo) onUserDel(value);
            }
        }
        for (TRTCUserInfo userInfo : userInfos) {
            if (TextUtils.equals(selfUserId, userInfo.userId)) break;
            if (!trtcUserInfos.contains(userInfo)) {
                trtcUserInfos.add(userInfo);
                if (enableUpdateUserInfo) onUserAdd(userInfo);
            }
        }
    }

    private void onUserAdd(TRTCUserInfo userInfo) {
        String content = "onUserAdd 新增用户 " + userInfo.toString();
        Log.i(TAG, content);
        if (trtcListener != null) {
            trtcListener.onUserAdd(userInfo);
        }
    }

    private void onUserDel(TRTCUserInfo userInfo) {
        String content = "onUserDel 移除用户 " + userInfo.toString();
        Log.i(TAG, content);
        if (trtcListener != null) {
            trtcListener.onUserDel(userInfo);
        }
    }

    /**
     * Events are switched off first. A delete is then reported for every stored user, while the
     * list itself is kept so that downMic can report them all back as adds.
     */
    public void upMic() {
        enableUpdateUserInfo = false;
        for (TRTCUserInfo userInfo : trtcUserInfos) {
            onUserDel(userInfo);
        }
    }

    /**
     * Replays an add for each stored user, then turns events back on for later updates.
     */
    public void downMic() {
        for (TRTCUserInfo userInfo : trtcUserInfos) {
            onUserAdd(userInfo);
        }
        enableUpdateUserInfo = true;
    }

    /**
     * Starts from an empty list with events on, so the first updateUserInfoList reports every user
     * it scans as added.
     */
    public void loginRoom() {
        trtcUserInfos.clear();
        enableUpdateUserInfo = true;
    }

    /**
     * Events are turned off before the list is cleared, so no deletes are reported. Each CDN
     * player is stopped with true; only those returning 0 leave the map, and the final log shows
     * how many remain.
     */
    public void logoutRoom() {
        enableUpdateUserInfo = false;
        trtcUserInfos.clear();

        for (Iterator<Map.Entry<String, PlayerItem>> it = mapPlayerItems.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, PlayerItem> entryItem = it.next();
            PlayerItem playerItem = entryItem.getValue();
            if (playerItem != null) {
                int stopPlayResult = playerItem.livePlayer.stopPlay(true);
                Log.w(TAG, "logoutRoom: stopPlayResult: " + stopPlayResult + " playerItem.userId: " + playerItem.userId + " playerItem.playUrl: " + playerItem.playUrl);
                if (stopPlayResult == 0) {
                    it.remove();
                }
            }
        }

        Log.e(TAG, "logoutRoom: mapPlayerItems.size(): " + mapPlayerItems.size());
    }

    public void connectOtherRoom(String connectParam) {
        Log.w(TAG, "connectOtherRoom: param: " + connectParam);
        if (trtcCloud != null) {
            trtcCloud.ConnectOtherRoom(connectParam);
        }
    }

    public void disconnectOtherRoom() {
        Log.w(TAG, "disconnectOtherRoom: ");
        if (trtcCloud != null) {
            trtcCloud.DisconnectOtherRoom();
        }
    }

    /**
     * Bridges the SDK's 2D-texture frame callbacks to the given listener; onGLContextCreated also
     * hands over the cloud's beauty manager. The listener's onProcessVideoFrame result goes back
     * to the SDK unchanged. A null listener leaves any earlier process listener in place.
     */
    public void initFaceUnityBuild(FaceUnityVideoProcessListener listener) {//设置美颜
        if (trtcCloud != null && listener != null) {
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, new TRTCCloudListener.TRTCVideoFrameListener() {
                @Override
                public void onGLContextCreated() {
                    listener.onGLContextCreated(trtcCloud.getBeautyManager());
                }

                @Override
                public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
                    return listener.onProcessVideoFrame(srcFrame, dstFrame);
                }

                @Override
                public void onGLContextDestory() {
                    listener.onGLContextDestory();
                }
            });
        }
    }

    /**
     * Values below 15 are raised to 15, so 0 becomes 15 and 40 stays 40. There is no upper clamp
     * here.
     */
    public void setLocalMusicVolume(int volume) {
        if (trtcCloud != null) {
            trtcCloud.setBGMVolume(Math.max(volume,15));
        }
    }

    /**
     * Each BGM callback is forwarded only when bgmNotify is non-null. With a null notify the music
     * still plays, but no events are passed on.
     */
    public void startLocalMusic(String filePath, ITrtcCBgmNotify bgmNotify) {
        if (trtcCloud != null) {
            trtcCloud.playBGM(filePath, new TRTCCloud.BGMNotify() {
                @Override
                public void onBGMStart(int errCode) {
                    if (bgmNotify != null) {
                        bgmNotify.onBGMStart(errCode);
                    }
                }

                @Override
                public void onBGMProgress(long progress, long duration) {
                    if (bgmNotify != null) {
                        bgmNotify.onBGMProgress(progress, duration);
                    }
                }

                @Override
                public void onBGMComplete(int errCode) {
                    if (bgmNotify != null) {
                        bgmNotify.onBGMComplete(errCode);
                    }
                }
            });
        }
    }

    public void stopLocalMusic() {
        if (trtcCloud != null) {
            trtcCloud.stopBGM();
        }
    }

    public void pauseLocalMusic() {
        if (trtcCloud != null) {
            trtcCloud.pauseBGM();
        }
    }

    public void resumeLocalMusic() {
        if (trtcCloud != null) {
            trtcCloud.resumeBGM();
        }
    }

    public void sendSEIMsg(byte[] data, int number) {
        if (trtcCloud != null) {
            trtcCloud.sendSEIMsg(data, number);
        }
    }

    /**
     * Builds {"api":"enableAudioAGC","params":{"enable":1 or 0,"level":30}} for
     * callExperimentalAPI. The level stays 30 whichever way the flag is set.
     */
    public void enableAGC(boolean enable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioAGC");
            JSONObject subJsonObject = new JSONObject();
            subJsonObject.put("enable", enable ? 1 : 0);
            subJsonObject.put("level", 30);
            jsonObject.put("params", subJsonObject);
            if (trtcCloud != null) {
                trtcCloud.callExperimentalAPI(jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same JSON shape as enableAGC, but with the ANS api name and no level.
     */
    public void enableANS(boolean enable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioANS");
            JSONObject subJsonObject = new JSONObject();
            subJsonObject.put("enable", enable ? 1 : 0);
            jsonObject.put("params", subJsonObject);
            if (trtcCloud != null) {
                trtcCloud.callExperimentalAPI(jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same JSON shape as enableANS, with the AEC api name.
     */
    public void enableAEC(boolean enable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioAEC");
            JSONObject subJsonObject = new JSONObject();
            subJsonObject.put("enable", enable ? 1 : 0);
            jsonObject.put("params", subJsonObject);
            if (trtcCloud != null) {
                trtcCloud.callExperimentalAPI(jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the three audio switches above, enable is written as a JSON boolean rather than 1 or
     * 0.
     */
    public void enableBlackStream(boolean enable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableBlackStream");
            JSONObject subJsonObject = new JSONObject();
            subJsonObject.put("enable", enable);
            jsonObject.put("params", subJsonObject);
            if (trtcCloud != null) {
                trtcCloud.callExperimentalAPI(jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the remote stream of userId with no render view attached.
     */
    public void startBlackStream(String userId) {
        if (trtcCloud != null) {
            trtcCloud.startRemoteView(userId, null);
        }
    }

    public void trtcReverbType(int type) {
        if (trtcCloud != null) {
            trtcCloud.setReverbType(type);
        }
    }

    /**
     * Copies the app-side param into the SDK type field by field. After playback starts, that
     * effect's volume is set to 100 whatever param.volume held.
     */
    public void playAudioEffect(com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCAudioEffectParam param) {
        int effectId = param.effectId;
        String path = param.path;
        TRTCCloudDef.TRTCAudioEffectParam newParams = new TRTCCloudDef.TRTCAudioEffectParam(effectId, path);
        newParams.loopCount = param.loopCount;
        newParams.publish = param.publish;
        newParams.volume = param.volume;
        if (trtcCloud != null) {
            trtcCloud.playAudioEffect(newParams);
            trtcCloud.setAudioEffectVolume(effectId, 100);
        }
    }

    /**
     * Starts two tracks together, both published, then calls setMusicStyle to pick which of idA
     * and idB is heard. The observer is registered on param1.id only. onStart forwards its first
     * argument only when the second is 0. param1, param2 and bgmNotify must be non-null, because
     * they are used without checks.
     */
    public void startPlayMusic(final TXAudioEffectManager.AudioMusicParam param1, final TXAudioEffectManager.AudioMusicParam param2, boolean selector, int idA, int idB, int valA, int valB, final ITrtcCBgmNotify bgmNotify) {
        if (trtcCloud != null) {
            trtcCloud.getAudioEffectManager().setMusicObserver(param1.id, new TXAudioEffectManager.TXMusicPlayObserver() {
                @Override
                public void onStart(int i, int i1) {
                    if (i1 == 0) {
                        bgmNotify.onBGMStart(i);
                    }
                }

                @Override
                public void onPlayProgress(int i, long l, long l1) {
                    bgmNotify.onBGMProgress(l, l1);
                }

                @Override
                public void onComplete(int i, int i1) {
                    bgmNotify.onBGMComplete(i);
                }
            });
            param1.publish = true;
            param2.publish = true;
            trtcCloud.getAudioEffectManager().startPlayMusic(param1);
            trtcCloud.getAudioEffectManager().startPlayMusic(param2);
            setMusicStyle(selector, idA, idB, valA, valB);
        }
    }

    /**
     * selector true makes idA heard locally and in the published stream at max(valA, 15), and sets
     * idB to 0. false does the reverse with valB: for example, valB 10 gives idA 0 and idB 15.
     */
    public void setMusicStyle(boolean selector, int idA, int idB, int valA, int valB) {
        if (trtcCloud != null) {
            if (selector) {
                trtcCloud.getAudioEffectManager().setMusicPlayoutVolume(idA, Math.max(valA, 15));
                trtcCloud.getAudioEffectManager().setMusicPlayoutVolume(idB, 0);
                trtcCloud.getAudioEffectManager().setMusicPublishVolume(idA, Math.max(valA, 15));
                trtcCloud.getAudioEffectManager().setMusicPublishVolume(idB, 0);
            } else {
                trtcCloud.getAudioEffectManager().setMusicPlayoutVolume(idA, 0);
                trtcCloud.getAudioEffectManager().setMusicPlayoutVolume(idB, Math.max(valB, 15));
                trtcCloud.getAudioEffectManager().setMusicPublishVolume(idA, 0);
                trtcCloud.getAudioEffectManager().setMusicPublishVolume(idB, Math.max(valB, 15));
            }
        }
    }

    /**
     * Both ids are always handled together, matching the pair that startPlayMusic starts. The same
     * holds for pause and resume below.
     */
    public void stopPlayMusic(int idA, int idB) {
        if (trtcCloud != null) {
            trtcCloud.getAudioEffectManager().stopPlayMusic(idA);
            trtcCloud.getAudioEffectManager().stopPlayMusic(idB);
        }
    }

    public void pausePlayMusic(int idA, int idB) {
        if (trtcCloud != null) {
            trtcCloud.getAudioEffectManager().pausePlayMusic(idA);
            trtcCloud.getAudioEffectManager().pausePlayMusic(idB);
        }
    }

    public void resumePlayMusic(int idA, int idB) {
        if (trtcCloud != null) {
            trtcCloud.getAudioEffectManager().resumePlayMusic(idA);
            trtcCloud.getAudioEffectManager().resumePlayMusic(idB);
        }
    }
}
