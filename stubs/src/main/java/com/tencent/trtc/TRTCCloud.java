// Stand-in for the Tencent TRTC SDK class com.tencent.trtc.TRTCCloud (native RTC engine). No audio or video
// is captured, sent or played; the calls the app makes are answered through its TRTCCloudListener on the
// main thread as the SDK reports them (enter/exit room, role switch, CDN publish, cross-room link), the
// local-video process listener gets its GL context callbacks around the local preview, and BGM reports
// start and completion.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener listener;
    private TRTCCloudListener.TRTCVideoFrameListener frameListener;
    private boolean glContext;
    private boolean previewing;
    private final int bgmId = Integer.MIN_VALUE;

    public interface BGMNotify {
        void onBGMStart(int errCode);
        void onBGMProgress(long progress, long duration);
        void onBGMComplete(int errCode);
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    /**
     * Gives a fixed text instead of the SDK's version number.
     */
    public static String getSDKVersion() { return "stand-in"; }
    public static void setLogLevel(int level) { }
    public static void setConsoleEnabled(boolean enabled) { }
    public static void setLogCompressEnabled(boolean enabled) { }
    public static void setLogListener(TRTCCloudListener.TRTCLogListener logListener) { }

    public void setListener(TRTCCloudListener listener) { this.listener = listener; }

    /** Runs the callback on the main thread against the listener set at that time. */
    private void report(ListenerCall call) {
        main.post(() -> { if (listener != null) call.on(listener); });
    }

    private interface ListenerCall { void on(TRTCCloudListener l); }

    /**
     * Entering a room always succeeds here, because param and scene are not checked. A wrong
     * userSig or app id still gives a positive onEnterRoom, where the SDK reports a negative error
     * code.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        long start = SystemClock.elapsedRealtime();
        report(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
    }

    public void exitRoom() { report(l -> l.onExitRoom(0)); }

    public void switchRole(int role) { report(l -> l.onSwitchRole(0, "")); }

    public void startPublishCDNStream(TRTCCloudDef.TRTCPublishCDNParam param) { report(l -> l.onStartPublishCDNStream(0, "")); }
    public void stopPublishCDNStream() { report(l -> l.onStopPublishCDNStream(0, "")); }

    /**
     * Always reports success with the userId read from the JSON, or empty if that is missing or
     * unparsable. No other room is actually reached.
     */
    public void ConnectOtherRoom(String param) {
        String userId = "";
        try { userId = new JSONObject(param).optString("userId"); } catch (Exception ignored) { }
        String uid = userId;
        report(l -> l.onConnectOtherRoom(uid, 0, ""));
    }

    public void DisconnectOtherRoom() { report(l -> l.onDisConnectOtherRoom(0, "")); }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener frameListener) {
        this.frameListener = frameListener;
        if (frameListener != null && previewing) main.post(this::createGLContext);
        return 0;
    }

    /** The preview's GL context exists while the local preview runs and a process listener is set. */
    private void createGLContext() {
        if (frameListener != null && previewing && !glContext) {
            glContext = true;
            frameListener.onGLContextCreated();
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        previewing = true;
        main.post(this::createGLContext);
    }

    public void stopLocalPreview() {
        if (frameListener != null && glContext) frameListener.onGLContextDestory();
        glContext = false;
        previewing = false;
    }

    /**
     * These calls do nothing. With no media, onRemoteUserEnterRoom, onUserVideoAvailable,
     * onFirstVideoFrame and onUserVoiceVolume are never reported, and onProcessVideoFrame is never
     * called.
     */
    public void enableCustomVideoCapture(boolean enable) { }
    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) { }
    public void startRemoteView(String userId, TXCloudVideoView view) { }
    public void stopRemoteView(String userId) { }
    public void muteLocalVideo(boolean mute) { }
    public void muteLocalAudio(boolean mute) { }
    public void setRemoteAudioVolume(String userId, int volume) { }
    public void muteAllRemoteAudio(boolean mute) { }
    public void startLocalAudio() { }
    public void stopLocalAudio() { }
    public void enableAudioVolumeEvaluation(int intervalMs) { }
    public void setAudioQuality(int quality) { }
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) { }
    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) { }
    public void setPriorRemoteVideoStreamType(int streamType) { }
    public void setLocalViewFillMode(int mode) { }
    public void setLocalViewRotation(int rotation) { }
    public void setAudioRoute(int route) { }
    public void setGSensorMode(int mode) { }
    public void setVideoEncoderMirror(boolean mirror) { }
    public void setLocalViewMirror(int mirrorType) { }
    public void setSystemVolumeType(int type) { }
    public void setReverbType(int type) { }
    public void callExperimentalAPI(String jsonStr) { }
    /**
     * Returns true but sends nothing, so no remote listener gets onRecvSEIMsg.
     */
    public boolean sendSEIMsg(byte[] data, int repeatCount) { return true; }

    public TXBeautyManager getBeautyManager() { return beautyManager; }
    public TXAudioEffectManager getAudioEffectManager() { return audioEffectManager; }

    public void playBGM(String path, BGMNotify notify) {
        TXAudioEffectManager.AudioMusicParam param = new TXAudioEffectManager.AudioMusicParam(bgmId, path);
        audioEffectManager.setMusicObserver(bgmId, new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override public void onStart(int id, int errCode) { if (notify != null) notify.onBGMStart(errCode); }
            @Override public void onPlayProgress(int id, long progressMs, long durationMs) { if (notify != null) notify.onBGMProgress(progressMs, durationMs); }
            @Override public void onComplete(int id, int errCode) { if (notify != null) notify.onBGMComplete(errCode); }
        });
        audioEffectManager.startPlayMusic(param);
    }

    public void stopBGM() { audioEffectManager.stopPlayMusic(bgmId); }
    public void pauseBGM() { audioEffectManager.pausePlayMusic(bgmId); }
    public void resumeBGM() { audioEffectManager.resumePlayMusic(bgmId); }
    public void setBGMVolume(int volume) { audioEffectManager.setMusicPlayoutVolume(bgmId, volume); }

    public void playAudioEffect(TRTCCloudDef.TRTCAudioEffectParam param) { }
    public void setAudioEffectVolume(int effectId, int volume) { }
}
