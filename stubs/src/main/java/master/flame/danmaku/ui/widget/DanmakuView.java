// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView: draws the added
// comments scrolling right to left across the view, each from its time for its duration, on the
// first free line (up to the context's maximum lines for scrolling comments).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final List<BaseDanmaku> showing = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> lineOf = new HashMap<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long baseUptime;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        synchronized (pending) {
            pending.addAll(parser.getDanmakus());
        }
        prepared = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        baseUptime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            timer.currMillisecond = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void resume() {
        if (paused) {
            paused = false;
            baseUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        synchronized (pending) {
            for (BaseDanmaku d : showing) releaseItem(d);
            pending.clear();
            showing.clear();
            lineOf.clear();
        }
    }

    @Override
    public long getCurrentTime() {
        return !started ? 0 : paused ? timer.currMillisecond : SystemClock.uptimeMillis() - baseUptime;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (pending) {
            pending.add(item);
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        // Comments are laid out again on each frame; there is no bitmap cache to switch.
    }

    private void releaseItem(BaseDanmaku d) {
        if (config != null && config.cacheStufferProxy != null) config.cacheStufferProxy.releaseResource(d);
    }

    /**
     * Every comment scrolls right to left whatever its type, and danmakuStyle,
     * duplicateMergingEnabled and overlappingEnabled are never read, unlike DanmakuFlameMaster,
     * which also shows fixed top and bottom comments and applies those settings.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || config == null) return;
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) callback.updateTimer(timer);
        Integer max = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        synchronized (pending) {
            for (Iterator<BaseDanmaku> it = pending.iterator(); it.hasNext(); ) {
                BaseDanmaku d = it.next();
                if (d.getTime() > now) continue;
                paint.setTextSize((d.textSize > 0 ? d.textSize : 25) * config.scaleTextSize);
                paint.setColor(d.textColor);
                config.cacheStuffer.measure(d, paint, false);
                int line = freeLine(d, now, max);
                if (line < 0) continue; // waits for a free line
                it.remove();
                showing.add(d);
                lineOf.put(d, line);
                if (config.cacheStufferProxy != null) config.cacheStufferProxy.prepareDrawing(d, false);
                if (callback != null) callback.danmakuShown(d);
            }
            for (int i = 0; i < showing.size(); i++) {
                BaseDanmaku d = showing.get(i);
                float progress = (now - d.getTime()) / (float) d.getDuration();
                if (progress > 1) {
                    showing.remove(i);
                    lineOf.remove(d);
                    releaseItem(d);
                    i--;
                    continue;
                }
                float x = getWidth() - progress * (getWidth() + d.paintWidth);
                paint.setTextSize((d.textSize > 0 ? d.textSize : 25) * config.scaleTextSize);
                paint.setColor(d.textColor);
                config.cacheStuffer.draw(d, canvas, x, lineOf.get(d) * d.paintHeight, paint);
            }
            if (showing.isEmpty() && pending.isEmpty()) {
                if (callback != null) callback.drawingFinished();
                return;
            }
        }
        if (!paused) postInvalidateOnAnimation();
    }

    /** The first line whose last comment has fully entered the view, or -1 when all allowed lines are busy. */
    private int freeLine(BaseDanmaku d, long now, Integer max) {
        int count = max != null && max > 0 ? max : Math.max(1, (int) (getHeight() / Math.max(1, d.paintHeight)));
        for (int line = 0; line < count; line++) {
            boolean free = true;
            for (BaseDanmaku o : showing) {
                if (lineOf.get(o) != line) continue;
                float x = getWidth() - (now - o.getTime()) / (float) o.getDuration() * (getWidth() + o.paintWidth);
                if (x + o.paintWidth > getWidth()) free = false;
            }
            if (free) return line;
        }
        return -1;
    }
}
