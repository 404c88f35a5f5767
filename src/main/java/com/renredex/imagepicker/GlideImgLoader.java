package com.renredex.imagepicker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads a local picture, or a video's first frame, centre-cropped into the view.
 */
public class GlideImgLoader implements ImgLoader {
    @Override
    public void onPresentImage(ImageView imageView, String imageUri, int size) {
        Glide.with(imageView.getContext()).load(new File(imageUri)).centerCrop().into(imageView);
    }
}
