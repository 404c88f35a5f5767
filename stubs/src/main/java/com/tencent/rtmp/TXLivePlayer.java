// Stand-in for the LiteAV SDK class com.tencent.rtmp.TXLivePlayer (CDN live-stream player). Nothing is fetched
// or decoded; startPlay reports PLAY_EVT_PLAY_BEGIN to the play listener on the main thread, and no video frame
// (PLAY_EVT_RENDER_BEGIN) ever arrives.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener playListener;
    private Runnable pending;

    public interface ITXAudioVolumeEvaluationListener {
        void onAudioVolumeEvaluationNotify(int volume);
    }

    public TXLivePlayer(Context context) { }

    public void setConfig(TXLivePlayConfig config) { }
    public void setPlayListener(ITXLivePlayListener listener) { playListener = listener; }
    /**
     * The listener is dropped and enableAudioVolumeEvaluation does nothing, so no volume is ever
     * reported, unlike the SDK, which notifies at the set interval.
     */
    public void setAudioVolumeEvaluationListener(ITXAudioVolumeEvaluationListener listener) { }
    public void enableAudioVolumeEvaluation(int intervalMs) { }
    public boolean enableHardwareDecode(boolean enable) { return enable; }
    public void setPlayerView(TXCloudVideoView view) { }
    public void setMute(boolean mute) { }
    public void setVolume(int volume) { }

    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) return -1;
        stopPlay(false);
        pending = () -> {
            pending = null;
            if (playListener != null) playListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        };
        main.post(pending);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (pending != null) main.removeCallbacks(pending);
        pending = null;
        return 0;
    }
}
