/*
 * Keeps at most one live stream player per user id in a process-wide singleton, and starts,
 * replaces and stops those players. startPlay first stops any player already held for the uid. It
 * then builds a fresh video view inside the given container, sets up a player with a one-second
 * cache, picks RTMP or FLV from the URL, starts it and stores it under the uid. stopPlay and
 * stopAll drop an entry only when the player's stop call returns 0, so a failed stop leaves the
 * entry in place.
 */
package com.torvalia.trtclibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torvalia.trtclibrary.trtc.PlayerItem;
import com.pelvonor.common.log.Log;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TRTCLivePlayer {
    private static final String TAG = "TRTCLivePlayer";

    /**
     * User id to player record, shared by startPlay, stopPlay and stopAll; an entry outlives its
     * player if stopping that player returned nonzero.
     */
    private final HashMap<String, PlayerItem> mapPlayerItems = new HashMap<>();

    private TRTCLivePlayer() {
    }

    public static TRTCLivePlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the JVM's class-initialization
     * rules create INSTANCE lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final TRTCLivePlayer INSTANCE = new TRTCLivePlayer();
    }

    public void startPlay(Context context, FrameLayout frameLayout, String uid, String url, boolean isMute, final TRTCLivePlayerListener trtcLivePlayerListener) {
        Log.i(TAG, "startPlay uid: " + uid + " url: " + url + " mute: " + isMute + " frameLayout: " + frameLayout);

        // If this uid already has a player, stop it first; on a nonzero result the entry stays and
        // is stopped again when put replaces it below.
        if (mapPlayerItems.containsKey(uid)) {
            PlayerItem playerItem = mapPlayerItems.get(uid);
            if (playerItem != null) {
                int stopPlayResult = playerItem.livePlayer.stopPlay(false);
                Log.v(TAG, "startTXLivePlayer containsKey stopPlayResult: " + stopPlayResult + " playerItem.userId: " + playerItem.userId + " playerItem.playUrl: " + playerItem.playUrl);
                if (stopPlayResult == 0) {
                    mapPlayerItems.remove(uid);
                }
            }
        }

        TXCloudVideoView playView = null;
        if (frameLayout != null) {
            // Clearing the container leaves only the new view in it. With a null container no view
            // is attached and hardware decoding is not enabled.
            if (frameLayout.getChildCount() >= 1) {
                frameLayout.removeAllViews();
            }
            playView = new TXCloudVideoView(context);
            playView.setVisibility(View.VISIBLE);
            frameLayout.addView(playView);
        }

        ITXLivePlayListener mITXLivePlayListener = new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                Log.d(TAG, "onPlayEvent: event: " + event + " bundle: " + bundle.toString());
                if (trtcLivePlayerListener != null) {
                    trtcLivePlayerListener.onPlayEvent(event, bundle);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                if (trtcLivePlayerListener != null) {
                    trtcLivePlayerListener.onNetStatus(bundle);
                }
            }
        };

        TXLivePlayConfig mTXLivePlayConfig = new TXLivePlayConfig();
        // Min and max are both 1.0f, so the auto-adjusted cache time cannot move from one second.
        mTXLivePlayConfig.setAutoAdjustCacheTime(true);
        mTXLivePlayConfig.setMaxAutoAdjustCacheTime(1.0f);
        mTXLivePlayConfig.setMinAutoAdjustCacheTime(1.0f);

        TXLivePlayer livePlayer = new TXLivePlayer(context);
        livePlayer.setConfig(mTXLivePlayConfig);
        livePlayer.setPlayListener(mITXLivePlayListener);
        livePlayer.setMute(isMute);
        if (playView != null) {
            livePlayer.enableHardwareDecode(true);
            livePlayer.setPlayerView(playView);
        }

        int type;
        if (url.startsWith("rtmp://")) {
            type = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((url.startsWith("http://") || url.startsWith("https://"))
                && url.contains(".flv")){
            type = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else {
            //others
            type = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }
        livePlayer.startPlay(url, type);

        PlayerItem playerItem = new PlayerItem();
        playerItem.userId = uid;
        playerItem.playUrl = url;
        playerItem.livePlayer = livePlayer;
        // put returns the previous entry only if it survived the earlier stop. That older player
        // is then stopped with true, after the new one has already started.
        PlayerItem oldPlayerItem = mapPlayerItems.put(uid, playerItem);
        if (oldPlayerItem != null && oldPlayerItem.livePlayer != null) {
            int stopPlayResult = oldPlayerItem.livePlayer.stopPlay(true);
            Log.v(TAG, "startTXLivePlayer: stopPlay old livePlayer: " + oldPlayerItem.livePlayer + " stopPlayResult: " + stopPlayResult);
        }
    }

    /**
     * An unknown uid does nothing. The entry is removed only on a 0 result, so a failed stop can
     * be retried.
     */
    public void stopPlay(String uid) {
        PlayerItem playerItem = mapPlayerItems.get(uid);
        if (playerItem != null) {
            int stopPlayResult = playerItem.livePlayer.stopPlay(false);
            Log.v(TAG, "stopTXLivePlayer stopPlayResult: " + stopPlayResult + " playerItem.userId: " + playerItem.userId + " playerItem.playUrl: " + playerItem.playUrl);
            if (stopPlayResult == 0) {
                mapPlayerItems.remove(uid);
            }
        }
    }

    public void stopAll() {
        // Removing through the iterator drops entries during traversal without a
        // ConcurrentModificationException; entries whose stop fails are kept.
        Iterator<Map.Entry<String, PlayerItem>> iterator = mapPlayerItems.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PlayerItem> entry = iterator.next();
            String uid = entry.getKey();
            PlayerItem playerItem = entry.getValue();
            if (playerItem != null) {
                int stopPlayResult = playerItem.livePlayer.stopPlay(false);
                Log.v(TAG, "stopTXLivePlayer stopPlayResult: " + stopPlayResult + " playerItem.userId: " + playerItem.userId + " playerItem.playUrl: " + playerItem.playUrl);
                if (stopPlayResult == 0) {
                    iterator.remove();
                }
            }
        }
    }


}
