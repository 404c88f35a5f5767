/*
 * Lets room-library callers start and stop stream playback without holding the player: each static
 * method passes its arguments unchanged to the shared trtclibrary instance.
 */
package com.torvalia.roomlibrary;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Static entry to the one com.torvalia.trtclibrary.TRTCLivePlayer, which keeps one player per uid.
 */
public class TRTCLivePlayer {
    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private TRTCLivePlayer() {
    }

    public static void startPlay(Context context, FrameLayout frameLayout, String uid, String url, boolean isMute, TRTCLivePlayerListener listener) {
        com.torvalia.trtclibrary.TRTCLivePlayer.getInstance().startPlay(context, frameLayout, uid, url, isMute, listener);
    }

    public static void stopPlay(String uid) {
        com.torvalia.trtclibrary.TRTCLivePlayer.getInstance().stopPlay(uid);
    }

    public static void stopAll() {
        com.torvalia.trtclibrary.TRTCLivePlayer.getInstance().stopAll();
    }
}
