/*
 * Builds scrolling chat-room danmaku items in which each item is one pre-rendered bitmap: the
 * sender's avatar in a ring frame, an optional wealth-level badge with its number, and
 * "nickname:content" text over a background. Batches arrive through addDanmuList, travel as a
 * Bundle to a private HandlerThread, and MyHandler calls addDanmu once per item with the item's
 * index. addDanmu asks Glide for the avatar, and only when the bitmap arrives does it compose the
 * image (addView), wrap it in a span (createSpannable) and add it to the view. setDanmakuView must
 * be called before anything can show, and destroy stops the thread, releases the view and clears
 * the context.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.common.emoji.MoonUtil;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.customview.CircleDrawable;
import com.pelvonor.chat.modules.chatroom.model.Danmu;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmuControl {

    private final static String TAG = DanmuControl.class.getSimpleName();
    private final static int MSG_WHAT_ADD_DANMU = 1;//添加
    /**
     * Stagger between the items of one batch: item i is scheduled at the view's current time plus
     * i × 2000 ms, so the fourth item (i = 3) appears 6000 ms after the first.
     */
    private final static long ADD_DANMU_TIME = 2000;//每条弹幕之间的时间间隔



    private IDanmakuView mDanmakuView;
    private DanmakuContext mDanmakuContext;
    private Context mContext;
    /**
     * These sizes start as dp values (sp for DANMU_TEXT_SIZE) and are overwritten with pixel
     * values by setSize, so they hold pixels only after the constructor has run.
     */
    private int AVATAR_WIDTH = 36;
    private int AVATAR_HEIGHT = 36;
    private int AVATAR_BG_WIDTH = 40;
    private int AVATAR_BG_HEIGHT = 40;
    private int LEVEL_WIDTH = 24;
    private int LEVEL_HEIGHT = 24;
    private int NOBLE_WIDTH = 24;
    private int NOBLE_HEIGHT = 24;
    private int DANMU_TEXT_SIZE = 18;
    private int BG_HEIGHT = 71;
    private int TEXT_MARGIN = 10;
    private int DANMU_PADDING = 0;
    private int DANMU_PADDING_INNER = 0;
    private int DANMU_RADIUS = 14;
    private HandlerThread mDanmuThread;
    private Handler mDanmuHandler;
    /**
     * One Paint is shared by every addView call; its color is set again before each drawText, so
     * it carries no per-item state.
     */
    private Paint mPaint;

    /**
     * setSize must run before initPaint, because the paint's text size reads the converted
     * DANMU_TEXT_SIZE; the danmaku context is then built, and the worker thread is started last.
     */
    public DanmuControl(Context context) {
        this.mContext = context;
        setSize();
        initPaint();
        initDanmuConfig();

        mDanmuThread = new HandlerThread("DamuThread222");
        mDanmuThread.start();

        // getLooper is only valid once the thread has started, which is why start() comes first;
        // every add message is handled on this thread's looper.
        mDanmuHandler = new MyHandler(this,mDanmuThread.getLooper());

    }

    /**
     * Converts each field in place, so it must run exactly once: a second call would convert pixel
     * values as if they were dp and scale them again.
     */
    private void setSize(){
        AVATAR_WIDTH = OtherUtils.dpToPx(AVATAR_WIDTH);
        AVATAR_HEIGHT = OtherUtils.dpToPx(AVATAR_HEIGHT);
        AVATAR_BG_WIDTH = OtherUtils.dpToPx(AVATAR_BG_WIDTH);
        AVATAR_BG_HEIGHT = OtherUtils.dpToPx(AVATAR_BG_HEIGHT);

        LEVEL_WIDTH = OtherUtils.dpToPx(LEVEL_WIDTH);
        LEVEL_HEIGHT = OtherUtils.dpToPx(LEVEL_HEIGHT);

        NOBLE_WIDTH = OtherUtils.dpToPx(NOBLE_WIDTH);
        NOBLE_HEIGHT = OtherUtils.dpToPx(NOBLE_HEIGHT);

        DANMU_PADDING = OtherUtils.dpToPx(DANMU_PADDING);
        DANMU_PADDING_INNER = OtherUtils.dpToPx(DANMU_PADDING_INNER);
        DANMU_RADIUS = OtherUtils.dpToPx(DANMU_RADIUS);
        DANMU_TEXT_SIZE = OtherUtils.sp2px(DANMU_TEXT_SIZE);
        BG_HEIGHT = OtherUtils.dpToPx(BG_HEIGHT);
        TEXT_MARGIN = OtherUtils.dpToPx(TEXT_MARGIN);
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //字体加粗
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(DANMU_TEXT_SIZE);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }


    private void initDanmuConfig() {
        // 设置最大行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Keyed by danmaku type; type 1 is the right-to-left scroll type that addDanmu creates, so
        // scrolling items use at most two rows.
        maxLinesPair.put(1, 2); // 滚动弹幕最大显示2行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        // Types 1 and 5 are marked for overlap prevention, so new items of these types take a free
        // row instead of drawing over ones already on screen.
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        mDanmakuContext = DanmakuContext.create();
        mDanmakuContext.setDanmakuStyle(0)
                .setDuplicateMergingEnabled(false) // 设置是否启用合并重复弹幕
                .setScrollSpeedFactor(2.5f) // 设置弹幕滚动速度因素
                .setScaleTextSize(1.2f)// 设置弹幕字体大小
                .setCacheStuffer(new BackgroundCacheStuffer(),mCacheStufferAdapter) // 设置缓存刷新器
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

    }


    /**
     * 设置弹幕控件
     *
     * @param viewDanmaku
     */
    public void setDanmakuView(IDanmakuView viewDanmaku) {
        this.mDanmakuView = viewDanmaku;
        initDanmuView();

    }

    /**
     * 初始化弹幕控件，准备完成后开始播放
     */
    private void initDanmuView() {
        // If the view is null, this does nothing; addDanmu returns early for each item until a
        // view is set.
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // Playback starts only after the view reports it is prepared, so items added
                    // earlier wait until the view starts playing.
                    mDanmakuView.start();
                }
            });

            mDanmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    // The parser supplies an empty set, so nothing is preloaded and every item on
                    // screen comes from addDanmaku calls.
                    return new Danmakus();
                }
            }, mDanmakuContext);

            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }



    public void pause() {
        // Both pause and resume require a prepared view; resume also requires the view to be
        // paused, so calling it while the view is playing does nothing.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void hide() {
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    public void show() {
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    public void resume() {
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    /**
     * Clearing mContext here makes any Glide callback that arrives later return early, since
     * onResourceReady checks for a null context and a null view before drawing.
     */
    public void destroy() {
        if (mDanmuThread != null) {
            mDanmuThread.quit();
            mDanmuThread = null;
        }

        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }

        if (mDanmuHandler != null) {
            mDanmuHandler.removeCallbacksAndMessages(null);
        }
        mContext = null;
    }


    /**
     * 添加弹幕
     * @param danmuModel
     */
    public void addDanmuList(List<Danmu> danmuModel) {
        // The list goes to the worker thread inside a Bundle; if destroy has already run, the
        // handler is still set, so the message is queued but the quit thread never handles it.
        if (mDanmuHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) danmuModel);
            Message msg = mDanmuHandler.obtainMessage();
            msg.what = MSG_WHAT_ADD_DANMU;
            msg.obj = bundle;
            mDanmuHandler.sendMessage(msg);
        }
    }

    /**
     * 添加一条弹幕
     * @param danmu
     * @param i
     */
    public void addDanmu(final Danmu danmu, final int i) {
        // Called on the worker thread with the item's position i in its batch; any exception while
        // the request is set up is printed and that item is skipped.
        try {
            if (mDanmakuView == null)
                return;
            final BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            danmaku.userId = 0;
            danmaku.isGuest = false;

            // Items with an empty avatar_url are never added, because the whole build-and-add path
            // sits inside the Glide callback.
            if (!TextUtils.isEmpty(danmu.avatar_url)) {
                // Loading is skipped when the context is gone or belongs to an Activity that is
                // finishing.
                if (mContext == null || (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
                    return;
                }

                Glide.with(mContext)
                        .asBitmap()
                        .load(OtherUtils.getFileUrl(danmu.avatar_url))
                        .centerCrop()
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .placeholder(R.drawable.touxiang_nan)
                        .error(R.drawable.touxiang_nan)
                        .into(new SimpleTarget<Bitmap>(AVATAR_WIDTH, AVATAR_HEIGHT) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The callback can arrive after destroy, so this check
                                        // stops the item from being built against a released view
                                        // or a null context.
                                        if (mContext == null || mDanmakuView == null) {
                                            return;
                                        }
                                        CircleDrawable drawable = new CircleDrawable(mContext, resource, danmaku.isGuest);
                                        drawable.setBounds(0, 0, AVATAR_WIDTH, AVATAR_HEIGHT);
                                        // The circular avatar, level and text are flattened into
                                        // one drawable, so the span below holds a single image.
                                        Drawable addDrawable = addView(drawable, danmu.level_res, danmu.nickname, danmu.content);
                                        SpannableStringBuilder spannable = createSpannable(addDrawable);
                                        danmaku.text = spannable;
                                        danmaku.padding = DANMU_PADDING;
                                        danmaku.priority = 1;
                                        danmaku.isLive = false;
                                        // Example: with the view at 10000 ms and i = 2, the item
                                        // is timed at 14000 ms.
                                        danmaku.setTime(mDanmakuView.getCurrentTime() + i * ADD_DANMU_TIME);
                                        // Content longer than 20 characters stays on screen for
                                        // 12000 ms; shorter content keeps the duration the library
                                        // sets for the item.
                                        if (danmu.content.length() > 20) {
                                            Duration duration = new Duration(12000);
                                            danmaku.setDuration(duration);
                                        }
                                        danmaku.textSize = DANMU_TEXT_SIZE;
                                        danmaku.textColor = mContext.getResources().getColor(R.color.white);
                                        danmaku.textShadowColor = Color.TRANSPARENT;
                                        danmaku.underlineColor = Color.TRANSPARENT;
                                        danmaku.borderColor = Color.TRANSPARENT;
                                        mDanmakuView.addDanmaku(danmaku);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     *组合发布内容
     * @param headImg
     * @param level
     * @param nickname
     * @param content
     * @return
     */
    private Drawable addView(Drawable headImg, int level, String nickname, String content) {
        Drawable bg = mContext.getResources().getDrawable(R.drawable.quanzhanpiaoping);
        // The background drawable is drawn into a bitmap at its intrinsic size; that size sets the
        // height of the composite and one third of its width.
        Bitmap bgBitmap = Bitmap.createBitmap(bg.getIntrinsicWidth(), bg.getIntrinsicHeight(), bg.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        // Create a canvas with the specified bitmap to draw into
        Canvas canvas = new Canvas(bgBitmap);
        // Set up the Drawable and draw it to the Canvas
        bg.setBounds(0, 0, bg.getIntrinsicWidth(), bg.getIntrinsicHeight());
        bg.draw(canvas);

        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();
        Bitmap newBF = Bitmap.createBitmap(bgBitmap, 0, 0, bgWidth, bgHeight);


        // The frame image is assumed to be a BitmapDrawable, so the cast fails for any other
        // drawable type.
        Bitmap iv = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.avatar_bg)).getBitmap();
        int ivWidth = iv.getWidth();
        int ivHeight = iv.getHeight();
        Matrix matrix = new Matrix();
        // Both scale factors use AVATAR_BG_WIDTH, so the frame always comes out square; a 60 px
        // source with AVATAR_BG_WIDTH of 120 px gives a scale of 2.0 on each axis.
        float scaleWidth = ((float) AVATAR_BG_WIDTH) / ivWidth;
        float scaleHeight = ((float) AVATAR_BG_WIDTH) / ivHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newIV = Bitmap.createBitmap(iv, 0, 0, ivWidth, ivHeight, matrix, true);

        // The circular avatar is drawn into its own bitmap at the drawable's intrinsic size, which
        // was set to AVATAR_WIDTH × AVATAR_HEIGHT by the bounds in addDanmu.
        Bitmap headImageBitmap = Bitmap.createBitmap(headImg.getIntrinsicWidth(), headImg.getIntrinsicHeight(), headImg.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas headImageCanvas = new Canvas(headImageBitmap);
        // Set up the Drawable and draw it to the Canvas
        headImg.setBounds(0, 0, headImg.getIntrinsicWidth(), headImg.getIntrinsicHeight());
        headImg.draw(headImageCanvas);


        Bitmap levelIW = null;
        // A level of zero or less gives no badge and no level number.
        if (level > 0) {
            Bitmap levelIV = ((BitmapDrawable) mContext.getResources().getDrawable(ImageRes.getWealthLevel(level))).getBitmap();
            int levelIVWidth = levelIV.getWidth();
            int levelIVHeight = levelIV.getHeight();
            Matrix levelMatrix = new Matrix();
            float levelScWidth = ((float) LEVEL_WIDTH) / levelIVWidth;
            float levelScHeight = ((float) LEVEL_HEIGHT) / levelIVHeight;
            levelMatrix.postScale(levelScWidth, levelScHeight);
            levelIW = Bitmap.createBitmap(levelIV, 0, 0, levelIVWidth, levelIVHeight, levelMatrix, true);
        }


        // The canvas is three background widths wide, and text running past that width falls
        // outside the bitmap.
        Bitmap newone = Bitmap.createBitmap(bgWidth * 3, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(newone);
        canvas1.drawBitmap(newBF, 0, 0, null);
        // The frame is centered vertically on BG_HEIGHT; with BG_HEIGHT at 213 px and
        // AVATAR_BG_WIDTH at 120 px it starts at y = 46.
        canvas1.drawBitmap(newIV, 0, (BG_HEIGHT - AVATAR_BG_WIDTH) / 2, null);
        // The avatar is inset by half the size difference on each axis, so it sits centered inside
        // the frame.
        canvas1.drawBitmap(headImageBitmap, (AVATAR_BG_WIDTH - AVATAR_WIDTH) / 2, (BG_HEIGHT - AVATAR_HEIGHT) / 2, null);
        if (levelIW != null) {
            // The badge is centered horizontally in the frame and placed 20 dp below the avatar's
            // top edge.
            canvas1.drawBitmap(levelIW, (AVATAR_BG_WIDTH - LEVEL_WIDTH) / 2, (BG_HEIGHT - AVATAR_HEIGHT) / 2 + OtherUtils.dpToPx(20), null);
        }
        canvas1.save();
        canvas1.restore();

        if (!TextUtils.isEmpty(nickname)) {
            String name = nickname + ":" + content;
            Rect bounds = new Rect();
            mPaint.setColor(mContext.getResources().getColor(R.color.white));
            mPaint.getTextBounds(name, 0, name.length(), bounds);
            // The text starts one margin to the right of the avatar width, with its baseline at
            // AVATAR_BG_HEIGHT.
            canvas1.drawText(name, AVATAR_WIDTH + TEXT_MARGIN, AVATAR_BG_HEIGHT, mPaint);
            canvas1.save();
            canvas1.restore();
        }

        if (level > 0) {
            String name = String.valueOf(level);
            Rect bounds = new Rect();
            mPaint.setColor(mContext.getResources().getColor(R.color.white));
            mPaint.getTextBounds(name, 0, name.length(), bounds);
            // The level number uses the same point as the badge's top-left corner as its baseline,
            // so the number sits across the badge's top edge.
            canvas1.drawText(name, (AVATAR_BG_WIDTH - LEVEL_WIDTH) / 2, (BG_HEIGHT - AVATAR_HEIGHT) / 2 + OtherUtils.dpToPx(20), mPaint);
            canvas1.save();
            canvas1.restore();
        }

        Drawable bitmapDrawable = new BitmapDrawable(newone);
        // The bounds match the composite bitmap, so the span reserves the full width of three
        // backgrounds.
        bitmapDrawable.setBounds(0, 0, bgWidth * 3, bgHeight);

        return bitmapDrawable;
    }

    /**
     * 组合布局文字和图片
     * @param drawable
     * @return
     */
    private SpannableStringBuilder createSpannable(Drawable drawable) {
        // The placeholder text only gives the span six characters to cover; the span below hides
        // them behind the image.
        String text = "bitmap";
        //替换表情的自定义方法。
        SpannableString spannableString = MoonUtil.identifyFaceExpression(mContext, text, ImageSpan.ALIGN_BASELINE, 0.45f);

        SpannableStringBuilder spannable = new SpannableStringBuilder(spannableString);
        // The span covers the whole placeholder, so any emoji spans MoonUtil added are hidden and
        // only the composite drawable shows.
        CenterImageSpan span = new CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有ImageSpan的text中的一些占用内存的资源 例如drawable
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };


    private class BackgroundCacheStuffer extends SpannedCacheStuffer {

        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // Measuring is delegated unchanged, so the item's size comes from the parent class
            // measuring the span.
            super.measure(danmaku, paint, fromWorkerThread);
        }


        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
            Drawable itemDrawable = mContext.getResources().getDrawable(R.drawable.quanzhanpiaoping);
            if (itemDrawable != null) {
                // The bounds run from left/top to the item's paintWidth and a fixed 45 dp,
                // whatever the item's measured height.
                itemDrawable.setBounds((int) left, (int) top, (int) danmaku.paintWidth, OtherUtils.dpToPx(45));
            }
        }

        /**
         * The empty body means no outline is drawn around the text.
         */
        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

        }
    }


    /**
     * 防止handler内存泄漏
     */
    private static class MyHandler extends Handler{
        private final WeakReference<DanmuControl> mDanmuControl;

        public MyHandler(DanmuControl danmuControl,Looper looper){
            super(looper);
            mDanmuControl = new WeakReference<>(danmuControl);
        }

        @Override
        public void handleMessage(Message msg) {
            // The WeakReference lets the control be garbage-collected while messages are still
            // queued; a collected control makes the message do nothing.
            DanmuControl danmuControl = mDanmuControl.get();
            switch (msg.what) {
                case MSG_WHAT_ADD_DANMU:
                    if (danmuControl != null) {
                        Bundle bundle = (Bundle) msg.obj;
                        if (bundle != null) {
                            List<Danmu> songs = (List<Danmu>) bundle.getSerializable("list");
                            if (songs != null && songs.size() != 0) {
                                // The loop index becomes the stagger index, so each batch is timed
                                // from the view's current time and starts again at zero.
                                for (int i = 0; i < songs.size(); i++) {
                                    danmuControl.addDanmu(songs.get(i), i);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }


}
