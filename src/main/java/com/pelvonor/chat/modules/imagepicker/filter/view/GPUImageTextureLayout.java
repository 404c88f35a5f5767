/*
 * Hosts a GPUImageTextureView inside a FrameLayout to show a filter preview. setDataSource creates
 * the view only for images, decoding the file and fitting it centred, and a path ending in .mp4
 * adds nothing. setFilter and requestRender forward to that view and do nothing until one exists.
 * getGPUImage needs the view to be present.
 */
package com.pelvonor.chat.modules.imagepicker.filter.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.view.GPUImageTextureView;

public class GPUImageTextureLayout extends FrameLayout {

    private GPUImageTextureView mImageView;

    public GPUImageTextureLayout(Context context) {
        this(context, null);
    }

    public GPUImageTextureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPUImageTextureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataSource(String path) {
        // The suffix check is case-sensitive, so only paths ending exactly in .mp4 count as video;
        // clip.MP4 would be decoded as an image.
        setDataSource(!path.endsWith(".mp4"), path);
    }

    /**
     * Each image call adds a new view without removing an earlier one; mImageView tracks only the
     * latest.
     */
    public void setDataSource(boolean isImage, String path) {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        if (isImage) {
            mImageView = new GPUImageTextureView(getContext());
            mImageView.setScaleType(GPUImage.ScaleType.VIEW_FIT_CENTER);
            mImageView.setLayoutParams(layoutParams);
            mImageView.setImageBitmap(BitmapFactory.decodeFile(path));
            addView(mImageView);
        }
    }

    public void start() {
    }

    public void setFilter(GPUImageFilter filter) {
        if (mImageView != null) {
            mImageView.setFilter(filter);
        }
    }

    public void requestRender() {
        if (mImageView != null) {
            mImageView.requestRender();
        }
    }

    public GPUImage getGPUImage() {
        // Throws NullPointerException if called before an image data source has created the view.
        return mImageView.getGPUImage();
    }
}
