/*
 * Each addFavor adds a new heart child pinned to the top-left, so its translation acts as an
 * absolute position. It then moves the heart along a random cubic Bézier curve for 3 s, growing it
 * quickly and fading it out, and removes it at the end. bottomOffset is shared by all later hearts
 * and raises their starting point.
 */
package com.pelvonor.chat.customview.roomheart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.pelvonor.chat.customview.HeartView;

import java.util.Random;

/**
 * Live-room likes: each addFavor() sends a heart of a random colour from near the bottom right
 * up along a random curve, fading out as it rises. While the gift panel is open the hearts start
 * above it (setGiftLayoutHeght), otherwise at the bottom (setFavourtHeight).
 */
public class HeartLayout extends RelativeLayout {
    /**
     * The colour of each heart is picked at random from this table.
     */
    private static final int[] COLORS = {0xFFFF5E7A, 0xFFFFB400, 0xFF7ED321, 0xFF4AB4FF, 0xFFB56CFF, 0xFFFF7F3F};
    private final Random random = new Random();
    /**
     * Space in pixels kept free at the bottom; negative heights are clamped to 0.
     */
    private int bottomOffset = 0;

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGiftLayoutHeght(int height) {
        bottomOffset = Math.max(0, height);
    }

    public void setFavourtHeight() {
        bottomOffset = 0;
    }

    public void addFavor() {
        // No heart is added before the first layout (width 0), or when the offset leaves no height
        // to rise through.
        if (getWidth() == 0 || getHeight() <= bottomOffset) {
            return;
        }
        final HeartView heart = new HeartView(getContext());
        heart.setColor(COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_TOP);
        addView(heart, lp);
        // measure(0, 0) uses UNSPECIFIED for both sizes, giving the heart's natural size. The path
        // needs that size before the heart has been laid out.
        heart.measure(0, 0);
        int w = heart.getMeasuredWidth(), h = heart.getMeasuredHeight();
        // span is kept at least 1, because Random.nextInt throws on a bound of 0.
        int span = Math.max(1, getWidth() / 2);
        // Example: width 400, height 800, offset 200 and a 40x40 heart give a start of (340, 560),
        // with the heart's bottom 200 px above the bottom edge.
        final PointF start = new PointF(getWidth() - w * 1.5f, getHeight() - bottomOffset - h);
        // The end is on the top edge, with x random in the right half moved left by half a heart.
        // For width 400 that is x from 180 up to 380.
        final PointF end = new PointF(getWidth() - span + random.nextInt(span) - w / 2f, 0);
        // The control points are random x values in the right half, at 3/4 and 1/4 of the start
        // height: y 420 and 140 for a start y of 560.
        final PointF c1 = new PointF(getWidth() - random.nextInt(span), start.y * 3 / 4);
        final PointF c2 = new PointF(getWidth() - random.nextInt(span), start.y / 4);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue(), u = 1 - t;
            // Cubic Bézier with weights u³, 3u²t, 3ut² and t³, so t = 0 is the start and t = 1 the
            // end.
            heart.setTranslationX(u * u * u * start.x + 3 * u * u * t * c1.x + 3 * u * t * t * c2.x + t * t * t * end.x);
            heart.setTranslationY(u * u * u * start.y + 3 * u * u * t * c1.y + 3 * u * t * t * c2.y + t * t * t * end.y);
            // The scale grows from 0.4 to full size by t = 0.1 (0.3 s) and then stays at 1. The
            // alpha falls linearly from 1 to 0.
            float scale = Math.min(1f, 0.4f + t * 6);
            heart.setScaleX(scale);
            heart.setScaleY(scale);
            heart.setAlpha(1 - t);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished heart keeps children from piling up.
                removeView(heart);
            }
        });
        animator.start();
    }
}
