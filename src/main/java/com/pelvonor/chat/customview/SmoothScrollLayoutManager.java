/*
 * A layout manager whose smooth scrolls move at a fixed 250 milliseconds per inch, ten times
 * slower than LinearSmoothScroller's default of 25.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 *   重写LinearLayoutManager的平滑滚动,自定义滚动速度
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The return value is milliseconds per pixel: at densityDpi 480 it is about 0.52,
                // so a 1000-pixel scroll takes roughly 520 ms.
                return 250f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
