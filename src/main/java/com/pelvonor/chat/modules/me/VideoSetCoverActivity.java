/*
 * Lets the user pick a cover frame for a video, then uploads both the cover and the video. After
 * the window first gains focus, a background thread takes frames from the video in one of two
 * ways. It either grabs one frame with the platform retriever, or it makes sure the FFmpeg native
 * library is installed and grabs ten evenly spaced frames. The frames land in imgList, and a
 * main-thread Handler binds them to a ViewPager preview and a horizontal thumbnail RecyclerView
 * that share selectedPosition. Saving uploads the chosen frame and the video in parallel; once
 * both succeed, the file names and duration go back to the caller or are posted to a create API.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.modules.me.adapter.BigImgVpagerAdp;
import com.pelvonor.chat.modules.me.adapter.VideoSetCoverAdapter;
import com.pelvonor.chat.task.UploadManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ShareObjectInstaller;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoSetCoverActivity extends BaseActivity implements View.OnClickListener {

    public static final int SET_COVER_REQ_CODE = 111;
    private static final int MESSAGE_WHAT_SHOW_PHOTO = 0;
    private static final int MESSAGE_WHAT_SHOW_PHOTO_UPLOAD = 1;

    public static final String EXTRA_DATA_FROM = "EXTRA_DATA_FROM";// 显示入口 dynamic
    public static final String EXTRA_DATA_UPLOAD_PREFIX = "EXTRA_DATA_UPLOAD_PREFIX";// 上传前缀
    public static final String EXTRA_DATA_SINGLE_FRAME = "EXTRA_DATA_SINGLE_FRAME";// 是否单帧

    public static final int VIDEO_RECORDER = 110;

    /**
     * Source video path. It comes from the "local_path" extra when that key holds a value,
     * otherwise from "path". Extraction and upload read it through getFilePath().
     */
    private String videoPath = "";// 视频文件
    private RecyclerView recyclerView;
    private ViewPager big_img_vpager;
    private VideoSetCoverAdapter imgCoverRvAdp;
    /**
     * Frame images, shared by reference with the thumbnail adapter and handed to each new pager
     * adapter. The worker thread fills it, and the views refresh only when the Handler message
     * arrives.
     */
    private ArrayList<Image> imgList = new ArrayList<>();
    /**
     * Index into imgList of the current cover. The pager listener and the thumbnail click listener
     * keep it in step, and it is reset to 0 whenever frames load.
     */
    private int selectedPosition = 0;
    /**
     * The value "dynamic" makes uploadCompleted return the uploaded names to the caller instead of
     * posting to the create API.
     */
    private String from;
    /**
     * Lets onWindowFocusChanged start frame extraction only on the first focus gain, not every
     * time the window regains focus.
     */
    private boolean firstLoad = true;
    /**
     * Duration in milliseconds parsed from metadata; it sets the frame spacing and is sent as
     * "length" after upload.
     */
    private long videoLength;
    private boolean isFromLocal = false;
    private String cover_filename = "";
    private String filename = "";
    private String uploadPrefix;
    private boolean singleFrame = false;
    /**
     * Count of uploads that succeeded in the current save; uploadCompleted goes on only when it
     * reaches exactly 2.
     */
    private int isCompleted = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_video_set_cover_activity);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Whether a non-null "local_path" value is present, not what it contains, decides
            // which extra supplies the video path.
            Object obj = extras.get("local_path");
            isFromLocal = obj != null;
        }
        if (isFromLocal) {
            videoPath = getIntent().getStringExtra("local_path");
        } else {
            videoPath = getIntent().getStringExtra("path");
        }

        from = getIntent().getStringExtra(EXTRA_DATA_FROM);
        if (getIntent().hasExtra(EXTRA_DATA_UPLOAD_PREFIX)) {
            uploadPrefix = getIntent().getStringExtra(EXTRA_DATA_UPLOAD_PREFIX);
        }
        if (getIntent().hasExtra(EXTRA_DATA_SINGLE_FRAME)) {
            singleFrame = getIntent().getBooleanExtra(EXTRA_DATA_SINGLE_FRAME, false);
        }

        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(androidx.media.R.id.title)).setText("设置视频封面");
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);
        big_img_vpager = (ViewPager) findViewById(R.id.big_img_vpager);
        big_img_vpager.setOffscreenPageLimit(1);
        // Swiping the pager moves the selection flag from the old Image to the new one, redraws
        // both thumbnails and scrolls the strip to match.
        big_img_vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A thumbnail click sets selectedPosition before it calls setCurrentItem, so the
                // callback that follows sees equal indexes and does nothing; the two listeners
                // never trigger each other in a loop.
                if (selectedPosition != position) {
                    imgList.get(selectedPosition).setSelected(false);
                    imgCoverRvAdp.notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    imgList.get(selectedPosition).setSelected(true);
                    imgCoverRvAdp.notifyItemChanged(position);
                    if (recyclerView.getLayoutManager() != null) {
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Thumbnail clicks do the same selection swap as the pager listener, then move the pager
        // to that page with animation.
        imgCoverRvAdp = new VideoSetCoverAdapter(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedPosition != position) {
                    imgList.get(selectedPosition).setSelected(false);
                    imgCoverRvAdp.notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    imgList.get(selectedPosition).setSelected(true);
                    imgCoverRvAdp.notifyItemChanged(position);
                    if (recyclerView.getLayoutManager() != null) {
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
                    }
                    big_img_vpager.setCurrentItem(position, true);
                }
            }
        }, imgList);

        recyclerView.setAdapter(imgCoverRvAdp);

        findViewById(R.id.info_save).setOnClickListener(this);
    }

    /**
     * Created on the main thread with the default constructor, so it binds to the main looper and
     * carries worker-thread results to the UI.
     */
    private Handler handler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            // Both message types carry an error string in obj on failure and null on success. Only
            // the single-frame type goes on to upload without waiting for the save button.
            switch (msg.what) {
                case MESSAGE_WHAT_SHOW_PHOTO_UPLOAD:
                    if (msg.obj != null) {
                        PopLoading.getInstance().hide(VideoSetCoverActivity.this);
                        ToastUtils.getInstance().showToast(msg.obj.toString());
                    } else {
                        if (imgList.size() > 0) {
                            selectedPosition = 0;
                            // A fresh pager adapter is set over the refilled imgList, and item 0
                            // is marked selected to match the reset selectedPosition.
                            BigImgVpagerAdp imgPagerAdp = new BigImgVpagerAdp(getSupportFragmentManager(), imgList);
                            big_img_vpager.setAdapter(imgPagerAdp);
                            imgList.get(0).setSelected(true);
                            imgCoverRvAdp.notifyDataSetChanged();
                            PopLoading.getInstance().hide(VideoSetCoverActivity.this);

                            // In single-frame mode imgList holds at most one image, so upload
                            // starts right away with it.
                            uploadFile();
                        } else {
                            PopLoading.getInstance().hide(VideoSetCoverActivity.this);
                            // An empty list with no error means no frame file was written with
                            // content.
                            ToastUtils.getInstance().showToast(VideoSetCoverActivity.this, "获取视频封面图失败");
                        }
                    }
                    break;
                case MESSAGE_WHAT_SHOW_PHOTO:
                    if (msg.obj != null) {
                        PopLoading.getInstance().hide(VideoSetCoverActivity.this);
                        ToastUtils.getInstance().showToast(VideoSetCoverActivity.this, msg.obj.toString());
                    } else {
                        if (imgList.size() > 0) {
                            selectedPosition = 0;
                            BigImgVpagerAdp imgPagerAdp = new BigImgVpagerAdp(getSupportFragmentManager(), imgList);
                            big_img_vpager.setAdapter(imgPagerAdp);
                            imgList.get(0).setSelected(true);
                            imgCoverRvAdp.notifyDataSetChanged();
                            PopLoading.getInstance().hide(VideoSetCoverActivity.this);
                        } else {
                            PopLoading.getInstance().hide(VideoSetCoverActivity.this);
                            ToastUtils.getInstance().showToast(VideoSetCoverActivity.this, "获取视频封面图失败");
                        }
                    }
                    break;
            }
        }
    }

    private String getFilePath() {
        return videoPath;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // firstLoad is cleared before the thread starts, so a later focus change cannot start a
        // second extraction.
        if (hasFocus && firstLoad) {
            firstLoad = false;
            PopLoading.getInstance().setText("处理中").show(VideoSetCoverActivity.this);
            // Decoding runs off the main thread, and both branches end by posting a message to
            // handler.
            new Thread(() -> {
                if (singleFrame) {
                    getFrameAtTime();
                } else {
                    checkSOFile();
                }
            }).start();
        }
    }

    /**
     * Runs on the extraction thread. If the FFmpeg native library is already marked loaded, frames
     * are read right here. Otherwise the library is installed first, and the install outcome
     * decides between extraction and a failure message.
     */
    private void checkSOFile() {
        // 检查 FFmpeg so 是否已加载，未加载则先安装
        PreferenceManager.getInstance().resetFmmr();
        if (PreferenceManager.getInstance().isFmmrSoLoaded()) {
            getBitmapsFromVideo();
        } else {
            ShareObjectInstaller.INSTANCE.installFmmr(this, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    if (aBoolean) {
                        try {
                            PreferenceManager.getInstance().setFmmrSoLoaded(true);
                            // Extraction starts on a fresh thread rather than running inside the
                            // install callback.
                            new Thread(() -> getBitmapsFromVideo()).start();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An install failure goes through the SHOW_PHOTO path, so the loading
                        // popup is hidden and the error is shown.
                        handler.obtainMessage(MESSAGE_WHAT_SHOW_PHOTO, "获取视频封面图失败").sendToTarget();
                    }
                    // A Kotlin Function1 that returns Unit can return null when implemented in
                    // Java.
                    return null;
                }
            });
        }
    }

    /**
     * Deletes and recreates the covers cache directory, then saves ten frames as JPEG files and
     * adds each non-empty file to imgList. The retriever is released in every case.
     */
    private void getBitmapsFromVideo() {
        File coverDir = new File(AppHelper.getLBVideoCachePathDir() + File.separator + "covers");
        if (coverDir.exists()) {
            OtherUtils.deleteDirectory(coverDir.getAbsolutePath());
        }
        if (!coverDir.exists()) coverDir.mkdirs();
        FFmpegMediaMetadataRetriever m = new FFmpegMediaMetadataRetriever();
        String err = null;
        try {
            m.setDataSource(getFilePath());
            videoLength = Long.parseLong(m.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION));
            m.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
            String rotation = m.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ROTATE);
            // 取帧间隔（ms）
            int pace = (int) (videoLength / 12);
            imgList.clear();
            // 依次取第 1~10 个间隔处的帧
            for (int i = 1; i < 11; i++) {
                //设置存储文件存储路径
                String localPath = coverDir.getAbsolutePath() + File.separator + "cover-" + System.currentTimeMillis() + ".jpg";
                File file = new File(localPath);
                //开始（us）,截取图片方式
                //OPTION_CLOSEST 在给定的时间，检索最近一个帧,这个帧不一定是关键帧
                //OPTION_CLOSEST_SYNC 在给定的时间，检索最近一个同步与数据源相关联的的帧（关键帧）
                //OPTION_NEXT_SYNC 在给定时间之后检索一个同步与数据源相关联的关键帧
                //OPTION_PREVIOUS_SYNC 在给定时间之前检索一个同步与数据源相关联的关键帧
                Bitmap oldBitmap = m.getFrameAtTime((long) i * pace * 1000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
                // A non-zero rotation tag sends the frame through ImageUtils.photoRotation before
                // saving, and the rotated copy is recycled once written. A missing or non-numeric
                // tag throws NumberFormatException, which the catch turns into the failure
                // message.
                if (Integer.valueOf(rotation) != 0) {
                    Bitmap rotationBitmap = ImageUtils.photoRotation(oldBitmap, Integer.valueOf(rotation));
                    ImageUtils.storeImage(rotationBitmap, file.getAbsolutePath());
                    rotationBitmap.recycle();
                } else {
                    ImageUtils.storeImage(oldBitmap, file.getAbsolutePath());
                }

                // Only files written with content become selectable frames, so imgList can end
                // with fewer than ten entries.
                if (file.length() > 0) {
                    imgList.add(new Image(file.getAbsolutePath()));
                }
                oldBitmap.recycle();
            }
        } catch (Exception e) {
            e.getStackTrace();
            // imgList may keep frames added before the exception, but the non-null err makes the
            // handler show the message instead of binding them.
            err = "获取视频封面图失败";
        } finally {
            m.release();
        }
        handler.obtainMessage(MESSAGE_WHAT_SHOW_PHOTO, err).sendToTarget();
    }

    /**
     * Single-frame variant using the platform retriever. It saves one frame without rotation
     * handling, leaves at most that image in imgList, and posts the upload-type message so the
     * handler starts uploading at once.
     */
    private void getFrameAtTime() {
        File coverDir = new File(AppHelper.getLBVideoCachePathDir() + File.separator + "covers");
        if (coverDir.exists()) {
            OtherUtils.deleteDirectory(coverDir.getAbsolutePath());
        }
        if (!coverDir.exists()) coverDir.mkdirs();
        String err = null;
        MediaMetadataRetriever m = new MediaMetadataRetriever();
        try {
            m.setDataSource(getFilePath());
            videoLength = Long.parseLong(m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // The no-argument call lets the retriever choose the time position of the frame.
            Bitmap oldBitmap = m.getFrameAtTime();
            String localPath = coverDir.getAbsolutePath() + File.separator + "cover-" + System.currentTimeMillis() + ".jpg";
            File file = new File(localPath);
            ImageUtils.storeImage(oldBitmap, file.getAbsolutePath());
            oldBitmap.recycle();

            imgList.clear();
            if (file.length() > 0) {
                imgList.add(new Image(file.getAbsolutePath()));
            }
        } catch (Exception e) {
            err = "获取视频封面图失败";
        } finally {
            try {
                // release() here declares IOException, which is rethrown unchecked.
                m.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        handler.obtainMessage(MESSAGE_WHAT_SHOW_PHOTO_UPLOAD, err).sendToTarget();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backBtn) {
            finish();
        } else if (id == R.id.info_save) {
            // Saving needs a selected frame whose getFilename() is non-null and non-empty;
            // otherwise the screen closes with a retry hint.
            if (imgList.size() == 0 || imgList.get(selectedPosition).getFilename() == null || imgList.get(selectedPosition).getFilename().isEmpty()) {
                ToastUtils.getInstance().showToast(this, "视频封面，获取失败，请重试");
                finish();
                return;
            }
            // This second guard adds the video path check, and a null path also closes the screen.
            if (imgList.isEmpty() || getFilePath() == null || imgList.get(selectedPosition).getFilename().isEmpty()) {
                ToastUtils.getInstance().showToast(this, "视频文件，获取失败，请重试");
                finish();
                return;
            }
            uploadFile();
        }
    }

    /**
     * Resets the counter, then starts the cover and video uploads together, so each save needs two
     * fresh successes. The callbacks may arrive in either order. Each success records its returned
     * name and calls uploadCompleted, while a failure only hides the popup and leaves the counter
     * short of 2.
     */
    private void uploadFile() {
        isCompleted = 0;
        PopLoading.getInstance().setText("正在保存").show(this);
        UploadManager.INSTANCE.startUploadFilePath("ticket_video_cover", imgList.get(selectedPosition).getFilename(), list -> {
            if (list == null || list.isEmpty() || list.get(0) == null || TextUtils.isEmpty(list.get(0).name)) {
                PopLoading.getInstance().hide(this);
                ToastUtils.getInstance().showToast(this, "上传文件失败");
                return null;
            }
            // The first returned entry's name is the server-side file name used later in the
            // result or request.
            cover_filename = list.get(0).name;
            uploadCompleted();
            return null;
        });
        UploadManager.INSTANCE.startUploadFilePath("ticket_video", getFilePath(), list -> {
            if (list == null || list.isEmpty() || list.get(0) == null || TextUtils.isEmpty(list.get(0).name)) {
                PopLoading.getInstance().hide(this);
                ToastUtils.getInstance().showToast(this, "上传文件失败");
                return null;
            }
            filename = list.get(0).name;
            uploadCompleted();
            return null;
        });
    }

    /**
     * Runs once per successful upload; only the call that brings the count to 2 goes on, whichever
     * upload finished last.
     */
    private void uploadCompleted() {
        isCompleted++;
        if (isCompleted != 2) {
            return;
        }
        // When opened from the "dynamic" entry, the names and duration go back to the caller as
        // the activity result, and no video record is created here.
        if (("dynamic").equals(getFrom())) {
            // 需要返回封面视频
            PopLoading.getInstance().hide(this);
            Intent intent = new Intent();
            intent.putExtra("cover_filename", cover_filename);
            intent.putExtra("filename", filename);
            intent.putExtra("length", videoLength);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Form fields for the create request; length is the millisecond duration as text, e.g.
        // "60000".
        Map<String, String> map = new HashMap<>();
        map.put("cover_filename", cover_filename);
        map.put("filename", filename);
        map.put("length", videoLength + "");
        map.put("created_in", CreateInType.VIDEO_LIST_ACTIVITY.getValue());
        String url = ApiUtils.getApiVideoCreate();
        NormalPostRequest request = new NormalPostRequest(url,
                response -> {
                    try {
                        PopLoading.getInstance().hide(VideoSetCoverActivity.this);
                        JSONObject json = MySingleton.INSTANCE.decodeJson(VideoSetCoverActivity.this, response);
                        // Only a non-null result from decodeJson closes the screen with RESULT_OK;
                        // otherwise the popup is hidden and the screen stays open.
                        if (json != null) {
                            Intent intent = new Intent(VideoSetCoverActivity.this, VideoListActivity.class);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // A network error only hides the loading popup, leaving the user on this
                    // screen to retry with save.
                    PopLoading.getInstance().hide(VideoSetCoverActivity.this);
                }, map);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }
}
