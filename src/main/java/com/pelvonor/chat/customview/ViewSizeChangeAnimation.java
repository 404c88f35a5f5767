/*
 * Changes the view's real size rather than scaling it. Each frame writes an interpolated height
 * and width into its LayoutParams and requests a layout, so neighbouring views reflow too. The
 * starting size is read when the animation initializes, not when it is constructed.
 */
package com.pelvonor.chat.customview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height and width from their current measured values to the targets.
 */
public class ViewSizeChangeAnimation extends Animation {
    private final View view;
    private final int targetHeight, targetWidth;
    private int initialHeight, initialWidth;

    public ViewSizeChangeAnimation(View view, int targetHeight, int targetWidth) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Measured sizes are used instead of the LayoutParams values, so a wrap_content or
        // match_parent view starts from its actual pixel size.
        initialHeight = view.getMeasuredHeight();
        initialWidth = view.getMeasuredWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 100 to 300 at interpolatedTime 0.25 gives 100 + (int)(200 * 0.25) = 150.
        // At 1 the value lands exactly on the target.
        view.getLayoutParams().height = initialHeight + (int) ((targetHeight - initialHeight) * interpolatedTime);
        view.getLayoutParams().width = initialWidth + (int) ((targetWidth - initialWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
