/*
 * Plays gift-effect sounds through one shared MyMediaPlayer, held by a singleton that is created
 * on first use. Each start method records the requested loop count under the url. It then either
 * downloads the file through MusicHelper first or loads it at once. The player's completion
 * callback reads that count back to decide whether to replay. stopAll releases the player and
 * drops it, so the next start builds a fresh one with a fresh listener.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.chat.modules.chatroom.helper.MusicHelper;
import com.tencent.qcloud.timchat.utils.MediaUtil;

import java.util.HashMap;

public class GiftEffectMusicManager {
    private static GiftEffectMusicManager instance;
    /**
     * Loop count per url, where -1 means replay without limit. Starting the same url again
     * overwrites its count.
     */
    private HashMap<String, Integer> musicLoop = new HashMap<>();
    private MyMediaPlayer myMediaPlayer;

    private GiftEffectMusicManager() {
    }

    public static GiftEffectMusicManager getInstance() {
        if (instance == null) {
            synchronized (GiftEffectMusicManager.class) {
                // The second check inside the class lock stops two threads racing on the first
                // call from each creating an instance.
                if (instance == null)
                    instance = new GiftEffectMusicManager();
            }
        }
        return instance;
    }

    private MyMediaPlayer getMyMediaPlayer() {
        if (myMediaPlayer != null) {
            return myMediaPlayer;
        }
        myMediaPlayer = new MyMediaPlayer();

        myMediaPlayer.setEventListener(new MediaUtil.EventListener() {
            @Override
            public void onStop() {
                try {
                    // With loop 2, the first completion sees time 0 and replays (time becomes 1),
                    // and the second sees 1 and replays (time 2). The third sees 2 and stops, so
                    // the sound plays three times in all, and loop 0 plays once. A path with no
                    // entry throws on unboxing; the catch logs it and playback simply ends.
                    int maxLoop = musicLoop.get(myMediaPlayer.getPath());

                    if (maxLoop > myMediaPlayer.getTime()) {
                        myMediaPlayer.playAgain();

                    } else if (maxLoop == -1) {
                        //不限制播放次数
                        myMediaPlayer.playAgain();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
        return myMediaPlayer;
    }


    public void StartMusic(String url, int loop) {
        musicLoop.put(url, loop);

        MusicHelper.getInstance().downLoadMusic(url, new MusicHelper.OnDownLoadWebpListener() {
            @Override
            public void downloadSuccess(String localPath) {
                getMyMediaPlayer().load(url);
            }

            @Override
            public void fail() {

            }
        });


    }

    public void startMonsterMusic(String url, int loop, AppCompatActivity activity) {
        musicLoop.put(url, loop);

         MusicHelper.getInstance().downLoadMusic(url, new MusicHelper.OnDownLoadWebpListener() {
            @Override
            public void downloadSuccess(String localPath) {
                if (activity != null) {
                    getMyMediaPlayer().loadMonster(url,activity);
                }
            }

            @Override
            public void fail() {

            }
        });

    }

    public void startLocalMusic(String url, int loop) {
        musicLoop.put(url, loop);
        getMyMediaPlayer().load(url);
    }

    /**
     * Releases the underlying MediaPlayer and drops the wrapper; stop alone keeps the same player
     * for the next load.
     */
    public void stopAll() {
        if (myMediaPlayer != null) {
            myMediaPlayer.stop();
            myMediaPlayer.getPlayer().release();
        }
        myMediaPlayer = null;
    }

    public void stop() {
        if (myMediaPlayer != null) {
            myMediaPlayer.stop();
        }
    }
}
