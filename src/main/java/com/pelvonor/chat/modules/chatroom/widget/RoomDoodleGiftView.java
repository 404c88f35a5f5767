/*
 * Plays one received doodle gift. showGift makes the view visible, cancels any pending hide, loads
 * the gift picture with Glide, and hands the picture to DoodleGiftView. When DoodleGiftView
 * reports that it has finished drawing, a handler message hides the view 2500 ms later through
 * reset. reset, which also runs on detach, hides the view, clears the drawing and drops pending
 * messages.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.lang.ref.WeakReference;

public class RoomDoodleGiftView extends CustomBaseViewRelative {
    private DoodleGiftView mDoodleGiftView;
    /**
     * The only message the handler acts on: hide and clear the view.
     */
    private static final int MESSAGE_WHAT_START_GONE = 1002;
    private MyHandler mMyHandler;

    public RoomDoodleGiftView(Context context) {
        super(context);
    }

    public RoomDoodleGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        // Created in initView, which is why reset null-checks the handler.
        mMyHandler = new MyHandler(this);
        mDoodleGiftView = findViewById(R.id.doodle_view);
    }

    public void showGift(GiftModel giftModel) {
        if (giftModel == null) return;
        setVisibility(VISIBLE);
        // Cancels an earlier gift's hide so that it cannot cut the new gift short.
        mMyHandler.removeMessages(MESSAGE_WHAT_START_GONE);
        OtherUtils.glideLoadImage(giftModel.getPic(), getContext(), new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mDoodleGiftView.setData(giftModel, resource);
                // The 2500 ms countdown starts only when drawing completes, not when showGift is
                // called.
                mDoodleGiftView.setOnDrawListener(() -> {
                    //2.5后消失
                    mMyHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_GONE, 2500);
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public void reset() {
        setVisibility(GONE);
        if (mDoodleGiftView != null) {
            mDoodleGiftView.clearScreen();
        }
        if (mMyHandler != null) {
            // A null token removes every pending message and callback on this handler.
            mMyHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_doodle_gift_view;
    }

    /**
     * Static, and holds the view only weakly, so a queued message does not keep a discarded view
     * alive. If the view has been collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RoomDoodleGiftView> mRoomDoodleGiftView;

        private MyHandler(RoomDoodleGiftView layout) {
            mRoomDoodleGiftView = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomDoodleGiftView layout = mRoomDoodleGiftView.get();
            if (layout == null) {
                return;
            }
            switch (msg.what) {

                case MESSAGE_WHAT_START_GONE:
                    layout.reset();
                    break;

                default:
                    break;

            }
        }

    }
}
