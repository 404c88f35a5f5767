package com.tencent.qcloud.timchat.utils;

import android.media.MediaPlayer;

/**
 * Plays one voice file at a time; the listener hears when playback ends or is stopped.
 */
public class MediaUtil {

    public interface EventListener {
        void onStop();
    }

    private static final MediaUtil instance = new MediaUtil();
    private MediaPlayer player;
    private EventListener eventListener;

    public static MediaUtil getInstance() {
        return instance;
    }

    /** Stops what is playing (its listener hears onStop) and plays the file at path. */
    public void play(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        if (eventListener != null) {
            EventListener listener = eventListener;
            eventListener = null;
            listener.onStop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
