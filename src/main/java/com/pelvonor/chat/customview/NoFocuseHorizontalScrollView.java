package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that never scrolls by itself to bring a focused or resized child into
 * view, so its content only moves as its owner scrolls or animates it.
 */
public class NoFocuseHorizontalScrollView extends HorizontalScrollView {
    public NoFocuseHorizontalScrollView(Context context) {
        super(context);
    }

    public NoFocuseHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
