/*
 * Shows a full-size award banner for a gift. On the first call it downloads a frame-animation zip
 * and caches the frames and config; later calls reuse that cache. It then plays the frames as the
 * background, fills in the sender and prize texts, slides the banner in, waits room_time
 * milliseconds, fades it out over 500 ms, and finally clears its state and hides. Timed steps go
 * through a handler that holds the view weakly. The isAnimation flag tells callers the banner is
 * busy: it is set when a show starts and cleared by clear() or by a failed download.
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

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.config.AssetUrl;
import com.pelvonor.chat.model.ZipConfig;
import com.pelvonor.chat.modules.chatroom.helper.ZipHelper;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.BaseWidgetsHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.presenters.BaseRoomPresenter;
import com.pelvonor.chat.utils.OtherUtils;
import com.cyratra.frameanimation.FrameAnimation;
import com.cyratra.frameanimation.FrameAnimationView;
import com.cydatra.huanxin.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RoomIslandBigView extends CustomBaseViewRelative {

    private static final String TAG = "RoomIslandBigView";
    /**
     * Handler message ids: HIDE starts the fade-out, and GONE clears all state and hides the view.
     */
    private static final int MESSAGE_WHAT_START_HIDE = 1001;
    private static final int MESSAGE_WHAT_START_GONE = 1002;

    private FrameAnimationView mIslandBackground;

    private TextView mIslandCongrat; //恭喜获得!!!
    private TextView mIslandGet;//获得无人岛

    private ImageView mIslandAvatar;//头像
    private TextView mIslandNickName;//发送人昵称
    private TextView mIslandCoins;//多少金币

    private GiftModel mGiftModel;
    private MyHandler mHandler;

    /**
     * Both animations are built on first use and reused for every later award. Their listeners
     * read fields when they fire, so mRoomTime must be set before mAnimIn starts.
     */
    private AnimationSet mAnimHide = null;
    private Animation mAnimIn = null;
    /**
     * Hold time in milliseconds between the end of the slide-in and the start of the fade. The
     * slide-in listener is created only once and cannot capture each call's model, so the value is
     * copied here for every gift.
     */
    private long mRoomTime;

    private boolean isAnimation;

    /**
     * Holds the view only through a weak reference, so a delayed message queued for up to
     * room_time does not keep a detached view alive. A message that arrives after the view is
     * collected is dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<RoomIslandBigView> mRoomIslandBigView;

        private MyHandler(RoomIslandBigView mRoomIslandBigView) {
            this.mRoomIslandBigView = new WeakReference<>(mRoomIslandBigView);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomIslandBigView roomIslandBigView = mRoomIslandBigView.get();
            if (roomIslandBigView == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_WHAT_START_HIDE:
                    roomIslandBigView.hideAnimation();
                    break;
                case MESSAGE_WHAT_START_GONE:
                    roomIslandBigView.clear();
                    roomIslandBigView.setVisibility(GONE);
                    break;
            }
        }
    }


    public RoomIslandBigView(Context context) {
        super(context);
    }

    public RoomIslandBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_island_view;
    }

    @Override
    protected void initView() {
        mHandler = new MyHandler(this);

        mIslandBackground = findViewById(R.id.island_bg);
        mIslandCongrat = findViewById(R.id.island_text);
        mIslandAvatar = findViewById(R.id.island_avatar);
        mIslandNickName = findViewById(R.id.island_nickname);
        mIslandCoins = findViewById(R.id.island_coins);
        mIslandGet = findViewById(R.id.island_text2);

        // Opens the sender's profile popup through the room controller chain. Each link is
        // null-checked, so a click outside a room does nothing, and any exception is printed and
        // swallowed.
        mIslandNickName.setOnClickListener(v -> {
            try {
                if (mGiftModel != null) {
                    long senderId = mGiftModel.getFrom_uid();

                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (baseRoomHelper != null) {
                        BaseRoomPresenter baseRoomPresenter = baseRoomHelper.getBaseRoomPresenter();
                        if (baseRoomPresenter != null) {
                            BaseWidgetsHelper baseWidgetsHelper = baseRoomPresenter.getWidgetsHelper();
                            if (baseWidgetsHelper != null) {
                                baseWidgetsHelper.showUserInfoPopWindow(senderId);
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    public void onResume() {

    }

    /**
     * Pauses the frame animation and posts GONE, which clears state and hides the banner. Both
     * steps run only after initView has found the background view.
     */
    public void onPause() {
        if (mIslandBackground != null) {
            mIslandBackground.onPause();
            mHandler.sendEmptyMessage(MESSAGE_WHAT_START_GONE);
        }
    }

    /**
     * The frame cache stays empty until the first successful download and is reused by every later
     * showAwardInfo call.
     */
    private List<FrameAnimation.PathData> mPathDataList = new ArrayList<>();
    private ZipConfig mZipConfig;

    /**
     * An uninitialised view or a null gift is ignored and leaves the busy flag alone. Otherwise
     * the flag is set before any download, so callers see the banner as busy while the frames are
     * still loading.
     */
    public void showAwardInfo(final GiftModel giftModel) {
        if (mIslandBackground == null || giftModel == null) {
            return;
        }
        mGiftModel = giftModel;
        isAnimation = true;
        // Downloads only when nothing is cached. The listener then calls setAnimationData with the
        // gift captured by this call, not with mGiftModel.
        if (mPathDataList.isEmpty() || mZipConfig == null) {
            ZipHelper.getInstance().downLoadZip(AssetUrl.INSTANCE.prize1(), new ZipHelper.OnDownLoadZipListener() {
                @Override
                public void downloadSuccess(List<FrameAnimation.PathData> pathDataList, ZipConfig zipConfig) {
                    // On an empty or partial result nothing is shown, and the busy flag is dropped.
                    if (pathDataList == null || pathDataList.isEmpty() || zipConfig == null) {
                        isAnimation = false;
                        setVisibility(GONE);
                        return;
                    }
                    mPathDataList = pathDataList;
                    mZipConfig = zipConfig;
                    setAnimationData(giftModel);
                }

                @Override
                public void fail() {
                    isAnimation = false;
                    setVisibility(GONE);
                }
            });
        } else {
            setAnimationData(giftModel);
        }
    }

    /**
     * Guards again because this is also reached directly from the cached path. The order is: make
     * visible, start the frames, fill in the texts, slide in, play the sound.
     */
    private void setAnimationData(GiftModel giftModel) {
        if (mPathDataList == null || mPathDataList.isEmpty() || mZipConfig == null || giftModel == null) {
            return;
        }
        setVisibility(VISIBLE);
        try {
            // The first frame's duration sets the interval for every frame. An empty frame list
            // throws here, and the catch skips only the background, so the texts and slide-in
            // still run.
            mIslandBackground.setFrameInterval(mZipConfig.getFrames().get(0).getDuration());
            mIslandBackground.setRestoreEnable(false);//是否需要恢复异常停止前的进度
            mIslandBackground.setAutoRelease(false);//播放完是否自动释放资源
            mIslandBackground.setSupportInBitmap(true);// inBitmap支持
            mIslandBackground.setScaleType(FrameAnimation.ScaleType.CENTER_CROP);
            // A repeat_count of 0 loops the frames forever, and any other value plays them once.
            // For example, repeat_count 3 gives ONCE.
            mIslandBackground.setRepeatMode(mZipConfig.getRepeat_count() == 0 ? FrameAnimation.RepeatMode.INFINITE : FrameAnimation.RepeatMode.ONCE);
            mIslandBackground.playAnimation(mPathDataList, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 获得无人岛
        OtherUtils.glideLoadCircleImage(giftModel.getFrom_avatar(), mIslandAvatar, getContext());
        mIslandNickName.setText(giftModel.getFrom_nickname());
        mIslandGet.setText(giftModel.getAction_text());
        mIslandCongrat.setText(giftModel.getPrefix_text());
        mIslandCoins.setText(giftModel.getPrize_text());
        startAnimation(giftModel);
        playSound();
    }


    /**
     * Overloads View.startAnimation(Animation): it stores the hold time, then runs the slide-in.
     * With room_time 3000, HIDE is posted 3000 ms after the slide-in ends, and GONE follows about
     * 500 ms after that.
     */
    private void startAnimation(GiftModel giftModel) {
        mRoomTime = giftModel.getRoom_time();
        if (mAnimIn == null) {
            mAnimIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_island_show);
            mAnimIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, mRoomTime);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(mAnimIn);
    }

    /**
     * Fades alpha from 1 to 0 over 500 ms. When the fade ends it posts GONE, which clears state
     * and hides the view.
     */
    private void hideAnimation() {
        if (mAnimHide == null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            mAnimHide = new AnimationSet(true);
            mAnimHide.addAnimation(alphaAnimation);
            mAnimHide.setDuration(500);
            mAnimHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mHandler.sendEmptyMessage(MESSAGE_WHAT_START_GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(mAnimHide);
    }

    /**
     * Plays only when the tips-notice setting is on, at volume 0.7. The sound uses the key
     * "islandsound" so that clear() can stop it with the same key.
     */
    private void playSound() {
        if (PreferenceManager.getInstance().getSettingTipsNotice()) {
            RoomSoundPool.INSTANCE.startSound(getContext(), "islandsound", 0, R.raw.islandsound, 0.7f, null);
        }
    }

    /**
     * Public reset: stops everything and hides the banner.
     */
    public void rest() {
        clear();
        setVisibility(GONE);
    }

    /**
     * Resets the busy flag and the gift, and drops pending HIDE and GONE messages so a stale timer
     * cannot hide a later banner. It also cancels the running view animation and stops the frames
     * and sound. It does not change visibility.
     */
    private void clear() {
        isAnimation = false;
        mGiftModel = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (getAnimation() != null) {
            getAnimation().cancel();
            setAnimation(null);
        }
        if (mIslandBackground != null) {
            mIslandBackground.stopAnimation();
        }
        RoomSoundPool.INSTANCE.stopSound("islandsound");
    }

    /**
     * Clears state first, then releases the frame animation's resources once the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
        if (mIslandBackground != null) {
            mIslandBackground.release();
            mIslandBackground.stopAnimation();
        }
    }
}
