/*
 * Checks, downloads and unpacks resource zip packages by string id, using two kinds of JSON hash
 * records. One shared "info" file beside the downloaded zips maps each id to the md5 it was
 * downloaded with. One "info" file per unpacked resource holds the hash last extracted there.
 * checkOneResourceFile compares the two on a background thread and then reports done, re-extracts
 * the cached zip, or falls back to DowndloadOneResource, which fetches the zip listed in
 * downloadData, records its md5 in the shared file and may extract it. The id "video_effect" is
 * extracted into the app's internal files directory and every other id into the external resource
 * directory.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.utils.ZipUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class ResourceHelper {

    /**
     * Parsed list of downloadable packages. checkOneResourceFile searches gift only when neither
     * hash record has the id, and a null or empty list makes that request end in DownloadError.
     */
    public class DownloadData {
        public List<ResourceZip> gift;
    }

    /**
     * One downloadable package: id names both the cached zip (<id>.zip) and its keys in the hash
     * records, url is what gets fetched, and md5 is the string stored as the package's hash.
     */
    public class ResourceZip {
        String id;
        String md5;
        String url;
        String version;
        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private DownloadData downloadData;

    private int download_index = 0;

    private static ResourceHelper helper;

    /**
     * Lazily creates the shared instance on first call and returns that same instance afterwards.
     */
    public static ResourceHelper getInstance() {
        if (helper == null) {
            helper = new ResourceHelper();
        }
        return helper;
    }

    /**
     * Result callback for checkOneResourceFile and DowndloadOneResource; a null listener is
     * accepted, since every call site checks for null before invoking it.
     */
    public interface IDownloadRes {
        void DownloadFinish();

        void DownloadError();
    }

    /**
     * Runs on a new thread and picks one of four paths from the two hash records. If the local
     * hash equals the zip hash, the resource is already extracted, so it finishes at once. If a
     * local hash exists but differs (including an empty zip hash), it re-extracts the cached zip.
     * With no local hash and no zip hash it downloads. With no local hash but a zip hash, it
     * extracts the cached zip if the file exists.
     */
    public void checkOneResourceFile(String gid, IDownloadRes downloadResInterface) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The local hash comes from the resource directory's info file and the zip hash
                // from the shared info file; both come back as "" when missing or unreadable,
                // which is what the isEmpty checks rely on.
                String localGifHash = getLocalResHash(gid);
                String zipGifHash = getZipReshash(gid);
                if (!localGifHash.isEmpty()) {
                    //1 本地开始解压
                    if (localGifHash.equalsIgnoreCase(zipGifHash)) {
                        if (downloadResInterface != null)
                            downloadResInterface.DownloadFinish();

                    } else {
                        // The local hash is saved only after upZipFile returns, so a failed
                        // extraction keeps the old local hash and the next call tries the
                        // extraction again.
                        String zipName = getZipResPath(gid);
                        try {
                            // video_effect is unpacked into the internal files directory, matching
                            // getTorvaLiaGifResDir, which looks for its info file under that
                            // directory's "stickers" folder.
                            if (gid.equalsIgnoreCase("video_effect")) {
                                ZipUtils.upZipFile(new File(zipName), MyApplication.applicationContext.getFilesDir().getAbsolutePath());
                            }else{
                                ZipUtils.upZipFile(new File(zipName), AppHelper.getExternalResourceDir());
                            }
                            saveLocalResHash(gid, zipGifHash);
                            if (downloadResInterface != null)
                                downloadResInterface.DownloadFinish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (downloadResInterface != null)
                                downloadResInterface.DownloadError();
                        }
                    }
                } else {
                    //2 没有本地进行下载
                    if (zipGifHash.isEmpty()) {
                        // Downloading needs the package list, because that list is the only source
                        // of the URL to fetch.
                        if (downloadData == null || downloadData.gift == null || downloadData.gift.size() == 0) {
                            if (downloadResInterface != null)
                                downloadResInterface.DownloadError();
                            return;
                        }
                        for (int i = 0; i < downloadData.gift.size(); i++) {
                            // Ids are compared trimmed and case-insensitively, e.g. " Rose"
                            // matches "rose", and the first match in list order is used.
                            if (downloadData.gift.get(i).id.trim().equalsIgnoreCase(gid.trim())) {

                                // video_effect passes unzip=false, so on this path it is only
                                // downloaded and recorded. A later checkOneResourceFile call then
                                // finds a zip hash but no local hash and extracts it there.
                                DowndloadOneResource(downloadData.gift.get(i), downloadResInterface, gid.equalsIgnoreCase("video_effect") ? false : true, zipGifHash);
                                return;
                            }
                        }
                        if (downloadResInterface != null)
                            downloadResInterface.DownloadError();
                    } else {
                        // A zip hash means the zip was downloaded earlier, so the cached file is
                        // extracted instead of being fetched again.
                        String zipName = getZipResPath(gid);
                        File file = new File(zipName);
                        if (file.exists()) {
                            try {
                                if (gid.equalsIgnoreCase("video_effect")) {
                                    ZipUtils.upZipFile(new File(zipName), MyApplication.applicationContext.getFilesDir().getAbsolutePath());
                                }else{
                                ZipUtils.upZipFile(new File(zipName), AppHelper.getExternalResourceDir());
                                }
                                saveLocalResHash(gid, zipGifHash);
                                if (downloadResInterface != null)
                                    downloadResInterface.DownloadFinish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (downloadResInterface != null)
                                    downloadResInterface.DownloadError();
                            }
                        } else {
                            // Without the zip file this only reports an error and does not
                            // download again, because downloading happens only when the zip hash
                            // is empty.
                            if (downloadResInterface != null)
                                downloadResInterface.DownloadError();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Downloads one package on a new thread. With unzip=false the work ends after the shared hash
     * record is written.
     */
    private void DowndloadOneResource(ResourceZip child, IDownloadRes downloadInterface, boolean unzip, String zipGifHash) {
        new Thread(() -> {
            try {
                String id = child.id;
                String url = child.url;
                String md5 = child.md5;
                //0、查看是否有已经有资源文件了
                String zip_info_file = getZipResInfoPath();
                File info_file = new File(zip_info_file);
                File zipfile = new File(getZipResPath(id));
                if (info_file.exists() && zipfile.exists()) {
                    try {
                        File hashinfofile = new File(zip_info_file);
                        if (hashinfofile.exists()) {
                            FileInputStream inputStream = new FileInputStream(hashinfofile);
                            byte[] buffer = new byte[(int) hashinfofile.length()];
                            inputStream.read(buffer);
                            inputStream.close();
                            String jsonString = EncodingUtils.getString(buffer, "UTF-8");
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.has("" + id)) {
                                String md5hash = jsonObject.getString("" + id);
                                if (md5hash.equalsIgnoreCase(md5)) {
                                    if (downloadInterface != null)
                                        downloadInterface.DownloadFinish();
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                //1、下载文件到filePath
                String filePath = AppHelper.getExternalZipResourceDir();
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                OkHttpUtils.get().url(url).build().execute(new FileCallBack(filePath, id + ".zip") {
                    @Override
                    public void onBefore(Request request, int requestId) {

                    }

                    @Override
                    public void inProgress(float progress, long total, int requestId) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        if (downloadInterface != null)
                            downloadInterface.DownloadError();
                    }

                    @Override
                    public void onResponse(File response, int requestId) {
                        // The file work for the finished download runs on a fresh thread rather
                        // than inside the callback.
                        new Thread(() -> {
                            //1、更新hash info文件
                            try {
                                // The read-modify-write of the shared info file is done under the
                                // class lock, so two downloads finishing together do not overwrite
                                // each other's entry.
                                synchronized (ResourceHelper.class) {
                                String localhashinfofile = filePath + File.separator + "info";
                                File hashinfofile = new File(localhashinfofile);
                                // A missing file is seeded with "{}" so that the JSON parse below
                                // always gets an object.
                                if (!hashinfofile.exists()) {
                                    hashinfofile.createNewFile();
                                    String content = "{}";
                                    OutputStream output = new BufferedOutputStream(new FileOutputStream(hashinfofile), 1024 * 1024);
                                    byte buffer[] = content.getBytes();
                                    output.write(buffer, 0, buffer.length);
                                    output.flush();
                                    output.close();
                                }
                                FileInputStream inputStream = new FileInputStream(hashinfofile);
                                byte[] buffer = new byte[(int) hashinfofile.length()];
                                inputStream.read(buffer);
                                inputStream.close();
                                String jsonString = EncodingUtils.getString(buffer, "UTF-8");
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // Stores the list entry's md5 string as given, replacing any
                                // earlier value for this id and keeping the other ids' entries.
                                jsonObject.put("" + id, md5);
                                OutputStream output = new BufferedOutputStream(new FileOutputStream(hashinfofile), 1024 * 1024);
                                byte buffer2[] = jsonObject.toString().getBytes();
                                output.write(buffer2, 0, buffer2.length);
                                output.flush();
                                output.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (downloadInterface != null)
                                    downloadInterface.DownloadError();
                                // A failed record write fails the whole request and skips
                                // extraction.
                                return;
                            }
                            if (unzip) {
                                //2、zip压缩文件解压到指定文件夹
                                String zipName = getZipResPath(id);
                                try {
                                    File childZip = new File(zipName);
                                    if (childZip.exists()) {
                                        if (id.equalsIgnoreCase("video_effect")) {
                                            ZipUtils.upZipFile(childZip, MyApplication.applicationContext.getFilesDir().getAbsolutePath());
                                        }
                                        else{
                                        ZipUtils.upZipFile(childZip, AppHelper.getExternalResourceDir());
                                        }

                                    }
                                    // Saving md5 as the local hash makes a later
                                    // checkOneResourceFile see local == zip hash and finish
                                    // immediately.
                                    saveLocalResHash(id, md5);
                                    //3、告诉我已经下载好了可以解析了～
                                    if (downloadInterface != null)
                                        downloadInterface.DownloadFinish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (downloadInterface != null)
                                        downloadInterface.DownloadError();
                                }

                            } else {
                                if (downloadInterface != null)
                                    downloadInterface.DownloadFinish();
                            }
                        }).start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (downloadInterface != null)
                    downloadInterface.DownloadError();
            }
        }).start();
    }

    /**
     * Shared record at <zip dir>/info: one JSON object keyed by id for all packages.
     */
    private String getZipResInfoPath() {
        String filePath = AppHelper.getExternalZipResourceDir();
        StringBuffer buffer = new StringBuffer();
        buffer.append(filePath);
        buffer.append(File.separator);
        buffer.append("info");
        return buffer.toString();
    }


    /**
     * Per-resource record, e.g. gid "rose" → <external resource dir>/rose/info, or <files
     * dir>/stickers/info for video_effect.
     */
    private String getGiftResInfoPath(String gid) {
        String filePath = getTorvaLiaGifResDir(gid);
        StringBuffer buffer = new StringBuffer();
        buffer.append(filePath);
        buffer.append(File.separator);
        buffer.append("info");
        return buffer.toString();
    }

    /**
     * For video_effect this returns the fixed "stickers" folder in internal storage. Any other gid
     * gets a subfolder named after it in the external resource directory.
     */
    public static String getTorvaLiaGifResDir(String gid) {
        if (gid.equalsIgnoreCase("video_effect")) {
            return MyApplication.applicationContext.getFilesDir().getAbsolutePath() + File.separator + "stickers";
        } else {
            String filePath = AppHelper.getExternalResourceDir();
            StringBuffer buffer = new StringBuffer();
            buffer.append(filePath);
            buffer.append(File.separator);
            buffer.append(gid);
            return buffer.toString();
        }
    }

    /**
     * Cached zip path, e.g. "rose" → <zip dir>/rose.zip, the same name DowndloadOneResource
     * downloads to.
     */
    public static String getZipResPath(String gid) {
        String filePath = AppHelper.getExternalZipResourceDir();
        StringBuffer buffer = new StringBuffer();
        buffer.append(filePath);
        buffer.append(File.separator);
        buffer.append(gid + ".zip");
        return buffer.toString();
    }


    /**
     * Returns the id's value from the shared record, or "" when the file is missing, the key is
     * absent, or reading or parsing fails. The whole file is read into one buffer sized to its
     * length.
     */
    private String getZipReshash(String gid) {
        String zip_info_file = getZipResInfoPath();
        File info_file = new File(zip_info_file);
        if (!info_file.exists()) {
            return "";
        }
        try {
            File hashinfofile = new File(zip_info_file);
            if (hashinfofile.exists()) {
                FileInputStream inputStream = new FileInputStream(hashinfofile);
                byte[] buffer = new byte[(int) hashinfofile.length()];
                inputStream.read(buffer);
                inputStream.close();
                String jsonString = EncodingUtils.getString(buffer, "UTF-8");
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("" + gid)) {
                    String localGifHash = jsonObject.getString("" + gid);
                    return localGifHash;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns "" when the per-resource file is missing, lacks gid, or cannot be parsed; at most
     * the first 1024 bytes are read.
     */
    private String getLocalResHash(String gid) {
        try {
            String zip_info_file = getGiftResInfoPath(gid);
            File hashinfofile = new File(zip_info_file);
            if (hashinfofile.exists()) {
                FileInputStream inputStream = new FileInputStream(hashinfofile);
                byte[] buffer = new byte[1024];
                inputStream.read(buffer);
                inputStream.close();
                String jsonString = EncodingUtils.getString(buffer, "UTF-8");
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("" + gid)) {
                    String localGifHash = jsonObject.getString("" + gid);
                    return localGifHash;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replaces the file with a one-key object {gid: hash}, so anything else it held is dropped.
     * Errors are only printed, so callers go on to report finish even if this write failed.
     */
    private void saveLocalResHash(String gid, String hash) {
        try {
            String zip_info_file = getGiftResInfoPath(gid);
            File hashinfofile = new File(zip_info_file);
            if (hashinfofile.exists()) {
                hashinfofile.delete();
            }
            hashinfofile.createNewFile();
            FileInputStream inputStream = new FileInputStream(hashinfofile);
            inputStream.close();
            String content = "{}";
            JSONObject jsonObject = new JSONObject(content);
            jsonObject.put("" + gid, hash);
            OutputStream output = new BufferedOutputStream(new FileOutputStream(hashinfofile), 1024 * 1024);
            byte buffer[] = jsonObject.toString().getBytes();
            output.write(buffer, 0, buffer.length);
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
