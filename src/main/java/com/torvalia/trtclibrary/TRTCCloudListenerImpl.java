/*
 * Adapts the SDK's listener to the library's TRTCListener, so code above the library never sees
 * com.tencent.trtc types. Nine SDK callbacks are overridden here. Eight of them pass their
 * arguments on unchanged, and onUserVoiceVolume first copies the volume list into library objects.
 */
package com.torvalia.trtclibrary;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * The listener TRTCApiManager gives the SDK. It hands the room events the app uses on to the
 * TRTCListener set through TRTCApiManager.setTRTCListener, in the library's own types.
 */
public class TRTCCloudListenerImpl extends TRTCCloudListener {
    /**
     * This stays null until setTRTCListener is called; every forwarder checks it, so events that
     * come before then, or after it is set back to null, are dropped.
     */
    private TRTCListener trtcListener;

    /**
     * A later call replaces the earlier listener, so only one listener receives events at a time.
     */
    public void setTRTCListener(TRTCListener listener) {
        trtcListener = listener;
    }

    @Override
    public void onEnterRoom(long result) {
        if (trtcListener != null) trtcListener.onEnterRoom(result);
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        if (trtcListener != null) trtcListener.onConnectOtherRoom(userId, errCode, errMsg);
    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {
        if (trtcListener != null) trtcListener.onDisConnectOtherRoom(errCode, errMsg);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        if (trtcListener != null) trtcListener.onRemoteUserEnterRoom(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        if (trtcListener != null) trtcListener.onRemoteUserLeaveRoom(userId, reason);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        if (trtcListener != null) trtcListener.onUserVideoAvailable(userId, available);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        if (trtcListener != null) trtcListener.onFirstVideoFrame(userId, streamType, width, height);
    }

    /**
     * The SEI bytes are handed on as the same array the SDK gave, not as a copy.
     */
    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        if (trtcListener != null) trtcListener.onRecvSEIMsg(userId, data);
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        // Without a listener the copy below would be thrown away, so it is skipped.
        if (trtcListener == null) return;
        ArrayList<com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCVolumeInfo> volumes = new ArrayList<>();
        // A null SDK list becomes an empty list, so the listener never gets null; two SDK entries,
        // for example, yield two new entries with the same userId and volume, in the same order.
        if (userVolumes != null) {
            for (TRTCCloudDef.TRTCVolumeInfo sdkInfo : userVolumes) {
                com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCVolumeInfo info = new com.torvalia.trtclibrary.trtc.TRTCCloudDef.TRTCVolumeInfo();
                info.userId = sdkInfo.userId;
                info.volume = sdkInfo.volume;
                volumes.add(info);
            }
        }
        trtcListener.onUserVoiceVolume(volumes, totalVolume);
    }
}
