package com.pelvonor.chat.modules.avchat.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The matching radar of random video dating: rings with a turning sweep line while searching, and
 * the avatars of the users found, each at a random place inside the rings until it is cleared.
 */
public class RadarView extends View {
    private static final long FRAME_MS = 16;
    private static final float DEGREES_PER_FRAME = 3f;

    /** One found user: avatar is a width x width bitmap. */
    public static class User {
        public long uid;
        public int width;
        public Bitmap avatar;
        /**
         * Set by updateUserList; onDraw centres the avatar on (x, y).
         */
        float x;
        float y;
    }

    private final List<User> users = new ArrayList<>();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float angle;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps angle within 0..360 instead of growing without bound.
            angle = (angle + DEGREES_PER_FRAME) % 360;
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setColor(Color.argb(90, 255, 255, 255));
        sweepPaint.setStrokeWidth(4);
        sweepPaint.setColor(Color.argb(160, 255, 255, 255));
    }

    public void start() {
        // Prevents a second tick being posted, which would double the turning speed.
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    /** Puts a found user at a random place inside the rings; null is ignored. */
    public void updateUserList(User user) {
        if (user == null) {
            return;
        }
        // Shrinks the circle by half the avatar so the avatar stays inside the outer edge; for
        // example, radius 150 and width 60 leave 120.
        float radius = getRadius() - user.width / 2f;
        double a = random.nextDouble() * 2 * Math.PI;
        // The square root spreads points evenly over the disc's area instead of crowding the
        // centre; an avatar wider than the view gets 0 and sits at the centre.
        double r = Math.max(0, radius) * Math.sqrt(random.nextDouble());
        // Uses the size at the time of the call; before layout width and height are 0, so the user
        // is centred on the top-left corner.
        user.x = (float) (getWidth() / 2f + r * Math.cos(a));
        user.y = (float) (getHeight() / 2f + r * Math.sin(a));
        users.add(user);
        invalidate();
    }

    /** Takes the user with this uid off the radar. */
    public void clearData(long uid) {
        Iterator<User> iterator = users.iterator();
        while (iterator.hasNext()) {
            // Removes every entry with that uid, since updateUserList does not stop one uid being
            // added twice.
            if (iterator.next().uid == uid) {
                iterator.remove();
            }
        }
        invalidate();
    }

    private float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = getRadius();
        for (int i = 1; i <= 3; i++) {
            // Rings sit at one third, two thirds and all of the radius, each pulled in by the
            // 2-pixel stroke; a 300x400 view gives radii 48, 98 and 148.
            canvas.drawCircle(cx, cy, radius * i / 3f - ringPaint.getStrokeWidth(), ringPaint);
        }
        if (running) {
            double rad = Math.toRadians(angle);
            canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(rad)), (float) (cy + radius * Math.sin(rad)), sweepPaint);
        }
        for (User user : users) {
            // A user without a bitmap keeps its place but draws nothing.
            if (user.avatar != null) {
                canvas.drawBitmap(user.avatar, user.x - user.width / 2f, user.y - user.width / 2f, null);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
