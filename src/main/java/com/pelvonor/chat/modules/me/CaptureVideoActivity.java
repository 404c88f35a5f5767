package com.pelvonor.chat.modules.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.file.AttachmentStore;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.utils.FileUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.io.File;
import java.util.Date;

/**
 * Recording screen that can also hand off to the gallery picker. A picked file is returned as
 * "local_path"; a recorded take is returned as "path" plus "duration" in milliseconds.
 * Records with the camera and MediaRecorder onto the SurfaceView of capture_video_activity.
 */
public class CaptureVideoActivity extends BaseActivity {
    private static final String permissionManifest[] = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public Handler handler = new Handler();
    private static final int VIDEO_TIMES = 30;
    private static final String TAG = "video";
    private SurfaceView mSurfaceView;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private boolean isFirst = true;
    private TextView recordingTimeTextView;
    private String filename;
    private ProgressBar progressBar;
    private ImageView recordBtn;
    private boolean isFromAuth = false;
    private boolean recording = false;
    private long start;
    private long end;
    private long duration = 0;
    private TextView tv_type_local;
    private TextView tv_type_camera;
    private String from;
    private ImageView switchCamera;
    //判断是否录制视频
    private boolean canRecord = true;
    private boolean isCompleted;
    private static final String EXTRA_DATA_FILE_NAME = "EXTRA_DATA_FILE_NAME";
    private static final String EXTRA_DATA_FROM_AUTH = "EXTRA_DATA_FROM_AUTH";
    private boolean mCameraFront;
    private boolean isOnPause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must be set before super.onCreate so the base class already has the list when it
        // runs.
        super.permissionManifest = permissionManifest;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_video_activity);
        parseIntent();
        findViews();
        // When the camera cannot be taken, only the picker is offered. The action bar, listeners
        // and record UI are never set up, so the recording paths must not run in that state.
        if (!RoomHelper.INSTANCE.enableCamera(false)) {
            selectSavedVideo();
            return;
        }
        initActionBar();
        setViewsListener();
        updateRecordUI();
    }

    private void parseIntent() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            filename = b.getString(EXTRA_DATA_FILE_NAME);
            isFromAuth = b.getBoolean(EXTRA_DATA_FROM_AUTH, false);
            from = b.getString("EXTRA_DATA_FROM");
        }
    }

    /**
     * 查找控件初始化
     */
    private void findViews() {
        recordingTimeTextView = findViewById(R.id.record_times);
        progressBar = findViewById(R.id.progress);
        recordBtn = findViewById(R.id.record_btn);
        switchCamera = findViewById(R.id.switch_cameras);
        mSurfaceView = findViewById(R.id.videoView);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
        tv_type_local = findViewById(R.id.tv_type_local);
        tv_type_local.setOnClickListener(view -> selectSavedVideo());
        tv_type_camera = findViewById(R.id.tv_type_camera);
        tv_type_camera.setTextColor(getResources().getColor(R.color.global_color));
        if (isFromAuth) {
            findViewById(R.id.linear_type).setVisibility(View.GONE);
            findViewById(R.id.iv_beauty).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_beauty).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_beauty).setOnClickListener(view -> showBeautyPanel());
        }

    }


    /**
     * Only the first picked item is used. Both modes accept 5 s to the upper limit, and at most 50
     * * 1024 * 1024 = 52,428,800 bytes. The upper limit is 30 s when from is "dynamic" and 3 min
     * otherwise.
     */
    private void selectSavedVideo() {
        AndroidImagePicker.getInstance().pickSingleVideo(CaptureVideoActivity.this, (items, photos) -> {
            try {
                String filename = items.get(0).path;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                //设置要获取的文件
                retriever.setDataSource(filename);
                // The duration is in milliseconds. If the metadata is missing, parseInt throws,
                // the catch swallows it, and the screen stays open with no message.
                String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                int time = Integer.parseInt(durationText);
                long size = FileUtils.getFileSize(filename);
                if ("dynamic".equals(from)) {
                    if (time < 5000) {
                        ToastUtils.getInstance().showToast(CaptureVideoActivity.this, "视频长度不能小于5秒", Toast.LENGTH_LONG).show();
                        return;
                    } else if (time > 30000) {
                        ToastUtils.getInstance().showToast(CaptureVideoActivity.this, "视频长度不能大于30秒", Toast.LENGTH_LONG).show();
                        return;
                    } else if (size > 50 * 1024 * 1024) {
                        ToastUtils.getInstance().showToast(CaptureVideoActivity.this, "视频大小不能大于50M", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    if (time < 5000) {
                        ToastUtils.getInstance().showToast(CaptureVideoActivity.this, "视频长度不能小于5秒", Toast.LENGTH_LONG).show();
                        return;
                    } else if (time > 180000) {
                        ToastUtils.getInstance().showToast(CaptureVideoActivity.this, "视频长度不能大于3分钟", Toast.LENGTH_LONG).show();
                        return;
                    } else if (size > 50 * 1024 * 1024) {
                        ToastUtils.getInstance().showToast(CaptureVideoActivity.this, "视频大小不能大于50M", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("local_path", filename);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This runs on every path, including the early returns after a toast, so the
                // camera is always re-requested. If that fails the screen closes.
                if (!RoomHelper.INSTANCE.enableCamera(true)) {
                    finish();
                }
            }
        });
    }

    /**
     * actionbar配置
     */
    private void initActionBar() {
        checkMultiCamera();
    }

    private void setViewsListener() {
        recordBtn.setOnClickListener(v -> {
            if (recording) {
                // duration is refreshed only by the once-a-second ticker, so it can trail the real
                // elapsed time by up to a second. Stopping needs more than 6000 ms.
                if (duration > 1000 * 6) {
                    stopRecorder();
                } else
                    ToastUtils.getInstance().showToast(CaptureVideoActivity.this, "视频录制时间不足5s");
            } else startRecorder();
        });
        findViewById(R.id.yes_btn).setOnClickListener(view -> sendVideo());
        findViewById(R.id.delete_btn).setOnClickListener(view -> cancelRecord());
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());
        switchCamera.setOnClickListener(v -> {
            switchCamera();
        });
    }

    private void switchCamera() {
        mCameraFront = !mCameraFront;
        releaseCamera();
        startPreview();
    }

    public static void start(Activity activity, String fileName, int requestCode, String from) {
        Intent intent = new Intent(activity, CaptureVideoActivity.class);
        intent.putExtra(EXTRA_DATA_FILE_NAME, fileName);
        intent.putExtra("EXTRA_DATA_FROM", from);
        activity.startActivityForResult(intent, requestCode);
    }

    private void startPreview() {
        if (mCamera != null || mSurfaceView == null || !mSurfaceView.getHolder().getSurface().isValid()) {
            return;
        }
        try {
            mCamera = Camera.open(findCamera());
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "open camera failed: " + e);
            releaseCamera();
        }
    }

    private int findCamera() {
        int facing = mCameraFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Starts MediaRecorder on the open camera into filename; true when it runs.
     */
    private boolean startMediaRecorder() {
        startPreview();
        if (mCamera == null) {
            return false;
        }
        try {
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setProfile(CamcorderProfile.get(findCamera(), CamcorderProfile.QUALITY_480P));
            mMediaRecorder.setOrientationHint(mCameraFront ? 270 : 90);
            mMediaRecorder.setOutputFile(filename);
            mMediaRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "start MediaRecord failed: " + e);
            stopMediaRecorder();
            return false;
        }
    }

    /**
     * Stops the recorder; true when a take was written to filename.
     */
    private boolean stopMediaRecorder() {
        boolean written = false;
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
                written = true;
            } catch (Exception e) {
                Log.e(TAG, "stop MediaRecord failed: " + e);
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mCamera != null) {
                mCamera.lock();
            }
        }
        return written;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows a pause re-checks the camera. The first resume comes right
        // after onCreate, which has already checked it.
        if (isOnPause) {
            if (!RoomHelper.INSTANCE.enableCamera(false)) {
                finish();
                return;
            }
        }
        permissionCheck(permissionManifest, 1);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
        // A flag value of 0 under this mask clears keep-screen-on.
        getWindow().setFlags(
                0,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Leaving the screen mid-take discards the recording instead of keeping a partial one.
        if (recording) {
            stopRecorder();
            cancelRecord();
        }
    }

    @Override
    public void onBackPressed() {
        if (recording)
            stopRecorder();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * 恢复界面布局
     */
    public void recoveryUI() {
        recordBtn.setBackgroundResource(R.drawable.shootvideo_begin);
        findViewById(R.id.delete_btn).setVisibility(View.GONE);
        findViewById(R.id.yes_btn).setVisibility(View.GONE);
        progressBar.setProgress(0);
        if (!isFromAuth)
            findViewById(R.id.linear_type).setVisibility(View.VISIBLE);
    }

    public void updateRecordUI() {
        if (recording) {
            recordBtn.setBackgroundResource(R.drawable.shootvideo_zanting);
            findViewById(R.id.delete_btn).setVisibility(View.GONE);
            findViewById(R.id.yes_btn).setVisibility(View.GONE);
        } else {
            recordBtn.setBackgroundResource(R.drawable.shootvideo_begin);
            // The first idle call comes from onCreate and hides delete/confirm. Every later stop
            // shows them.
            if (isFirst) {
                findViewById(R.id.delete_btn).setVisibility(View.GONE);
                findViewById(R.id.yes_btn).setVisibility(View.GONE);
            } else {

                findViewById(R.id.delete_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.yes_btn).setVisibility(View.VISIBLE);
            }
            isFirst = false;
        }
    }

    /**
     * Ticks once a second while recording. It stops and sends once the whole seconds reach
     * VIDEO_TIMES + 1. For example, 31,000 ms gives 31 and ends the take.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            end = new Date().getTime();
            duration = end - start;
            int time = (int) (duration / 1000);
            recordingTimeTextView.setText(time + "秒");
            progressBar.setProgress(Integer.parseInt(time + ""));
            if (time >= VIDEO_TIMES + 1) {
                stopRecorder();
                sendVideo();
            } else {
                handler.postDelayed(this, 1000);
            }
        }

    };


    private void startRecorder() {
        // This blocks a second start until cancelRecord resets canRecord.
        if (!canRecord) {
            return;
        }
        try {
            switchCamera.setVisibility(View.GONE);
            findViewById(R.id.linear_type).setVisibility(View.GONE);
            // The previous take's cover image is removed first. If removing it throws, the start
            // is aborted before any state changes.
            File coverFile = new File(AppHelper.getLBImgCachePathDir(), "CameraCover.png");
            if (coverFile.exists()) {
                OtherUtils.deleteFile(coverFile.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e(TAG, "start MediaRecord failed: " + e);
            Toast.makeText(this, R.string.start_camera_to_record_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!startMediaRecorder()) {
            Toast.makeText(this, R.string.start_camera_to_record_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        isCompleted = false;
        recording = true;
        start = new Date().getTime();
        // The first tick is one second after start, so the time label stays blank until then.
        handler.postDelayed(runnable, 1000);
        recordingTimeTextView.setText("");
        updateRecordUI();
        canRecord = false;
    }

    /**
     * 结束摄像停止录制,修改了中断标识
     */
    private void stopRecorder() {
        handler.removeCallbacks(runnable);
        isCompleted = stopMediaRecorder();
        recording = false;
        updateRecordUI();
    }

    private void sendVideo() {
        if (isCompleted) {
            Intent intent = new Intent();
            intent.putExtra("duration", duration);
            intent.putExtra("path", filename);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void cancelRecord() {
        // Deletes whatever file is stored in filename, then restores the idle layout and allows
        // recording again.
        AttachmentStore.delete(filename);
        isCompleted = false;
        recordingTimeTextView.setText("");
        checkMultiCamera();
        recoveryUI();
        canRecord = true;
    }

    public void checkMultiCamera() {
        // Camera.getNumberOfCameras exists only from API 9, so older devices just hide the switch
        // button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras > 1) {
                switchCamera.setVisibility(View.VISIBLE);
            } else {
                switchCamera.setVisibility(View.GONE);
            }
        } else {
            switchCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        stopMediaRecorder();
        releaseCamera();
        super.onDestroy();
    }


    public void showBeautyPanel() {
    }
}
