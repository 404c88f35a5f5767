/*
 * Queries the external media store with a fixed projection and turns each cursor row into an item.
 * The finished list goes to the listener before provideMediaItems returns, so a caller's callback
 * may rely on state it set up just before the call.
 */
package com.renredex.imagepicker.data.impl;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.ImageSet;
import com.renredex.imagepicker.bean.VideoItem;
import com.renredex.imagepicker.data.OnImagesLoadedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the device's media store, newest first: type 1 gives the videos, any other type the pictures
 * (as one set). The listener is called on the calling thread.
 */
public class LocalDataSource {
    public static final int TYPE_VIDEO = 1;

    private final Context mContext;

    public LocalDataSource(Context context) {
        mContext = context;
    }

    public void provideMediaItems(OnImagesLoadedListener listener, int type) {
        if (type == TYPE_VIDEO) {
            listener.onVideoLoaded(loadVideos());
        } else {
            // Pictures always arrive as a one-element list, which lets listeners read index 0
            // without a size check.
            listener.onImagesLoaded(Collections.singletonList(new ImageSet(loadImages())));
        }
    }

    private List<ImageItem> loadImages() {
        List<ImageItem> items = new ArrayList<>();
        // Cursor columns are read by position, so the projection order (path, name, date added)
        // must match the getters below; DATE_ADDED is in seconds.
        Cursor c = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATE_ADDED},
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        // A null cursor yields an empty list, and the listener is still called with it.
        if (c == null) return items;
        while (c.moveToNext()) {
            items.add(new ImageItem(c.getString(0), c.getString(1), c.getLong(2)));
        }
        c.close();
        return items;
    }

    private List<ImageItem> loadVideos() {
        List<ImageItem> items = new ArrayList<>();
        // Same pattern as loadImages, with duration, width and height as columns 3 to 5; every row
        // becomes a VideoItem.
        Cursor c = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DISPLAY_NAME,
                        MediaStore.Video.VideoColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION,
                        MediaStore.Video.VideoColumns.WIDTH, MediaStore.Video.VideoColumns.HEIGHT},
                null, null, MediaStore.Video.VideoColumns.DATE_ADDED + " DESC");
        if (c == null) return items;
        while (c.moveToNext()) {
            items.add(new VideoItem(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3), c.getLong(4), c.getLong(5)));
        }
        c.close();
        return items;
    }
}
