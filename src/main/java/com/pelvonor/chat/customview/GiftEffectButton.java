/*
 * Composite gift-send button: it inflates a layout with a tappable flicker image, a button image,
 * a combo label, a gift image and a ring that drains over DURATION, and reports presses to one
 * ActionListener as integer codes. A tap runs actionDown then actionUp at once and sends 4. A long
 * press holds the down state, and 300 ms later startContinuous repeats code 1 every 100 ms until
 * the finger lifts, which sends 2. Each press restarts the 4 s ring, and when it drains on its own
 * the combo text is cleared and 3 is sent. The press flags and the two posted Runnables are shared
 * by these paths, so they must be set and removed in step.
 */
package com.pelvonor.chat.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class GiftEffectButton extends ConstraintLayout implements View.OnTouchListener {

    /**
     * Receives 1 for each repeat tick, 2 when a repeat run ends, 3 when the ring drains and 4 for
     * a single send; with a null listener the codes are just dropped.
     */
    public interface ActionListener {

        void onAction(int action);

    }

    private ActionListener listener;

    /**
     * 动画持续时间
     */
    private static final int DURATION = 4000;

    /**
     * 判断长按和单击 延迟的时间
     */
    private static final int ACTION_DOWN_DELAY_MILLIS = 300;

    /**
     * 连按事件间隔时间
     */
    private static final int CONTINUOUS_RUNNABLE_DELAY_MILLIS = 100;

    private AnnulusProgressBar progressBar;
    private RotateTextView comboView;
    private ImageView flickerView, giftImage;
    private ImageView mBtn;
    /**
     * actionDownRunnable fires startContinuous 300 ms after a press, and continuousRunnable
     * reposts itself every 100 ms while repeating; both are posted on this view, so
     * removeCallbacks here cancels them.
     */
    private Runnable actionDownRunnable, continuousRunnable;

    private Drawable mFlickerUpImage, mFlickerDownImage, mBtnUpImage, mBtnDownImage;
    /**
     * Sizes are in pixels; 0 keeps the size the layout gives the child view.
     */
    private float mProgressBarSize, mFlickerSize, mBtnSize;
    /**
     * The XML default is -1, which as an ARGB int is opaque white; the constructors that skip the
     * attributes leave 0, fully transparent.
     */
    private int mProgressBarColor;

    /**
     * True from actionDown until actionUp; startContinuous checks it, so a release within 300 ms
     * never starts repeating.
     */
    private boolean isActionDownRunning = false;
    /**
     * True while repeating; it decides whether a release sends 2 or a single 4.
     */
    private boolean isContinuousRunning = false;
    private Rect mRect = null;
    /**
     * Set by the long-press listener and cleared on the next up or cancel; onTouch ignores every
     * event while it is false.
     */
    private boolean isLongClick = false;


    public GiftEffectButton(Context context) {
        super(context);
        init();
    }


    public GiftEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the styled attributes; the other two leave the drawables
        // null and the sizes 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftEffectButton);
        mFlickerUpImage = a.getDrawable(R.styleable.GiftEffectButton_flickerUp);
        mFlickerDownImage = a.getDrawable(R.styleable.GiftEffectButton_flickerDown);
        mBtnUpImage = a.getDrawable(R.styleable.GiftEffectButton_btnUp);
        mBtnDownImage = a.getDrawable(R.styleable.GiftEffectButton_btnDown);
        mFlickerSize = a.getDimension(R.styleable.GiftEffectButton_flickerSize, 0);
        mBtnSize = a.getDimension(R.styleable.GiftEffectButton_btnSize, 0);
        mProgressBarSize = a.getDimension(R.styleable.GiftEffectButton_progressBarSize, 0);
        mProgressBarColor = a.getColor(R.styleable.GiftEffectButton_progressBarColor, -1);
        a.recycle();
        init();
    }


    public GiftEffectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching the layout to this view must come first, because the findViewById calls below
        // search it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_effect_button, this, true);


        //连击
        comboView = findViewById(R.id.comboView);
        comboView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/hkfont.ttf"));
        //禮物閃爍
        this.flickerView = findViewById(R.id.flickerView);
        giftImage = findViewById(R.id.gift_image);
        //按鈕
        mBtn = findViewById(R.id.btn);

        this.flickerView.setOnTouchListener(this);
        // A tap passes through down and up in one step: actionDown starts the ring and posts
        // actionDownRunnable, and actionUp removes it at once, so no repeat begins from a tap.
        this.flickerView.setOnClickListener(v -> {
            actionDown();
            actionUp();

            // If repeating was still on, the tap only ends it with code 2 instead of sending 4.
            if (isContinuousRunning) {
                stopContinuous();
            } else {
                flickerViewAnim();
                if (listener != null) {
                    listener.onAction(4);
                }
            }
        });

        // Returning true consumes the long press so no click follows; isLongClick hands the
        // following ACTION_UP or ACTION_CANCEL to onTouch.
        flickerView.setOnLongClickListener(v -> {
            isLongClick = true;
            // isActionDownRunning stays true until release, so the actionDownRunnable posted here
            // turns the hold into repeating 300 ms later.
            actionDown();
            return true;
        });


        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgressBarColor(mProgressBarColor);
        // Runs only when the ring reaches 0 on its own, not when it is stopped or restarted.
        progressBar.setAnimEndListener(() -> {
            //规定时间内未连点
            updateCombo(0);
            if (listener != null)
                listener.onAction(3);
        });

        mBtn.setImageDrawable(mBtnUpImage);
        flickerView.setImageDrawable(mFlickerUpImage);

        //按鈕size
        ViewGroup.LayoutParams btnLayoutParams = mBtn.getLayoutParams();
        // A size applies only when the params exist and the attribute gave a non-zero value; the
        // cast truncates, e.g. 48.7 px becomes 48.
        if (btnLayoutParams != null && mBtnSize != 0) {
            btnLayoutParams.height = (int) mBtnSize;
            btnLayoutParams.width = (int) mBtnSize;
        }

        //禮物閃爍size
        ViewGroup.LayoutParams flickViewLayoutParams = flickerView.getLayoutParams();
        if (flickViewLayoutParams != null && mFlickerSize != 0) {
            flickViewLayoutParams.height = (int) mFlickerSize;
            flickViewLayoutParams.width = (int) mFlickerSize;
        }

        //進度條size
        ViewGroup.LayoutParams progressBarLayoutParams = progressBar.getLayoutParams();
        if (progressBarLayoutParams != null && mProgressBarSize != 0) {
            progressBarLayoutParams.height = (int) mProgressBarSize;
            progressBarLayoutParams.width = (int) mProgressBarSize;
        }

        //長按
        actionDownRunnable = this::startContinuous;

        //連按
        continuousRunnable = this::runContinuous;
    }

    /**
     * Ring drawn as an arc that shrinks from 360 degrees to 0 over a given time and calls
     * AnimEndListener when it empties.
     */
    public static class AnnulusProgressBar extends View {

        private Paint paint;

        private RectF rectF;

        /**
         * Current arc length in degrees; 360 is a full ring and is the resting value after any
         * stop.
         */
        private float sweepAngle = 360;

        private AnimEndListener animEndListener;

        private ValueAnimator animator;

        private int mProgressBarColor;

        /**
         * The color is copied into the paint only in onSizeChanged, so it must be set before the
         * first layout, as init does.
         */
        public void setProgressBarColor(int progressBarColor) {
            this.mProgressBarColor = progressBarColor;
        }

        public interface AnimEndListener {

            void onAnimEnd();

        }

        public AnnulusProgressBar(Context context) {
            this(context, null);
        }

        public AnnulusProgressBar(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AnnulusProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(ScreenUtil.dip2px(3.0F));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            paint.setColor(mProgressBarColor);
            //计算居中的正方形区域
            if (w > h) {
                rectF = new RectF((w - h) / 2f, 0, (w - h) / 2f + h, h);
            } else {
                rectF = new RectF(0, (h - w) / 2f, w, (h - w) / 2f + w);
            }

            // Insets by half the stroke width, because the stroke is centred on the path; without
            // this, half of it would be clipped at the view edges.
            rectF.set(
                    rectF.left + paint.getStrokeWidth() / 2, rectF.top + paint.getStrokeWidth() / 2,
                    rectF.right - paint.getStrokeWidth() / 2, rectF.bottom - paint.getStrokeWidth() / 2
            );
            invalidate();
        }

        public void startProgressAnimation(int duration) {
            stopProgressAnimation();
            // Counts linearly from 360 down to 0; the stop call above first cancels any running
            // count and refills the ring.
            animator = ValueAnimator.ofFloat(360, 0);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
                // The last frame lands exactly on 0, so this detects the natural end; cancel does
                // not feed 0 to the update listener, so stops and restarts never get here.
                if (sweepAngle == 0) {
                    // Dropping the animator before the callback lets startProgressOnceAnimation
                    // begin a fresh run later.
                    stopProgressAnimation();
                    if (animEndListener != null) {
                        animEndListener.onAnimEnd();
                    }
                }
            });
            animator.start();
        }

        /**
         * Pausing keeps the animator non-null, so startProgressOnceAnimation does nothing while
         * paused.
         */
        public void pauseProgressAnimation() {
            if (animator != null) {
                animator.pause();
            }
        }

        /**
         * Cancels and drops the animator and shows the full ring; the end listener is not called.
         */
        public void stopProgressAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            sweepAngle = 360;
            invalidate();
        }

        /**
         * 如果未执行，执行
         */
        public void startProgressOnceAnimation() {
            // Starts only when no animator exists, that is never started or last stopped; a
            // running ring keeps its place.
            if (animator == null) {
                startProgressAnimation(DURATION);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Angle 270 is the top of the circle, and the negative sweep grows the arc
            // counterclockwise from there.
            canvas.drawArc(
                    rectF,
                    270,
                    -sweepAngle,//传负值往反方向绘制
                    false,
                    paint
            );
        }

        public void setAnimEndListener(AnimEndListener animEndListener) {
            this.animEndListener = animEndListener;
        }

    }

    /**
     * Restarts the ring from full whether or not it is running.
     */
    public void startProgressAnimation() {
        if (progressBar != null)
            progressBar.startProgressAnimation(DURATION);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Before a long press every event falls through, and returning false below also lets the
        // view's own click and long-click handling continue.
        if (!isLongClick) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // actionUp restarts the ring here because startContinuous stopped it; if the
                // finger left the view before the 300 ms passed, nothing was repeating and the
                // release sends 4.
                actionUp();
                if (isContinuousRunning) {
                    stopContinuous();
                } else {
                    flickerViewAnim();
                    if (listener != null) {
                        listener.onAction(4);
                    }
                }
                isLongClick = false;
                break;
            case MotionEvent.ACTION_DOWN:
                actionDown();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move outside the view's own bounds stops both timers but leaves the flags set,
                // so the later release still chooses between 2 and 4.
                if (!isTouchOnView(v, (int) event.getX(), (int) event.getY())) {
                    actionOutSide();
                }
                break;
        }
        return false;
    }

    private boolean isTouchOnView(View view, int x, int y) {
        // One Rect is reused across move events; getDrawingRect and event.getX/getY are both in
        // the view's own coordinates.
        if (mRect == null) {
            mRect = new Rect();
        }
        view.getDrawingRect(mRect);
        return mRect.contains(x, y);
    }

    private void actionDown() {
        isActionDownRunning = true;
        mBtn.setImageDrawable(mBtnDownImage);
        flickerView.setImageDrawable(mFlickerDownImage);
        startProgressAnimation();
        // If the press is still held after 300 ms, startContinuous begins repeating.
        postDelayed(actionDownRunnable, ACTION_DOWN_DELAY_MILLIS);
    }

    private void actionUp() {
        isActionDownRunning = false;
        mBtn.setImageDrawable(mBtnUpImage);
        flickerView.setImageDrawable(mFlickerUpImage);
        removeCallbacks(actionDownRunnable);
        // Starts the ring only if no run is active, so after a tap the run just begun by
        // actionDown continues.
        progressBar.startProgressOnceAnimation();
    }

    private void actionOutSide() {
        mBtn.setImageDrawable(mBtnUpImage);
        flickerView.setImageDrawable(mFlickerUpImage);
        removeCallbacks(actionDownRunnable);
        removeCallbacks(continuousRunnable);
        progressBar.startProgressOnceAnimation();

    }

    public int[] getBtnLocation() {
        int[] array = new int[2];
        mBtn.getLocationOnScreen(array);
        // A 0 coordinate, as when the button is not yet on screen, falls back to 98dp in from the
        // bottom-right corner; e.g. if dpToPx(98) is 294 on a 1080-wide screen, x becomes 786.
        if (array[0] == 0 || array[1] == 0) {
            array[0] = OtherUtils.getScreenWidth(getContext()) - OtherUtils.dpToPx(98);
            array[1] = OtherUtils.getScreenHeight(getContext()) - OtherUtils.dpToPx(98);
        }
        return array;
    }

    private void startContinuous() {
        // Does nothing if the press already ended; the ring is stopped and shown full while
        // repeating, and restarts on release.
        if (isActionDownRunning) {
            isContinuousRunning = true;
            progressBar.stopProgressAnimation();
            runContinuous();
        }
    }

    private void stopContinuous() {
        isContinuousRunning = false;
        removeCallbacks(continuousRunnable);
        if (listener != null) {
            listener.onAction(2);
        }
    }

    private void runContinuous() {
        // Stops rescheduling once stopContinuous clears the flag, even if one post was already
        // queued.
        if (isContinuousRunning) {
            flickerViewAnim();
            if (listener != null) {
                listener.onAction(1);
            }
            postDelayed(continuousRunnable, CONTINUOUS_RUNNABLE_DELAY_MILLIS);
        }
    }

    private void flickerViewAnim() {
        if (flickerView != null) {
            ViewPropertyAnimator viewPropertyAnimator = flickerView.animate();
            // Cancelling any pop still running lets rapid repeats start from the current scale;
            // the view grows to 1.06 in 20 ms, then returns to 1.0 with the same animator and
            // duration.
            viewPropertyAnimator.cancel();
            viewPropertyAnimator.scaleX(1.06f)
                    .scaleY(1.06f)
                    .setDuration(20L)
                    .withEndAction(() ->
                            viewPropertyAnimator
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .start()
                    )
                    .start();
        }
    }

    /**
     * Returns to the idle images and restarts a full ring; the press flags are left as they are.
     */
    public void rest() {
        mBtn.setImageDrawable(mBtnUpImage);
        flickerView.setImageDrawable(mFlickerUpImage);
        removeCallbacks(actionDownRunnable);
        removeCallbacks(continuousRunnable);
        progressBar.startProgressAnimation(DURATION);
        comboView.setText("");
        giftImage.setImageDrawable(null);
    }

    public void updateCombo(int num) {
        // 0 clears the label; any other value, negatives included, picks a label by size, e.g. 150
        // uses the 100-and-up text followed by x150.
        if (num != 0) {
            if (num >= 10000) {
                String info = "   富可敌国！！x" + num + "  ";
                comboView.setText(info);
            } else if (num >= 100) {
                String info = "   腰缠万贯！！x" + num + "  ";
                comboView.setText(info);
            } else {
                String info = "                         x" + num + "    ";
                comboView.setText(info);
            }


            // Pops the label to 1.1 in 50 ms and back; the cancel first lets each update restart
            // the pop.
            ViewPropertyAnimator viewPropertyAnimator = comboView.animate();
            if (viewPropertyAnimator != null) {
                viewPropertyAnimator.cancel();
                viewPropertyAnimator.scaleX(1.1f)
                        .scaleY(1.1f)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(50L)
                        .withEndAction(() -> viewPropertyAnimator
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .start())
                        .start();
            }
        } else {
            comboView.setText("");
        }
    }

    public void setGiftImage(String url) {
        // Loads into giftImage through the shared helper; rest() clears it again.
        OtherUtils.glideLoadImage(url, giftImage, getContext(), false);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

}
