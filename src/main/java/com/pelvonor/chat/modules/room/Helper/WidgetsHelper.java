/*
 * Binds the room widgets (loading cover, user list, heart layout, mic view, action list, game
 * background) and drives the loading cover and the floating-heart like animation. refreshThumbUp
 * splits a like count into batches that run one after another on a single-thread executor. Each
 * batch sleeps between hearts and sends a message to MyHandler, which sizes the heart area and
 * adds one heart. The loaded_video flag links the loading methods: once loadingFinish has hidden a
 * visible cover, showLoadingCover does nothing. onDestroy shuts the executor down and clears
 * queued handler messages.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.customview.roomheart.HeartLayout;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.fragment.ConnectDialogFragment;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity;
import com.pelvonor.chat.modules.chatroom.widget.RoomActionList;
import com.pelvonor.chat.modules.chatroom.widget.RoomMicView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserList;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.widgets.LoadingLayout;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WidgetsHelper extends AWidgetsHelper {
    public static final String TAG = "WidgetsHelper";


    /**
     * Message code handled by MyHandler; each such message adds exactly one heart.
     */
    private static final int MESSAGE_WHAT_SHOW_HEART = 1005;
    private View container;
    private LoadingLayout loadingLayout;
    private HeartLayout heartLayout;
    private ImageView gameBg;

    private RoomUserList roomUserList;

    private RoomMicView roomMicView;

    private RoomActionList roomActionList;

    private ExecutorService mExecutorService;
    /**
     * Created during field initialisation with the no-argument Handler constructor, so it binds to
     * the looper of the thread constructing the helper. That thread must therefore have a looper,
     * and handleMessage touches views on it.
     */
    private Handler handler = new MyHandler();

    public WidgetsHelper(ARoomPresenter roomPresenter) {
        this.aRoomPresenter = roomPresenter;
        // A single worker thread makes like batches play strictly in submission order rather than
        // overlapping.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void setRootView(View rootView) {
        super.setRootView(rootView);
        initViews();
        RoomManager manager = RoomController.getInstance().getRoomManager();
        // Reaches the base room helper through the RoomController singleton, so that presenter
        // must already exist when the root is set.
        BaseWidgetsHelper roomWidgetsHelper = RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper();
        // Both the anchor and audience roles show the big video view; any other role leaves its
        // visibility unchanged.
        if ("anchor".equals(manager.getRoomRole())) {
            //初始化播放视频
            roomWidgetsHelper.getVlBigView().setVisibility(View.VISIBLE);
        } else if ("audience".equals(manager.getRoomRole())) {
            roomWidgetsHelper.getVlBigView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This id comes from the tablayout library's R class rather than the app's own.
        container = findViewById(com.fy.tablayout.R.id.container);
        // LoadingLayout wraps the loading_layout view; the loading methods below reach its inner
        // image, text and panel through it.
        loadingLayout = new LoadingLayout(aRoomPresenter.getActivity(), findViewById(R.id.loading_layout));
        roomUserList = findViewById(R.id.users_container);
        heartLayout = findViewById(R.id.heart_layout);
        roomMicView = findViewById(R.id.mic_view);
        roomActionList = findViewById(R.id.room_action_layout);
        gameBg = findViewById(R.id.game_bg);
    }

    public ExecutorService getmExecutorService() {
        return mExecutorService;
    }

    public ImageView getGameBg() {
        return gameBg;
    }

    public View getContainer() {
        return container;
    }

    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    public RoomUserList getRoomUserList() {
        return roomUserList;
    }

    public HeartLayout getHeartLayout() {
        return heartLayout;
    }

    public RoomMicView getRoomMicView() {
        return roomMicView;
    }

    public RoomActionList getRoomActionList() {
        return roomActionList;
    }

    public void toggleConnectDialogFragment() {
        Activity activity = aRoomPresenter.getActivity();
        if (activity instanceof BaseRoomActivity) {
            BaseRoomActivity baseRoomActivity = (BaseRoomActivity) activity;
            // Looking up the tag first keeps a second dialog from opening while one is attached.
            // This method only opens the dialog and never dismisses an existing one.
            if (baseRoomActivity.getSupportFragmentManager().findFragmentByTag("ConnectDialogFragment") == null) {
                new ConnectDialogFragment().show(baseRoomActivity.getSupportFragmentManager(), "ConnectDialogFragment");
            }
        }
    }

    public void initHornView(RoomStateInfo roomStateInfo) {
        try {
            String room_speaker = roomStateInfo.getRoom_speaker();
            int room_speaker_end_in = roomStateInfo.getRoom_speaker_end_in();
            if (room_speaker != null && !room_speaker.trim().isEmpty()) {
                JSONObject roomSpeakerObj = JSON.parseObject(room_speaker);
                if (roomSpeakerObj != null && roomSpeakerObj.get("data") != null) {
                    RoomHornEntity hornEntity = new RoomHornEntity(String.valueOf(roomStateInfo.getId()), roomSpeakerObj.getString("data"));
                    hornEntity.setEnd_in(room_speaker_end_in);
                    // Unlike the voice helper, showHorn runs immediately on the calling thread
                    // rather than being posted.
                    showHorn(hornEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshThumbUp(final int like) {
        if (getHeartLayout() == null) {
            return;
        }
        // Example: like = 7 gives num 2 and last_num 1, so two full batches of three hearts are
        // queued, then one batch of one. Each batch pauses 500 to 749 ms after its hearts.
        if (like <= 0) {
            return;
        }
        // 每批最多显示 3 个点赞
        int num = like / 3;
        int last_num = like % 3;
        if (mExecutorService == null) {
            // Recreated here because onDestroy nulls the executor.
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        for (int i = 0; i < num; i++) {
            mExecutorService.execute(runnable);
        }
        if (last_num != 0) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < last_num; i++) {
                        Activity activity = MyApplication.getInstance().getTopActivityStance();
                        // Hearts are queued only while a room activity is on top and not stopped.
                        // Skipped iterations do not sleep, so a backgrounded room drains batches
                        // quickly apart from the trailing pause.
                        if (activity instanceof BaseRoomActivity && !((BaseRoomActivity) activity).isStop()) {
                            handler.sendEmptyMessage(MESSAGE_WHAT_SHOW_HEART);
                            try {
                                // nextInt(150) + 150 spaces hearts 150 to 299 ms apart.
                                Thread.sleep(new Random().nextInt(150) + 150);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        // nextInt(250) + 500 gives a 500 to 749 ms gap before the next queued
                        // batch starts.
                        Thread.sleep(new Random().nextInt(250) + 500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 按礼物面板是否显示设置点赞区域的高度
     */
    private void setHeartLayoutHeight() {
        GiftPickerDialogFragment giftPickerFragment = getGiftPickerDialogFragment();
        // Hearts use the gift picker's dialog height only while that fragment is added and its
        // dialog is not hidden; otherwise the layout's default height applies.
        if (giftPickerFragment != null && giftPickerFragment.isAdded() && !giftPickerFragment.isDialogHide()) {
            heartLayout.setGiftLayoutHeght(giftPickerFragment.getDialogHeight());
        } else {
            getHeartLayout().setFavourtHeight();
        }
    }

    /**
     * One shared batch of three hearts, submitted once for every full batch in refreshThumbUp.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < 3; i++) {
                Activity activity = MyApplication.getInstance().getTopActivityStance();
                if (activity instanceof BaseRoomActivity && !((BaseRoomActivity) activity).isStop()) {
                    handler.sendEmptyMessage(MESSAGE_WHAT_SHOW_HEART);
                    try {
                        Thread.sleep(new Random().nextInt(150) + 150);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                Thread.sleep(new Random().nextInt(250) + 500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    public void setRoomBackground(){
        // Returns early without a room state or a non-empty background URL. Otherwise the image is
        // loaded as a bitmap through OtherUtils.glideLoadImage and shown on the loading cover when
        // ready.
        if (getRoomStateInfo() == null || getRoomStateInfo().getRoom_background() == null || getRoomStateInfo().getRoom_background().isEmpty()) {
            return;
        }
        try {
            OtherUtils.glideLoadImage(getRoomStateInfo().getRoom_background(), aRoomPresenter.getActivity(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    showLoadingCover(new BitmapDrawable(resource));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void showLoadingCover(Drawable background) {
        // A null background shows the layout without touching its inner panel; once loaded_video
        // is set, nothing is shown.
        if (!loaded_video && getLoadingLayout() != null) {
            getLoadingLayout().setVisibility(View.VISIBLE);
            if (background != null) {
                getLoadingLayout().linearLayout_loading.setBackgroundDrawable(background);
                getLoadingLayout().linearLayout_loading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set only by loadingFinish, and only when the cover was visible at that moment.
     */
    public boolean loaded_video = false;

    public void loadingFinish() {
        // Hides every part of the cover and stops the animation. clearBlackCache on the activity
        // runs even when the cover was already hidden.
        if (getLoadingLayout() != null && getLoadingLayout().getVisibility() == View.VISIBLE) {
            loaded_video = true;
            getLoadingLayout().linearLayout_loading.setBackgroundDrawable(null);
            if (getLoadingLayout().animationDrawable_loading != null) {
                getLoadingLayout().animationDrawable_loading.stop();
            }
            getLoadingLayout().imageView_loading.setVisibility(View.GONE);
            getLoadingLayout().textView_loading.setVisibility(View.GONE);
            getLoadingLayout().linearLayout_loading.setVisibility(View.GONE);
            getLoadingLayout().setVisibility(View.GONE);
        }
        if(aRoomPresenter != null && aRoomPresenter.getActivity() instanceof BaseRoomActivity){
            ((BaseRoomActivity) aRoomPresenter.getActivity()).clearBlackCache();
        }
    }

    /**
     * 隐藏整个加载界面
     */
    public void hideAllLoading() {
        Log.w(TAG, "hideAllLoading: 隐藏整个加载界面，停止动画");
        // Hides the outer layout and text and stops the animation, but leaves imageView_loading's
        // visibility as it was.
        if (getLoadingLayout() != null) {
            getLoadingLayout().setVisibility(View.GONE);
            if (getLoadingLayout().animationDrawable_loading != null) {
                getLoadingLayout().animationDrawable_loading.stop();
            }
            if (getLoadingLayout().textView_loading != null) {
                getLoadingLayout().textView_loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示整个加载界面
     */
    public void showLoading() {
        Log.w(TAG, "showLoading: 显示整个加载界面");
        if (getLoadingLayout() != null) {
            // Also shows the image and text and restarts the animation. It does not check
            // loaded_video, so it can bring the cover back after loadingFinish.
            getLoadingLayout().setVisibility(View.VISIBLE);
            getLoadingLayout().imageView_loading.setVisibility(View.VISIBLE);
            if (getLoadingLayout().animationDrawable_loading != null) {
                getLoadingLayout().animationDrawable_loading.start();
            }
            if (getLoadingLayout().textView_loading != null) {
                getLoadingLayout().textView_loading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        Log.w(TAG, "hideLoading: 只隐藏加载动画，主播结束直播的时候");
        // The image-visibility check means a repeat call does nothing. The outer layout stays
        // visible, so only the animation part disappears.
        if (getLoadingLayout() != null && getLoadingLayout().imageView_loading.getVisibility() == View.VISIBLE) {
            getLoadingLayout().animationDrawable_loading.stop();
            getLoadingLayout().imageView_loading.setVisibility(View.GONE);
            getLoadingLayout().textView_loading.setVisibility(View.GONE);
        }
    }

    public void rePullStream() {
        // Re-pulling the stream only shows the full loading cover again.
        showLoading();
    }

    public RoomStateInfo getRoomStateInfo() {
        // Read from the shared RoomManager on each call; no copy is kept here.
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mExecutorService != null) {
            // shutdownNow interrupts the running batch and drops queued ones. Nulling the field
            // lets refreshThumbUp create a fresh executor later.
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        if (handler != null) {
            // A null token removes every pending message and callback for this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Declared as an inner class so it can reach the enclosing helper's heart layout.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_SHOW_HEART:
                    // The height is set before addFavor, so each heart uses the gift panel's
                    // current state.
                    setHeartLayoutHeight();
                    getHeartLayout().addFavor();
                    break;
            }
        }
    }
}
