/*
 * Adapts the BaseApiManager interface onto the TRTCApiManager singleton, and holds no session
 * state of its own; each call reaches the engine through TRTCApiManager.getInstance(). Most
 * methods pass their arguments straight through, and the boolean-returning ones report true
 * whatever the engine did. trtcSetTRTCListener wraps the caller's listener in an anonymous
 * subclass of the library's TRTCListener. For each event that subclass runs the superclass handler
 * first, then rebuilds any library data object as the roomlibrary type of the same shape before
 * forwarding it. trtcUpdateUserInfoList converts in the opposite direction. The methods from
 * initZegoApiManager to the end have empty bodies or return fixed values.
 */
package com.torvalia.roomlibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torvalia.roomlibrary.callback.IZegoDeviceEventCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePlayerCallback;
import com.torvalia.roomlibrary.callback.IZegoLivePublisherCallback;
import com.torvalia.roomlibrary.callback.IZegoLoginCompletionCallback;
import com.torvalia.roomlibrary.callback.IZegoRoomCallback;
import com.torvalia.roomlibrary.entity.ZegoStreamInfo;
import com.torvalia.trtclibrary.TRTCApiManager;
import com.torvalia.trtclibrary.trtc.TRTCCloudDef;
import com.torvalia.trtclibrary.trtc.TRTCUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @腾讯 对外API接口实现
 */
public class TRTCApiManagerImpl implements BaseApiManager {
    private boolean init = false;

    @Override
    public void init() {
        // Calls the engine's no-argument init; unlike initTCApiManager, it passes no Context or
        // app id and does not call sharedInstance.
        TRTCApiManager.getInstance().init();
    }

    @Override
    public void initTCApiManager(Context context, String appId) {
        // The Context and app id go to the singleton first, and the shared instance is requested
        // only after that.
        TRTCApiManager.getInstance().init(context, appId);
        // Counterpart of destroySharedInstance in unInit, so a later unInit tears down what this
        // call set up.
        TRTCApiManager.getInstance().sharedInstance();
    }
    @Override
    public void initBeauty(String beautyUrl){
        // The beauty URL is passed through unchanged; no check is made here for null or empty
        // strings.
        TRTCApiManager.getInstance().initBeauty(beautyUrl);
    }

    @Override
    public void unInit() {
        init = false;
        // Releases the shared instance obtained in initTCApiManager; the singleton object returned
        // by getInstance() is still used by later calls.
        TRTCApiManager.getInstance().destroySharedInstance();
    }

    @Override
    public boolean setPreviewView(View view) {
        // The view is handed over as given; the true returned below does not depend on whether the
        // engine accepted it.
        TRTCApiManager.getInstance().setPreviewView(view);
        return true;
    }

    @Override
    public boolean logoutRoom() {
        // The engine's logoutRoom takes no arguments, so it acts on whatever room the singleton
        // currently holds.
        TRTCApiManager.getInstance().logoutRoom();
        return true;
    }

    @Override
    public boolean setFrontCam(boolean frontCam) {
        // Like the other boolean methods in this block, the result is a constant true rather than
        // a status from the engine.
        TRTCApiManager.getInstance().setFrontCam(frontCam);
        return true;
    }

    @Override
    public boolean enableMic(boolean mic) {
        // The flag is forwarded as is, so true and false both go through the same engine call.
        TRTCApiManager.getInstance().enableMic(mic);
        return true;
    }

    @Override
    public boolean enableSpeaker(boolean enable) {
        // Forwards the speaker flag as given and reports true regardless of outcome.
        TRTCApiManager.getInstance().enableSpeaker(enable);
        return true;
    }

    @Override
    public boolean loginRoom(long appId, String userId, int role, IZegoLoginCompletionCallback completionCallback) {
        // appId, userId and role are not passed on; the engine's loginRoom is called without
        // arguments.
        TRTCApiManager.getInstance().loginRoom();
        if (completionCallback != null) {
            // Completion is reported synchronously on the calling thread, right after the engine
            // call returns, with code 0 and an empty stream array. The caller always sees success
            // with no existing streams, whatever loginRoom did. A null callback is skipped.
            completionCallback.onLoginCompletion(0, new ZegoStreamInfo[0]);
        }
        return true;
    }

    @Override
    public void muteRemoteAudioStream(String streamId, boolean bMute) {
        // The stream id is used as the key for the remote user's audio, and the mute flag is
        // passed unchanged.
        TRTCApiManager.getInstance().muteRemoteAudio(streamId, bMute);
    }

    //----------------------------------------腾讯接口-------------------------------------------------


    @Override
    public void trtcSetTCUser(int tcUser) {
        // Stores nothing locally; trtcGetTCUser reads the value back from the same singleton
        // rather than from this class.
        TRTCApiManager.getInstance().setTCUser(tcUser);
    }

    @Override
    public int trtcGetTCUser() {
        return TRTCApiManager.getInstance().getTCUser();
    }

    @Override
    public void trtcSetTRTCListener(TRTCListener trtcListener) {
        // The caller's listener is captured by the anonymous class, not checked here, so a null
        // listener still installs the adapter. Each callback then runs only the library's own
        // handler, and every forward below is guarded by a null check.
        TRTCApiManager.getInstance().setTRTCListener(new com.torvalia.trtclibrary.TRTCListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                // The superclass handler runs before the caller's listener in every override, so
                // the library's base handling has finished by the time the caller sees the event.
                super.onError(errCode, errMsg, extraInfo);
                if (trtcListener != null) {
                    trtcListener.onError(errCode, errMsg, extraInfo);
                }

            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                // Same pattern as onError: base handling first, then the same code, message and
                // Bundle forwarded unchanged.
                super.onWarning(warningCode, warningMsg, extraInfo);
                if (trtcListener != null) {
                    trtcListener.onWarning(warningCode, warningMsg, extraInfo);
                }
            }

            @Override
            public void onEnterRoom(long result) {
                // The result value is forwarded unchanged; this class puts no interpretation on
                // its sign or size.
                super.onEnterRoom(result);
                if (trtcListener != null) {
                    trtcListener.onEnterRoom(result);
                }
            }

            @Override
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);
                if (trtcListener != null) {
                    trtcListener.onExitRoom(reason);
                }
            }

            @Override
            public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
                // Events made only of primitives and strings are forwarded without conversion;
                // only library object types are rebuilt.
                super.onConnectOtherRoom(userId, errCode, errMsg);
                if (trtcListener != null) {
                    trtcListener.onConnectOtherRoom(userId, errCode, errMsg);
                }
            }

            @Override
            public void onDisConnectOtherRoom(int errCode, String errMsg) {
                super.onDisConnectOtherRoom(errCode, errMsg);
                if (trtcListener != null) {
                    trtcListener.onDisConnectOtherRoom(errCode, errMsg);
                }
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                // Remote user arrival is forwarded by user id only; no user list is kept in this
                // class.
                super.onRemoteUserEnterRoom(userId);
                if (trtcListener != null) {
                    trtcListener.onRemoteUserEnterRoom(userId);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                super.onRemoteUserLeaveRoom(userId, reason);
                if (trtcListener != null) {
                    trtcListener.onRemoteUserLeaveRoom(userId, reason);
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // The availability flag is forwarded for both true and false, so the caller sees
                // video being turned on and turned off.
                super.onUserVideoAvailable(userId, available);
                if (trtcListener != null) {
                    trtcListener.onUserVideoAvailable(userId, available);
                }
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);
                if (trtcListener != null) {
                    trtcListener.onUserSubStreamAvailable(userId, available);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                super.onUserAudioAvailable(userId, available);
                if (trtcListener != null) {
                    trtcListener.onUserAudioAvailable(userId, available);
                }
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                // The base handler receives the library's original list before any conversion
                // takes place.
                super.onUserVoiceVolume(userVolumes, totalVolume);
                if (trtcListener != null) {
                    // Builds a new list of roomlibrary TRTCVolumeInfo objects because the caller's
                    // listener expects that type rather than the library's. Only userId and volume
                    // are copied. Two input entries, for example ("a", 40) and ("b", 10), become
                    // two new objects in the same order, and totalVolume is passed through.
                    ArrayList<com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCVolumeInfo> trtcSuperUserVolumes = new ArrayList<>();
                    // userVolumes is iterated directly, so it must be non-null whenever the
                    // caller's listener is set; an empty list forwards an empty list.
                    for (TRTCCloudDef.TRTCVolumeInfo superTrtcVolumeInfo :
                            userVolumes) {
                        com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCVolumeInfo trtcVolumeInfo = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCVolumeInfo();
                        trtcVolumeInfo.userId = superTrtcVolumeInfo.userId;
                        trtcVolumeInfo.volume = superTrtcVolumeInfo.volume;
                        trtcSuperUserVolumes.add(trtcVolumeInfo);
                    }

                    trtcListener.onUserVoiceVolume(trtcSuperUserVolumes, totalVolume);
                }

            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
                super.onNetworkQuality(trtcQuality, arrayList);
                if (trtcListener != null) {

                    // The local quality entry is rebuilt field by field (userId and quality), so
                    // trtcQuality must be non-null when a listener is set.
                    com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCQuality trtcQualitys = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCQuality();
                    trtcQualitys.userId = trtcQuality.userId;
                    trtcQualitys.quality = trtcQuality.quality;

                    // The remote quality entries are converted the same way, one new object per
                    // entry in input order, so the forwarded list has the same size as arrayList.
                    ArrayList<com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCQuality> arrayListquality = new ArrayList<>();
                    for (TRTCCloudDef.TRTCQuality superTrtcQuality : arrayList) {
                        com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCQuality arrqualitys = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCQuality();
                        arrqualitys.userId = superTrtcQuality.userId;
                        arrqualitys.quality = superTrtcQuality.quality;
                        arrayListquality.add(arrqualitys);
                    }


                    trtcListener.onNetworkQuality(trtcQualitys, arrayListquality);
                }

            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                super.onFirstVideoFrame(userId, streamType, width, height);
                if (trtcListener != null) {
                    trtcListener.onFirstVideoFrame(userId, streamType, width, height);
                }
            }

            @Override
            public void onFirstAudioFrame(String userId) {
                super.onFirstAudioFrame(userId);
                if (trtcListener != null) {
                    trtcListener.onFirstAudioFrame(userId);
                }
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
                if (trtcListener != null) {
                    trtcListener.onConnectionLost();
                }
            }

            @Override
            public void onTryToReconnect() {
                super.onTryToReconnect();
                if (trtcListener != null) {
                    trtcListener.onTryToReconnect();
                }
            }

            @Override
            public void onConnectionRecovery() {
                super.onConnectionRecovery();
                if (trtcListener != null) {
                    trtcListener.onConnectionRecovery();
                }
            }

            @Override
            public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {
                super.onSpeedTest(trtcSpeedTestResult, i, i1);
                if (trtcListener != null) {

                    // Only ip, quality, upLostRate, downLostRate and rtt are copied into the
                    // roomlibrary result. The two int arguments are forwarded unchanged next to
                    // it.
                    com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResults = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCSpeedTestResult();
                    trtcSpeedTestResults.ip = trtcSpeedTestResult.ip;
                    trtcSpeedTestResults.quality = trtcSpeedTestResult.quality;
                    trtcSpeedTestResults.upLostRate = trtcSpeedTestResult.upLostRate;
                    trtcSpeedTestResults.downLostRate = trtcSpeedTestResult.downLostRate;
                    trtcSpeedTestResults.rtt = trtcSpeedTestResult.rtt;


                    trtcListener.onSpeedTest(trtcSpeedTestResults, i, i1);
                }
            }

            @Override
            public void onCameraDidReady() {
                super.onCameraDidReady();
                if (trtcListener != null) {
                    trtcListener.onCameraDidReady();
                }
            }

            @Override
            public void onMicDidReady() {
                super.onMicDidReady();
                if (trtcListener != null) {
                    trtcListener.onMicDidReady();
                }
            }

            @Override
            public void onAudioRouteChanged(int newAudioRoute, int oldAudioRoute) {
                super.onAudioRouteChanged(newAudioRoute, oldAudioRoute);
                if (trtcListener != null) {
                    trtcListener.onAudioRouteChanged(newAudioRoute, oldAudioRoute);
                }
            }

            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                super.onRecvCustomCmdMsg(userId, cmdID, seq, message);
                if (trtcListener != null) {
                    trtcListener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
                }
            }

            @Override
            public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
                super.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
                if (trtcListener != null) {
                    trtcListener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
                }
            }

            @Override
            public void onRecvSEIMsg(String s, byte[] bytes) {
                super.onRecvSEIMsg(s, bytes);
                if (trtcListener != null) {
                    trtcListener.onRecvSEIMsg(s, bytes);
                }
            }

            @Override
            public void onStartPublishCDNStream(int err, String errMsg) {
                super.onStartPublishCDNStream(err, errMsg);
                if (trtcListener != null) {
                    trtcListener.onStartPublishCDNStream(err, errMsg);
                }
            }

            @Override
            public void onStopPublishCDNStream(int err, String errMsg) {
                super.onStopPublishCDNStream(err, errMsg);
                if (trtcListener != null) {
                    trtcListener.onStopPublishCDNStream(err, errMsg);
                }
            }

            @Override
            public void onSetMixTranscodingConfig(int err, String errMsg) {
                super.onSetMixTranscodingConfig(err, errMsg);
                if (trtcListener != null) {
                    trtcListener.onSetMixTranscodingConfig(err, errMsg);
                }
            }

            @Override
            public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
                super.onRenderVideoFrame(userId, streamType, frame);
                if (trtcListener != null) {
                    // Video frames are rebuilt as the roomlibrary frame type; pixelFormat and
                    // bufferType are copied first so the caller can tell which of texture, data or
                    // buffer holds the pixels.
                    com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCVideoFrame trtcVideoFrame = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCVideoFrame();
                    trtcVideoFrame.pixelFormat = frame.pixelFormat;
                    trtcVideoFrame.bufferType = frame.bufferType;

                    // A texture object is built only when frame.texture is set. Frames that carry
                    // their pixels in data or buffer leave the texture null.
                    if (frame.texture != null) {
                        com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCTexture trtcTexture = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCTexture();
                        trtcTexture.textureId = frame.texture.textureId;
                        // Both EGL context fields are copied, so whichever one the library filled
                        // reaches the caller unchanged.
                        trtcTexture.eglContext10 = frame.texture.eglContext10;
                        trtcTexture.eglContext14 = frame.texture.eglContext14;
                        trtcVideoFrame.texture = trtcTexture;
                    }

                    // data and buffer are assigned as references, not cloned here, so the caller's
                    // frame points at the same pixel storage the library passed in.
                    trtcVideoFrame.data = frame.data;
                    trtcVideoFrame.buffer = frame.buffer;
                    trtcVideoFrame.width = frame.width;
                    trtcVideoFrame.height = frame.height;
                    trtcVideoFrame.timestamp = frame.timestamp;
                    // Width, height, timestamp and rotation are copied as plain values, so the
                    // caller can lay out the frame without looking at the library object.
                    trtcVideoFrame.rotation = frame.rotation;

                    trtcListener.onRenderVideoFrame(userId, streamType, trtcVideoFrame);
                }
            }

            @Override
            public void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {
                super.onCapturedAudioFrame(frame);
                if (trtcListener != null) {

                    // Captured audio is rebuilt with data, sampleRate, channel and timestamp. The
                    // data reference is shared with the library frame, not duplicated.
                    com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCAudioFrame capturedframe = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCAudioFrame();
                    capturedframe.data = frame.data;
                    capturedframe.sampleRate = frame.sampleRate;
                    capturedframe.channel = frame.channel;
                    capturedframe.timestamp = frame.timestamp;
                    trtcListener.onCapturedAudioFrame(capturedframe);
                }
            }

            @Override
            public void onPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame, String userId) {
                super.onPlayAudioFrame(frame, userId);
                if (trtcListener != null) {
                    // Same four-field conversion as captured audio; userId is forwarded alongside
                    // so the caller knows whose audio is playing.
                    com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCAudioFrame playaudioframe = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCAudioFrame();
                    playaudioframe.data = frame.data;
                    playaudioframe.sampleRate = frame.sampleRate;
                    playaudioframe.channel = frame.channel;
                    playaudioframe.timestamp = frame.timestamp;
                    trtcListener.onPlayAudioFrame(playaudioframe, userId);
                }
            }

            @Override
            public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {
                super.onMixedPlayAudioFrame(frame);
                if (trtcListener != null) {
                    // The mixed playback frame carries no userId, and only the same four fields
                    // are copied.
                    com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCAudioFrame mixedPlayAudioFrame = new com.torvalia.roomlibrary.trtc.TRTCCloudDef.TRTCAudioFrame();
                    mixedPlayAudioFrame.data = frame.data;
                    mixedPlayAudioFrame.sampleRate = frame.sampleRate;
                    mixedPlayAudioFrame.channel = frame.channel;
                    mixedPlayAudioFrame.timestamp = frame.timestamp;
                    trtcListener.onMixedPlayAudioFrame(mixedPlayAudioFrame);
                }

            }


            @Override
            public void onUserAdd(TRTCUserInfo trtcUserInfo) {
                super.onUserAdd(trtcUserInfo);
                if (trtcListener != null) {
                    // Only userId and streamId are carried into the roomlibrary TRTCUserInfo, so
                    // trtcUserInfo must be non-null when a listener is set.
                    com.torvalia.roomlibrary.trtc.TRTCUserInfo userAdd = new com.torvalia.roomlibrary.trtc.TRTCUserInfo();
                    userAdd.userId = trtcUserInfo.userId;
                    userAdd.streamId = trtcUserInfo.streamId;
                    trtcListener.onUserAdd(userAdd);
                }
            }

            @Override
            public void onUserDel(TRTCUserInfo trtcUserInfo) {
                super.onUserDel(trtcUserInfo);
                if (trtcListener != null) {
                    // Removal is converted exactly like onUserAdd, so a caller can match add and
                    // delete events on userId and streamId.
                    com.torvalia.roomlibrary.trtc.TRTCUserInfo userDel = new com.torvalia.roomlibrary.trtc.TRTCUserInfo();
                    userDel.userId = trtcUserInfo.userId;
                    userDel.streamId = trtcUserInfo.streamId;

                    trtcListener.onUserDel(userDel);
                }
            }
        });
    }

    @Override
    public void trtcEnterRoom(int appId, String userId, String userSig, String roomId, int role, String streamId, int reytimeStream) {
        // All seven arguments, reytimeStream included, are passed in the same order with no
        // validation here.
        TRTCApiManager.getInstance().enterRoom(appId, userId, userSig, roomId, role, streamId, reytimeStream);
    }

    @Override
    public void trtcExitRoom() {
        // Leaves the room through the engine; no local state needs resetting because this class
        // holds none for the session.
        TRTCApiManager.getInstance().exitRoom();
    }

    @Override
    public void trtcSwitchRole(int role) {
        // The role value goes to the engine unchanged; its meaning is defined by the engine.
        TRTCApiManager.getInstance().switchRole(role);
    }

    @Override
    public void trtcStartPublishCDNStream(String host, int appId, int bizId) {
        // host, appId and bizId are forwarded as given; the stop call below needs none of them.
        TRTCApiManager.getInstance().startPublishCDNStream(host, appId, bizId);
    }

    @Override
    public void trtcStopPublishCDNStream() {
        TRTCApiManager.getInstance().stopPublishCDNStream();
    }

    @Override
    public void trtcUpdateUserInfoList(List<com.torvalia.roomlibrary.trtc.TRTCUserInfo> trtcUserInfoList) {
        // A null list returns without calling the engine, while an empty list still calls
        // updateUserInfoList with an empty list.
        if (trtcUserInfoList == null) return;
        // Converts roomlibrary user entries into the library's TRTCUserInfo, the reverse of
        // onUserAdd and onUserDel. For example, [("u1","s1"), ("u2","s2")] becomes two library
        // objects with the same ids in the same order. A null element would fail on its first
        // field read.
        List<TRTCUserInfo> list = new ArrayList<>();
        for (com.torvalia.roomlibrary.trtc.TRTCUserInfo trtcUserInfo : trtcUserInfoList) {
            TRTCUserInfo trtcSuperUserInfo = new TRTCUserInfo();
            trtcSuperUserInfo.userId = trtcUserInfo.userId;
            trtcSuperUserInfo.streamId = trtcUserInfo.streamId;
            list.add(trtcSuperUserInfo);
        }


        TRTCApiManager.getInstance().updateUserInfoList(list);
    }

    @Override
    public void trtcStartRemoteView(String streamId, View view) {
        // The stream id selects which remote stream is drawn into the given view.
        TRTCApiManager.getInstance().startRemoteView(streamId, view);
    }

    @Override
    public void trtcStopRemoteView(String streamId) {
        // Only the stream id is needed to stop, so it should match the one passed to
        // trtcStartRemoteView.
        TRTCApiManager.getInstance().stopRemoteView(streamId);
    }

    @Override
    public void trtcStartPlayCDNStream(String url, String userId, String tips, String titles, String describe, View videoView) {
        // Every argument, including the display strings and the view, is passed straight to the
        // engine.
        TRTCApiManager.getInstance().startPlayCDNStream(url, userId, tips, titles, describe, videoView);
    }

    @Override
    public void trtcStopPlayCDNStream(String url, String userId, String tips, String titles, String describe) {
        // Takes the same strings as the start call but no view, so the caller supplies the same
        // url and userId it started with.
        TRTCApiManager.getInstance().stopPlayCDNStream( url,  userId,  tips, titles,  describe);
    }

    @Override
    public void trtcStartLocalPreviewCustomVideoCapture() {
        // Starts local preview for custom video capture; trtcSetCustomVideoCapture is a separate
        // call, and this method does not make it.
        TRTCApiManager.getInstance().startLocalPreviewCustomVideoCapture();
    }

    @Override
    public void trtcStopLocalPreviewCustomVideoCapture() {
        TRTCApiManager.getInstance().stopLocalPreviewCustomVideoCapture();
    }

    @Override
    public void trtcStartLocalPreview(boolean capture, View localview) {
        // The capture flag and the view are forwarded together in one call.
        TRTCApiManager.getInstance().startLocalPreview(capture, localview);
    }

    @Override
    public void trtcStopLocalPreview() {
        TRTCApiManager.getInstance().stopLocalPreview();
    }

    @Override
    public void trtcSetTRTCCloudParam() {
        // Takes no arguments, so whatever parameters the engine applies come from the singleton's
        // own state.
        TRTCApiManager.getInstance().setTRTCCloudParam();
    }

    @Override
    public void trtcSetCustomVideoCapture() {
        TRTCApiManager.getInstance().setCustomVideoCapture();
    }

    @Override
    public void trtcUpMic() {
        // upMic and downMic map straight to engine calls with no role bookkeeping here.
        TRTCApiManager.getInstance().upMic();
    }

    @Override
    public void trtcDownMic() {
        TRTCApiManager.getInstance().downMic();
    }

    @Override
    public void trtcStartLocalAudio() {
        // Local audio start and stop are separate from enableMic above, which forwards a boolean
        // to a different engine method.
        TRTCApiManager.getInstance().startLocalAudio();
    }

    @Override
    public void trtcStopLocalAudio() {
        TRTCApiManager.getInstance().stopLocalAudio();
    }

    @Override
    public void trtcConnectOtherRoom(String strRoomParam) {
        // The room parameter string is forwarded unparsed; its format is left to the engine.
        TRTCApiManager.getInstance().connectOtherRoom(strRoomParam);
    }

    @Override
    public void trtcDisconnectOtherRoom() {
        TRTCApiManager.getInstance().disconnectOtherRoom();
    }

    @Override
    public void trtcMuteLocalVideo(boolean muteLocalVideo) {
        // true and false both go through the same engine call.
        TRTCApiManager.getInstance().muteLocalVideo(muteLocalVideo);
    }

    @Override
    public void trtcEnableAGC(boolean enableAGC) {
        // The three audio processing switches below (AGC, ANS, AEC) each forward one boolean to a
        // separate engine method.
        TRTCApiManager.getInstance().enableAGC(enableAGC);
    }

    @Override
    public void trtcEnableANS(boolean enableANS) {
        TRTCApiManager.getInstance().enableANS(enableANS);
    }

    @Override
    public void trtcEnableAEC(boolean enableAEC) {
       // This trtc-prefixed AEC call reaches the engine, unlike enableAEC further down, which has
       // an empty body.
       TRTCApiManager.getInstance().enableAEC(enableAEC);
    }

    @Override
    public void trtcReverbType(int type) {
        // The reverb type is forwarded as an int, with no range checking here.
        TRTCApiManager.getInstance().trtcReverbType(type);
    }

    @Override
    public void trtcPlayAudioEffect(TRTCCloudDef.TRTCAudioEffectParam trtcAudioEffectParam) {
        // Unlike the listener conversions, this passes the library's own
        // TRTCCloudDef.TRTCAudioEffectParam straight through, so callers build the library type
        // directly.
        TRTCApiManager.getInstance().playAudioEffect(trtcAudioEffectParam);
    }

    @Override
    public void trtcCloudDefinition(int videoResolution, int videoFps, int Bps, int minBps) {
        // Resolution, frame rate and the two bitrate values are forwarded in the same order they
        // are received.
        TRTCApiManager.getInstance().setTrtcCloudDefinition( videoResolution,  videoFps,  Bps,  minBps);
    }

    @Override
    public void trtcAudioQuality(int audioQuality) {
        // The audio quality value is passed through unchanged.
        TRTCApiManager.getInstance().setAudioQuality(audioQuality);
    }

    @Override
    public void trtcStartBlackStream(String videoView) {
        // The String argument named videoView is forwarded as is to startBlackStream.
        TRTCApiManager.getInstance().startBlackStream(videoView);
    }

    @Override
    public void trtcEnableBlackStream(boolean enable) {
        // Toggles the black stream through the engine with the given flag.
        TRTCApiManager.getInstance().enableBlackStream(enable);
    }






    /**
     * The body is empty: none of the seven arguments is stored or forwarded.
     */
    @Override
    public void initZegoApiManager(Context context, boolean bTestEnv, String appId, String appSign, String userId, String userName, String roomName) {

    }

    @Override
    public boolean startPreview() {
        // Returns true without touching the engine, so callers cannot tell from the result that no
        // preview was started.
        return true;
    }

    @Override
    public boolean setPreviewViewMode(int mode) {
        // The mode is ignored and true is returned.
        return true;
    }

    @Override
    public boolean initUserInfo(String userId, String userName) {
        // The user id and name are discarded; only the constant true comes back.
        return true;
    }

    @Override
    public boolean setAppOrientation(int orientation) {
        return true;
    }

    @Override
    public boolean enableCamera(boolean enable) {
        // The camera flag has no effect here; only setFrontCam and the preview calls reach the
        // engine.
        return true;
    }

    @Override
    public void setZegoRoomCallback(IZegoRoomCallback roomCallback) {
        // 空实现
    }

    /**
     * The callback is not stored, so device events are never delivered through it.
     */
    @Override
    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback deviceEventCallback) {
        //todo 空实现
    }

    /**
     * Publisher callbacks are dropped in the same way; only the listener set through
     * trtcSetTRTCListener receives events.
     */
    @Override
    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback livePublisherCallback) {
        //todo 空实现
    }

    /**
     * Video on/off, profile and source calls in this group do nothing.
     */
    @Override
    public void enableVideo() {

    }

    @Override
    public void disableVideo() {

    }

    @Override
    public void setVideoProfile() {

    }

    @Override
    public boolean enableBeautifying(int beauty) {
        // Beauty level and filter values are ignored; initBeauty is the only beauty call that
        // reaches the engine.
        return true;
    }

    @Override
    public boolean setFilter(int filter) {
        return true;
    }

    @Override
    public void setVideoSource() {

    }

    @Override
    public void setChannelProfile(int position) {

    }

    /**
     * Engine setup, joining, role and speaker calls in this group do nothing; room entry goes
     * through trtcEnterRoom instead.
     */
    @Override
    public void initAgoraEngine() {

    }

    @Override
    public void joinChannel(String roomName, long userId) {

    }

    @Override
    public void setClientRole(int role) {

    }

    @Override
    public void setBuiltInSpeakerOn(boolean enable) {

    }

    /**
     * The reporting period and flag are ignored, and no volume events are produced by this method.
     */
    @Override
    public void enableAudioVolumeIndication(int reportPeriodMS, int reportVad) {

    }

    @Override
    public void enableTrafficControl(int publishFramerate, boolean enable) {

    }

    /**
     * Only audio muting is forwarded, through muteRemoteAudioStream; this video variant does
     * nothing.
     */
    @Override
    public void muteRemoteVideoStream(String observer, boolean bMute) {

    }

    @Override
    public boolean startPublishing(String streamId, String params, int publishFlag) {
        // Publishing start and stop return true without any engine call.
        return true;
    }

    @Override
    public boolean stopPublishing() {
        return true;
    }

    @Override
    public boolean startPlayingStream(String streamId, View playView, boolean isAudioOnly) {
        // Both startPlayingStream overloads return true and show nothing; remote video goes
        // through trtcStartRemoteView.
        return true;
    }

    @Override
    public boolean startPlayingStream(String streamId, View playView, boolean isAudioOnly, String playParams) {
        return true;
    }

    @Override
    public boolean stopPreview() {
        // Returns true without stopping anything; trtcStopLocalPreview is the call that reaches
        // the engine.
        return true;
    }

    @Override
    public boolean stopPlayingStream(String streamId) {
        return true;
    }

    /**
     * The player callback is discarded.
     */
    @Override
    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback livePlayerCallback) {

    }

    @Override
    public boolean updateStreamExtraInfo(String extraInfo) {
        // Extra info is not sent anywhere, and true is returned.
        return true;
    }

    @Override
    public boolean setPlayVolume(int volume, String streamId) {
        // Volume and view mode settings are ignored per stream.
        return true;
    }

    @Override
    public boolean setViewMode(int viewMode, String streamId) {
        return true;
    }

    @Override
    public boolean startPlayingStreamFromCDN(String url, View playView, boolean isAudioOnly) {
        // CDN playback through this method does nothing; trtcStartPlayCDNStream is the forwarding
        // path.
        return true;
    }

    @Override
    public boolean isReqFrequencyLimitError(int error) {
        // No error code is ever classified as a frequency limit; the result is false for every
        // input.
        return false;
    }

    @Override
    public boolean isMediaServerNetWorkError(int error) {
        // Likewise false for every error, so callers relying on it never take a network error
        // branch.
        return false;
    }

    @Override
    public float getSoundLevelOfStream(String streamId) {
        // Sound levels are reported as 0 for every stream; real levels arrive through
        // onUserVoiceVolume on the listener.
        return 0;
    }

    @Override
    public float getCaptureSoundLevel() {
        // Capture level is likewise fixed at 0.
        return 0;
    }

    @Override
    public void enableAEC(boolean enable) {

    }

    @Override
    public boolean enableLoopback(boolean bEnable) {
        // Loopback is not changed, and true is returned.
        return true;
    }

    /**
     * Despite the trtc prefix, this body is empty and the flag has no effect.
     */
    @Override
    public void trtcSetDebugView(boolean show) {

    }

    @Override
    public int activateAudioPlayStream(String strRoomId, boolean bActive) {
        // The audio and video activation methods both return 0 without acting on the room id or
        // flag.
        return 0;
    }

    @Override
    public int activateVideoPlayStream(String strRoomId, boolean bActive) {
        return 0;
    }

    @Override
    public int setupRemoteVideo(View view,String  strRoomId, String  strUserId,
            boolean bIsTinyStream,boolean bActive) {
        // All five arguments are ignored, and 0 is returned.
        return 0;
    }

    /**
     * The new view is not applied; rebinding a stream to a view would go through
     * trtcStartRemoteView.
     */
    @Override
    public void updatePlayView(String streamId, View playView) {

    }
}
