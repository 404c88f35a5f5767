/*
 * Plays a floating heart where the user last touched this layout. onTouchEvent keeps a copy of the
 * latest event without consuming it, and fav() reads that position to add an ImageView that pops
 * in, rises, fades and grows, then removes it. A touch must reach onTouchEvent before fav() does
 * anything. The static helpers build the linear ObjectAnimators that fav() combines into one
 * AnimatorSet.
 */
package com.pelvonor.chat.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.Random;

public class LoverFav extends RelativeLayout {
    private Context mContext;
    /**
     * Candidate tilt angles in degrees; fav() picks with nextInt(4), so only indices 0 to 3 are
     * drawn.
     */
    float[] num = new float[]{-30f,-20, 0, 20, 30};
    /**
     * Cached lazily in fav(); zero means it has not been fetched yet.
     */
    private int mStatusBarHeight=0;
    /**
     * Private copy of the last touch event, owned here and recycled before being replaced.
     */
    private MotionEvent mMotionEvent;

    private boolean isCanTouched;

    public LoverFav(Context context) {
        super(context);
        initView(context);
    }

    public LoverFav(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoverFav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public boolean isCanTouched() {
        return isCanTouched;
    }

    public void setCanTouched(boolean canTouched) {
        isCanTouched = canTouched;
    }

    private void initView(Context context) {
        mContext = context;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // obtain() copies the event because the framework may reuse the one passed in; the
        // previous copy is recycled back to the pool first.
        if (mMotionEvent != null)
            mMotionEvent.recycle();
        mMotionEvent = MotionEvent.obtain(event);
        // Returning false leaves the event for the parent; by Android's dispatch rules a view that
        // declines ACTION_DOWN gets no further events of that gesture, so the stored point is
        // normally the touch-down position.
        return false;
    }

    public void fav() {
        // No touch recorded yet, so there is no position to place the heart.
        if (mMotionEvent == null)
            return;
        final ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams params = new LayoutParams(OtherUtils.dpToPx(100), OtherUtils.dpToPx(93));
        // Centers the 100dp-wide image on the touch x by subtracting half its width, 50dp.
        params.leftMargin = (int) mMotionEvent.getX() - OtherUtils.dpToPx(50);
        // Subtracting the full 93dp height puts the image's bottom edge at the touch y.
        int y = (int) mMotionEvent.getY() - OtherUtils.dpToPx(93);
        // Below API 21, outside an Activity, or on a notched screen, the status bar height is also
        // subtracted; short-circuiting keeps the Activity cast from running on a non-Activity
        // context.
        if (Build.VERSION.SDK_INT < 21 || !(getContext() instanceof Activity) || OtherUtils.hasNotchScreen((Activity) getContext())) {
            if (mStatusBarHeight == 0)
                mStatusBarHeight = OtherUtils.getStatusBarHeight(getContext());
            y -= mStatusBarHeight;
        }
        params.topMargin = y;

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.daaixin));
        imageView.setLayoutParams(params);
        addView(imageView);
        AnimatorSet animatorSet = new AnimatorSet();

        // Timeline from start: 0–100ms scale 2→0.9 and fade in; 150–200ms settle to 1; 400–700ms
        // fade out; 400–1100ms grow to 3x; 400–1200ms rise 600px.
        animatorSet.play(scale(imageView, "scaleX", 2f, 0.9f, 100, 0))
                .with(scale(imageView, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(imageView, 0, 0, num[new Random().nextInt(4)]))
                .with(alpha(imageView, 0, 1, 100, 0))
                .with(scale(imageView, "scaleX", 0.9f, 1f, 50, 150))
                .with(scale(imageView, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationY(imageView, 0, -600, 800, 400))
                .with(alpha(imageView, 1, 0, 300, 400))
                .with(scale(imageView, "scaleX", 1f, 3f, 700, 400))
                .with(scale(imageView, "scaleY", 1f, 3f, 700, 400));
        animatorSet.start();

        // Added after start() but still in time, since the set ends on a later frame; removing the
        // view stops finished hearts from piling up in this layout.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(imageView);
            }
        });
    }


    /**
     * type is the property name, such as "scaleX"; the delay counts from when the enclosing
     * AnimatorSet starts.
     */
    public static ObjectAnimator scale(View view, String type, float start, float end, long duration, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, type, start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator translationX(View view, float start, float end, long duration, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator translationY(View view, float start, float end, long duration, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator alpha(final View view, float start, float end, long duration, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * The varargs are rotation keyframes in degrees; the interpolator returns its input, so timing
     * is linear like the other helpers.
     */
    public static ObjectAnimator rotation(final View view, long duration, long delay, float... n) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", n);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        return objectAnimator;
    }
}
