/*
 * Gives one static entry point for live-room audio and video work, forwarding each call to one of
 * two BaseApiManager implementations chosen by apiType. Most room, stream, device and callback
 * methods go to baseApiManager, which the static block and setApiType keep pointed at the
 * implementation matching apiType. The init, initZegoApiManager, initTCApiManager and initBeauty
 * methods skip that choice and reach a fixed implementation. The music, SEI, FaceUnity and
 * isTCValid methods go straight to the TRTCApiManager singleton. All state is static and shared,
 * so a setApiType call changes where every later forwarded call lands.
 */
package com.torvalia.roomlibrary;

import android.content.Context;
import android.view.View;

import com.torvalia.roomlibrary.callback.IZegoDeviceEventCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePlayerCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePublisherCallback;
import com.torvalia.roomlibrary.callback.IZegoLoginCompletionCallback;
import com.torvalia.roomlibrary.callback.IZegoRoomCallback;
import com.torvalia.roomlibrary.trtc.TRTCCloudDef;
import com.torvalia.roomlibrary.trtc.TRTCUserInfo;
import com.torvalia.trtclibrary.TRTCApiManager;
import com.torvalia.trtclibrary.callback.FaceUnityVideoProcessListener;
import com.torvalia.trtclibrary.callback.ITrtcCBgmNotify;
import com.tencent.liteav.audio.TXAudioEffectManager;

import java.util.List;

public class RoomApiManager {

    /**
     * The two backends this class can route to; only the value held in apiType decides which
     * implementation baseApiManager points at.
     */
    public enum ApiType {
        ZEGO, TRTC
    }

    /**
     * Starts as TRTC, so before any setApiType call baseApiManager is trtcImpl; it is never null
     * because setApiType only ever assigns enum constants.
     */
    private static ApiType apiType = ApiType.TRTC;
    /**
     * Both implementations are built once when the class loads, and the same two instances are
     * reused on every switch rather than recreated.
     */
    private static BaseApiManager zegoImpl = new EmptyBaseApiManagerImpl();
    private static BaseApiManager trtcImpl = new TRTCApiManagerImpl();

    /**
     * The target of the forwarding methods below; assigned only by the static block and by
     * setApiType.
     */
    private static BaseApiManager baseApiManager;

    static {
        // Runs after the field initializers above because static initializers execute in textual
        // order; if this block sat above them it would read zegoImpl and trtcImpl while they were
        // still null. With the default TRTC this picks trtcImpl.
        if (apiType == ApiType.ZEGO) {
            baseApiManager = zegoImpl;
        } else if (apiType == ApiType.TRTC) {
            baseApiManager = trtcImpl;
        }
    }

    public static ApiType getApiType() {
        return apiType;
    }

    /**
     * Switches the backend for every later forwarding call in the process. A null argument matches
     * neither branch and leaves apiType and baseApiManager unchanged.
     */
    public static void setApiType(ApiType nextApiType) {
        // Re-selecting the current type does nothing, e.g. setApiType(TRTC) right after class load
        // returns here.
        if (apiType == nextApiType)
            return;

        if (nextApiType == ApiType.ZEGO) {
            apiType = ApiType.ZEGO;
            baseApiManager = zegoImpl;
        } else if (nextApiType == ApiType.TRTC) {
            apiType = ApiType.TRTC;
            baseApiManager = trtcImpl;
        }
    }

    /*TRTC专用*/
    public static void startLocalMusic(String path, ITrtcCBgmNotify notify) {
        // Wraps the caller's listener so a null notify is accepted: each event is dropped instead
        // of throwing inside the TRTC callback.
        TRTCApiManager.getInstance().startLocalMusic(path, new ITrtcCBgmNotify() {
            @Override
            public void onBGMStart(int errCode) {
                if (notify != null) {
                    notify.onBGMStart(errCode);
                }
            }

            @Override
            public void onBGMProgress(long progress, long duration) {
                if (notify != null) {
                    notify.onBGMProgress(progress, duration);
                }
            }

            @Override
            public void onBGMComplete(int errCode) {
                if (notify != null) {
                    notify.onBGMComplete(errCode);
                }
            }
        });
    }

    /**
     * Goes directly to the TRTC singleton whatever apiType is, as do the music, SEI and isTCValid
     * methods around it.
     */
    public static void initFaceUnityBuild(final FaceUnityVideoProcessListener listener) {
        TRTCApiManager.getInstance().initFaceUnityBuild(listener);
    }

    public static void stopLocalMusic() {
        TRTCApiManager.getInstance().stopLocalMusic();
    }

    public static void pauseLocalMusic() {
        TRTCApiManager.getInstance().pauseLocalMusic();
    }

    public static void resumeLocalMusic() {
        TRTCApiManager.getInstance().resumeLocalMusic();
    }

    public static void setLocalMusicVolume(int volume) {
        TRTCApiManager.getInstance().setLocalMusicVolume(volume);
    }

    /**
     * Neither data nor repeatCount is checked here; both reach TRTCApiManager exactly as given.
     */
    public static void sendSEIMsg(byte[] data, int repeatCount) {
        TRTCApiManager.getInstance().sendSEIMsg(data, repeatCount);
    }

    /**
     * Takes the roomlibrary ITrtcCBgmNotify, while TRTCApiManager expects the trtclibrary
     * interface of the same name. The anonymous class below adapts one to the other, passing error
     * codes, progress and duration through as received.
     */
    public static void startPlayMusic(TXAudioEffectManager.AudioMusicParam param, TXAudioEffectManager.AudioMusicParam param2, boolean needOriResouse, int originalVolume, int playNum, int bgmVolume, int bgmPitch, final com.torvalia.roomlibrary.callback.ITrtcCBgmNotify notify) {
        TRTCApiManager.getInstance().startPlayMusic(param, param2, needOriResouse, originalVolume, playNum, bgmVolume, bgmPitch, new ITrtcCBgmNotify() {
            @Override
            public void onBGMStart(int errCode) {
                // The null check is repeated for each event because the wrapper stays registered
                // even when notify is null.
                if (notify != null) {
                    notify.onBGMStart(errCode);
                }
            }

            @Override
            public void onBGMProgress(long progress, long duration) {
                if (notify != null) {
                    notify.onBGMProgress(progress, duration);
                }
            }

            @Override
            public void onBGMComplete(int errCode) {
                if (notify != null) {
                    notify.onBGMComplete(errCode);
                }
            }
        });
    }

    public static void stopPlayMusic(int id, int type) {
        TRTCApiManager.getInstance().stopPlayMusic(id, type);
    }

    public static void pausePlayMusic(int id, int type) {
        TRTCApiManager.getInstance().pausePlayMusic(id, type);
    }

    public static void resumePlayMusic(int id, int type) {
        TRTCApiManager.getInstance().resumePlayMusic(id, type);
    }

    public static void setMusicStyle(boolean isPublish, int id, int rate, int loop, int pitch) {
        TRTCApiManager.getInstance().setMusicStyle(isPublish, id, rate, loop, pitch);
    }

    /**
     * Reports the TRTC singleton's state even while apiType is ZEGO.
     */
    public static boolean isTCValid() {
        return TRTCApiManager.getInstance().isValid();
    }

    /**
     * Always initializes trtcImpl rather than the active backend, so it never touches zegoImpl,
     * even after setApiType(ZEGO).
     */
    public static void init() {
        trtcImpl.init();
    }

    /**
     * Targets zegoImpl directly, so the Zego setup does not depend on apiType having been switched
     * first.
     */
    public static void initZegoApiManager(Context context, boolean isVoiceOrVideo, String roomId, String id, String streamId, String msgText, String url) {
        zegoImpl.initZegoApiManager(context, isVoiceOrVideo, roomId, id, streamId, msgText, url);
    }

    /**
     * Like init and initBeauty, this always configures trtcImpl, regardless of the current
     * apiType.
     */
    public static void initTCApiManager(Context applicationContext, String liveKey) {
        trtcImpl.initTCApiManager(applicationContext, liveKey);
    }

    public static void initBeauty(String licenseStr) {
        trtcImpl.initBeauty(licenseStr);
    }

    /**
     * From here on each method forwards to whichever implementation baseApiManager holds at call
     * time and returns its result, including boolean success flags, unchanged.
     */
    public static void unInit() {
        baseApiManager.unInit();
    }

    public static boolean initUserInfo(String userId, String userName) {
        return baseApiManager.initUserInfo(userId, userName);
    }

    public static void setPreviewView(View playInstance) {
        baseApiManager.setPreviewView(playInstance);
    }

    public static void updatePlayView(String streamId, View remoteView) {
        baseApiManager.updatePlayView(streamId, remoteView);
    }

    public static void setViewMode(int mode, String streamId) {
        baseApiManager.setViewMode(mode, streamId);
    }

    public static boolean logoutRoom() {
        return baseApiManager.logoutRoom();
    }

    public static void enableTrafficControl(int properties, boolean enable) {
        baseApiManager.enableTrafficControl(properties, enable);
    }

    public static void setFrontCam(boolean isFrontCam) {
        baseApiManager.setFrontCam(isFrontCam);
    }

    public static boolean enableCamera(boolean enable) {
        return baseApiManager.enableCamera(enable);
    }

    public static void enableMic(boolean enable) {
        baseApiManager.enableMic(enable);
    }

    public static void setPreviewViewMode(int mode) {
        baseApiManager.setPreviewViewMode(mode);
    }

    public static boolean startPreview() {
        return baseApiManager.startPreview();
    }

    public static boolean stopPreview() {
        return baseApiManager.stopPreview();
    }

    public static void enableAEC(boolean enable) {
        baseApiManager.enableAEC(enable);
    }

    public static boolean startPublishing(String mStreamId, String title, int i) {
        return baseApiManager.startPublishing(mStreamId, title, i);
    }

    /**
     * The boolean comes straight from the active backend; nothing is recorded in this class about
     * whether publishing stopped.
     */
    public static boolean stopPublishing() {
        return baseApiManager.stopPublishing();
    }

    public static void updateStreamExtraInfo(String extra) {
        baseApiManager.updateStreamExtraInfo(extra);
    }

    public static boolean startPlayingStreamFromCDN(String cdnUrl, View remoteView, boolean isHardwareDecode) {
        return baseApiManager.startPlayingStreamFromCDN(cdnUrl, remoteView, isHardwareDecode);
    }

    public static boolean startPlayingStream(String streamId, View remoteView, boolean isHardwareDecode) {
        return baseApiManager.startPlayingStream(streamId, remoteView, isHardwareDecode);
    }

    /**
     * This overload differs from the one above only by extraInfo, and each reaches the matching
     * BaseApiManager overload.
     */
    public static boolean startPlayingStream(String streamId, View view, boolean isHardwareDecode, String extraInfo) {
        return baseApiManager.startPlayingStream(streamId, view, isHardwareDecode, extraInfo);
    }

    public static void stopPlayingStream(String streamId) {
        baseApiManager.stopPlayingStream(streamId);
    }

    public static void activateAudioPlayStream(String peerStreamID, boolean activate) {
        baseApiManager.activateAudioPlayStream(peerStreamID, activate);
    }

    public static void enableLoopback(boolean enable) {
        baseApiManager.enableLoopback(enable);
    }

    public static void setAppOrientation(int orientation) {
        baseApiManager.setAppOrientation(orientation);
    }

    /**
     * Returns the active backend's float unchanged; no scaling or range is applied here.
     */
    public static float getCaptureSoundLevel() {
        return baseApiManager.getCaptureSoundLevel();
    }

    public static float getSoundLevelOfStream(String streamId) {
        return baseApiManager.getSoundLevelOfStream(streamId);
    }

    public static void enableSpeaker(boolean enable) {
        baseApiManager.enableSpeaker(enable);
    }

    /**
     * The volume is forwarded without clamping, along with the stream it applies to.
     */
    public static void setPlayVolume(final int volume, String streamId) {
        baseApiManager.setPlayVolume(volume, streamId);
    }

    public static void activateVideoPlayStream(String streamId, boolean enabled) {
        baseApiManager.activateVideoPlayStream(streamId, enabled);
    }

    public static void setBuiltInSpeakerOn(boolean on) {
        baseApiManager.setBuiltInSpeakerOn(on);
    }

    public static boolean enableBeautifying(int beautifyFeature) {
        return baseApiManager.enableBeautifying(beautifyFeature);
    }

    public static boolean setFilter(int filter) {
        return baseApiManager.setFilter(filter);
    }

    /**
     * Callbacks are handed only to the implementation that is active at call time; the other
     * implementation is not given them by this call.
     */
    public static void setZegoLivePublisherCallback(IZegoLivePublisherCallback IZegoLivePublisherCallback) {
        baseApiManager.setZegoLivePublisherCallback(IZegoLivePublisherCallback);
    }

    public static void setZegoLivePlayerCallback(IZegoLivePlayerCallback IZegoLivePlayerCallback) {
        baseApiManager.setZegoLivePlayerCallback(IZegoLivePlayerCallback);
    }

    public static void setZegoRoomCallback(IZegoRoomCallback IZegoRoomCallback) {
        baseApiManager.setZegoRoomCallback(IZegoRoomCallback);
    }

    public static void setZegoDeviceEventCallback(IZegoDeviceEventCallback IZegoDeviceEventCallback) {
        baseApiManager.setZegoDeviceEventCallback(IZegoDeviceEventCallback);
    }

    /**
     * Anchor start time, user name, role and completion callback all go to the active backend as
     * given.
     */
    public static boolean loginRoom(long anchorStartTime, String mUserName, int role, final IZegoLoginCompletionCallback itemView) {
        return baseApiManager.loginRoom(anchorStartTime, mUserName, role, itemView);
    }

    /**
     * The state code is judged by the active implementation, so the answer follows apiType.
     */
    public static boolean isMediaServerNetWorkError(int iStateCode) {
        return baseApiManager.isMediaServerNetWorkError(iStateCode);
    }

    public static boolean isReqFrequencyLimitError(int iStateCode) {
        return baseApiManager.isReqFrequencyLimitError(iStateCode);
    }

    public static void initAgoraEngine() {
        baseApiManager.initAgoraEngine();
    }

    public static void setVideoSource() {
        baseApiManager.setVideoSource();
    }

    /**
     * The int result is the active backend's own return value, passed back untouched.
     */
    public static int setupRemoteVideo(View agView, String mRoomId, String uid, boolean uidInt, boolean isTablet) {
        return baseApiManager.setupRemoteVideo(agView, mRoomId, uid, uidInt, isTablet);
    }

    public static void enableVideo() {
        baseApiManager.enableVideo();
    }

    public static void disableVideo() {
        baseApiManager.disableVideo();
    }

    public static void setChannelProfile(int type) {
        baseApiManager.setChannelProfile(type);
    }

    public static void setClientRole(int anchor) {
        baseApiManager.setClientRole(anchor);
    }

    public static void setVideoProfile() {
        baseApiManager.setVideoProfile();
    }

    public static void enableAudioVolumeIndication(int snapshotSei, int smooth) {
        baseApiManager.enableAudioVolumeIndication(snapshotSei, smooth);
    }

    public static void joinChannel(String uid, long mUserId) {
        baseApiManager.joinChannel(uid, mUserId);
    }

    public static void muteRemoteAudioStream(String roomId, boolean share) {
        baseApiManager.muteRemoteAudioStream(roomId, share);
    }

    public static void muteRemoteVideoStream(String roomId, boolean share) {
        baseApiManager.muteRemoteVideoStream(roomId, share);
    }

    public static void trtcSetTCUser(int scene) {
        baseApiManager.trtcSetTCUser(scene);
    }

    public static int trtcGetTCUser() {
        return baseApiManager.trtcGetTCUser();
    }

    public static void trtcSetDebugView(boolean show) {
        baseApiManager.trtcSetDebugView(show);
    }

    /**
     * The trtc-prefixed calls also route through baseApiManager, so with apiType ZEGO they reach
     * zegoImpl rather than trtcImpl.
     */
    public static void trtcSetTRTCListener(TRTCListener listener) {
        baseApiManager.trtcSetTRTCListener(listener);
    }

    /**
     * All seven values are forwarded as given; roomId travels as a String here while streamId is
     * an int.
     */
    public static void trtcEnterRoom(int appId, String userID, String userSig, String roomId, int streamId, String src, int source) {
        baseApiManager.trtcEnterRoom(appId, userID, userSig, roomId, streamId, src, source);
    }

    public static void trtcExitRoom() {
        baseApiManager.trtcExitRoom();
    }

    public static void trtcSwitchRole(int role) {
        baseApiManager.trtcSwitchRole(role);
    }

    public static void trtcStartPublishCDNStream(String userId, int appId, int bizId) {
        baseApiManager.trtcStartPublishCDNStream(userId, appId, bizId);
    }

    public static void trtcStopPublishCDNStream() {
        baseApiManager.trtcStopPublishCDNStream();
    }

    /**
     * No copy or check of users is made here; the backend receives the caller's own list.
     */
    public static void trtcUpdateUserInfoList(List<TRTCUserInfo> users) {
        baseApiManager.trtcUpdateUserInfoList(users);
    }

    public static void trtcStartRemoteView(String userId, View videoView) {
        baseApiManager.trtcStartRemoteView(userId, videoView);
    }

    public static void trtcStopRemoteView(String userId) {
        baseApiManager.trtcStopRemoteView(userId);
    }

    public static void trtcStartPlayCDNStream(String userId, String sdkappid, String roomid, String src, String streamId, View videoView) {
        baseApiManager.trtcStartPlayCDNStream(userId, sdkappid, roomid, src, streamId, videoView);
    }

    public static void trtcStopPlayCDNStream(String userId, String sdkappid, String roomid, String src, String streamId) {
        baseApiManager.trtcStopPlayCDNStream(userId, sdkappid, roomid, src, streamId);
    }

    public static void trtcStartLocalPreviewCustomVideoCapture() {
        baseApiManager.trtcStartLocalPreviewCustomVideoCapture();
    }

    public static void trtcStopLocalPreviewCustomVideoCapture() {
        baseApiManager.trtcStopLocalPreviewCustomVideoCapture();
    }

    /**
     * The camera flag and view go to the backend together; this class tracks no preview state of
     * its own.
     */
    public static void trtcStartLocalPreview(boolean isFrontCamera, View videoView) {
        baseApiManager.trtcStartLocalPreview(isFrontCamera, videoView);
    }

    public static void trtcStopLocalPreview() {
        baseApiManager.trtcStopLocalPreview();
    }

    public static void trtcSetTRTCCloudParam() {
        baseApiManager.trtcSetTRTCCloudParam();
    }

    public static void trtcSetCustomVideoCapture() {
        baseApiManager.trtcSetCustomVideoCapture();
    }

    public static void trtcUpMic() {
        baseApiManager.trtcUpMic();
    }

    public static void trtcDownMic() {
        baseApiManager.trtcDownMic();
    }

    public static void trtcStartLocalAudio() {
        baseApiManager.trtcStartLocalAudio();
    }

    public static void trtcStopLocalAudio() {
        baseApiManager.trtcStopLocalAudio();
    }

    public static void trtcConnectOtherRoom(String value) {
        baseApiManager.trtcConnectOtherRoom(value);
    }

    public static void trtcDisconnectOtherRoom() {
        baseApiManager.trtcDisconnectOtherRoom();
    }

    public static void trtcMuteLocalVideo(boolean isOpen) {
        baseApiManager.trtcMuteLocalVideo(isOpen);
    }

    public static void trtcAudioQuality(int quality) {
        baseApiManager.trtcAudioQuality(quality);
    }

    public static void trtcStartBlackStream(String userId) {
        baseApiManager.trtcStartBlackStream(userId);
    }

    public static void trtcEnableAGC(boolean enable) {
        baseApiManager.trtcEnableAGC(enable);
    }

    public static void trtcEnableANS(boolean enable) {
        baseApiManager.trtcEnableANS(enable);
    }

    public static void trtcEnableAEC(boolean enable) {
        baseApiManager.trtcEnableAEC(enable);
    }

    public static void trtcEnableBlackStream(boolean enable) {
        baseApiManager.trtcEnableBlackStream(enable);
    }

    public static void trtcReverbType(int reverbType) {
        baseApiManager.trtcReverbType(reverbType);
    }

    /**
     * Converts the roomlibrary effect parameter into the trtclibrary class of the same name before
     * forwarding. A null voiceEffectParam throws NullPointerException on the first field read.
     */
    public static void trtcPlayAudioEffect(TRTCCloudDef.TRTCAudioEffectParam voiceEffectParam) {
        // effectId and path go through the constructor, and loopCount, publish and volume are
        // copied next; only these five fields are carried over.
        com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCAudioEffectParam effectParam = new com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCAudioEffectParam(voiceEffectParam.effectId, voiceEffectParam.path);
        effectParam.loopCount = voiceEffectParam.loopCount;
        effectParam.publish = voiceEffectParam.publish;
        effectParam.volume = voiceEffectParam.volume;
        // Forwards the new object rather than the caller's, so later changes to voiceEffectParam
        // do not reach the backend.
        baseApiManager.trtcPlayAudioEffect(effectParam);
    }

    /**
     * All four values pass through as ints, unlike trtcEnterRoom, which takes roomId as a String.
     */
    public static void trtcCloudDefinition(int sdkappid, int roomid, int scene, int role) {
        baseApiManager.trtcCloudDefinition(sdkappid, roomid, scene, role);
    }

}
