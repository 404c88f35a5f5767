package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelvonor.chat.modules.chatroom.model.GiftModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Replays a received doodle gift: the gift picture is stamped at each point of the doodle, one
 * stamp at a time. Points are percent of the sender's screen width and height (see RoomDoodlePath),
 * placed here on this view's size. The draw listener runs once the last stamp is shown.
 */
public class DoodleGiftView extends View {
    private static final int STAMP_DP = 30;
    private static final long STAMP_INTERVAL_MS = 40;

    public interface OnDrawListener {
        void onDrawFinish();
    }

    private final List<GiftModel.DoodleBean> points = new ArrayList<>();
    private final Rect dst = new Rect();
    private Bitmap bitmap;
    private int shown;
    private OnDrawListener onDrawListener;
    private final int stampSize;

    private final Runnable nextStamp = new Runnable() {
        @Override
        public void run() {
            if (shown < points.size()) {
                shown++;
                invalidate();
                postDelayed(this, STAMP_INTERVAL_MS);
            } else if (onDrawListener != null) {
                onDrawListener.onDrawFinish();
            }
        }
    };

    public DoodleGiftView(Context context) {
        this(context, null);
    }

    public DoodleGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stampSize = (int) (STAMP_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    /** Starts replaying the doodle of giftModel with the gift picture as the stamp. */
    public void setData(GiftModel giftModel, Bitmap resource) {
        removeCallbacks(nextStamp);
        points.clear();
        shown = 0;
        bitmap = resource;
        if (giftModel != null && giftModel.getDoodle() != null) {
            for (List<GiftModel.DoodleBean> stroke : giftModel.getDoodle()) {
                if (stroke != null) points.addAll(stroke);
            }
        }
        invalidate();
        post(nextStamp);
    }

    public void clearScreen() {
        removeCallbacks(nextStamp);
        points.clear();
        shown = 0;
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        int half = stampSize / 2;
        for (int i = 0; i < shown && i < points.size(); i++) {
            GiftModel.DoodleBean point = points.get(i);
            int x = (int) (point.getX() * getWidth() / 100f);
            int y = (int) (point.getY() * getHeight() / 100f);
            dst.set(x - half, y - half, x + half, y + half);
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextStamp);
        super.onDetachedFromWindow();
    }
}
