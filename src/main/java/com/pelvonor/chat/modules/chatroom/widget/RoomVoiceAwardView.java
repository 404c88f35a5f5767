/*
 * Shows a gift award banner that slides in using an animation resource, stays for a few seconds,
 * then fades out and becomes GONE. show starts the entry animation. When that ends, it posts
 * MSG_HIDE to MyHandler with a delay, and handling the message runs hide. rest drops any pending
 * message and cancels the running animation; it runs from showAwardInfo and when the view is
 * detached.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.cydatra.huanxin.R;

import java.lang.ref.WeakReference;

/**
 * 礼物中奖信息
 */
public class RoomVoiceAwardView extends CustomBaseViewRelative {

    private AnimationSet anim_hide;
    private TextView mAwardInfo;

    private ImageView mCoins;
    private SimpleDraweeView mGiftImage;

    /**
     * Created in initView, so it binds to the Looper of the thread running that method, and hide
     * messages run there.
     */
    private MyHandler mMyHandler;
    private static final int MSG_HIDE = 1;

    public RoomVoiceAwardView(Context context) {
        super(context);
    }

    public RoomVoiceAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        mAwardInfo = (TextView) findViewById(R.id.award_info);
        mMyHandler = new MyHandler(this);

        mCoins = (ImageView) findViewById(R.id.award_coin);
        mGiftImage = (SimpleDraweeView) findViewById(R.id.gift_image);
    }

    public void showAwardInfo(GiftModel mGiftEntity) {

        rest();
    }

    private void show(final int type) {
        setVisibility(VISIBLE);
        Animation anim_show = AnimationUtils.loadAnimation(getContext(), R.anim.anim_common_award_left_show);
        startAnimation(anim_show);
        anim_show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hold time depends on type: type 2 stays 5000 ms before hiding, any other
                // type stays 3000 ms.
                mMyHandler.sendEmptyMessageDelayed(MSG_HIDE, type == 2 ? 5000 : 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(anim_show);
    }

    private void hide() {
        // A fresh AnimationSet is built on each hide; its 300 ms alpha fade from 1 to 0 ends by
        // setting the view GONE.
        anim_hide = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        anim_hide.addAnimation(alphaAnimation);
        anim_hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim_hide.setDuration(300);
        startAnimation(anim_hide);
    }

    private void rest() {
        // Passing null removes every pending callback and message, so a queued MSG_HIDE cannot
        // fire after a reset.
        if (mMyHandler != null)
            mMyHandler.removeCallbacksAndMessages(null);
        if (getAnimation() != null) {
            getAnimation().cancel();
            setAnimation(null);
        }
    }

    /**
     * Static, with only a weak reference, so a delayed MSG_HIDE does not keep the view alive; if
     * the view was collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<RoomVoiceAwardView> viewRef;

        public MyHandler(RoomVoiceAwardView mView) {
            super();
            viewRef = new WeakReference<RoomVoiceAwardView>(mView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomVoiceAwardView mView = viewRef.get();
            if (mView == null)
                return;
            switch (msg.what) {
                case MSG_HIDE:
                    mView.hide();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing here stops a pending hide from running on a detached view.
        rest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_voice_award_view;
    }
}
