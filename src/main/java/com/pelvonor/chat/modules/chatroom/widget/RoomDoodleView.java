/*
 * Lets the user finger-draw strokes on a transparent surface, each stroke built as a
 * RoomDoodlePath from the bitmap given to setBitmap, which must be set before any touch is
 * accepted. Touch-down starts a path. Each move clears the surface, repaints every saved path plus
 * the current one, and reports the total point count to the listener. Touch-up keeps the path only
 * if it moved. Saved paths and their point maps sit at matching indexes in mDoodlePathList and
 * listPoint, and back() and reset() trim both lists and redraw.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelvonor.chat.modules.chatroom.model.RoomDoodlePath;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 涂鸦画板
 */
public class RoomDoodleView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Set in init. All drawing goes through lockCanvas and unlockCanvasAndPost on this holder.
     */
    private SurfaceHolder mSurfaceHolder = null;

    // 当前涂鸦
    private RoomDoodlePath mCurPath = null;

    // 涂鸦列表
    private List<RoomDoodlePath> mDoodlePathList = new ArrayList<>();
    //存储已经画过的path
    private List<List<Map<String, Float>>> listPoint = new ArrayList<>();
    /**
     * When false, move events still repaint but the current path is not extended.
     */
    private boolean mIsCanDraw = true;
    private Bitmap mBitmap;
    /**
     * Read lazily on the first touch that needs it; 0 means not yet read.
     */
    private int mStatusBarHeight;
    /**
     * Receives the running point count during moves, and whether any stroke is saved after up,
     * back and reset.
     */
    private onDrawListener mListener;

    public RoomDoodleView(Context context) {
        super(context);
        init();
    }

    public RoomDoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomDoodleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the field itself, the same list that back() and reset() shrink.
     */
    public List<List<Map<String, Float>>> getListPoint() {
        return listPoint;
    }

    private void init() {
        // 获取显示的SurfaceHolder
        mSurfaceHolder = getHolder();
        // Registering the callback is what lets surfaceCreated switch the surface to a transparent
        // format.
        mSurfaceHolder.addCallback(this);
        // 设置可获取焦点
        setFocusable(true);
    }

    public void setOnDrawLinister(onDrawListener listener) {
        this.mListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 设置透明
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No path can be built without the bitmap, so the touch is refused; returning false on
        // ACTION_DOWN means the view gets no further events of that gesture.
        if (mBitmap == null) {
            ToastUtils.getInstance().showToast("图片资源还没有加载完成!");
            return false;
        }
        int actionEvent = event.getAction();
        // A cancelled gesture returns without saving mCurPath.
        if (actionEvent == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        // Raw screen coordinates are used, not coordinates relative to this view.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // On pre-Lollipop devices, non-Activity contexts or notch screens, the status bar height
        // is subtracted from y. For example, rawY 500 with a 72 px bar gives y 428.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !(getContext() instanceof Activity)
                || OtherUtils.hasNotchScreen((Activity) getContext())) {
            if (mStatusBarHeight == 0) {
                mStatusBarHeight = OtherUtils.getStatusBarHeight(getContext());
            }
            y -= mStatusBarHeight;
        }
        switch (actionEvent) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts a fresh path; an unsaved earlier one is dropped.
                setCurPath();
                break;
            case MotionEvent.ACTION_MOVE:
                // Sums the points of all saved paths plus the current one. For example, saved
                // paths of 10 and 15 points and a current path of 4 points give 29.
                int count = 0;
                Canvas canvas = null;
                try {

                    canvas = mSurfaceHolder.lockCanvas();
                    // Because the surface is wiped each move, only what is in the lists stays on
                    // screen.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    for (RoomDoodlePath path : mDoodlePathList) {
                        for (Point point : path.getPoint()) {
                            path.pointDraw(canvas, point.x, point.y);
                            count = count + 1;
                        }
                    }
                    for (Point point : mCurPath.getPoint()) {
                        mCurPath.pointDraw(canvas, point.x, point.y);
                    }
                    if (mIsCanDraw) {
                        // Extends the current path to (x, y) and draws the live segment.
                        mCurPath.move(x, y);
                        mCurPath.draw(canvas);
                    }
                    // Counted after move so that points added by this move are included.
                    for (Point point : mCurPath.getPoint()) {
                        count = count + 1;
                    }
                    if (mListener != null) {
                        mListener.onDraw(count);
                    }

                } finally {
                    // lockCanvas can return null when the surface is not available, so posting is
                    // guarded.
                    if (canvas != null) {
                        mSurfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 判断是否有位移，没有位移就不绘制涂鸦
                if (mCurPath.getMove_x() != 0 || mCurPath.getMove_y() != 0) {

                    mDoodlePathList.add(mCurPath);// 保存当前涂鸦
                    // Added at the same index as the path, so back() removes the matching pair.
                    listPoint.add(mCurPath.getListPoint());
                }
                if (mListener != null) {
                    // Reports whether any stroke is saved, even when this one was discarded for
                    // having no movement.
                    mListener.onDraw(!mDoodlePathList.isEmpty());
                }
                // MOVE and UP rely on the next DOWN to create a new path.
                mCurPath = null;
                break;

            default:
                break;
        }
        return true;
    }

    public void setCanDraw(boolean isCanDraw) {
        mIsCanDraw = isCanDraw;
    }

    /**
     * 设置涂鸦
     */
    private void setCurPath() {
        // Each path is built from the current bitmap and context.
        mCurPath = new RoomDoodlePath(mBitmap, getContext());

    }

    /**
     * Removes the newest saved stroke and its point maps, repaints the rest, then reports whether
     * any points remain and the total count. Does nothing when no stroke is saved.
     */
    public void back() {
        if (mDoodlePathList == null || mDoodlePathList.size() <= 0) {
            return;
        }

        mDoodlePathList.remove(mDoodlePathList.size()-1);
        listPoint.remove(listPoint.size()-1);

        Canvas canvas = null;
        try {
            int count =0;
            canvas = mSurfaceHolder.lockCanvas();
            canvas.drawColor(Color.WHITE);
            // 画布清除
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // 遍历所有路径，并绘制
            for (RoomDoodlePath path : mDoodlePathList) {
                for (Point point : path.getPoint()) {
                    path.pointDraw(canvas, point.x, point.y);
                    count = count + 1;
                }
            }
            if (mListener != null) {
                // For example, one remaining stroke of 12 points reports true and then 12.
                mListener.onDraw(count != 0);
                mListener.onDraw(count);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Clears both lists and wipes the surface, then reports false and 0. When nothing is saved it
     * returns early, so the listener is not called.
     */
    public void reset() {
        if (mDoodlePathList == null || mDoodlePathList.size() <= 0) {
            return;
        }
        // 清空所有涂鸦
        mDoodlePathList.clear();
        listPoint.clear();

        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas();
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (mListener != null) {
                mListener.onDraw(false);
                mListener.onDraw(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // 通过Canvas来绘制涂鸦
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Two overloads: the boolean says whether any stroke exists, and the int carries the point
     * count.
     */
    public interface onDrawListener {
        void onDraw(boolean isCan);

        void onDraw(int count);

    }
}
