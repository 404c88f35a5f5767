/*
 * Starts and stops live video playback through TRTCLivePlayer, and reports through an optional
 * callback when a started stream signals playback. The callback field is read when the player
 * event arrives, not when playback starts, so a later setOnPlayCallback also applies to streams
 * that are already playing. Single streams are stopped by their play URL, and stopAll hands off to
 * the player's own stopAll.
 */
package com.pelvonor.chat.modules.blinddate.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.torvalia.roomlibrary.TRTCLivePlayer;
import com.torvalia.roomlibrary.TRTCLivePlayerListener;

public class BlindDateWaitHelper {

    public interface OnPlayCallback {
        public void onPlay(int userId);
    }

    private OnPlayCallback onPlayCallback;

    public void setOnPlayCallback(OnPlayCallback onPlayCallback) {
        this.onPlayCallback = onPlayCallback;
    }

    //开始播放视频
    public void startPlay(Context context,
                          FrameLayout frameLayout,
                          String userId,
                          String playUrl) {
        // If any argument is missing, the call does nothing: no player is started and no callback
        // can fire.
        if (context == null || frameLayout == null ||
                TextUtils.isEmpty(userId) ||
                TextUtils.isEmpty(playUrl)) {
            return;
        }
        // The id is parsed once, before the listener exists, so every event reports the same int;
        // for example " 42 " gives 42 after trimming and "abc" gives 0.
        final int playUserId = parseUserId(userId);
        TRTCLivePlayer.startPlay(context, frameLayout, userId, playUrl, true, new TRTCLivePlayerListener() {
            @Override
            public void onPlayEvent(int eventId, Bundle params) {
                super.onPlayEvent(eventId, params);
                // Only event 2003 reaches the callback. It passes the numeric userId given to
                // startPlay, or 0 if that id is not a number.
                if (onPlayCallback != null && eventId == 2003) {
                    onPlayCallback.onPlay(playUserId);
                }
            }
        });
    }

    public void stopPlay(String playUrl) {
        // A null or empty URL is dropped before it reaches the player.
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        TRTCLivePlayer.stopPlay(playUrl);
    }

    public void stopAll() {
        TRTCLivePlayer.stopAll();
    }

    /**
     * This is only reached after startPlay has rejected empty ids, so userId is not null here.
     */
    private static int parseUserId(String userId) {
        try {
            return Integer.parseInt(userId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
