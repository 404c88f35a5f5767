/*
 * A ScrollView that reports scroll states to an OnScrollListener: TOUCH_SCROLL while a finger is
 * down and the view moves vertically, FLING when it moves after release, and IDLE once scrollY has
 * held still for 150ms. dispatchTouchEvent tracks touch with inTouch and schedules the idle check
 * on release; onScrollChanged pushes that check back on every post-release step. The Handler
 * compares the saved lastT to the current scrollY and also reports reaching the bottom.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    /**
     * True from a down or move until the next up or cancel; decides between TOUCH_SCROLL and
     * FLING.
     */
    private boolean inTouch = false;
    private static final int CHECK_STATE = 0;
    /**
     * scrollY saved at release or at the latest fling step; IDLE is reported only if scrollY still
     * equals it when the check runs.
     */
    private int lastT = 0;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                inTouch = true;
                // A new touch cancels any pending idle check, so IDLE is not reported mid-gesture.
                checkStateHandler.removeMessages(CHECK_STATE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inTouch = false;
                lastT = getScrollY();
                // Removing before sending keeps at most one pending check, so the 150ms wait
                // restarts from this release.
                checkStateHandler.removeMessages(CHECK_STATE);
                checkStateHandler.sendEmptyMessageDelayed(CHECK_STATE, 150);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Runs 150ms after the last non-touch scroll step or the finger's release. If scrollY has not
     * moved since then, the scroll is reported IDLE. When the bottom of the viewport reaches the
     * content range, onBottomArrived is also reported.
     */
    private Handler checkStateHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(onScrollListener!=null){
                if(lastT==getScrollY()){
                    onScrollListener.onScrollStateChanged(MyScrollView.this, OnScrollListener.SCROLL_STATE_IDLE);
                    // Example: scrollY 1200 plus height 800 reaches a range of 2000, so
                    // onBottomArrived fires.
                    if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
                        onScrollListener.onBottomArrived();
                    }
                }
            }
        }
    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null)
            return;
        if (inTouch) {
            // Only vertical movement reports a state; a horizontal-only change still reaches
            // onScrollChanged below.
            if (t != oldt) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }
        } else {
            if (t != oldt) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_FLING);
                // Each fling step moves lastT and restarts the 150ms wait, so IDLE waits until the
                // steps stop.
                lastT = t;
                checkStateHandler.removeMessages(CHECK_STATE);
                checkStateHandler.sendEmptyMessageDelayed(CHECK_STATE,150);
            }
        }
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
    }
    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView,
                             int x, int y, int oldx, int oldy);

    }
    /**
     * State constants are the values passed to onScrollStateChanged; onScrollChanged fires on
     * every scroll change while a listener is set.
     */
    public interface OnScrollListener{
        int SCROLL_STATE_IDLE = 0;

        int SCROLL_STATE_TOUCH_SCROLL = 1;

        int SCROLL_STATE_FLING = 2;

        void onScrollChanged(int l, int t, int oldl, int oldt);
        void onScrollStateChanged(    MyScrollView view,          int scrollState);
        void onBottomArrived();
    }
}
