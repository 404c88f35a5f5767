/*
 * Resolves a remote file URL to a locally cached copy and downloads the file when no copy exists.
 * Each cached file is named by `md5_code` of the URL inside the given cache directory.
 * `getLocalFilePath` and `deleteFile` build the same name, so a lookup, a download and a cleanup
 * all point at one file. Results reach the caller through the listener as an absolute path or
 * null.
 */
package com.pelvonor.chat.modules.chatroom.helper

import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.utils.OtherUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import java.io.File
import okhttp3.Call

object DownLoadHelper {

    /**
     * 音乐，歌词缓存文件夹
     */
    val MUSIC_DIR: String = AppHelper.getLBMusicWordsCachePathDir()

    /**
     * 语音缓存文件夹
     */
    val SOUND_DIR: String = AppHelper.getLBAudioCachePathDir()


    /**
     * The listener gets null for an empty URL, a download error or a thrown exception. A cache hit
     * is reported at once, and a download is reported from the callback.
     */
    fun downLoad(url: String?, cacheDir: String,listener: ((String?) -> Unit)?) {
        if (url.isNullOrEmpty()) {
            listener?.invoke(null)
            return
        }
        try {
            // A cache hit returns without any network request.
            val localFilePath = getLocalFilePath(url, cacheDir)
            if (localFilePath != null) {
                listener?.invoke(localFilePath)
                return
            } else {
                // The request uses the URL mapped by getFileUrl, but the saved name hashes the raw
                // URL, which matches what the lookup and delete methods build.
                OkHttpUtils.get().url(OtherUtils.getFileUrl(url)).build()
                    .execute(object : FileCallBack(cacheDir, OtherUtils.md5_code(url)) {
                        override fun onError(call: Call, e: Exception, id: Int) {
                            listener?.invoke(null)
                            // Removes any partly written file so a later call does not treat it as
                            // a cache hit.
                            deleteFile(url,cacheDir)
                        }

                        override fun onResponse(response: File, id: Int) {
                            listener?.invoke(response.absolutePath)
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.invoke(null)
        }
    }

    /**
     * 返回url对应的本地缓存文件路径，不存在时返回null
     */
    private fun getLocalFilePath(url: String?, cacheDir: String): String? {
        if (url == null) {
            return null
        }
        // Without external storage, the lookup counts as a cache miss, so the file is downloaded
        // again.
        if (!OtherUtils.existSD()) {
            return null
        }
        val fileDir = File(cacheDir)
        if (!fileDir.exists() || !fileDir.isDirectory) {
            return null
        }
        val file = File(fileDir.toString() + File.separator + OtherUtils.md5_code(url))
        return if (file.exists()) {
            file.absolutePath
        } else {
            null
        }
    }

    /**
     * 删除url对应的本地缓存文件
     */
    fun deleteFile(url: String?,cacheDir: String){
        if (url == null) {
            return
        }
        val fileDir = File(cacheDir)
        if (!fileDir.exists() || !fileDir.isDirectory) {
            return
        }
        val file = File(fileDir.toString() + File.separator + OtherUtils.md5_code(url))
        // A missing file is left alone, so calling this twice is harmless.
        if (file.exists()) {
            file.delete()
        }
    }


}
