/*
 * Shows a compact award banner for a gift. It loads a static background image through Glide, fills
 * in the sender's avatar and prize texts, slides in, waits the gift's all_time, plays a hide
 * animation, and then hides through rest(). The timed steps run through a handler that holds the
 * view weakly, and isAnimation marks the banner busy until clear(). Tapping the click area offers
 * to move the user to the room the gift was sent in.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.config.AssetUrl;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.lang.ref.WeakReference;

public class RoomIslandSmallView extends CustomBaseViewRelative {

    private static final String TAG = "RoomIslandSmallView";
    /**
     * Handler message ids: HIDE runs the hide animation, and GONE calls rest().
     */
    private static final int MESSAGE_WHAT_START_HIDE = 1001;
    private static final int MESSAGE_WHAT_START_GONE = 1002;

    private ImageView mIslandBg;

    private TextView prefixText;
    private TextView mIslandNickName;//发送人昵称
    private TextView actiontext;
    private TextView prizeText;//多少金币
    private ImageView mIslandAvatar;//头像
    private GiftModel mGiftModel;
    private Animation mAnimHide = null;
    private Animation mAnimIn = null;

    private MyHandler mHandler;
    /**
     * Set by showAwardInfo and cleared only in clear(). Exposed through isAnimation() so callers
     * can tell the banner is busy.
     */
    private boolean isAnimation;

    private static class MyHandler extends Handler {

        /**
         * A weak reference, so queued delayed messages do not keep the view alive. Messages that
         * arrive after the view is collected are ignored.
         */
        private final WeakReference<RoomIslandSmallView> mRoomIslandSmallView;

        public MyHandler(RoomIslandSmallView mRoomIslandSmallView) {
            this.mRoomIslandSmallView = new WeakReference<>(mRoomIslandSmallView);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomIslandSmallView roomIslandSmallView = mRoomIslandSmallView.get();
            if (roomIslandSmallView == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_WHAT_START_HIDE:
                    roomIslandSmallView.hideAnimation();
                    break;
                case MESSAGE_WHAT_START_GONE:
                    roomIslandSmallView.rest();
                    break;
            }
        }


    }

    public RoomIslandSmallView(Context context) {
        super(context);
    }

    public RoomIslandSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_island_small_view;
    }

    @Override
    protected void initView() {
        mHandler = new MyHandler(this);
        prefixText = findViewById(R.id.prefix_text);
        mIslandAvatar = findViewById(R.id.island_avatar);
        mIslandNickName = findViewById(R.id.island_nickname);
        prizeText = findViewById(R.id.prize_text);
        mIslandBg = findViewById(R.id.island_bg);
        actiontext = findViewById(cn.jzvd.R.id.action_text);
        // mGiftModel is read at click time, so the tap acts on the gift shown last. clear() does
        // not reset it.
        findViewById(R.id.room_clickView).setOnClickListener(v -> doJump(mGiftModel));
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    /**
     * Marks the banner busy and shows it at once. The background bitmap loads asynchronously, so
     * it can appear after the texts and avatar are set.
     */
    public void showAwardInfo(GiftModel giftModel) {
        isAnimation = true;
        mGiftModel = giftModel;
        setVisibility(VISIBLE);
        OtherUtils.glideLoadImage(AssetUrl.INSTANCE.prize(), getContext(), new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mIslandBg.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        OtherUtils.glideLoadCircleImage(giftModel.getFrom_avatar(), mIslandAvatar, getContext());

        prefixText.setText(giftModel.getPrefix_text());
        mIslandNickName.setText(giftModel.getFrom_nickname());
        actiontext.setText(giftModel.getAction_text());
        prizeText.setText(giftModel.getPrize_text());
        startAnimation(giftModel);
    }

    /**
     * Runs the slide-in, built once from a resource. The hold delay is read from mGiftModel only
     * when the slide-in ends, so it uses whichever gift is current at that moment.
     */
    private void startAnimation(GiftModel giftModel) {
        if (mAnimIn == null) {
            mAnimIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_island_small_show);
            mAnimIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Delay is in milliseconds, taken from all_time. The model is read from
                    // mGiftModel, the gift currently shown.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, mGiftModel.getAll_time());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(mAnimIn);
    }


    /**
     * Does nothing for a null gift or for a gift whose room id, converted to a string, equals the
     * current room's id. An anchor with an existing Zego room only gets a toast. Anyone else gets
     * a confirm popup whose Yes button starts the voice room with the gift's room id and type.
     */
    public void doJump(GiftModel giftModel) {
        if (giftModel != null) {
            String roomId = String.valueOf(giftModel.getRoomid());
            if (!TextUtils.equals(RoomController.getInstance().getRoomManager().getRoomId(), roomId)) {
                if (RoomController.getInstance().isAnchor()
                        && RoomController.getInstance().isExistZegoRoom()) {
                    ToastUtils.getInstance().showToast(getContext(), "当前正在直播/语聊中");
                    return;
                }
                PopConfirmView.getInstance()
                        .setTitle("提示")
                        .setText("确定需要进入该房间？")
                        .setYesClickListener(v ->
                                RoomController.getInstance().startVoiceRoom(getContext(), roomId, giftModel.getmType())
                        ).show(getContext());
            }
        }
    }

    /**
     * Built once from a resource. When it ends it posts GONE, but only if the handler exists.
     */
    private void hideAnimation() {
        if (mAnimHide == null) {
            mAnimHide = AnimationUtils.loadAnimation(getContext(), R.anim.anim_island_small_hide);
            mAnimHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MESSAGE_WHAT_START_GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(mAnimHide);
    }

    /**
     * Public reset: clears state and hides the banner.
     */
    public void rest() {
        clear();
        setVisibility(GONE);
    }

    /**
     * Drops pending HIDE and GONE messages, cancels and detaches any running view animation, and
     * clears the busy flag. The gift model is kept.
     */
    private void clear() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (getAnimation() != null) {
            getAnimation().cancel();
            clearAnimation();
            setAnimation(null);
        }
        isAnimation = false;
    }

    /**
     * Detaching runs the same reset, so no timed message fires against a view that has left the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rest();
    }
}
