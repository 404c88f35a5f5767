/*
 * Having empty bodies in a class, rather than an interface, lets a listener override only what it
 * handles. New callbacks can also be added without breaking existing listeners. Every parameter
 * type comes from the library's trtc package, not the SDK, so listeners do not depend on the SDK.
 * The room library's TRTCListener extends this class and adds onUserAdd and onUserDel taking its
 * own TRTCUserInfo subtype. Those methods overload, rather than override, the two here, so a
 * listener must override the variant that its caller invokes.
 */
package com.torvalia.trtclibrary;

import android.os.Bundle;

import com.torvalia.trtclibrary.trtc.TRTCCloudDef;
import com.torvalia.trtclibrary.trtc.TRTCUserInfo;

import java.util.ArrayList;

/**
 * Room events of TRTCApiManager, in the library's own types. Every callback does nothing here;
 * a listener overrides the ones it needs.
 */
public class TRTCListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    /**
     * TRTCCloudListenerImpl passes on the SDK's result value unchanged.
     */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    public void onDisConnectOtherRoom(int errCode, String errMsg) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    /**
     * When TRTCCloudListenerImpl calls this, userVolumes is a fresh list and never null, so the
     * listener may keep it or change it.
     */
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onFirstAudioFrame(String userId) {
    }

    public void onConnectionLost() {
    }

    public void onTryToReconnect() {
    }

    public void onConnectionRecovery() {
    }

    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult result, int finishedCount, int totalCount) {
    }

    public void onCameraDidReady() {
    }

    public void onMicDidReady() {
    }

    public void onAudioRouteChanged(int newRoute, int oldRoute) {
    }

    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }

    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
    }

    /**
     * data is the SDK's own array, passed on without copying.
     */
    public void onRecvSEIMsg(String userId, byte[] data) {
    }

    public void onStartPublishCDNStream(int err, String errMsg) {
    }

    public void onStopPublishCDNStream(int err, String errMsg) {
    }

    public void onSetMixTranscodingConfig(int err, String errMsg) {
    }

    /**
     * The frame callbacks take library TRTCCloudDef types; room-library code reaches the same
     * classes through its TRTCCloudDef subclass.
     */
    public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
    }

    public void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {
    }

    public void onPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame, String userId) {
    }

    public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {
    }

    /** A CDN user joined the list given to TRTCApiManager.updateUserInfoList. */
    public void onUserAdd(TRTCUserInfo userInfo) {
    }

    /** A CDN user left that list. */
    public void onUserDel(TRTCUserInfo userInfo) {
    }
}
