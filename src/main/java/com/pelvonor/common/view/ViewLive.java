/*
 * A RelativeLayout that acts as one video slot: it inflates a layout with a TextureView, a
 * FrameLayout container, a tag label and a close icon, and records which stream, uid and
 * publish/play role currently occupy it. In small (windowed) mode a touch can drag it within the
 * screen, and a quick tap fires its click listener; in big mode touch is ignored. setBigView
 * switches modes: winDisplayView sizes it to a quarter of the screen width and restores the last
 * dragged position, while splitDisplayView makes it fill its parent. The close icon and the
 * optional web-game hide icon forward their clicks to listeners registered through the setters.
 * setFree hides the slot and clears its identity, and isFree reports a slot with no stream ID.
 */
package com.pelvonor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.common.R;
import com.pelvonor.common.utils.OtherUtils;

public class ViewLive extends RelativeLayout {
    private TextureView mTextureView;
    private FrameLayout mContainer;
    private View mIvCloseVideo;
    /**
     * When true, onTouchEvent declines every event, so the full-size view neither drags nor taps.
     */
    private boolean isBigView;
    private boolean canMove = true;
    private boolean canTouch = true;
    private TextView mTvTag;
    private String mUid;
    private String mStreamID = null;
    private boolean mIsPublishView = false;
    private boolean mIsPlayView = false;
    private float mTouchStartX;
    private float mTouchStartY;
    private boolean isClick;
    /**
     * Last window position in screen pixels, shared by dragging and winDisplayView so that
     * switching back to window mode restores where the user left it.
     */
    private float lastX = 0;
    /**
     * -1 means the view has never been dragged, which makes winDisplayView use its default top
     * offset instead of lastY.
     */
    private float lastY = -1;
    private long startTime;
    private CloseVideoListener closeVideoListener;
    private HideVideoListener hideVideoListener;
    private ImageView mHideWebGame;
    /**
     * Space kept free at the bottom of the screen while dragging; it is nonzero only in web-game
     * mode.
     */
    private float mWebGameMarginBottom = 0;
    private int statusBarHeight;
    private int screenWidth;
    private int screenHeight;

    public interface CloseVideoListener {
        void onCloseVideo();
    }
    public interface HideVideoListener {
        void onHide();
    }

    public void setOnCloseVideoListener(CloseVideoListener closeVideoListener) {
        this.closeVideoListener = closeVideoListener;
    }

    public void setOnHideVideoListener(HideVideoListener hideVideoListener) {
        this.hideVideoListener = hideVideoListener;
    }

    public ViewLive(Context context) {
        this(context, null);
    }

    public ViewLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Screen metrics are read once here and used as the drag bounds.
        statusBarHeight = OtherUtils.getStatusBarHeight(getContext());
        screenWidth = OtherUtils.getScreenWidth(getContext());
        screenHeight = OtherUtils.getScreenHeight(getContext());

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ViewLive,
                defStyleAttr, 0);
        boolean bigView = obtainStyledAttributes.getBoolean(R.styleable.ViewLive_isBigView, false);
        boolean isWebGame = obtainStyledAttributes.getBoolean(R.styleable.ViewLive_isWebGame, false);
        obtainStyledAttributes.recycle();
        initViews(context, bigView, isWebGame);

    }

    private void initViews(Context context, boolean bigView, boolean isWebGame) {
        isBigView = bigView;
        // Passing this as the root attaches the layout as children and returns this, so the
        // lookups below search inside this view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_live_1, this);
        mTextureView = inflate.findViewById(R.id.textureView);
        mContainer = inflate.findViewById(R.id.fl_container);
        mTvTag = inflate.findViewById(R.id.tv_tag);
        mIvCloseVideo = inflate.findViewById(R.id.iv_close_video);
        mIvCloseVideo.setOnClickListener(v -> {
            if (closeVideoListener != null) {
                closeVideoListener.onCloseVideo();
            }
        });

        if (isWebGame) {
            mHideWebGame = inflate.findViewById(R.id.hide_web_game_video);
            mHideWebGame.setVisibility(View.VISIBLE);
            // Integer division; for example a 1920 px tall screen reserves 320 px.
            mWebGameMarginBottom = OtherUtils.getScreenHeight(context) / 6;
            mHideWebGame.setOnClickListener(v -> {
                if (hideVideoListener != null) {
                    hideVideoListener.onHide();
                }
            });
            // The default x places a quarter-width window near the right edge; for example, with a
            // 1080 px screen the window starts at 1080 - 270 - dpToPx(6).
            lastX = screenWidth - screenWidth / 4 - OtherUtils.dpToPx(6);

        } else {
            lastX = screenWidth - screenWidth / 4 - OtherUtils.dpToPx(54);
        }
    }

    public void showCloseVideoIcon() {
        if (mIvCloseVideo != null) {
            mIvCloseVideo.setVisibility(View.VISIBLE);
        }
    }

    public void hideCloseVideoIcon() {
        if (mIvCloseVideo != null) {
            mIvCloseVideo.setVisibility(View.GONE);
        }
    }

    public void setTag(String tag) {
        if (mTvTag != null) {
            mTvTag.setText(tag);
        }
    }

    public boolean isFree() {
        // Both null and an empty stream ID count as free.
        return TextUtils.isEmpty(mStreamID);
    }

    public void setFree() {
        // INVISIBLE keeps the view's layout space while hiding it; the identity fields are reset
        // so the slot can be reused.
        setVisibility(View.INVISIBLE);
        mStreamID = null;
        mUid = null;
        mIsPublishView = false;
        mIsPlayView = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            // Returning false declines the gesture, so events go elsewhere.
            return false;
        }
        if (isBigView) {
            return false;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = false;
                startTime = System.currentTimeMillis();
                // These are offsets inside the view; subtracting them from the raw screen
                // coordinates while moving keeps the finger over the same point of the view.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A press released within 100 ms counts as a tap; any longer press does not.
                isClick = System.currentTimeMillis() - startTime > 100 ? false : true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canMove) {
                    return false;
                }
                float x = event.getX();
                float y = event.getY();

                // Either axis must move more than 5 px before the view moves.
                boolean isMove = (Math.abs(mTouchStartX - x) > 5) || Math.abs(mTouchStartY - y) > 5;

                if (isMove) {
                    lastX = rawX - mTouchStartX;

                    // Clamps x to [0, screenWidth - width]. For example, with screenWidth 1080 and
                    // width 270, raw 900 minus offset 50 gives 850, which is clamped to 810.
                    lastX = lastX > 0 ? lastX : 0;
                    lastX = lastX >= (screenWidth - getWidth()) ? (screenWidth - getWidth()) : lastX;
                    setX(lastX);

                    lastY = rawY - mTouchStartY;
                    // y is kept below the status bar and above the bottom margin:
                    // [statusBarHeight, screenHeight - height - mWebGameMarginBottom].
                    lastY = lastY > statusBarHeight ? lastY : statusBarHeight;
                    lastY = lastY >= (screenHeight - getHeight() - mWebGameMarginBottom) ? (screenHeight - getHeight() - mWebGameMarginBottom) : lastY;
                    setY(lastY);

                    return false;
                }
                break;
        }

        // isClick is reset on DOWN and can become true only on UP, so this fires once per quick
        // tap and runs the registered OnClickListener.
        if (isClick) {
            callOnClick();
            return false;
        }
        // Consuming DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    public FrameLayout getContainer() {
        return mContainer;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public void setStreamID(String streamID) {
        mStreamID = streamID;
    }

    public String getStreamID() {
        return mStreamID;
    }

    public boolean isPublishView() {
        return mIsPublishView;
    }

    public boolean isPlayView() {
        return mIsPlayView;
    }

    public void setPublishView(boolean publishView) {
        mIsPublishView = publishView;
    }

    public void setPlayView(boolean playView) {
        mIsPlayView = playView;
    }

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public boolean isBigView() {
        return isBigView;
    }

    public void setBigView(boolean bigView) {
        isBigView = bigView;
        if (isBigView) {
            // setX/setY in window mode work through translation, so translation is cleared here to
            // make the full-size view line up with its parent.
            setTranslationX(0);
            setTranslationY(0);
            splitDisplayView(this);
        } else {
            winDisplayView(this, 16, 9);
            // Raised above its siblings so the small window draws over the big view.
            bringToFront();
        }
    }

    private void winDisplayView(View view, int widthRatio, int heightRatio) {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Without a WindowManager the size and position stay unchanged.
        if (wm == null) {
            return;
        }
        wm.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels / 4;
        // With the 16, 9 arguments the height is width * 16 / 9, a portrait window; for example,
        // width 270 gives height 480.
        int height = (width * widthRatio) / heightRatio;

        ViewParent parent = view.getParent();

        // The branch follows the parent's type so that the cast matches the LayoutParams class
        // that parent gives its children.
        if (parent instanceof FrameLayout) {

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            // If the view has never been dragged, it goes to the default x with a 100 dp top
            // margin; otherwise the last dragged x and y are restored.
            if (lastY == -1) {
                view.setX(lastX);
                layoutParams.setMargins(0, OtherUtils.dpToPx(100), 0, 0);
            } else {
                view.setX(lastX);
                view.setY(lastY);
            }

            view.setLayoutParams(layoutParams);

        } else if (parent instanceof LinearLayout) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            if (lastY == -1) {
                view.setX(lastX);
                layoutParams.setMargins(0, OtherUtils.dpToPx(100), 0, 0);
            } else {
                view.setX(lastX);
                view.setY(lastY);
            }

            view.setLayoutParams(layoutParams);
        } else if (parent instanceof RelativeLayout) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            if (lastY == -1) {
                view.setX(lastX);
                layoutParams.setMargins(0, OtherUtils.dpToPx(100), 0, 0);
            } else {
                view.setX(lastX);
                view.setY(lastY);
            }

            view.setLayoutParams(layoutParams);
        } else if (parent instanceof ConstraintLayout) {

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            if (lastY == -1) {
                view.setX(lastX);
                // Under a ConstraintLayout the default vertical offset is set through setY (80 dp)
                // rather than a margin.
                view.setY(OtherUtils.dpToPx(80));
            } else {
                view.setX(lastX);
                view.setY(lastY);
            }

            view.setLayoutParams(layoutParams);
        } else {

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            // For any other parent there is no default vertical offset; only x is set until the
            // view has been dragged.
            if (lastY == -1) {
                view.setX(lastX);
            } else {
                view.setX(lastX);
                view.setY(lastY);
            }

            view.setLayoutParams(layoutParams);
        }

    }

    /**
     * New MATCH_PARENT params of the parent's type replace the old ones, which drops the window
     * size and the 100 dp margin set by winDisplayView.
     */
    public void splitDisplayView(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent instanceof LinearLayout) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent instanceof RelativeLayout) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent instanceof ConstraintLayout) {
            view.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
