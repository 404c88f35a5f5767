/*
 * Reads every external image and every external video from the device media store and passes them
 * to one listener as a single combined list. provideMediaItems queries both tables sorted newest
 * first, turns image rows into items with onImageLoadFinished and video rows with
 * onVideoLoadFinished, and puts all images before all videos. Everything runs on the calling
 * thread. The listener is called before provideMediaItems returns, and both cursors are closed
 * after it returns.
 */
package com.renredex.imagepicker.data.impl;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalDataAllSource {

    /**
     * Set at the start of each provideMediaItems call and used only inside that same call.
     */
    private OnImagesLoadedListener imagesLoadedListener;

    private Context mContext;
    /**
     * The conversion code reads columns by index (0 path, 1 display name, 2 date added), and index
     * 2 is also the sort column, so reordering this array changes what is read.
     */
    private final String[] IMAGE_PROJECTION={
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns._ID
    };
    /**
     * Read by index: 0 path, 1 name, 2 date added (also the sort column), 3 duration, 5 width, 6
     * height; reordering breaks those reads.
     */
    private final String[] VIDEO_PROJECTION={
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.WIDTH,
            MediaStore.Video.VideoColumns.HEIGHT
    };

    public LocalDataAllSource(Context context) {
        mContext = context;
    }

    public void provideMediaItems(OnImagesLoadedListener loadedListener) {
        imagesLoadedListener = loadedListener;

        // With no selection, every row of each table is returned, sorted by the date-added column
        // descending. Either cursor may be null; both converters return an empty list for a null
        // cursor.
        Cursor data =mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION, null, null,IMAGE_PROJECTION[2]+" DESC");
        Cursor videoData =mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_PROJECTION, null, null,VIDEO_PROJECTION[2]+" DESC");

        // The finally block closes both cursors even if conversion or the listener throws. For
        // example, 3 image rows and 2 video rows give a 5-item list: the three images come first,
        // then the two videos.
        try {
            ArrayList<ImageItem> arrayList = new ArrayList<>();
            arrayList.addAll(onImageLoadFinished(data));
            arrayList.addAll(onVideoLoadFinished(videoData));
            imagesLoadedListener.onLoaded(arrayList);
        } finally {
            if (data != null) {
                data.close();
            }
            if (videoData != null) {
                videoData.close();
            }
        }
    }

    /**
     * Returns an empty list for a null or empty cursor. Otherwise it visits rows from first to
     * last, so the result keeps the newest-first order of the query.
     */
    private ArrayList<ImageItem> onImageLoadFinished( Cursor data) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        if(data!=null){
            if (data.getCount() <= 0) {
                return imageItems;
            }

            data.moveToFirst();
            do{
                //图片路径
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                //图片名
                String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                //图片时间
                long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                File file = new File(path);
                // Drops an image whose parent directory string is exactly this fixed path, so
                // /storage/emulated/0/chat/video/covers/a.jpg is skipped. Any other directory,
                // including a subfolder of it, is kept.
                if(!file.getParentFile().getAbsolutePath().equals("/storage/emulated/0/chat/video/covers")){
                    ImageItem imageItem =new ImageItem(path,name,dateTime);
                    imageItems.add(imageItem);
                }

            }while (data.moveToNext());

        }
        return imageItems;
    }

    /**
     * Each row becomes a VideoItem stored in an ImageItem list, which requires VideoItem to be a
     * subtype of ImageItem. Rows keep the query's newest-first order.
     */
    private ArrayList<ImageItem> onVideoLoadFinished( Cursor data) {
        ArrayList<ImageItem> videoItems = new ArrayList<>();
        if (data == null || data.getCount() <= 0) {
            return videoItems;
        }
        data.moveToFirst();
        do {
            String path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
            String name = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
            long dateAdd = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
            long duration = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
            long width = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[5]));
            long height = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[6]));
            VideoItem videoItem =new VideoItem(path,name,dateAdd,duration,width,height);
            videoItems.add(videoItem);
        } while (data.moveToNext());
        return videoItems;
    }

    /**
     * Receives the merged image-then-video list once per provideMediaItems call.
     */
    public interface OnImagesLoadedListener {
        void onLoaded(List<ImageItem> imageList);
    }

}
