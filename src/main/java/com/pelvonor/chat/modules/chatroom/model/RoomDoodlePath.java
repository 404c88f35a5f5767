package com.pelvonor.chat.modules.chatroom.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One doodle stroke of RoomDoodleView: the gift picture stamped along the finger's path, one stamp
 * each time the finger has moved a stamp's width from the last one. Points are screen pixels;
 * getListPoint gives them as percent of the screen width and height ("x", "y"), the form sent with
 * the gift so any screen can replay it.
 */
public class RoomDoodlePath {
    /** Stamp size in dp. */
    private static final int STAMP_DP = 30;

    private final Bitmap bitmap;
    private final DisplayMetrics metrics;
    private final int stampSize;
    private final Rect dst = new Rect();
    private final List<Point> points = new ArrayList<>();
    private int startX;
    private int startY;
    private int move_x;
    private int move_y;

    public RoomDoodlePath(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.metrics = context.getResources().getDisplayMetrics();
        this.stampSize = (int) (STAMP_DP * metrics.density);
    }

    public List<Point> getPoint() {
        return points;
    }

    /** Offset of the finger from where this stroke began; both 0 when it never moved. */
    public int getMove_x() {
        return move_x;
    }

    public int getMove_y() {
        return move_y;
    }

    /** Takes the finger's new position and adds a stamp there once it is a stamp away from the last one. */
    public void move(int x, int y) {
        if (points.isEmpty()) {
            startX = x;
            startY = y;
            points.add(new Point(x, y));
            return;
        }
        move_x = x - startX;
        move_y = y - startY;
        Point last = points.get(points.size() - 1);
        int dx = x - last.x;
        int dy = y - last.y;
        if (dx * dx + dy * dy >= stampSize * stampSize) {
            points.add(new Point(x, y));
        }
    }

    /** Draws the newest stamp. */
    public void draw(Canvas canvas) {
        if (points.isEmpty()) return;
        Point last = points.get(points.size() - 1);
        pointDraw(canvas, last.x, last.y);
    }

    /** Draws one stamp centred on (x, y). */
    public void pointDraw(Canvas canvas, int x, int y) {
        if (bitmap == null || canvas == null) return;
        int half = stampSize / 2;
        dst.set(x - half, y - half, x + half, y + half);
        canvas.drawBitmap(bitmap, null, dst, null);
    }

    public List<Map<String, Float>> getListPoint() {
        List<Map<String, Float>> list = new ArrayList<>();
        for (Point point : points) {
            Map<String, Float> map = new HashMap<>();
            map.put("x", point.x * 100f / metrics.widthPixels);
            map.put("y", point.y * 100f / metrics.heightPixels);
            list.add(map);
        }
        return list;
    }
}
