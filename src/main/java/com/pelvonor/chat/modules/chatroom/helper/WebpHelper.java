/*
 * Caches downloaded image files in the webp cache directory, each named by md5_code of its source
 * URL string, and gives the caller a local path. downLoadWebp answers at once through the listener
 * when the cached file exists; otherwise it downloads the file and reports either the saved path
 * or a failure. deleteFile removes one cached entry, chosen by the same URL key.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import android.text.TextUtils;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.Call;

public class WebpHelper {

    private static WebpHelper instance;

    /**
     * Lazily creates the shared instance on first call.
     */
    public static WebpHelper getInstance() {
        if (instance == null) {
            instance = new WebpHelper();
        }
        return instance;
    }

    public interface OnDownLoadWebpListener {
        void downloadSuccess(String path);

        void fail();
    }

    public void downLoadWebp(final String wepUrl, final OnDownLoadWebpListener listener) {

        // Without a listener nothing is done, because results would have nowhere to go.
        if (listener == null) {
            return;
        }
        if (wepUrl == null || TextUtils.isEmpty(wepUrl)) {
            listener.fail();
            return;
        }

        try {
            // A cache hit calls downloadSuccess synchronously on the caller's thread; a miss
            // reports later from the download callback.
            String localUrl = getWebp(wepUrl);
            if (localUrl != null) {
                listener.downloadSuccess(localUrl);
            } else {
                // The cache key is the raw wepUrl, while the request goes to the URL returned by
                // OtherUtils.getFileUrl, so each distinct input string gets its own cached file.
                OkHttpUtils.get().url(OtherUtils.getFileUrl(wepUrl)).build().execute(new FileCallBack(AppHelper.getLBWebpCachePathDir(), OtherUtils.md5_code(wepUrl)) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Deleting the partly written file keeps getWebp from returning it as a
                        // cache hit next time.
                        new File(AppHelper.getLBWebpCachePathDir(), OtherUtils.md5_code(wepUrl)).delete();
                        listener.fail();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        listener.downloadSuccess(response.getAbsolutePath());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.fail();
        }
    }

    /**
     * Returns the cached file's path only when storage is available and the file exists and can be
     * opened. Otherwise it returns null, which makes downLoadWebp download.
     */
    private String getWebp(String wepUrl) {
        if (wepUrl == null) {
            return null;
        }

        if (!OtherUtils.existSD()) {
            return null;
        }

        File file = new File(AppHelper.getLBWebpCachePathDir());
        if (file.exists() && file.isDirectory()) {
            File gitfile = new File(file + File.separator + OtherUtils.md5_code(wepUrl));
            if (gitfile.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(gitfile);
                    return gitfile.getAbsolutePath();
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
        }
        return null;
    }


    /**
     * Uses the same key as downLoadWebp, so passing the original URL removes its cached copy.
     */
    public void deleteFile(String webp) {
        if (webp == null) {
            return;
        }
        File file = new File(AppHelper.getLBWebpCachePathDir());
        if (file.exists() && file.isDirectory()) {
            File gitfile = new File(file + File.separator + OtherUtils.md5_code(webp));
            if (gitfile.exists()) {
                gitfile.delete();
            }
        }
    }
}
