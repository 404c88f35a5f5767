package com.pelvonor.chat.modules.music.lrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.pelvonor.chat.modules.music.lrc.LyricsReader;
import com.pelvonor.chat.modules.music.lrc.formats.LyricsFileReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-line floating lyrics: the line being sung in full white and the next one dimmed, following
 * the play clock that play(time), pause() and resume() drive. Status values: lrc status 1 loading,
 * 2 no lyrics, 4 ready; player status 0 stopped, 1 playing, 2 paused. The setters may be called
 * from a worker thread.
 */
public class FloatLyricsView extends View {
    public static final int LRCSTATUS_LOADING = 1;
    public static final int LRCSTATUS_NOLRC = 2;
    public static final int LRCSTATUS_LRCVIEW = 4;
    public static final int LRCPLAYERSTATUS_INIT = 0;
    public static final int LRCPLAYERSTATUS_PLAY = 1;
    public static final int LRCPLAYERSTATUS_PAUSE = 2;
    private static final long REFRESH_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile List<LyricsFileReader.LyricsLine> lines = new ArrayList<>();
    private volatile int lrcStatus = LRCSTATUS_LOADING;
    private volatile int lrcPlayerStatus = LRCPLAYERSTATUS_INIT;
    /** Clock origin while playing, or the frozen progress while paused or stopped. */
    private volatile long startUptime;
    private volatile long pausedProgress;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (lrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
                handler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    public FloatLyricsView(Context context) {
        this(context, null);
    }

    public FloatLyricsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLyricsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2f, 0f, 1f, Color.argb(128, 0, 0, 0));
    }

    /** Drops the lyrics and stops the clock. */
    public void initLrcData() {
        handler.removeCallbacks(ticker);
        lines = new ArrayList<>();
        lrcPlayerStatus = LRCPLAYERSTATUS_INIT;
        pausedProgress = 0;
        postInvalidate();
    }

    public void setLrcStatus(int status) {
        lrcStatus = status;
        postInvalidate();
    }

    public int getLrcStatus() {
        return lrcStatus;
    }

    public int getLrcPlayerStatus() {
        return lrcPlayerStatus;
    }

    /** A reader with lines makes the view ready; null or an empty file shows no lyrics. */
    public void setLyricsReader(LyricsReader reader) {
        List<LyricsFileReader.LyricsLine> newLines = reader == null ? null : reader.getLines();
        lines = newLines == null ? new ArrayList<>() : newLines;
        lrcStatus = lines.isEmpty() ? LRCSTATUS_NOLRC : LRCSTATUS_LRCVIEW;
        postInvalidate();
    }

    /** Starts (or seeks) playback at the given song time in milliseconds. */
    public void play(long time) {
        startUptime = SystemClock.uptimeMillis() - time;
        lrcPlayerStatus = LRCPLAYERSTATUS_PLAY;
        restartTicker();
    }

    public void pause() {
        if (lrcPlayerStatus != LRCPLAYERSTATUS_PLAY) {
            return;
        }
        pausedProgress = SystemClock.uptimeMillis() - startUptime;
        lrcPlayerStatus = LRCPLAYERSTATUS_PAUSE;
        handler.removeCallbacks(ticker);
    }

    public void resume() {
        if (lrcPlayerStatus != LRCPLAYERSTATUS_PAUSE) {
            return;
        }
        play(pausedProgress);
    }

    private void restartTicker() {
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private long progress() {
        return lrcPlayerStatus == LRCPLAYERSTATUS_PLAY ? SystemClock.uptimeMillis() - startUptime : pausedProgress;
    }

    /** Index of the last line started by time, or -1 before the first line. */
    private int lineIndex(List<LyricsFileReader.LyricsLine> list, long time) {
        int index = -1;
        for (int i = 0; i < list.size() && list.get(i).startTime <= time; i++) {
            index = i;
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LyricsFileReader.LyricsLine> list = lines;
        if (lrcStatus != LRCSTATUS_LRCVIEW || list.isEmpty()) {
            return;
        }
        int index = Math.max(lineIndex(list, progress()), 0);
        float x = getWidth() / 2f;
        float lineHeight = paint.getFontSpacing();
        float y = (getHeight() - lineHeight * 2) / 2f - paint.ascent();
        paint.setColor(Color.WHITE);
        canvas.drawText(list.get(index).text, x, y, paint);
        if (index + 1 < list.size()) {
            paint.setColor(Color.argb(153, 255, 255, 255));
            canvas.drawText(list.get(index + 1).text, x, y + lineHeight, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
            restartTicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
