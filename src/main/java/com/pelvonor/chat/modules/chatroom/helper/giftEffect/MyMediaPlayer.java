/*
 * Wraps one Android MediaPlayer for sound effects and remembers the last loaded path, a replay
 * counter and a completion listener. load and loadMonster reset the player and prepare it
 * asynchronously, and playback starts once it is prepared. The listener reports each completion
 * upward so the owner can decide whether to call playAgain. getDuration swaps in a new player and
 * re-attaches the stored listener to it.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.tencent.qcloud.timchat.utils.MediaUtil;

public class MyMediaPlayer {
    public MediaPlayer getPlayer() {
        return player;
    }

    private MediaPlayer player = new MediaPlayer();
    private String path;
    private MediaUtil.EventListener eventListener;
    /**
     * Counts the replays since the last load: load and loadMonster set it back to 0, and playAgain
     * adds one.
     */
    private int time = 0;

    public void stop() {
        // Stops not only while playing but also when a path has been loaded and playback is paused
        // or finished.
        if (player != null && (player.isPlaying() || (!TextUtils.isEmpty(path)))) {
            player.stop();
        }
    }

    /**
     * Replaces the held player with a new one for url. The old instance is released and the
     * completion listener set earlier is bound to the new one.
     */
    public long getDuration(String url) {
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(MyApplication.applicationContext, Uri.parse(url));
        if (eventListener != null) {
            setEventListener(eventListener);
        }
        return player.getDuration();

    }

    public void load(String path) {
        try {
            this.path = path;
            time = 0;
            // reset returns the player to its idle state, the only state in which setDataSource is
            // accepted, so a player that has already played can be loaded again.
            player.reset();
            player.setDataSource(this.path);
            player.prepareAsync();
            player.setOnPreparedListener(mediaPlayer -> player.start());
            player.setVolume(0.3f, 0.3f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadMonster(String path, AppCompatActivity activity) {
        try {
            this.path = path;
            time = 0;
            player.reset();
            player.setDataSource(this.path);
            player.prepareAsync();
            // Starts only when a room manager and a room state both exist, monster background
            // music is not turned off, and a fragment tagged RoomMonsterDialog is attached. If any
            // of these is missing, the code falls through to stop instead.
            player.setOnPreparedListener(mediaPlayer -> {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                    if (roomStateInfo != null) {
                        if (!roomStateInfo.isClose_monster_music_bg()) {
                            if (activity != null) {
                                if (activity.getSupportFragmentManager().findFragmentByTag("RoomMonsterDialog") != null) {
                                    player.start();
                                    return;
                                }
                            }

                        }
                    }
                }
                stop();
            });
            player.setVolume(0.1f, 0.1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playAgain() {
        // The counter goes up before start, so the owner's next comparison with the loop limit
        // already includes this replay. Calling start after completion plays the track again from
        // the beginning.
        time++;
        player.start();

    }

    public void setEventListener(MediaUtil.EventListener eventListener) {
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    eventListener.onStop();
                }
            });

        }
        this.eventListener = eventListener;
    }

    public int getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public interface EventListener {
        void onStop();
    }

}
