/*
 * Lazily created singleton that maps sticker names to directories under the app's files dir and
 * loads a chosen sticker's JSON. setSticker(name) scans files/stickers, asks ResourceHelper to
 * download the video_effect resource when the name is missing, and shows a toast if it is still
 * unknown. setSticker(type, name) records the name in video_effect and copies that sticker from
 * the external resource dir into files/stickers/<name>, either at once or after a download. Both
 * paths end in doSetSticker, which reads <dir>/<name>.json.
 */
package com.pelvonor.chat.modules.chatroom.module;

import android.widget.Toast;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.chatroom.helper.ResourceHelper;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoEffectHelper {

    /**
     * Holds name-to-directory entries. Entries are only ever added, so once a name is present,
     * setSticker(type, name) goes straight to doSetSticker.
     */
    private Map<String, File> mStickers = new HashMap<>();
    /**
     * Holds the name from the latest setSticker(type, name). setSticker(name) resets it to null,
     * which stops a pending download callback from applying its sticker.
     */
    private String video_effect = null;

    private static VideoEffectHelper sInstance;
    public static String current_effect_path;

    public static final String VIDEO_EFFECT = "video_effect";

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static VideoEffectHelper getInstance() {
        if (sInstance == null) {
            synchronized (VideoEffectHelper.class) {
                if (sInstance == null) {
                    sInstance = new VideoEffectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * If the scan does not find the name, it requests the video_effect resource and rescans when
     * the download finishes. A download error is ignored.
     */
    private void copyStickersFromSDK(final String name) {
        try {
            if (!doCopySticker(name)) {
                ResourceHelper.getInstance().checkOneResourceFile(VIDEO_EFFECT, new ResourceHelper.IDownloadRes() {
                    @Override
                    public void DownloadFinish() {
                        doCopySticker(name);
                    }

                    @Override
                    public void DownloadError() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers every entry of files/stickers in mStickers, not only the one named. It returns
     * true when one entry matches name case-insensitively, while the map keys keep each
     * directory's own spelling.
     */
    private boolean doCopySticker(String name) {
        try {
            File stickers = new File(MyApplication.applicationContext.getFilesDir(), "stickers");
            if (!stickers.exists()) {
                return false;
            }

            // If list() yields null, the loop throws; the exception is caught below and the result
            // is false.
            String[] files = stickers.list();
            boolean ret = false;
            for (String file : files) {
                String dir = "stickers/" + file;
                mStickers.put(file, new File(MyApplication.applicationContext.getFilesDir(), dir));
                if(name.equalsIgnoreCase(file)){
                    ret = true;
                }
            }
            return ret;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void copyStickerFromSDK(int type, final String name) {


        try {
            // When this resource dir is missing, the copy and apply steps run in the download
            // callback; otherwise they run immediately in the else branch.
            final String stickers_dir = ResourceHelper.getTorvaLiaGifResDir(name);
            if (!new File(stickers_dir).exists()) {
                ResourceHelper.getInstance().checkOneResourceFile(VIDEO_EFFECT, new ResourceHelper.IDownloadRes() {
                    @Override
                    public void DownloadFinish() {
                        if(new File(stickers_dir).exists()) {
                            String dir = "stickers/" + name;
                            mStickers.put(name, new File(MyApplication.applicationContext.getFilesDir(), dir));
                            String externalResourceDir = AppHelper.getExternalResourceDir();
                            // Copies each file from <external resource dir>/<name> into
                            // files/stickers/<name>. The sticker is applied only if video_effect
                            // still holds this name, i.e. no later setSticker call replaced or cleared it.
                            String[] files = new File(externalResourceDir + File.separator + name).list();
                            for (String file : files) {
                                copySticker(name, dir, file);
                            }
                            if (null != video_effect && !video_effect.trim().isEmpty() && video_effect.equals(name)) {
                                doSetSticker(name);
                            }
                        }
                    }

                    @Override
                    public void DownloadError() {

                    }
                });
            } else {
                // Registers the map entry before copying, so a later setSticker(type, name) for
                // this name skips the copy and applies directly.
                String dir = "stickers/" + name;
                mStickers.put(name, new File(MyApplication.applicationContext.getFilesDir(), dir));
                String externalResourceDir = AppHelper.getExternalResourceDir();
                String[] files = new File(externalResourceDir + File.separator + name).list();
                for (String file : files) {
                    copySticker(name, dir, file);
                }
                doSetSticker(name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates files/<dir>, then copies <external resource dir>/<source>/<assetsPath> into it in
     * chunks of 1024 bytes.
     */
    private void copySticker(String source, String dir, String assetsPath) {
        File outPath = new File(MyApplication.applicationContext.getFilesDir(), dir);
        outPath.mkdirs();
        if (outPath.isDirectory()) {
            File file = new File(outPath, assetsPath);
            // A file that already exists is left alone, so repeated calls copy only the files that
            // are missing.
            if (file.exists()) {
                return;
            }

            try {
                FileOutputStream fos = new FileOutputStream(new File(outPath, assetsPath));
                FileInputStream in = new FileInputStream(AppHelper.getExternalResourceDir() + File.separator + source + "/" + assetsPath);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                in.close();
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSticker(int type, String name) {
        // Set before anything else so the download callback's check on video_effect can match this
        // name.
        video_effect = name;

        if (mStickers.get(name) == null) {
            copyStickerFromSDK(type, name);
        } else {
            doSetSticker(name);
        }

    }

    public void setSticker(final String name) {
        // Cleared first, so any download still pending from setSticker(type, name) will not apply
        // its sticker afterwards.
        video_effect = null;

        if (null == name
                || name.trim().isEmpty()) {
            return;
        }

        // Scans when the map is empty or the name is unknown. "meiyan_nothing" skips the scan when
        // the map is non-empty; doSetSticker then returns early because that name has no entry.
        if (mStickers.size() == 0
                || (mStickers.get(name) == null && !name.equalsIgnoreCase("meiyan_nothing"))) {
            copyStickersFromSDK(name);
            // Checked right after the scan request. If a download callback has not yet registered
            // the name by this point, the toast is shown and nothing is applied; a later call
            // finds the entry.
            if (mStickers.get(name) == null)
            {
                ToastUtils.getInstance().showToast(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.room_beauty_download_tips), Toast.LENGTH_LONG).show();
                return;
            }
        }

        doSetSticker(name);
    }

    private void doSetSticker(String name) {
        // A name with no registered directory is silently ignored.
        File stickerPath = mStickers.get(name);
        if (stickerPath == null) {
            return;
        }
        File stickerName = new File(stickerPath, name + ".json");
        StringBuilder indicationString = new StringBuilder();
        // Reads the whole JSON file into indicationString. A missing file or a read error is only
        // printed.
        try {
            FileReader fileReader = new FileReader(stickerName);
            char[] tempChars = new char[1024];
            int charRead = 0;
            while ((charRead = fileReader.read(tempChars)) > 0) {
                indicationString.append(tempChars, 0, charRead);
            }
            fileReader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
