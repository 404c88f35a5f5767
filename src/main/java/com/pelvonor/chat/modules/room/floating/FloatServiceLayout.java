/*
 * Builds the content view of the service overlay. It inflates float_layout and loads the current
 * room's avatar, using an empty URL when there is no room manager or state. It also shows an
 * online gif and starts a rotate animation on the animation view. Dragging writes new x and y into
 * the LayoutParams passed to setParams and calls updateViewLayout. A finger lifted near the point
 * where it went down opens the room activity. setParams must run before the first touch, because
 * ACTION_DOWN reads mWmParams. The animation is stopped when the view is detached.
 */
package com.pelvonor.chat.modules.room.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class FloatServiceLayout extends FrameLayout {
    private final WindowManager mWindowManager;
    private ImageView avatar;
    private View mRedAnimImg;

    /**
     * lastX/lastY hold the raw screen point of ACTION_DOWN, and paramX/paramY hold the window
     * position at that moment. Each move is measured from these anchors rather than from the
     * previous event.
     */
    private int lastX = 0;
    private int lastY = 0;
    private int paramX = 0;
    private int paramY = 0;

    private WindowManager.LayoutParams mWmParams;

    public FloatServiceLayout(Context context) {
        this(context, null);
    }

    public FloatServiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_layout, this);
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        // Stays empty when no room manager or room state is available, and is still passed to the
        // image loader.
        String imageUrl = "";
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                imageUrl = roomStateInfo.getAvatar();
            }
        }

        avatar = (ImageView) findViewById(R.id.sdv_avatar);
        mRedAnimImg = findViewById(R.id.animation_layout);


        OtherUtils.glideLoadCircleImage(imageUrl, avatar, context);
        OtherUtils.setLoactionAssetWeb((SimpleDraweeView) findViewById(R.id.iv_float_online), "online.gif");


        // The rotation starts only when the view has no animation yet.
        if (mRedAnimImg.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_room_talk_rotate);
            mRedAnimImg.startAnimation(animation);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // Snapshots the window position, so later moves add their offset to where the drag
                // began.
                paramX = mWmParams.x;
                paramY = mWmParams.y;
                break;
            case MotionEvent.ACTION_UP:
                final int tx = (int) event.getRawX();
                final int ty = (int) event.getRawY();
                // It counts as a tap only when the finger lifts within the touch slop of the point
                // where it went down.
                final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // For example, with a slop of 24, a finger down at (500, 800) and up at (510, 790)
                // differs by 10 on each axis, so it counts as a click.
                boolean isClick = Math.abs(lastX - tx) <= slop && Math.abs(lastY - ty) <= slop;
                if (isClick) {
                    //点击
                    RoomController.getInstance().startActivityFromFloat(getContext());
                }
                break;
            case MotionEvent.ACTION_MOVE:

                final float x = event.getRawX();
                final float y = event.getRawY();

                final int offset = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The window moves once the finger passes the touch slop on either axis.
                if (Math.abs(lastX - x) > offset || Math.abs(lastY - y) > offset) {
                    // The offset is measured from the down point. For example, with paramX 900, a
                    // down at rawX 1000 and a current rawX of 1040, x becomes 940. There is no
                    // clamping to the screen here.
                    final int dx = (int) event.getRawX() - lastX;
                    final int dy = (int) event.getRawY() - lastY;

                    mWmParams.x = paramX + dx;
                    mWmParams.y = paramY + dy;
                    // 更新悬浮球控件位置
                    mWindowManager.updateViewLayout(this, mWmParams);
                }


                break;
            default:
                break;
        }

        // Returning true consumes the gesture, so this view keeps receiving the MOVE and UP events
        // that follow.
        return true;

    }

    /**
     * Stores the same object that was added to the window manager, so updates made here move the
     * live window.
     */
    public void setParams(WindowManager.LayoutParams wmParams) {
        this.mWmParams = wmParams;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the rotation once the window is removed.
        if (mRedAnimImg != null) {
            OtherUtils.stopViewAnimation(mRedAnimImg);
        }
    }
}
