/*
 * Callbacks for a GL context's creation and teardown, and for processing each source video frame
 * into a destination frame.
 */
package com.torvalia.trtclibrary.callback;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloudDef;

public interface FaceUnityVideoProcessListener {
    void onGLContextCreated(TXBeautyManager beautyManager);

    void onGLContextDestory();

    int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame);
}
