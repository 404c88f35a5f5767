package com.tencent.qcloud.timchat.utils;

import com.pelvonor.chat.MyApplication;

import java.io.File;

/**
 * The cache folder for voice recordings and downloaded voice files.
 */
public class FileUtil {

    /** The cache folder's path, made if missing. */
    public static String getCache() {
        File dir = new File(MyApplication.applicationContext.getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getCacheFilePath(String fileName) {
        return getCache() + File.separator + fileName;
    }

    /** Deletes the file at path (a full path, as getCacheFilePath gives); a null path is ignored. */
    public static void deleteCacheFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
