/*
 * Keeps one shared MediaPlayer: play() first releases any player still held, then builds a new one
 * on the current stream type, and stop() stops and releases it. Both are synchronized on the
 * single instance, so overlapping calls cannot leave two players alive.
 */
package com.pelvonor.chat.modules.avchat;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.pelvonor.chat.MyApplication;

/**
 * The ring of a one-to-one call while it connects: the device's ringtone, looped on the chosen
 * audio stream until stop().
 */
public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        CONNECTING
    }

    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();
    private MediaPlayer player;
    /**
     * Read only when play() builds a player, so a change applies from the next play().
     */
    private int streamType = AudioManager.STREAM_RING;

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public synchronized void play(RingerTypeEnum type) {
        stop();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // With no default ringtone, nothing plays and player stays null.
        if (uri == null) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            player.setDataSource(MyApplication.applicationContext, uri);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a half-built player when any step fails.
            stop();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            // stop() throws IllegalStateException in some states, and release() must still run
            // afterwards.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
