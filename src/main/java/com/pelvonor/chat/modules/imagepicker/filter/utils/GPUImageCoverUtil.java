/*
 * Builds a scaled thumbnail for a filter-cover preview, taken from either an image file or a frame
 * of a video. Callers first call setSourcePath to choose the kind of source and its path.
 * getSrcBitmap then decodes the file or extracts a frame with MediaMetadataRetriever. It scales
 * the result to twice the cover-width dimension while keeping the source's aspect ratio.
 */
package com.pelvonor.chat.modules.imagepicker.filter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.cydatra.huanxin.R;

public class GPUImageCoverUtil {

    private Context mContext;

    private boolean mImage;
    private String mSourcePath;

    public GPUImageCoverUtil(Context context) {
        mContext = context;
    }

    public void setSourcePath(boolean image, String sourcePath) {
        mImage = image;
        mSourcePath = sourcePath;
    }

    public Bitmap getSrcBitmap() {
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.width_filter_cover);
        mContext.getResources().getDimensionPixelSize(R.dimen.height_filter_cover);
        Bitmap srcBitmap;
        if (mImage) {
            srcBitmap = BitmapFactory.decodeFile(mSourcePath);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mSourcePath);
                srcBitmap = retriever.getFrameAtTime();
            } finally {
                try {
                    // Release runs in finally so the retriever is freed even when setDataSource or
                    // frame extraction throws; errors from release itself are swallowed.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        // A file that fails to decode, or a video with no frame, yields null instead of a scaled
        // bitmap.
        if (srcBitmap == null) {
            return null;
        }
        int w = width * 2;
        // Height follows the aspect ratio with integer division: a cover width of 100 px gives w =
        // 200, and a 1000x750 source gives h = 200*750/1000 = 150.
        int h = w * srcBitmap.getHeight() / srcBitmap.getWidth();
        Bitmap cover = Bitmap.createScaledBitmap(srcBitmap, w, h, true);

        return cover;
    }
}
