/*
 * Returns a local file path for an audio resource, taking it from a cache directory when it is
 * already there and downloading it into the same place otherwise. Cached files are named by the
 * MD5 code of the requested path, so a finished download is found by later lookups, and a failed
 * download removes its partial file.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.Call;

public class MusicHelper {

    public interface OnDownLoadWebpListener {
        void downloadSuccess(String absolutePath);

        void fail();
    }

    private static MusicHelper instance;

    public static MusicHelper getInstance() {
        if (instance == null) {
            instance = new MusicHelper();
        }
        return instance;
    }

    public void downLoadMusic(final String path, final OnDownLoadWebpListener downLoadWebpListener) {

        // With no listener there is nobody to tell the result to, so the call returns silently; a
        // null path reports fail.
        if (downLoadWebpListener == null) {
            return;
        }

        if (path == null) {
            downLoadWebpListener.fail();
            return;
        }


        try {

            // On a cache hit the listener is called synchronously from this call; on a miss the
            // result arrives later through the download callback.
            String musicPath = getMusic(path);

            if (musicPath != null) {
                downLoadWebpListener.downloadSuccess(musicPath);
            } else {
                try {
                    OkHttpUtils
                            .get()
                            .url(OtherUtils.getFileUrl(path))
                            .build()
                            .execute(new FileCallBack(AppHelper.getLBAudioCachePathDir(), OtherUtils.md5_code(path)) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // The partial file is deleted so that a later lookup does not
                                    // return an incomplete download.
                                    new File(AppHelper.getLBAudioCachePathDir(), OtherUtils.md5_code(path)).delete();
                                    downLoadWebpListener.fail();
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    downLoadWebpListener.downloadSuccess(response.getAbsolutePath());

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    downLoadWebpListener.fail();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            downLoadWebpListener.fail();
        }
    }

    /**
     * Returns null when external storage is unavailable, the cache directory is missing, or the
     * file is absent or cannot be opened.
     */
    private String getMusic(String imageUrlPath) {
        if (imageUrlPath == null) {
            return null;
        }
        if (!OtherUtils.existSD()) {
            return null;
        }

        File pathDirFile = new File(AppHelper.getLBAudioCachePathDir());
        if (!pathDirFile.exists() || !pathDirFile.isDirectory()) {
            return null;
        }

        File imageFile = new File(pathDirFile + File.separator + OtherUtils.md5_code(imageUrlPath));
        if (imageFile.exists()) {

            FileInputStream fis = null;
            try {
                // The stream is opened only to confirm the file is readable and is closed in the
                // finally block before the path is returned.
                fis = new FileInputStream(imageFile);
                return imageFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
