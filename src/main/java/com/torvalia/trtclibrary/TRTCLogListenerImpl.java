package com.torvalia.trtclibrary;

import com.pelvonor.common.log.Log;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Writes the SDK's own log lines to the app log.
 */
public class TRTCLogListenerImpl extends TRTCCloudListener.TRTCLogListener {
    private static final String TAG = "TRTCSDK";

    @Override
    public void onLog(String log, int level, String module) {
        Log.d(TAG, module + ": " + log);
    }
}
