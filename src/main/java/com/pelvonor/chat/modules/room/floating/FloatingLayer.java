/*
 * Shows one floating avatar window per process, attached to an activity's window token rather than
 * added as a system overlay. The constructor inflates float_layout, builds
 * TYPE_APPLICATION_ATTACHED_DIALOG params near the bottom-right and installs a drag listener. show
 * posts GetTokenRunnable, which waits for the activity's decor view to have a window token and
 * retries every 500 ms. Once it has a token, it loads the avatar, the gif and the rotation and
 * adds the view. close cancels a pending attempt and removes the view. Drags are clamped to the
 * screen, and a short press without movement closes the layer and opens the room.
 */
package com.pelvonor.chat.modules.room.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.math.BigDecimal;

public class FloatingLayer {
    private static final String TAG = "FloatingLayer";
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View mPopView;
    /**
     * Created on the first getInstance call, and later calls ignore their context. Views and sizes
     * therefore come from the first caller's context.
     */
    private static FloatingLayer sFloatingLayer;
    private float mPrevX;
    private float mPrevY;
    private int mWidth;
    private int mHeight;
    private View mRedAnimImg;

    private String ImageUrl = "";
    private boolean isShow = false;
    /**
     * Holds the runnable most recently posted by show. close and the retry path both use this
     * field.
     */
    private GetTokenRunnable mGetTokenRunnable;
    /**
     * A Handler built without a Looper binds to the current thread's Looper, so the first
     * getInstance call must come from a thread that has one.
     */
    private Handler mHandler = new Handler();
    /**
     * Press start time, compared on UP or CANCEL to detect a tap.
     */
    private BigDecimal mStartClickTime;
    private boolean isMove = false;

    public static FloatingLayer getInstance(Context context) {
        if (sFloatingLayer == null) {
            synchronized (FloatingLayer.class) {
                if (sFloatingLayer == null) {
                    sFloatingLayer = new FloatingLayer(context);
                }
            }
        }
        return sFloatingLayer;
    }

    /**
     * The window manager is set before initLayoutParams, which reads the default display from it.
     */
    private FloatingLayer(Context context) {
        initView(context);
        initWindowManager(context);
        initLayoutParams(context);
        initDrag();
    }


    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.float_layout, null);
        mRedAnimImg = mPopView.findViewById(R.id.animation_layout);
    }

    private void initWindowManager(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    private void initLayoutParams(Context context) {

        // mWidth and mHeight come from the resource display metrics and bound the drag.
        mWidth = context.getResources().getDisplayMetrics().widthPixels;
        mHeight = context.getResources().getDisplayMetrics().heightPixels;
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;

        DisplayMetrics metric = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        mLayoutParams.x = width - OtherUtils.dpToPx(60);
        mLayoutParams.y = height - OtherUtils.dpToPx(100) - OtherUtils.getStatusBarHeight(context);//获取通知栏高度
    }

    private void initDrag() {
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        mPrevX = event.getRawX();
                        mPrevY = event.getRawY();
                        mStartClickTime = BigDecimal.valueOf(System.currentTimeMillis());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas are taken from the previous event and added to the current
                        // position, with mPrevX/mPrevY advanced each time.
                        final float x = event.getRawX() - mPrevX;
                        final float y = event.getRawY() - mPrevY;
                        mLayoutParams.x += x;
                        mLayoutParams.y += y;
                        mPrevX = event.getRawX();
                        mPrevY = event.getRawY();
                        // For example, with mWidth 1080 and a view 150 wide, x is clamped to
                        // 0..930. With mHeight 1920 and a view 150 high, y is clamped to 0..1620,
                        // which keeps two view heights clear at the bottom.
                        if (mLayoutParams.x < 0) {
                            mLayoutParams.x = 0;
                        }
                        if (mLayoutParams.x > (mWidth - mPopView.getWidth())) {
                            mLayoutParams.x = mWidth - mPopView.getWidth();
                        }
                        if (mLayoutParams.y < 0) {
                            mLayoutParams.y = 0;
                        }
                        if (mLayoutParams.y > mHeight - mPopView.getHeight() * 2) {
                            mLayoutParams.y = mHeight - mPopView.getHeight() * 2;
                        }
                        // A failed update, such as when the view is not attached, is only logged.
                        try {
                            mWindowManager.updateViewLayout(mPopView, mLayoutParams);
                        } catch (Exception e) {
                            Log.d(TAG, e.toString());
                        }

                        // A move is flagged only when a single step exceeds 10 pixels on either
                        // axis. Smaller steps move the view without marking a drag.
                        if (Math.abs(x) > 10 | Math.abs(y) > 10) {
                            isMove = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        BigDecimal clickTime = BigDecimal.valueOf(System.currentTimeMillis());
                        //单击
                        if (!isMove && Math.abs(clickTime.subtract(mStartClickTime).floatValue()) < 200) {
                            // The layer is removed before the room activity starts.
                            FloatingLayer.getInstance(mPopView.getContext()).close();
                            RoomController.getInstance().startActivityFromFloat(mPopView.getContext());
                        }

                        break;
                }
                return false;
            }
        });
    }

    public void show(Activity activity) {
        // Posts an attempt only while the view is not shown.
        if (isShow == false) {
            mGetTokenRunnable = new GetTokenRunnable(activity);
            mHandler.post(mGetTokenRunnable);
        }

    }


    class GetTokenRunnable implements Runnable {

        private Activity mActivity;

        public GetTokenRunnable(Activity activity) {
            mActivity = activity;
        }

        /**
         * Counts the failed attempts made by this runnable instance.
         */
        int count = 0;

        @Override
        public void run() {
            // mActivity is cleared after a successful add, so a later run of the same runnable
            // does nothing.
            if (mActivity == null) {
                return;
            }
            IBinder iBinder = null;
            try {
                // The token is null until the activity's window is attached, and an exception is
                // treated the same as no token.
                iBinder = mActivity.getWindow().getDecorView().getWindowToken();
            } catch (Exception e) {

            }
            if (iBinder != null) {
                try {

                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null) {
                        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                        if (roomStateInfo != null) {
                            ImageUrl = roomStateInfo.getAvatar();
                        }
                    }

                    // The token must be set before addView for the attached-dialog window type.
                    mLayoutParams.token = iBinder;
                    OtherUtils.glideLoadCircleImage(ImageUrl, (ImageView) mPopView.findViewById(R.id.sdv_avatar), mActivity);
                    OtherUtils.setLoactionAssetWeb((SimpleDraweeView) mPopView.findViewById(R.id.iv_float_online), "online.gif");
                    if (mRedAnimImg.getAnimation() == null) {
                        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_room_talk_rotate);
                        mRedAnimImg.setAnimation(animation);
                        animation.start();
                    }
                    // If addView throws, isShow stays false and the retry path below runs.
                    mWindowManager.addView(mPopView, mLayoutParams);
                    isShow = true;
                    mActivity = null;
                    return;

                } catch (Exception e) {

                }
            }


            // On failure the token is cleared and another attempt is posted 500 ms later until
            // count reaches 10. That gives ten runs spread over about 4.5 seconds.
            count++;
            mLayoutParams.token = null;
            if (count < 10 && mLayoutParams != null) {
                mHandler.postDelayed(mGetTokenRunnable, 500);
            }

        }
    }

    /**
     * Cancels a queued retry. While the view is shown it also removes the view at once and
     * stops the rotation.
     */
    public void close() {
        try {
            mHandler.removeCallbacks(mGetTokenRunnable);
            // The view is removed only if it was added, and removeViewImmediate detaches it
            // synchronously.
            if (isShow) {
                mWindowManager.removeViewImmediate(mPopView);
                isShow = false;
                OtherUtils.stopViewAnimation(mRedAnimImg);
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

    }


}
