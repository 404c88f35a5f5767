/*
 * A RecyclerView that, while interceptTouch is true, looks up its parent chain on every touch
 * event it dispatches for the nearest ViewPager ancestor and asks it not to intercept, so
 * horizontal drags stay with this list instead of paging. With the flag cleared or no ViewPager
 * above it, events pass through unchanged.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class HorizontalRecyclerview extends RecyclerView {
    private boolean interceptTouch=true;//拦截水平滑动到父控件

    public HorizontalRecyclerview(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isInterceptTouch() {
        return interceptTouch;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            ViewParent parent = this;
            // The do-while starts at this view's parent, so the view itself is never tested; the
            // loop stops at the first ViewPager or when getParent() runs out at the root.
            do {
                parent = parent.getParent();
            } while (parent != null && !(parent instanceof ViewPager));
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
