package com.pelvonor.chat.modules.me.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that does not scroll itself: it measures to the full height of all its rows, so it can
 * sit inside a scrolling parent.
 */
public class ScrollGrideView extends GridView {

    public ScrollGrideView(Context context) {
        super(context);
    }

    public ScrollGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGrideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
