/*
 * Declares one contract for driving a live room: engine setup, room login and logout, listener
 * registration, local capture and preview toggles, playing and publishing streams, channel-style
 * calls, and a block of trtc-prefixed calls for room entry, roles, CDN push and pull, and audio
 * processing. The file holds only signatures, so any required call order or shared state belongs
 * to whichever class implements it. EmptyBaseApiManagerImpl satisfies every method with no effect.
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

public interface BaseApiManager {
    /**
     * Takes the app id as a String, while loginRoom takes it as a long and trtcEnterRoom as an
     * int, so a caller holding one value must convert it for each call.
     */
    void initZegoApiManager(Context context, boolean isTestEnv, String userId, String userName,String appId, String signKey, String realServer);
    void initTCApiManager(Context context,String realServer );
    void setZegoRoomCallback(IZegoRoomCallback zegoRoomCallback);
    /**
     * Reports its outcome as a boolean rather than by throwing. The completion callback passed
     * here is separate from the room callback registered through setZegoRoomCallback.
     */
    boolean loginRoom(long appId, String roomId, int flag, IZegoLoginCompletionCallback loginCompletionCallback);
    boolean logoutRoom();

    void setZegoDeviceEventCallback(IZegoDeviceEventCallback zegoDeviceEventCallback);

    boolean setPlayVolume(int volume, String stream);

    void setBuiltInSpeakerOn(boolean enable);

    boolean setAppOrientation(int orientation);

    boolean setPreviewViewMode( int mode);

    boolean setPreviewView(View previewView);

    boolean enableSpeaker(boolean enable);

    boolean enableMic(boolean enable);

    boolean enableLoopback(boolean enable);

    boolean enableCamera(boolean enable);

    boolean setFrontCam(boolean isFrontCam);

    boolean setFilter(int filter);


    boolean enableBeautifying(int beautifyingMask);

    /**
     * This three-argument startPlayingStream and the four-argument overload below are chosen by
     * argument count at compile time. Passing a null videoCodecId still selects the four-argument
     * form.
     */
    boolean startPlayingStream(String streamID, View view, boolean enable);

    boolean startPlayingStreamFromCDN(String streamID, View playView, boolean enableRTMP);
    boolean startPlayingStream(String streamID ,View playView, boolean enableRTMP ,String videoCodecId);


    boolean setViewMode(int viewMode, String remote);

    boolean stopPlayingStream(String streamId);

    boolean startPublishing(String title, String streamId, int flag);
    void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback);

    boolean stopPublishing();
    boolean updateStreamExtraInfo(String extraInfo);

    void setZegoLivePlayerCallback(IZegoLivePlayerCallback zegoLivePlayerCallback);

    boolean startPreview();

    boolean stopPreview();

    boolean isMediaServerNetWorkError(int errorCode);

    boolean isReqFrequencyLimitError(int errorCode);

    void init();

    void initBeauty(String file);

    void unInit();

    boolean initUserInfo(String token, String userId);

    void joinChannel(String channelName, long l);

    void setChannelProfile(int profile);

    void enableAudioVolumeIndication(int i, int i1);

    void enableTrafficControl(int value, boolean b);

    void setVideoSource();

    void setVideoProfile();

    void setClientRole(int role);

    /**
     * Unlike the boolean-returning play and publish calls, this method and the two
     * activate…PlayStream methods report an int, so their results cannot be tested the same way.
     */
    int setupRemoteVideo(View view, String streamUid, String channelName, boolean mSwitchView, boolean uidPri);

    void enableVideo();

    void disableVideo();

    void enableAEC(boolean b);

    int activateAudioPlayStream(String uid, boolean activate);

    int activateVideoPlayStream(String uid, boolean activate);
    void initAgoraEngine();
    void muteRemoteAudioStream(String uid, boolean mute);
    void muteRemoteVideoStream(String uid, boolean mute);
    void updatePlayView(String stream, View view);

    /**
     * Both sound levels come back as float; the empty implementation reports 0 for each.
     */
    float getCaptureSoundLevel();
    float getSoundLevelOfStream(String stream);

    //腾讯 TRTC ------ start------------
    void trtcSetTCUser(int role );
    /**
     * Returns an int role, matching the int taken by trtcSetTCUser and trtcSwitchRole.
     */
    int  trtcGetTCUser();
    void trtcDownMic();
    void trtcUpMic();
    void trtcConnectOtherRoom(String connectUserId);
    void trtcDisconnectOtherRoom();

    void trtcSwitchRole( int role);
    /**
     * The three ints are positional. An implementation may name them differently, as
     * EmptyBaseApiManagerImpl does, without changing what a caller passes in each slot.
     */
    void trtcStartPublishCDNStream(String streamId ,int netQualityLevel,int captureVolume);
    void trtcStopPublishCDNStream();

    /**
     * Start and stop share the same five identifying strings in the same order; only start takes
     * the View to draw into.
     */
    void trtcStartPlayCDNStream(String appId, String roomId, String userId, String playUserId, String streamId, View videoView);
    void trtcStopPlayCDNStream(String appId, String roomId, String userId, String playUserId, String streamId);

    void trtcUpdateUserInfoList(List<TRTCUserInfo> trtcUserList);

    /**
     * TRTCListener is neither imported nor qualified, so it resolves to a type in this package,
     * com.torvalia.roomlibrary.
     */
    void trtcSetTRTCListener(TRTCListener listener );
    void trtcStartRemoteView(String userId, View view);
    void trtcStopRemoteView(String userId);

    void trtcStartLocalPreviewCustomVideoCapture();
    void trtcStopLocalPreviewCustomVideoCapture();
    /**
     * 开启和关闭噪声抑制
     */
    void trtcEnableANS(boolean complexNS);
    /**
     * 开启和关闭自动增益
     *
     * 用于智能调整主播的录音音量，使得音量保持在一个稳定的音量水平。
     */
    void trtcEnableAGC(boolean enable);
    /**
     * 开启和关闭回声消除
     */
    void trtcEnableAEC(boolean enable);
    /**
     * 设置混响效果
     */
    void trtcReverbType(int reverbType);
    /**
     * 播放音效
     */
    void trtcPlayAudioEffect(TRTCCloudDef.TRTCAudioEffectParam music);
    /**
     * 设置音频质量
     */
    void trtcAudioQuality(int quality);
    /**
     * 开始采集本地音频
     *
     * 该函数会启动麦克风采集，并将音频数据传输给房间里的其他用户。
     */
    void trtcStartLocalAudio();
    /**
     * 停止/恢复推送本地的视频数据
     *
     * @param mute true：暂停，false：恢复。
     */
    void trtcMuteLocalVideo(boolean mute);
    void trtcEnableBlackStream(boolean enable);
    void trtcStartBlackStream(String path);
    /**
     * 设置视频编码输出的分辨率及码率等参数
     * @param width 分辨率的宽度，单位：像素
     * @param height 分辨率的高度，单位：像素
     * @param fps 视频帧率，单位FPS(frames per second)。
     * @param bps 目标视频码率，单位：bps(bit per second)。
     */
    void trtcCloudDefinition( int width ,int height,int fps ,int bps);
    /**
     * 开启Debug面板
     *
     * @param enable true：开启，false: 关闭
     */
    void trtcSetDebugView(boolean enable );
    /**
     * 停止采集本地音频
     *
     * 该函数会停止麦克风采集
     */
    void trtcStopLocalAudio();
    /**
     * 启动视频采集设备 （一般为前置/后置摄像头），并显示本地预览画面
     *
     */
    void trtcStartLocalPreview( boolean frontCamera  ,View videoView);
    /**
     * 关闭视频采集设备
     */
    void trtcStopLocalPreview();
    /**
     * 进入视频通话房间
     */
    void trtcEnterRoom(int appId, String userId,String userSig,String strRoomId,int role,String customerStreamId ,int scene);
    /**
     * 开启自定义视频采集模式
     */
    void trtcSetCustomVideoCapture();
    /**
     * 设置视频编码器相关参数
     */
    void trtcSetTRTCCloudParam();
    /**
     * 退出视频通话房间
     */
    void trtcExitRoom();
    //腾讯 TRTC ------ end ------------
}
