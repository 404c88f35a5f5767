package com.pelvonor.chat.common.emoji;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads an image file's size without decoding its pixels.
 */
public class BitmapDecoder {

    /** {width, height} of the image, or null when the file is no readable image. */
    public static int[] decodeBound(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
