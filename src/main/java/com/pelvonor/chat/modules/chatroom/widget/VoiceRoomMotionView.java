/*
 * Plays a one-shot animated image from a room motion entry, then hides itself and calls an
 * optional finish listener. setMotion parses the entry and picks one of two paths. A plain
 * animation is held for the entry's length. A game animation for ids 1, 2 and 3 then shows a
 * result frame for a further 2000 ms and asks the room's MsgHelper to refresh the voice message.
 * Fresco loads the image, and its listener drives the timing through two handlers: handler for the
 * stop and hide steps, handlerMsg for the refresh. isStart ensures that only the first image
 * callback of a run schedules that work.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity;
import com.pelvonor.chat.modules.room.Helper.MsgHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

/**
 * 声音房间动画展示
 */

public class VoiceRoomMotionView extends RelativeLayout {

    private static final String TAG = "VoiceRoomMotionView";

    private Context context;
    private Activity activity;

    /**
     * Replaced on every setMotion call, and pending runnables read it when they run, so the latest
     * listener is the one notified; it may be null.
     */
    private OnAnimationFinishListener mListener;
    private SimpleDraweeView sdv_motion_webp;
    /**
     * Both handlers are created with the view and bind to the Looper of the constructing thread.
     * Keeping the refresh on its own handler lets reset(true) clear the hide steps while a pending
     * refresh stays queued.
     */
    private Handler handler = new Handler();
    private Handler handlerMsg = new Handler();

    /**
     * Set by the first onFinalImageSet of a run and cleared when the run ends or fails; it stops a
     * second callback from scheduling duplicate timers.
     */
    private boolean isStart = false;

    public VoiceRoomMotionView(Context context) {
        super(context);
        init(context);
    }

    public VoiceRoomMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceRoomMotionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the layout as children of this view; the image view itself is looked up later, in
     * onFinishInflate.
     */
    private void init(Context mContext) {
        this.context = mContext;
        this.activity = OtherUtils.scanForActivity(context);
        LayoutInflater.from(context).inflate(R.layout.voice_room_motion_view_layout, this);
    }

    /**
     * sdv_motion_webp is assigned only through this path. While it is null, both setImageURI
     * methods skip the image work and reset skips the view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupMotionView();
    }

    private void setupMotionView() {
        sdv_motion_webp = findViewById(R.id.sdv_motion_webp);
    }

    public void setMotion(final String type, final String room_id, String imageUrl) {
        setMotion(type, room_id, imageUrl, null);
    }

    /**
     * isStart is cleared before loading so that a run cut short cannot block the new one.
     */
    public void setMotion(final String type, final String room_id, String imageUrl, OnAnimationFinishListener listener) {
        mListener = listener;
        isStart = false;
        final RoomMotionEntity roomMotionEntity = new RoomMotionEntity(room_id, imageUrl);
        String motionType = roomMotionEntity.getId();
        String mImageUrl = OtherUtils.getFileDomainUrl(roomMotionEntity.getPic());
        String mLength = roomMotionEntity.getLength();
        // An entry with empty text plays as a plain animation, using the pic URL from
        // getFileDomainUrl and the entry's length. Otherwise ids 1, 2 and 3 hand the raw string to
        // setImageURI2, and any other id shows nothing and never calls the listener.
        if (roomMotionEntity.getText().isEmpty()) {
            /**普通房间动画**/
            setImageURI(mImageUrl, mLength);
        } else {
            /**语音房间动画**/
            if ("1".equalsIgnoreCase(motionType)) {//猜拳
                setImageURI2(type, room_id, imageUrl);
            } else if ("2".equalsIgnoreCase(motionType)) {//扔色子
                setImageURI2(type, room_id, imageUrl);
            } else if ("3".equalsIgnoreCase(motionType)) {//摇奖机
                setImageURI2(type, room_id, imageUrl);
            }
        }
    }

    public void setImageURI(String uri, final String length) {
        if (sdv_motion_webp != null) {
            sdv_motion_webp.setImageDrawable(null);
            sdv_motion_webp.setBackground(null);
            sdv_motion_webp.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
            // The view is cleared and made visible before the load, so the previous run's image
            // does not show through.
            sdv_motion_webp.getHierarchy().reset();
            sdv_motion_webp.setVisibility(View.VISIBLE);
            ControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, final ImageInfo imageInfo, final Animatable animatable) {
                    if (animatable != null)
                        animatable.start();
                    if (isStart) {
                        return;
                    }
                    isStart = true;
                    // Drops any pending stop from an earlier run before scheduling this one.
                    handler.removeCallbacksAndMessages(null);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (animatable != null) {
                                if (animatable.isRunning())
                                    animatable.stop();
                            }
                            if (mListener != null) {
                                mListener.onFinish();
                            }

                            sdv_motion_webp.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
                            sdv_motion_webp.getHierarchy().reset();
                            sdv_motion_webp.setVisibility(View.GONE);
                            isStart = false;
                        }
                    };
                    // length is a delay in milliseconds: "3000" stops the animation, calls the
                    // listener and hides the view 3 seconds after the image is set.
                    handler.postDelayed(runnable, Long.valueOf(length));
                }

                // On a load failure the view hides and the listener still fires, so onFinish is
                // called on both success and failure.
                public void onFailure(String id, Throwable throwable) {
                    isStart = false;
                    sdv_motion_webp.setVisibility(GONE);
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                }
            };
            // Passing the old controller lets Fresco reuse it for the new request.
            DraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setControllerListener(listener)
                            .setOldController(sdv_motion_webp.getController())
                            .setImageRequest(OtherUtils.getImageRequest(Uri.parse(uri), sdv_motion_webp))
                            .build();
            sdv_motion_webp.setController(controller);
        }
    }

    /**
     * strJson is parsed again into a RoomMotionEntity, and its pic goes through getFileUrl.
     * Exceptions thrown while setting up the load are caught and printed, but the callbacks run
     * later, outside this try.
     */
    public void setImageURI2(final String finalType, final String finalRoomId, String strJson) {
        try {
            final RoomMotionEntity roomMotionEntity = new RoomMotionEntity(finalRoomId, strJson);
            if (sdv_motion_webp != null) {
                sdv_motion_webp.setImageDrawable(null);
                sdv_motion_webp.setBackground(null);
                sdv_motion_webp.setVisibility(View.VISIBLE);
                ControllerListener listener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, final ImageInfo imageInfo, final Animatable animatable) {
                        if (animatable != null)
                            animatable.start();
                        if (isStart) {
                            return;
                        }
                        isStart = true;
                        handler.removeCallbacksAndMessages(null);
                        // The refresh is posted on handlerMsg with the same delay as the stop
                        // step, so the voice message updates as the result frame appears. If
                        // getMsgHelper returns null, the refresh is skipped.
                        handlerMsg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getMsgHelper() != null) {
                                    getMsgHelper().refreshVoiceMessage(finalType, finalRoomId, strJson);
                                }
                            }
                        }, Long.parseLong(roomMotionEntity.getLength()));

                        // Timeline for length 1500: at 1.5 s the animation stops and the result
                        // frame appears; at 3.5 s the view is cleared and hidden and the listener
                        // is called.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {//stop
                                if (animatable != null) {
                                    if (animatable.isRunning())
                                        animatable.stop();
                                }
                                // The result frame comes from the first element of the entry's
                                // array. Id 1 maps it through getFingerGuessingRes, id 2 through
                                // getDiceRes, and id 3 through getErnieRes over the ernie_empty
                                // background. An out-of-range value falls back to transparent.
                                int res = R.color.transparent;
                                if ("1".equalsIgnoreCase(roomMotionEntity.getId())) {//猜拳
                                    res = getFingerGuessingRes(roomMotionEntity.getArrayList().get(0));
                                } else if ("2".equalsIgnoreCase(roomMotionEntity.getId())) {//扔色子
                                    res = getDiceRes(roomMotionEntity.getArrayList().get(0));
                                } else if ("3".equalsIgnoreCase(roomMotionEntity.getId())) {//摇奖机
                                    sdv_motion_webp.setBackground(context.getResources().getDrawable(R.drawable.ernie_empty));
                                    res = getErnieRes(roomMotionEntity.getArrayList().get(0));
                                }
                                sdv_motion_webp.setImageDrawable(context.getResources().getDrawable(res));

                                // Clearing again before posting the 2000 ms step keeps a single
                                // pending hide.
                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sdv_motion_webp.setImageDrawable(null);
                                        sdv_motion_webp.setBackground(null);
                                        sdv_motion_webp.setVisibility(GONE);
                                        if (mListener != null) {
                                            mListener.onFinish();
                                        }
                                        isStart = false;
                                    }
                                }, 2000);
                            }
                        };
                        handler.postDelayed(runnable, Long.parseLong(roomMotionEntity.getLength()));
                    }

                    // As in setImageURI, a failed load hides the view and calls onFinish; no
                    // refresh is posted, because onFinalImageSet never ran.
                    public void onFailure(String id, Throwable throwable) {
                        sdv_motion_webp.setVisibility(GONE);
                        isStart = false;
                        if (mListener != null) {
                            mListener.onFinish();
                        }
                    }
                };
                DraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setControllerListener(listener)
                                .setOldController(sdv_motion_webp.getController())
                                .setImageRequest(OtherUtils.getImageRequest(Uri.parse(OtherUtils.getFileUrl(roomMotionEntity.getPic())), sdv_motion_webp))
                                .build();
                sdv_motion_webp.setController(controller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImageURI3(String uri, String strDATA) {

    }

    /**
     * resetAll true clears only handler, leaving a pending voice refresh to run; false clears both
     * handlers. Either way the view is hidden. isStart is not changed here; setMotion clears it
     * for the next run.
     */
    public void reset(boolean resetAll) {
        handler.removeCallbacksAndMessages(null);
        if (!resetAll) {
            handlerMsg.removeCallbacksAndMessages(null);
        }
        if (sdv_motion_webp != null) {
            sdv_motion_webp.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
            sdv_motion_webp.getHierarchy().reset();
            sdv_motion_webp.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when RoomController has no base room helper, which turns the refresh into a
     * no-op.
     */
    private MsgHelper getMsgHelper() {
        if (RoomController.getInstance().getBaseRoomHelper() != null)
            return RoomController.getInstance().getBaseRoomHelper().getMsgHelper();
        return null;
    }

    /**
     * reset(false) drops both handlers' work, so no hide, listener call or refresh runs after the
     * view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset(false);
    }

    /**
     * onFinish runs after a plain or game animation has hidden the view, and after a load failure.
     */
    public interface OnAnimationFinishListener {

        public abstract void onFinish();

    }

    /**
     * Maps a value from 1 to 6 to its touzi drawable; for example, 4 gives touzi_4, while 0 or 7
     * gives the transparent color.
     */
    private int getDiceRes(int count) {
        int res = R.color.transparent;
        switch (count) {
            case 1:
                res = R.drawable.touzi_1;
                break;
            case 2:
                res = R.drawable.touzi_2;
                break;
            case 3:
                res = R.drawable.touzi_3;
                break;
            case 4:
                res = R.drawable.touzi_4;
                break;
            case 5:
                res = R.drawable.touzi_5;
                break;
            case 6:
                res = R.drawable.touzi_6;
                break;
        }
        return res;
    }

    /**
     * Covers 0 to 9 with one ernie drawable per value; anything else stays transparent.
     */
    private int getErnieRes(int count) {
        int res = R.color.transparent;
        switch (count) {
            case 0:
                res = R.drawable.ernie_0;
                break;
            case 1:
                res = R.drawable.ernie_1;
                break;
            case 2:
                res = R.drawable.ernie_2;
                break;
            case 3:
                res = R.drawable.ernie_3;
                break;
            case 4:
                res = R.drawable.ernie_4;
                break;
            case 5:
                res = R.drawable.ernie_5;
                break;
            case 6:
                res = R.drawable.ernie_6;
                break;
            case 7:
                res = R.drawable.ernie_7;
                break;
            case 8:
                res = R.drawable.ernie_8;
                break;
            case 9:
                res = R.drawable.ernie_9;
                break;
        }
        return res;
    }

    /**
     * Only 1, 2 and 3 have drawables; other values give transparent.
     */
    private int getFingerGuessingRes(int count) {
        int res = R.color.transparent;
        switch (count) {
            case 1:
                res = R.drawable.caiquan_jiandao;
                break;
            case 2:
                res = R.drawable.caiquan_shitou;
                break;
            case 3:
                res = R.drawable.caiquan_bu;
                break;
        }
        return res;
    }

}
