package com.cyratra.frameanimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame-by-frame animation engine: decodes a list of image files one by one on a worker thread
 * and draws each, scaled, into a TextureView, one frame every frameInterval ms. FrameAnimationView
 * drives it and holds its settings.
 */
public class FrameAnimation {

    /** One frame: an image file path; type 0 means a file on disk, any other an asset path. */
    public static class PathData {
        final String path;
        final int type;

        public PathData(String path, int type) {
            this.path = path;
            this.type = type;
        }
    }

    public enum RepeatMode {INFINITE, ONCE}

    public enum ScaleType {FIT_CENTER, CENTER_CROP}

    private static final int DEFAULT_INTERVAL = 40;

    private final TextureView view;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    int frameInterval = DEFAULT_INTERVAL;
    RepeatMode repeatMode = RepeatMode.ONCE;
    ScaleType scaleType = ScaleType.FIT_CENTER;
    boolean supportInBitmap, autoRelease = true, restoreEnable = true;

    private HandlerThread thread;
    private Handler handler;
    private List<PathData> paths = new ArrayList<>();
    /** Index of the next frame to draw. */
    private volatile int index;
    private volatile boolean playing;
    /** Playback was cut (pause or lost surface) and may continue. */
    private boolean interrupted;
    /** play() came before the surface: start as soon as it is there. */
    private boolean pending;
    private Bitmap bitmap;

    FrameAnimation(TextureView view) {
        this.view = view;
    }

    private final Runnable drawFrame = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long start = System.currentTimeMillis();
            List<PathData> list = paths;
            if (index >= list.size()) {
                if (repeatMode == RepeatMode.INFINITE && !list.isEmpty()) {
                    index = 0;
                } else {
                    playing = false;
                    if (autoRelease) {
                        view.post(FrameAnimation.this::release);
                    }
                    return;
                }
            }
            draw(decode(list.get(index++)));
            long delay = (frameInterval > 0 ? frameInterval : DEFAULT_INTERVAL) - (System.currentTimeMillis() - start);
            Handler h = handler;
            if (h != null) {
                h.postDelayed(this, Math.max(0, delay));
            }
        }
    };

    private Bitmap decode(PathData data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = supportInBitmap;
        if (supportInBitmap && bitmap != null && bitmap.isMutable()) {
            options.inBitmap = bitmap;
        }
        try {
            bitmap = decode(data, options);
        } catch (Exception e) {
            // The reusable bitmap did not fit this frame: decode without it.
            options.inBitmap = null;
            try {
                bitmap = decode(data, options);
            } catch (Exception ignored) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    private Bitmap decode(PathData data, BitmapFactory.Options options) throws java.io.IOException {
        if (data.type == 0) {
            return BitmapFactory.decodeFile(data.path, options);
        }
        try (java.io.InputStream in = view.getContext().getAssets().open(data.path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private void draw(Bitmap frame) {
        Canvas canvas = view.isAvailable() ? view.lockCanvas() : null;
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (frame != null) {
                float sx = view.getWidth() / (float) frame.getWidth(), sy = view.getHeight() / (float) frame.getHeight();
                float scale = scaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
                matrix.setScale(scale, scale);
                matrix.postTranslate((view.getWidth() - frame.getWidth() * scale) / 2, (view.getHeight() - frame.getHeight() * scale) / 2);
                canvas.drawBitmap(frame, matrix, paint);
            }
        } finally {
            view.unlockCanvasAndPost(canvas);
        }
    }

    void play(List<PathData> list, int startIndex) {
        stop();
        paths = list != null ? new ArrayList<>(list) : new ArrayList<>();
        index = Math.max(0, startIndex);
        interrupted = false;
        resume();
    }

    /** Starts (or continues) drawing from the current index once the surface is there. */
    private void resume() {
        if (paths.isEmpty() || !view.isAvailable()) {
            pending = !paths.isEmpty();
            return;
        }
        pending = false;
        if (thread == null) {
            thread = new HandlerThread("FrameAnimation");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        playing = true;
        interrupted = false;
        Handler h = handler;
        h.post(() -> {
            // Drop a frame the previous run may have queued meanwhile, so only one chain draws.
            h.removeCallbacks(drawFrame);
            drawFrame.run();
        });
    }

    /** Cuts playback; it may go on later (surface back, onResume) if restoreEnable. */
    void interrupt() {
        if (playing) {
            playing = false;
            interrupted = true;
            if (handler != null) {
                handler.removeCallbacks(drawFrame);
            }
        }
    }

    void restore() {
        if (pending || (interrupted && restoreEnable)) {
            resume();
        }
        interrupted = false;
    }

    void stop() {
        playing = false;
        interrupted = false;
        pending = false;
        if (handler != null) {
            handler.removeCallbacks(drawFrame);
            handler.post(() -> draw(null));
        }
    }

    void release() {
        stop();
        paths = new ArrayList<>();
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
        bitmap = null;
    }
}
