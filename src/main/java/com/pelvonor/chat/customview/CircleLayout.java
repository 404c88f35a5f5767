/*
 * Lays out its visible children as points on a circle and can spin the whole group. onMeasure
 * measures each child with the layout's own specs, and onLayout spaces the visible children evenly
 * by angle around the centre. The wheel animation rotates the view itself, so the children and
 * their layout turn together.
 */
package com.pelvonor.chat.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Places its visible children evenly on a circle, the first at the top, going clockwise. Each
 * child keeps its own size and its centre lies on the circle, which is as large as the layout
 * allows. startWheelAni() turns the whole wheel until stopWheelAni().
 */
public class CircleLayout extends ViewGroup {
    private ObjectAnimator wheelAnimator;

    public void startWheelAni() {
        // Stopping first keeps a single animator, so repeated starts don't stack spins.
        stopWheelAni();
        // Starts from the current rotation, so a wheel stopped part way resumes from there instead
        // of jumping back to 0.
        wheelAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, getRotation(), getRotation() + 360f);
        wheelAnimator.setDuration(2000);
        wheelAnimator.setInterpolator(new LinearInterpolator());
        wheelAnimator.setRepeatCount(ValueAnimator.INFINITE);
        wheelAnimator.start();
    }

    public void stopWheelAni() {
        if (wheelAnimator != null) {
            // cancel() leaves the rotation where the animation stopped; the view is not turned
            // back upright.
            wheelAnimator.cancel();
            wheelAnimator = null;
        }
    }

    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the size from the specs; only with an unspecified spec does it fall back to the
        // suggested minimum, so the layout needs a bounded or exact size from its parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // First pass: counts the visible children and finds the largest edge of any of them, which
        // sets how far the circle must stay inside the padding.
        int count = 0, maxChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                count++;
                maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
            }
        }
        if (count == 0) {
            return;
        }
        int width = r - l, height = b - t;
        float cx = width / 2f, cy = height / 2f;
        // Shrinks the circle by half the largest child on each side so every child fits within the
        // padding: 300x300 with no padding and a 60px child gives radius (300 - 60) / 2 = 120.
        float radius = (Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom()) - maxChild) / 2f;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Offsetting by -π/2 puts index 0 at the top; with y pointing down, growing angles go
            // clockwise: four children land at top, right, bottom and left.
            double angle = 2 * Math.PI * index++ / count - Math.PI / 2;
            // Places the child's centre, not its corner, on the circle by subtracting half of its
            // measured size.
            int x = Math.round(cx + (float) (radius * Math.cos(angle)) - child.getMeasuredWidth() / 2f);
            int y = Math.round(cy + (float) (radius * Math.sin(angle)) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
