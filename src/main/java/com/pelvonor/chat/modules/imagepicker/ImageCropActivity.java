/*
 * Lets the user crop one image with uCrop, then either edit it or hand it straight back. onCreate
 * reads the source path and switches to crop-only mode when KEY_PIC_PATH is present; initView
 * sizes the preview and initiateRootViews loads the image into the crop view. Confirming saves the
 * crop as JPEG at quality 90. In crop-only mode the decoded result goes to AndroidImagePicker;
 * otherwise the saved file opens ImageEditActivity, and an OK result from it is passed on to this
 * activity's caller. Cancelling or going back drops ImagePicker's current photo model.
 */
package com.pelvonor.chat.modules.imagepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.utils.OtherUtils;
import com.renredex.imagepicker.AndroidImagePicker;
import com.pelvonor.common.log.Log;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;
import com.cydatra.huanxin.R;

import java.io.File;

/**
 * 裁剪
 */
public class ImageCropActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Request code used to start ImageEditActivity and matched again in onActivityResult.
     */
    private int REQUEST_CODE = 101;
    /**
     * Extra of a crop asked for by AndroidImagePicker.pickAndCrop: the cropped picture goes back to
     * its crop listeners instead of on to the edit screen.
     */
    public static final String KEY_PIC_PATH = "key_pic_path";
    /**
     * Set only when KEY_PIC_PATH is present; it chooses the output file, the size limit and what
     * happens after a crop.
     */
    private boolean cropOnly;

    private ImagePicker imagePicker;
    private UCropView mUCropView;
    private String path;
    private String name;

    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);

        imagePicker = ImagePicker.getInstance();

        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        name = intent.getStringExtra("name");
        // KEY_PIC_PATH takes precedence over the plain "path" extra, so a crop-only request uses
        // its own path.
        if (intent.hasExtra(KEY_PIC_PATH)) {
            path = intent.getStringExtra(KEY_PIC_PATH);
            cropOnly = true;
        }
        // With no source path there is nothing to crop, so the screen closes before any view is
        // set up.
        if (TextUtils.isEmpty(path)) {
            finishAfterTransition();
            return;
        }

        initView();

    }


    private void initView() {
        TextView mTvTitle = (TextView) findViewById(androidx.media.R.id.title);
        mTvTitle.setText("裁剪");

        View vCancel = findViewById(R.id.action_bar_cancel);
        vCancel.setOnClickListener(this);

        View mBtnRight = findViewById(R.id.next_button_text_view);
        mBtnRight.setOnClickListener(this);

        FrameLayout flContent = (FrameLayout) findViewById(R.id.preview_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flContent.getLayoutParams();
        // The preview container's height is set to the screen width, so a full-width container
        // gives a square preview area.
        params.height = OtherUtils.getScreenWidth(this);
        flContent.setLayoutParams(params);
        mUCropView = (UCropView) findViewById(R.id.ucrop);

        findViewById(R.id.btn_zoom).setOnClickListener(this);

        initiateRootViews();
    }


    private void initiateRootViews() {
        GestureCropImageView gestureCropImageView = mUCropView.getCropImageView();
        // Rotation gestures are off, so only pan and zoom change the crop; the starting ratio is
        // 1.0, a square.
        gestureCropImageView.setRotateEnabled(false);
        gestureCropImageView.setTargetAspectRatio(targetAspectRatio);
        gestureCropImageView.setTransformImageListener(mImageListener);

        // The source comes from the "path" extra. The crop is written to the current photo model's
        // path, the same path later passed to the edit screen. getCurrentPhotoImageModel must be
        // non-null here, except for a crop-only run, which writes to a cache file.
        Uri imageUri = Uri.fromFile(new File(path));


        // Crop-only output goes to a new cache file named from the current time in milliseconds.
        // Otherwise the result overwrites the current photo model's file.
        Uri outputUri = Uri.fromFile(cropOnly ? new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg")
                : new File(imagePicker.getCurrentPhotoImageModel().path));
        // Only crop-only results are capped, to AndroidImagePicker's crop size on both axes; for
        // example, a crop size of 800 keeps the saved image within 800 by 800.
        if (cropOnly) {
            gestureCropImageView.setMaxResultImageSizeX(AndroidImagePicker.getInstance().getCropSize());
            gestureCropImageView.setMaxResultImageSizeY(AndroidImagePicker.getInstance().getCropSize());
        }
        // A load failure is only printed as a stack trace, and the screen stays open.
        try {
            gestureCropImageView.setImageUri(imageUri, outputUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_cancel:
                // Drops ImagePicker's current photo model before closing, the same as
                // onBackPressed.
                imagePicker.delPhotoImageModel();
                finish();
                break;
            case R.id.next_button_text_view:
                cropAndSaveImage();
                break;
            case R.id.btn_zoom:
                changeTargetAspectRatio();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        imagePicker.delPhotoImageModel();
        finishAfterTransition();
    }

    /**
     * 1 means a square crop; 0 is uCrop's value for keeping the source image's own ratio.
     * changeTargetAspectRatio switches between these two values.
     */
    private float targetAspectRatio = 1.0f;

    private void changeTargetAspectRatio() {
        if (targetAspectRatio == 0) {
            targetAspectRatio = 1;
            mUCropView.getCropImageView().setTargetAspectRatio(targetAspectRatio);
        } else {
            // After switching to the source ratio, the image is zoomed out to its minimum scale
            // and then moved back so it covers the new crop bounds.
            targetAspectRatio = 0;
            mUCropView.getCropImageView().setTargetAspectRatio(targetAspectRatio);
            float scale = mUCropView.getCropImageView().getMinScale();
            mUCropView.getCropImageView().zoomOutImage(scale);
            mUCropView.getCropImageView().setImageToWrapCropBounds();
        }
    }


    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Fades the crop view in to full opacity over 300 ms once the image has loaded.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }
    };


    public void cropAndSaveImage() {
        // The outcome comes back through the callback below; the log line after this call does not
        // wait for it.
        mUCropView.getCropImageView().cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                Log.w(TAG, "onBitmapCropped: "+ resultUri+" : "+imageWidth+" : "+imageHeight);
                if (cropOnly) {
                    Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath());
                    // Passes the result's width-to-height ratio; for example, 1080 by 720 gives
                    // 1.5. A zero height falls back to 1 to avoid dividing by zero.
                    AndroidImagePicker.getInstance().notifyImageCropComplete(bitmap, imageHeight == 0 ? 1f : (float) imageWidth / imageHeight);
                    finish();
                    return;
                }
                // In the full flow the crop was written to the current photo model's path, which
                // is the file the edit screen now opens.
                startImageEditActivity();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // A failed crop is only logged, and the screen stays open.
                Log.w(TAG, "onCropFailure: "+t.toString());
            }

        });
        Log.w(TAG, "cropAndSaveImage: ");
    }

    private void startImageEditActivity() {
        ImageModel imageModel = imagePicker.getCurrentPhotoImageModel();
        String path = imageModel.path;
        String name = imageModel.name;
        Intent intent = new Intent(this, ImageEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("name", name);
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the edit screen closes this screen too and passes OK on to whoever
        // started it.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
