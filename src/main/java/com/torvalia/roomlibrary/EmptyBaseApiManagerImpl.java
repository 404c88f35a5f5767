/*
 * Implements BaseApiManager with no behaviour at all: every void method returns at once, every
 * boolean method returns true, and every int or float method returns 0. No field is kept, so calls
 * may come in any order and repeat freely. It can be used wherever a BaseApiManager is needed but
 * no media engine should run. Callers that read the results see success and zero levels rather
 * than any real state.
 */
package com.torvalia.roomlibrary;

import android.content.Context;
import android.view.View;

import com.torvalia.roomlibrary.callback.IZegoDeviceEventCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePlayerCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePublisherCallback;
import com.torvalia.roomlibrary.callback.IZegoLoginCompletionCallback;
import com.torvalia.roomlibrary.callback.IZegoRoomCallback;
import com.torvalia.roomlibrary.trtc.TRTCUserInfo;
import com.torvalia.trtclibrary.trtc.TRTCCloudDef;

import java.util.List;

/**
 * Declares no fields and no constructor, so the default no-argument constructor is all it has and
 * separate instances share nothing.
 */
public class EmptyBaseApiManagerImpl implements BaseApiManager {
    /**
     * Ignores the context and every credential argument. Nothing is stored, so later calls in this
     * class never depend on this one having run.
     */
    @Override
    public void initZegoApiManager(Context context, boolean isTestEnv, String userId, String userName, String appId, String signKey, String realServer) {

    }

    @Override
    public void initTCApiManager(Context context, String realServer) {

    }

    /**
     * Drops the callback, so no room event ever reaches it through this class.
     */
    @Override
    public void setZegoRoomCallback(IZegoRoomCallback zegoRoomCallback) {

    }

    /**
     * Reports success without contacting anything and never invokes loginCompletionCallback. Any
     * step a caller runs only from inside that callback therefore never happens.
     */
    @Override
    public boolean loginRoom(long appId, String roomId, int flag, IZegoLoginCompletionCallback loginCompletionCallback) {
        return true;
    }

    @Override
    public boolean logoutRoom() {
        return true;
    }

    @Override
    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback zegoDeviceEventCallback) {

    }

    /**
     * Returns true for any volume, negative values included, and for any stream, null included,
     * because neither argument is read.
     */
    @Override
    public boolean setPlayVolume(int volume, String stream) {
        return true;
    }

    @Override
    public void setBuiltInSpeakerOn(boolean enable) {

    }

    @Override
    public boolean setAppOrientation(int orientation) {
        return true;
    }

    @Override
    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    @Override
    public boolean setPreviewView(View previewView) {
        return true;
    }

    @Override
    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    @Override
    public boolean enableMic(boolean enable) {
        return true;
    }

    @Override
    public boolean enableLoopback(boolean enable) {
        return true;
    }

    @Override
    public boolean enableCamera(boolean enable) {
        return true;
    }

    @Override
    public boolean setFrontCam(boolean isFrontCam) {
        return true;
    }

    @Override
    public boolean setFilter(int filter) {
        return true;
    }

    @Override
    public boolean enableBeautifying(int beautifyingMask) {
        return true;
    }

    /**
     * Both startPlayingStream overloads and startPlayingStreamFromCDN return true whatever the
     * arguments, so which overload is chosen makes no difference here.
     */
    @Override
    public boolean startPlayingStream(String streamID, View view, boolean enable) {
        return true;
    }

    @Override
    public boolean startPlayingStreamFromCDN(String streamID, View playView, boolean enableRTMP) {
        return true;
    }

    @Override
    public boolean startPlayingStream(String streamID, View playView, boolean enableRTMP, String videoCodecId) {
        return true;
    }

    @Override
    public boolean setViewMode(int viewMode, String remote) {
        return true;
    }

    @Override
    public boolean stopPlayingStream(String streamId) {
        return true;
    }

    /**
     * Returns true although nothing is published. stopPublishing below also returns true, even
     * without a prior start.
     */
    @Override
    public boolean startPublishing(String title, String streamId, int flag) {
        return true;
    }

    @Override
    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {

    }

    @Override
    public boolean stopPublishing() {
        return true;
    }

    @Override
    public boolean updateStreamExtraInfo(String extraInfo) {
        return true;
    }

    @Override
    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback zegoLivePlayerCallback) {

    }

    @Override
    public boolean startPreview() {
        return true;
    }

    @Override
    public boolean stopPreview() {
        return true;
    }

    @Override
    public boolean isMediaServerNetWorkError(int errorCode) {
        return true;
    }

    @Override
    public boolean isReqFrequencyLimitError(int errorCode) {
        return true;
    }

    @Override
    public void init() {

    }

    @Override
    public void initBeauty(String file) {

    }

    @Override
    public void unInit() {

    }

    /**
     * Returns true for any token and userId, including null, because neither is read.
     */
    @Override
    public boolean initUserInfo(String token, String userId) {
        return true;
    }


    @Override
    public void joinChannel(String channelName, long l) {

    }

    @Override
    public void setChannelProfile(int profile) {

    }

    @Override
    public void enableAudioVolumeIndication(int i, int i1) {

    }

    @Override
    public void enableTrafficControl(int value, boolean b) {

    }

    @Override
    public void setVideoSource() {

    }

    @Override
    public void setVideoProfile() {

    }

    @Override
    public void setClientRole(int role) {

    }

    /**
     * Returns 0 regardless of the view or the ids, and the two boolean flags have no effect.
     */
    @Override
    public int setupRemoteVideo(View view, String streamUid, String channelName, boolean mSwitchView, boolean uidPri) {
        return 0;
    }

    @Override
    public void enableVideo() {

    }

    @Override
    public void disableVideo() {

    }

    @Override
    public void enableAEC(boolean b) {

    }

    /**
     * Both activate methods return 0 for either value of activate.
     */
    @Override
    public int activateAudioPlayStream(String uid, boolean activate) {
        return 0;
    }

    @Override
    public int activateVideoPlayStream(String uid, boolean activate) {
        return 0;
    }

    @Override
    public void initAgoraEngine() {

    }

    @Override
    public void muteRemoteAudioStream(String uid, boolean mute) {

    }

    @Override
    public void muteRemoteVideoStream(String uid, boolean mute) {

    }

    @Override
    public void updatePlayView(String stream, View view) {

    }

    /**
     * Levels are 0 for capture and for any stream name, so any level readout built on them stays
     * at zero.
     */
    @Override
    public float getCaptureSoundLevel() {
        return 0;
    }

    @Override
    public float getSoundLevelOfStream(String stream) {
        return 0;
    }

    @Override
    public void trtcSetTCUser(int role) {

    }

    /**
     * Returns 0 even after trtcSetTCUser, because the role passed there is not stored.
     */
    @Override
    public int trtcGetTCUser() {
        return 0;
    }

    @Override
    public void trtcDownMic() {

    }

    @Override
    public void trtcUpMic() {

    }

    /**
     * Ignores all seven arguments. No room is entered, so trtcExitRoom needs no prior call here
     * either.
     */
    @Override
    public void trtcEnterRoom(int appId, String userId, String userSig, String strRoomId, int role, String customerStreamId, int scene) {

    }

    @Override
    public void trtcSetCustomVideoCapture() {

    }

    @Override
    public void trtcSetTRTCCloudParam() {

    }

    @Override
    public void trtcExitRoom() {

    }

    @Override
    public void trtcConnectOtherRoom(String connectUserId) {

    }

    @Override
    public void trtcDisconnectOtherRoom() {

    }

    @Override
    public void trtcSwitchRole(int role) {

    }

    @Override
    public void trtcStartLocalPreview(boolean frontCamera, View videoView) {

    }

    @Override
    public void trtcStopLocalPreview() {

    }

    /**
     * These parameter names differ from the interface's netQualityLevel and captureVolume. Java
     * matches overriding parameters by position and type only, so the three ints still arrive in
     * the interface's order before being dropped.
     */
    @Override
    public void trtcStartPublishCDNStream(String streamId, int bitrateWeight, int mixSoundIndexAdjustByConnectCount) {

    }

    @Override
    public void trtcStopPublishCDNStream() {

    }


    @Override
    public void trtcMuteLocalVideo(boolean mute) {

    }

    /**
     * The listener is discarded, so no TRTCListener event is delivered through this class.
     */
    @Override
    public void trtcSetTRTCListener(TRTCListener listener) {

    }

    @Override
    public void trtcStartRemoteView(String userId, View view) {

    }

    @Override
    public void trtcStopRemoteView(String userId) {

    }

    @Override
    public void trtcStartLocalPreviewCustomVideoCapture() {

    }

    @Override
    public void trtcStopLocalPreviewCustomVideoCapture() {

    }

    @Override
    public void trtcEnableANS(boolean complexNS) {

    }

    @Override
    public void trtcEnableAGC(boolean enable) {

    }

    @Override
    public void trtcEnableAEC(boolean enable) {

    }

    @Override
    public void trtcReverbType(int reverbType) {

    }

    /**
     * Accepts a null effect parameter without failing, because the body never dereferences it.
     */
    @Override
    public void trtcPlayAudioEffect(TRTCCloudDef.TRTCAudioEffectParam music) {

    }

    @Override
    public void trtcAudioQuality(int quality) {

    }

    /**
     * Start and stop both ignore the ids and the View, so calling stop without a matching start
     * does nothing here.
     */
    @Override
    public void trtcStartPlayCDNStream(String appId, String roomId, String userId, String playUserId, String streamId, View videoView) {

    }

    @Override
    public void trtcStopPlayCDNStream(String appId, String roomId, String userId, String playUserId, String streamId) {

    }

    @Override
    public void trtcStartLocalAudio() {

    }

    @Override
    public void trtcStopLocalAudio() {

    }

    @Override
    public void trtcEnableBlackStream(boolean enable) {

    }

    @Override
    public void trtcStartBlackStream(String path) {

    }

    /**
     * Performs no check on width, height, fps or bps; zero or negative values are accepted
     * silently.
     */
    @Override
    public void trtcCloudDefinition(int width, int height, int fps, int bps) {

    }

    @Override
    public void trtcSetDebugView(boolean enable) {

    }

    /**
     * The list is never read or kept, so a null or empty list behaves the same as a full one.
     */
    @Override
    public void trtcUpdateUserInfoList(List<TRTCUserInfo> trtcUserList) {

    }

}
