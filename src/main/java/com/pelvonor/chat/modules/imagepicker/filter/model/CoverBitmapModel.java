package com.pelvonor.chat.modules.imagepicker.filter.model;

import android.graphics.Bitmap;

/**
 * A filter cover rendered for row index of the filter list.
 */
public class CoverBitmapModel {
    private final int index;
    private final Bitmap bitmap;

    public CoverBitmapModel(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
