/*
 * Builds the app's cache folders under one root folder named by Constants._CACHE_FOOT_DIRECTORY,
 * creates any that are missing, and returns their paths as strings so callers can write files
 * straight into them. On Android 10 (API 29) and later the base is the app's own external cache
 * directory; below that it is the root of shared external storage. The database path adds a file
 * name built from the current user id. The class also keeps lazily created DAO instances and
 * passes camera and gallery requests to the shared image picker. Any call on Android 10 or later
 * reads MyApplication.applicationContext, so that field must be set first.
 */
package com.pelvonor.chat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.renredex.imagepicker.AndroidImagePicker;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.db.SearchHistoryDao;
import com.pelvonor.chat.db.UploadFileDao;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;

import java.io.File;

public class AppHelper {
    protected static final String TAG = "AppHelper";

    /**
     * 判断是否有当前权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission passes if either the calling process (during an IPC call)
        // or this app holds the permission. Any other result, including PERMISSION_DENIED, maps to
        // false.
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取本地根缓存目录
     */
    public static String getLBRootCachePathDir() {
        String cacheAbsolutePath;
        // From Q on, the per-app external cache directory is used. It needs no storage permission
        // and is removed when the app is uninstalled. Older releases fall back to the shared
        // storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // The result has the form <base>/<root folder>, with no trailing separator. The subfolder
        // getters below append one more segment to this.
        StringBuilder path = new StringBuilder();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        File pathDirectory = new File(path.toString());
        // mkdirs also creates missing parent folders. Its boolean result is not checked, so the
        // path string is returned whether or not the folder now exists.
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        // A .nomedia file tells the Android media scanner to skip this folder and everything below
        // it. Cached images, audio and video under the root therefore stay out of gallery and
        // music apps.
        File file = new File(pathDirectory,".nomedia");
        if (!file.exists()){
            try {
                // createNewFile does nothing if the file already exists. An IOException is printed
                // and swallowed, and the path is still returned.
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path.toString();
    }

    /**
     * 获取web缓存目录
     */
    public static String getLBWebCachePathDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuilder path = new StringBuilder();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("cache");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取本地音频缓存目录
     */
    public static String getLBAudioCachePathDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuilder path = new StringBuilder();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("audio");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取本地视频缓存目录
     */
    public static String getLBVideoCachePathDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuilder path = new StringBuilder();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("video");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取本地图片缓存目录
     */
    public static String getLBImgCachePathDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuilder path = new StringBuilder();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("img");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取本地webp图片缓存目录
     */
    public static String getLBWebpCachePathDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuilder path = new StringBuilder();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("webp");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }


    /**
     * Returns <base>/<root>/music_words and creates it if absent.
     */
    public static String getLBMusicWordsCachePathDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuilder path = new StringBuilder();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("music_words");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取本地压缩包缓存目录
     */
    public static String getLBZipCachePathDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // StringBuffer yields the same string as the StringBuilder used above. The buffer is local
        // to the method, so its locking does not change the result.
        StringBuffer path = new StringBuffer();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("zip");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取本地apk缓存目录
     */
    public static String getLBApkCachePathDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuffer path = new StringBuffer();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("apk");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取SD卡压缩资源文件存放地址
     */
    public static String getExternalZipResourceDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuffer path = new StringBuffer();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("ZipResource");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取SD卡解压资源文件存放地址
     */
    public static String getExternalResourceDir() {
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuffer path = new StringBuffer();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("Resource");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    /**
     * 获取本地数据库缓存目录
     */
    public static String getDatabaseCachePathDir(){
        String cacheAbsolutePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){ // 10及以上
            cacheAbsolutePath = MyApplication.applicationContext.getExternalCacheDir().getAbsolutePath();
        }else {
            cacheAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        StringBuffer path = new StringBuffer();
        path.append(cacheAbsolutePath);
        path.append(File.separator);
        path.append(Constants._CACHE_FOOT_DIRECTORY);
        path.append(File.separator);
        path.append("db");
        File pathDirectory = new File(path.toString());
        if (!pathDirectory.exists()) {
            pathDirectory.mkdirs();
        }
        return path.toString();
    }

    public static String getDatabasePath(){
        // Example: for user id 42 this returns <base>/<root>/db/qingshuChat_42.db. The folder is
        // created as a side effect, but the file is not.
        return getDatabaseCachePathDir()+File.separator+getDatabaseName();
    }

    public static String getDatabaseName() {
        // The name is rebuilt on every call from the user id stored at that moment. A different
        // logged-in user therefore gets a separate database file, and the path changes when the
        // user id changes.
        StringBuilder dbName = new StringBuilder();
        dbName.append("qingshuChat_");
        dbName.append(PreferenceManager.getInstance().getUserId());
        dbName.append(".db");
        return dbName.toString();
    }

    private static UploadFileDao uploadFileDao;
    /**
     * Created on the first call and then reused for the life of the process. Every caller shares
     * this one instance.
     */
    public static UploadFileDao getUploadFileDao(){
        if(uploadFileDao == null)
            uploadFileDao = new UploadFileDao();
        return uploadFileDao;
    }

    private static SearchHistoryDao searchHistoryDao;
    /**
     * Same lazy pattern as getUploadFileDao: one shared instance, made on first use.
     */
    public static SearchHistoryDao getSearchHistoryDao(){
        if(searchHistoryDao == null)
            searchHistoryDao = new SearchHistoryDao();
        return searchHistoryDao;
    }


    public static void launchCamera(Activity activity, int requestCode) {
        // Hands the activity and requestCode to the shared picker's takePicture. Any exception is
        // printed and swallowed, so the caller gets no sign that the camera did not open.
        try {
            AndroidImagePicker imagePicker = AndroidImagePicker.getInstance();
            imagePicker.takePicture(activity, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 打开相册
    public static void pickPhotos(Context context,int selectCount,boolean showCamera, boolean mutiSelect,AndroidImagePicker.OnImagePickCompleteListener listener) {
        // The camera entry appears only when both conditions hold. For example, showCamera = true
        // with enableCamera(true) = false gives no camera entry, and showCamera = false always
        // hides it.
        boolean takePhoto = RoomHelper.INSTANCE.enableCamera(true) && showCamera;
        AndroidImagePicker imagePicker = AndroidImagePicker.getInstance();
        // The limit is set on the shared picker instance before pickMulti opens it. The selection
        // is then delivered to the listener.
        imagePicker.setSelectLimit(selectCount);
        imagePicker.pickMulti(context,takePhoto,mutiSelect,listener);
    }
}
