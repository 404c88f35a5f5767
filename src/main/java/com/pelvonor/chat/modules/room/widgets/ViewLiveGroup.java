/*
 * Turns a FrameLayout into a floating window that switches between two modes. In window mode it is
 * a box a quarter of the display wide, which the user can drag within the screen and below the
 * status bar. In full-screen mode it fills its parent and ignores touches. positionX and positionY
 * keep the last window position, so switching back to window mode restores it. Screen size and
 * status bar height are read once, when the view is created.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvonor.chat.utils.OtherUtils;

/**
 * 浮窗
 */
public class ViewLiveGroup extends FrameLayout {

    /**
     * Last window-mode position, set by drags and the setters; winDisplayView applies it and
     * splitDisplayView leaves it unchanged.
     */
    private float positionX;
    private float positionY;

    /**
     * Field initializers run after the FrameLayout constructor, so getContext is available here;
     * these values are computed once per instance.
     */
    private int statusBarHeight = OtherUtils.getStatusBarHeight(getContext());
    private int screenWidth = OtherUtils.getScreenWidth(getContext());
    private int screenHeight = OtherUtils.getScreenHeight(getContext());

    /**
     * False by default, so touches are ignored until changeViewToWindow or setDraggable(true) is
     * called.
     */
    private boolean isDraggable;

    private boolean isClick;
    private long startTime;
    private float mTouchStartX;
    private float mTouchStartY;

    public ViewLiveGroup(Context context) {
        super(context);
    }

    public ViewLiveGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewLiveGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height is width times 19/6: a 1080 px display gives width 270 and height 270*19/6 = 855. The
     * view then goes to x 0 and y two thirds of the screen by integer math, e.g. 2340/3*2 = 1560.
     * Draggability and the stored position are left unchanged.
     */
    public void init() {
        winDisplayView(this, 19, 6);
        setX(0);
        setY(screenHeight / 3 * 2);
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public void setDraggable(boolean draggable) {
        isDraggable = draggable;
    }

    public void changeViewToFullScreen() {
        setDraggable(false);
        splitDisplayView(this);
    }

    public void changeViewToWindow() {
        setDraggable(true);
        // Height is width times 16/9, e.g. 270 gives 480, and the stored position is restored.
        winDisplayView(this, 16, 9);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when not draggable, when every child is hidden, after a drag step and
        // after a quick tap; otherwise true, so a DOWN keeps the gesture coming here.
        if (!isDraggable) {//不可拖动
            return false;
        }

        //控件全隐藏了就不响应滑动
        boolean isAllGone = true;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                isAllGone = false;
                break;
            }
        }
        if (isAllGone) {
            return false;
        }

        // Raw screen coordinates minus the grab offset inside the view give the new top-left: a
        // finger at raw x 500 that grabbed 40 px into the view puts the left edge at 460.
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isClick = false;
                startTime = System.currentTimeMillis();
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // An UP within 100 ms of DOWN counts as a tap; a slower release does not.
                if (System.currentTimeMillis() - startTime > 100) {//超过100毫秒不算点击
                    isClick = false;
                } else {
                    isClick = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float mEndX = event.getX();
                float mEndY = event.getY();
                // Either axis must move more than 5 px from the touch start before the view
                // moves.
                if (Math.abs(mTouchStartX - mEndX) > 5 || Math.abs(mTouchStartY - mEndY) > 5) {
                    float x = eventX - mTouchStartX;
                    // x is held between 0 and the screen width minus the view width, so the window
                    // stays fully on screen horizontally.
                    if (x <= 0) {
                        x = 0;
                    }
                    if (x >= (screenWidth - getWidth())) {
                        x = screenWidth - getWidth();
                    }
                    positionX = x;
                    setX(positionX);

                    float y = eventY - mTouchStartY;
                    // y is held at or below the status bar and no lower than the screen height
                    // minus the view height.
                    if (y <= statusBarHeight) {
                        y = statusBarHeight;
                    }
                    if (y >= (screenHeight - getHeight())) {
                        y = screenHeight - getHeight();
                    }
                    positionY = y;
                    setY(positionY);

                    return false;
                }
                break;
            }
            default:
                break;
        }

        // A quick tap fires any registered click listener through callOnClick; DOWN and small
        // moves fall through with isClick false and return true.
        if (isClick) {
            callOnClick();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 小窗口，宽为屏幕宽的1/4
     *
     * @param view     希望显示的view
     * @param w_radio  高宽比的分子
     * @param h_radio  高宽比的分母
     */
    private void winDisplayView(View view, int w_radio, int h_radio) {
        // Width is a quarter of the default display's width, read from DisplayMetrics rather than
        // the cached screenWidth; height uses integer math, width * w_radio / h_radio.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm == null) {
            return;
        }
        wm.getDefaultDisplay().getMetrics(dm);
        int width_4 = dm.widthPixels / 4;
        int height_4 = width_4 * w_radio / h_radio;

        // The LayoutParams type is matched to the parent's layout class; any other parent gets
        // plain ViewGroup.LayoutParams.
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            view.setLayoutParams(new FrameLayout.LayoutParams(width_4, height_4));
        } else if (parent instanceof LinearLayout) {
            view.setLayoutParams(new LinearLayout.LayoutParams(width_4, height_4));
        } else if (parent instanceof RelativeLayout) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(width_4, height_4));
        } else {
            view.setLayoutParams(new ViewGroup.LayoutParams(width_4, height_4));
        }
        view.setX(positionX);
        view.setY(positionY);
    }

    /**
     * 分屏
     */
    private void splitDisplayView(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            // -1 is MATCH_PARENT, and the unqualified LayoutParams here resolves to
            // FrameLayout.LayoutParams because this class extends FrameLayout.
            view.setLayoutParams(new LayoutParams(-1, -1));
        } else if (parent instanceof LinearLayout) {
            view.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
        } else if (parent instanceof RelativeLayout) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        } else {
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }
        // Pins the view to its parent's origin while the stored window position is kept for a
        // later return to window mode.
        view.setX(0);
        view.setY(0);
    }
}
