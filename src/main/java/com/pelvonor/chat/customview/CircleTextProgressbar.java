/*
 * Draws a progress ring behind the TextView's text and animates it from a posted Runnable. start()
 * picks the direction from the current progress, and each tick, posted every timeMillis / 100,
 * moves progress by one, redraws and reports to the listener. The run ends by itself when progress
 * would leave 0 to 100; stop() and detaching from the window cancel any tick that is still
 * pending.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text inside a ring that shows a progress of 0 to 100. start() runs the progress over
 * timeMillis: from 100 (or more) it counts down to 0, otherwise it fills up to 100. The listener
 * hears every step.
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float ringWidth;
    private int progress = 0;
    private long timeMillis = 3000;
    /**
     * +1 to fill or -1 to count down; start() sets it.
     */
    private int step = -1;
    private int listenerWhat;
    private OnCountdownProgressListener listener;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress += step;
            // In range: redraws, reports and schedules the next tick. Going past an end only
            // clamps the value and posts nothing, which ends the run; from 0 the listener hears 1
            // to 100, from 100 it hears 99 to 0.
            if (progress >= 0 && progress <= 100) {
                invalidate();
                if (listener != null) {
                    listener.onProgress(listenerWhat, progress);
                }
                // 100 steps per full run: with the default 3000 ms a tick comes every 30 ms;
                // starting at 50 fills in 50 ticks, about 1.5 s.
                postDelayed(this, timeMillis / 100);
            } else {
                progress = Math.max(0, Math.min(100, progress));
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100 so onDraw never sweeps past a full circle or backwards.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.listener = listener;
    }

    public void start() {
        // Cancels a pending tick first, so two runs never advance progress together.
        stop();
        // Only a full ring counts down; any lower value, including one left part way, fills up
        // from where it is.
        step = progress >= 100 ? -1 : 1;
        postDelayed(progressRunnable, timeMillis / 100);
    }

    public void stop() {
        removeCallbacks(progressRunnable);
    }

    public void resetProgress() {
        setProgress(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick so a detached view is not kept redrawing and reporting.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        // Centres a square in the view and insets it by half the stroke, so the whole ring stays
        // inside the view.
        float left = (getWidth() - size) / 2 + half, top = (getHeight() - size) / 2 + half;
        arcRect.set(left, top, left + size - ringWidth, top + size - ringWidth);
        ringPaint.setColor(0x33FFFFFF);
        canvas.drawOval(arcRect, ringPaint);
        ringPaint.setColor(Color.parseColor("#FF3758"));
        // Starts at -90 degrees, the top, and sweeps clockwise by the progress share: 25 gives 90
        // degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, ringPaint);
        // Called last so the text is drawn over the ring.
        super.onDraw(canvas);
    }
}
