// Stand-in for the Tencent TRTC SDK class com.tencent.trtc.TRTCCloudListener: the room event callbacks the
// stand-in reports or the app's listener overrides (empty by default), and the nested video-frame and log
// listener types.
package com.tencent.trtc;

import java.util.ArrayList;

public abstract class TRTCCloudListener {
    public void onEnterRoom(long result) { }
    public void onExitRoom(int reason) { }
    public void onSwitchRole(int errCode, String errMsg) { }
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) { }
    public void onDisConnectOtherRoom(int errCode, String errMsg) { }
    public void onRemoteUserEnterRoom(String userId) { }
    public void onRemoteUserLeaveRoom(String userId, int reason) { }
    public void onUserVideoAvailable(String userId, boolean available) { }
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) { }
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) { }
    public void onRecvSEIMsg(String userId, byte[] data) { }
    public void onStartPublishCDNStream(int err, String errMsg) { }
    public void onStopPublishCDNStream(int err, String errMsg) { }

    public interface TRTCVideoFrameListener {
        void onGLContextCreated();
        int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame);
        void onGLContextDestory();
    }

    public static abstract class TRTCLogListener {
        public abstract void onLog(String log, int level, String module);
    }
}
