// Stand-in for the LiteAV SDK class com.tencent.liteav.audio.TXAudioEffectManager (music/BGM mixing). Nothing is
// played; each started track reports onStart(id, 0) to its observer on the main thread and, after the
// track's length (read from a local file when possible, else at once), onPlayProgress and onComplete(id, 0).
// Stop cancels the report; pause/resume hold and continue the remaining time.
package com.tencent.liteav.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Music is never actually played. Progress is reported once, at the end, with the position equal
 * to the duration, whereas the LiteAV SDK reports onPlayProgress repeatedly while the music plays.
 */
public class TXAudioEffectManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Track> tracks = new HashMap<>();

    public static class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);
        void onPlayProgress(int id, long curPtsMS, long durationMS);
        void onComplete(int id, int errCode);
    }

    private class Track implements Runnable {
        final int id;
        final long duration;
        long played;
        long resumedAt;
        boolean paused;

        Track(int id, long duration) { this.id = id; this.duration = duration; }

        void play() {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
            main.postDelayed(this, duration - played);
        }

        void pause() {
            if (paused) return;
            paused = true;
            main.removeCallbacks(this);
            played = Math.min(duration, played + SystemClock.uptimeMillis() - resumedAt);
        }

        @Override
        public void run() {
            tracks.remove(id);
            TXMusicPlayObserver observer = observers.get(id);
            if (observer != null) {
                observer.onPlayProgress(id, duration, duration);
                observer.onComplete(id, 0);
            }
        }
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) observers.remove(id); else observers.put(id, observer);
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        stopPlayMusic(param.id);
        Track track = new Track(param.id, durationOf(param.path));
        tracks.put(param.id, track);
        main.post(() -> {
            TXMusicPlayObserver observer = observers.get(track.id);
            if (observer != null) observer.onStart(track.id, 0);
        });
        track.play();
        return true;
    }

    private static long durationOf(String path) {
        if (path == null || !new File(path).isFile()) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (Exception e) {
            return 0;
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }

    public void stopPlayMusic(int id) {
        Track track = tracks.remove(id);
        if (track != null) main.removeCallbacks(track);
    }

    public void pausePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track != null) track.pause();
    }

    public void resumePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track != null && track.paused) track.play();
    }

    /**
     * Both volume setters ignore their arguments, unlike the LiteAV SDK, which sets the local and
     * published music volume.
     */
    public void setMusicPlayoutVolume(int id, int volume) { }
    public void setMusicPublishVolume(int id, int volume) { }
}
