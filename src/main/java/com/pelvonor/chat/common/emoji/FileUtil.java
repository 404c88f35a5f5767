package com.pelvonor.chat.common.emoji;

/**
 * Path helper for uploads.
 */
public class FileUtil {

    /** The last part of a path: "/a/b/voice.mp3" gives "voice.mp3"; null gives null. */
    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        return index < 0 ? path : path.substring(index + 1);
    }
}
