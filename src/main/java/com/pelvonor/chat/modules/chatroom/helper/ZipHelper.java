/*
 * Downloads frame-animation zip packages, unpacks each into a cache folder named by md5_code of
 * its URL, and returns the frame file paths in sorted order together with the parsed config.json.
 * downLoadZip first checks whether an earlier unpack is complete: config.json must list frames and
 * the folder must hold one file per frame plus the config. If so it answers immediately. Otherwise
 * it clears the stale folder and zip, downloads, unpacks on an AsyncTask and reports from
 * onPostExecute. After unpacking, the downloaded zip is deleted whether or not unpacking
 * succeeded.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.model.ZipConfig;
import com.pelvonor.chat.utils.OtherUtils;
import com.cyratra.frameanimation.FrameAnimation;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;

public class ZipHelper {

    private static ZipHelper instance;

    /**
     * Lazily creates the shared instance on first call.
     */
    public static ZipHelper getInstance() {
        if (instance == null) {
            instance = new ZipHelper();
        }
        return instance;
    }

    public interface OnDownLoadZipListener {
        void downloadSuccess(List<FrameAnimation.PathData> pathDatas, ZipConfig info);

        void fail();
    }

    public void downLoadZip(final String zipUrl, final OnDownLoadZipListener listener) {

        if (listener == null) {
            return;
        }
        if (zipUrl == null || TextUtils.isEmpty(zipUrl)) {
            listener.fail();
            return;
        }

        try {
            // Paths for one URL: the zip at <zip cache>/<md5>.zip and the unpacked folder <zip
            // cache>/<md5>. unzip is null when that folder does not exist yet, which skips
            // straight to downloading.
            String name = OtherUtils.md5_code(zipUrl) + ".zip";
            String unzip = getUnZipPath(zipUrl);
            String zip = AppHelper.getLBZipCachePathDir() + File.separator + name;
            String configStr = unzip + File.separator + "config.json";
            if (unzip != null) {
                File jsonFile = new File(configStr);
                if (jsonFile.exists()) {
                    try {
                        String configJson = OtherUtils.readFile(jsonFile.getAbsolutePath());
                        if (!TextUtils.isEmpty(configJson)) {
                            ZipConfig ret = JSON.parseObject(configJson, ZipConfig.class);
                            if (ret.getFrames() != null && !ret.getFrames().isEmpty()) {
                                File file = new File(unzip);
                                // Completeness test: the folder must hold exactly one file per
                                // frame plus config.json, e.g. 12 frames → 13 entries. Any other
                                // count is treated as incomplete.
                                if (file.exists() && file.listFiles() != null && file.listFiles().length - 1 == ret.getFrames().size()) {
                                    // Cache hit: the listener is answered synchronously on the
                                    // caller's thread, and any leftover zip is removed.
                                    listener.downloadSuccess(sortPath(unzip), ret);
                                    OtherUtils.deleteFile(zip);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
                // Reached when config.json is missing, empty or unparsable, or the file count
                // doesn't match; the folder is removed so the fresh unpack starts empty.
                OtherUtils.deleteDirectory(unzip);
            }

            // Any old zip is removed before the new one is downloaded under the same name.
            OtherUtils.deleteFile(zip);
            OkHttpUtils.get().url(OtherUtils.getFileUrl(zipUrl)).build()
                    .execute(new FileCallBack(AppHelper.getLBZipCachePathDir(), name) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            listener.fail();
                        }

                        @Override
                        public void onResponse(final File response, int id) {
                            // The unpack target is the same folder getUnZipPath looks for, so the
                            // next call can reuse it.
                            final String saveZipPath = AppHelper.getLBZipCachePathDir() + File.separator + OtherUtils.md5_code(zipUrl);
                            // doInBackground unpacks off the main thread, and onPostExecute runs
                            // on the main thread, so on this path the listener is called there.
                            new AsyncTask<Void, Void, String>() {
                                @Override
                                protected String doInBackground(Void... voids) {
                                    UnZipFolder(response.getAbsolutePath(), saveZipPath);
                                    return "";
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    File file = new File(AppHelper.getLBZipCachePathDir() + File.separator + OtherUtils.md5_code(zipUrl) + File.separator + "config.json");
                                    // The presence of config.json is the only success test here.
                                    // UnZipFolder deletes the folder on an I/O error, so a failed
                                    // unpack ends in the else branch.
                                    if (file.exists()) {
                                        ZipConfig ret = JSON.parseObject(OtherUtils.readFile(file.getAbsolutePath()), ZipConfig.class);
                                        if (listener != null)
                                            listener.downloadSuccess(sortPath(saveZipPath), ret);
                                        OtherUtils.deleteFile(zip);
                                    } else {
                                        OtherUtils.deleteFile(zip);
                                        OtherUtils.deleteDirectory(saveZipPath);
                                        if (listener != null)
                                            listener.fail();
                                    }
                                }
                            }.execute();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.fail();
        }
    }

    /**
     * Lists the folder sorted by absolute path string and leaves out any path containing "json".
     * The order is lexicographic, e.g. ".../10.png" comes before ".../2.png", so frame order
     * follows file names character by character. Returns null for null or non-directory input.
     */
    private List<FrameAnimation.PathData> sortPath(String unzip) {
        if (unzip == null) {
            return null;
        }
        File file = new File(unzip);
        if (file.isDirectory()) {
            boolean isDirectory = file.isDirectory();
            if (isDirectory) {
                File[] files = file.listFiles();

                //对文件名数组进行排序
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        //指定排序参数
                        return o1.getAbsolutePath().compareTo(o2.getAbsolutePath());
                    }
                });
                List<FrameAnimation.PathData> pathDatas = new ArrayList<>();
                for (File file1 : files) {
                    String path = file1.getAbsolutePath();
                    if (!path.contains("json")) {
                        pathDatas.add(new FrameAnimation.PathData(file1.getAbsolutePath(), 0));
                    }
                }
                return pathDatas;
            }
        }
        return null;
    }

    /**
     * Returns the unpacked folder path for a URL only if storage is available and the folder
     * exists; null sends downLoadZip straight to a fresh download.
     */
    private String getUnZipPath(String wepUrl) {
        if (TextUtils.isEmpty(wepUrl)) {
            return null;
        }

        if (!OtherUtils.existSD()) {
            return null;
        }

        File file = new File(AppHelper.getLBZipCachePathDir());
        if (file.exists() && file.isDirectory()) {
            File gitfile = new File(file + File.separator + OtherUtils.md5_code(wepUrl));
            if (gitfile.exists()) {
                return gitfile.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 扫描es文件夹下 png资源
     *
     * @param esfile
     * @return
     */
    private ArrayList<String> queryUnPackageOutputDir(String esfile) {
        // Collects regular files whose trimmed, lower-cased path ends in ".png", so "A.PNG"
        // counts; subfolders are not searched.
        ArrayList<String> arrayList = new ArrayList<String>();
        File[] xxxFiles = new File(esfile).listFiles();
        for (int i = 0; i < xxxFiles.length; i++) {
            if (!xxxFiles[i].isDirectory()) {
                String filepath = xxxFiles[i].getAbsolutePath();
                if (filepath.trim().toLowerCase().endsWith(".png")) {
                    arrayList.add(filepath);
                }
            }
        }
        return arrayList;
    }

    /**
     * 解压
     *
     * @param zipPath
     * @param descDir
     */
    private void UnZipFolder(String zipPath, String descDir) {
        ZipInputStream inZip = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry zipEntry;
            File file = new File(descDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Each entry is written under descDir by its own name; directory entries lose their
            // trailing "/" (e.g. "frames/" → "frames") before mkdirs.
            while ((zipEntry = inZip.getNextEntry()) != null) {
                String szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(descDir + File.separator + szName);
                    // Entries whose canonical path falls outside descDir, such as a name like
                    // "../x", are skipped instead of written.
                    if (!isInsideDir(file, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File entryFile = new File(descDir + File.separator + szName);
                    if (!isInsideDir(file, entryFile)) {
                        continue;
                    }
                    // Parent folders are not created here, so a file entry relies on its directory
                    // entry having come earlier in the archive.
                    entryFile.createNewFile();
                    FileOutputStream out = new FileOutputStream(entryFile);
                    try {
                        int len;
                        byte[] buffer = new byte[1024 * 1024];
                        // Reading from the ZipInputStream returns -1 at the end of the current
                        // entry, so each loop copies exactly one entry.
                        while ((len = inZip.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On failure the whole target folder is removed, leaving no partial unpack for
            // downLoadZip's checks to find.
            OtherUtils.deleteDirectory(descDir);
        } catch (IOException e) {
            e.printStackTrace();
            OtherUtils.deleteDirectory(descDir);
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True when target resolves to baseDir itself or somewhere beneath it. Canonical paths resolve
     * ".." and symlinks, and the appended separator keeps "/a/bc" from passing as inside "/a/b".
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }
}
