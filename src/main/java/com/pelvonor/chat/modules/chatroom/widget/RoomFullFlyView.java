/*
 * Shows one full-width message with avatar, optional wealth-level badge, sender name and text,
 * then plays an entry animation. When the animation ends, a message to a handler that holds this
 * view weakly triggers startExitAnim. startExitAnim hides the view, which frees the slot, and asks
 * the room's container to show the next queued entry. Detaching removes pending messages and
 * clears the animation.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.lang.ref.WeakReference;

public class RoomFullFlyView extends CustomBaseViewLinear {
    /**
     * Created in initView; it carries the hide message posted at the end of the animation.
     */
    private Handler handler;
    private static final int MESSAGE_WHAT_START_HIDE = 1001;
    private Animation mAnimationShow = null;
    /**
     * The resource duration is captured once, so a short entry can return to it after a long entry
     * set 18000 ms.
     */
    private long mShowDefaultDuration;
    private ImageView mAvatar;
    private StrokeTextView mLevel;
    private TextView mContent;
    private TextView mName;

    /**
     * The weak reference lets a pending message run without keeping a detached view alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RoomFullFlyView> mRoomFullFlyView;

        public MyHandler(RoomFullFlyView roomFullFlyView) {
            mRoomFullFlyView = new WeakReference<>(roomFullFlyView);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomFullFlyView roomFullFlyView = mRoomFullFlyView.get();
            // The view has been collected, so the message is dropped.
            if (roomFullFlyView == null)
                return;
            switch (msg.what) {
                case MESSAGE_WHAT_START_HIDE:
                    roomFullFlyView.startExitAnim();
                    break;
                default:
                    break;
            }
        }
    }

    public RoomFullFlyView(Context context) {
        super(context);
    }

    public RoomFullFlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_full_fly;
    }

    @Override
    protected void initView() {
        handler = new MyHandler(this);
        mAvatar = (ImageView) findViewById(R.id.room_full_fly_avatar);
        mLevel = (StrokeTextView) findViewById(R.id.room_full_fly_level);
        mContent = (TextView) findViewById(R.id.room_full_fly_text);
        mName = (TextView) findViewById(R.id.room_full_fly_name);
    }

    public void startEnterAnim(RoomBulletEntity entity) {
        if (entity == null) {
            return;
        }
        setVisibility(VISIBLE);
        // A uid of 0 shows no wealth badge; any other uid shows the level number with its
        // background and stroke.
        if (entity.getUid() == 0) {
            mLevel.setVisibility(GONE);
        } else {
            mLevel.setVisibility(VISIBLE);
            mLevel.setBackgroundResource(ImageRes.getWealthLevel(entity.getWealth_level()));
            mLevel.setText(String.valueOf(entity.getWealth_level()));
            mLevel.setStroke(ImageRes.getWealthLevelShadow(entity.getWealth_level()));
        }
        mName.setText(entity.getSenderName() + ":");
        OtherUtils.glideLoadCircleImage(entity.getAvatar(), mAvatar, getContext());
        mContent.setText(entity.getContent());
        // The animation is loaded once and reused. Each entry with combined length over 25 uses an
        // 18000 ms duration; other entries use the duration from the animation resource.
        if (mAnimationShow == null) {
            mAnimationShow = AnimationUtils.loadAnimation(getContext(), R.anim.anim_full_fly_show);
            mShowDefaultDuration = mAnimationShow.getDuration();
            mAnimationShow.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting a message defers the exit until after this animation callback
                    // returns.
                    handler.sendEmptyMessage(MESSAGE_WHAT_START_HIDE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // For example, 20 content characters plus an 8-character name is 28, which is over 25, so
        // 18000 ms is used; 20 plus 5 is 25, so the default is used.
        if (entity.getContent().length() + entity.getSenderName().length() > 25)
            mAnimationShow.setDuration(18000);
        else
            mAnimationShow.setDuration(mShowDefaultDuration);
        startAnimation(mAnimationShow);
    }

    private void startExitAnim() {
        // GONE makes this slot free again for the container's hasVoidSpace.
        setVisibility(GONE);
        try {
            // The container is reached through the global room controller chain. If any link
            // throws, the exception is swallowed and queued entries wait until the next
            // addFullFly.
            RoomFullFlyContainerView view = RoomController.getInstance().getBaseRoomHelper().getARoomPresenter().getWidgetsHelper().getRoomFullFlyContainerView();
            if (view != null)
                view.showNextFullFly();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // Stops any running animation and detaches it from the view.
        if (getAnimation() != null) {
            getAnimation().cancel();
            clearAnimation();
            setAnimation(null);
        }
    }
}
