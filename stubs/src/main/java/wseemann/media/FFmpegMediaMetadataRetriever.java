// Stand-in for wseemann.media.FFmpegMediaMetadataRetriever: hands on to android.media.MediaMetadataRetriever
// (metadata by FFmpeg-style key names, frames by time).
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Passes calls to Android's MediaMetadataRetriever; this stub maps only three key names and
 * returns null for any other, unlike the FFmpeg-backed class, which looks up any metadata key.
 */
public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";
    public static final String METADATA_KEY_ALBUM = "album";
    public static final String METADATA_KEY_ROTATE = "rotate";
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) throws IllegalArgumentException {
        retriever.setDataSource(path);
    }

    public String extractMetadata(String key) {
        switch (key) {
            case METADATA_KEY_DURATION:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            case METADATA_KEY_ALBUM:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            case METADATA_KEY_ROTATE:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            default:
                return null;
        }
    }

    /** timeUs in microseconds. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            // nothing left to free
        }
    }
}
