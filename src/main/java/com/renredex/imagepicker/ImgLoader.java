package com.renredex.imagepicker;

import android.widget.ImageView;

/**
 * Shows a local picture in a grid cell; size 0 means the view's own size.
 */
public interface ImgLoader {
    void onPresentImage(ImageView imageView, String imageUri, int size);
}
