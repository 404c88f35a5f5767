// Stand-in for Tencent's copyrighted-music SDK com.tencent.txcopyrightedmedia.TXCopyrightedMedia: a
// local music cache. preloadMusic downloads the song with okhttp from the play token, which here is
// the song's URL as the backend hands it out, into <tmpdir>/txcopyrightedmedia/<musicId>, reporting
// progress on the main thread; genMusicURI gives that file's path for the original (0) and
// accompaniment (1) tracks, which this cache keeps as one file. It holds no lyric file (type 2): null.
package com.tencent.txcopyrightedmedia;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TXCopyrightedMedia {
    private static final TXCopyrightedMedia INSTANCE = new TXCopyrightedMedia();
    private static final File DIR = new File(System.getProperty("java.io.tmpdir"), "txcopyrightedmedia");

    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    public static TXCopyrightedMedia instance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (client == null) client = new OkHttpClient();
        DIR.mkdirs();
    }

    /** Cancels running downloads; the cached files stay. */
    public synchronized void destroy() {
        if (client != null) {
            client.dispatcher().cancelAll();
            client = null;
        }
    }

    private static File file(String musicId) {
        return new File(DIR, String.valueOf(musicId).replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    public boolean isMusicPreloaded(String musicId) {
        return file(musicId).isFile();
    }

    public static String genMusicURI(String musicId, int bgmType) {
        File f = file(musicId);
        return bgmType != 2 && f.isFile() ? f.getAbsolutePath() : null;
    }

    public void preloadMusic(String musicId, String playToken, ITXMusicPreloadCallback callback) {
        OkHttpClient c;
        synchronized (this) {
            if (client == null) init();
            c = client;
        }
        main.post(() -> callback.onPreloadStart(musicId));
        Request request;
        try {
            request = new Request.Builder().url(playToken).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onPreloadComplete(musicId, -1, "invalid play token: " + e.getMessage()));
            return;
        }
        c.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onPreloadComplete(musicId, -1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File target = file(musicId);
                File part = new File(target.getPath() + ".part");
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    long total = r.body().contentLength(), sum = 0;
                    int lastPercent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = r.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            sum += n;
                            int percent = total > 0 ? (int) (sum * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                main.post(() -> callback.onPreloadProgress(musicId, percent / 100f));
                            }
                        }
                    }
                    if (!part.renameTo(target)) throw new IOException("cannot store " + target);
                    main.post(() -> callback.onPreloadComplete(musicId, 0, null));
                } catch (IOException e) {
                    part.delete();
                    main.post(() -> callback.onPreloadComplete(musicId, -1, e.getMessage()));
                }
            }
        });
    }
}
