/*
 * Scales the whole layout to 90% over 100 ms when a touch goes down, and back to full size over
 * 100 ms on up or cancel. The touch still reaches the children and click handling as usual.
 */
package com.pelvonor.common.animation.menu.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Menu item that shrinks a little while pressed and springs back when released.
 */
public class ShrinkRelativeLayout extends RelativeLayout {
    private static final float PRESSED_SCALE = 0.9f;

    public ShrinkRelativeLayout(Context context) {
        super(context);
    }

    public ShrinkRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled too, so a touch taken over by a scrolling parent does not leave
            // the item shrunk.
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
