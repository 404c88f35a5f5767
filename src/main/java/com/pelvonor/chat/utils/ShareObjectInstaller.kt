/*
 * Downloads native shared libraries named in a server response into the app-private "libs"
 * directory, and makes the class loader search that directory for native code. Each installer
 * queues a JSON request, decodes a list of name, path and md5 entries, and then works on a
 * background thread. For each wanted entry whose local copy is missing or has a different MD5, it
 * downloads the file to a temp file, checks its MD5 and renames it into place. A flag per
 * installer, read and written under the object's monitor, makes a second call return silently
 * while one is running. addNativeLibraryPath patches BaseDexClassLoader's internal pathList by
 * reflection so that the same directory is searched.
 */
package com.pelvonor.chat.utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.annotations.SerializedName
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import dalvik.system.PathClassLoader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import org.json.JSONObject

/**
 * A Kotlin object, so the flags and handler below are shared by every caller in the process.
 */
object ShareObjectInstaller {
    /**
     * Lets the worker threads deliver the final result to the callback on the main thread.
     */
    private val mainLooperHandler = Handler(Looper.getMainLooper())

    /**
     * Each flag belongs to one installer: it is set on entry and cleared on the finishing paths.
     * All access goes through synchronized(this), so a reset made on a worker thread is seen by
     * later callers.
     */
    private var isInstalling = false
    private var isFmmrInstalling = false
    private var isZegoInstalling = false

    // fmmr库
    data class FmmrData(@SerializedName("android_components64") val datas: ArrayList<ShareObject>) {
        /**
         * One entry: the file name, a path passed through OtherUtils.getFileDomainUrl before
         * download, and the expected MD5. The MD5 is compared by plain string equality with
         * calcFileMD5's output, so it must be 32 lowercase hex digits.
         */
        data class ShareObject(@SerializedName("name") val name: String, @SerializedName("path") val path: String, @SerializedName("file_md5") val md5: String)
    }

    /**
     * The list is read from the "android_components2" key. All three installers parse their
     * response with this class.
     */
    data class ShareObjects(@SerializedName("android_components2") val datas: ArrayList<ShareObject>) {
        data class ShareObject(@SerializedName("name") val name: String, @SerializedName("path") val path: String, @SerializedName("file_md5") val md5: String)
    }

    /**
     * Gets the loader's DexPathList through the private pathList field. It builds native path
     * elements for [libs dir, system native dirs] and prepends them to nativeLibraryPathElements,
     * so the libs dir is searched before every existing entry. If that fails, it appends the libs
     * dir to nativeLibraryDirectories instead. Every failure is swallowed, so the method never
     * throws and may simply change nothing.
     */
    fun addNativeLibraryPath(context: Context) {
        var pathList: Any? = null
        var pathListClass: Class<*>? = null
        try {
            // Throws if the app's loader is not a PathClassLoader; the outer catch then ends the
            // method with nothing changed.
            val classLoader = context.classLoader!! as PathClassLoader
            val baseDexClass = Class.forName("dalvik.system.BaseDexClassLoader")
            val pathListField = baseDexClass.getDeclaredField("pathList")
            pathListField.isAccessible = true
            pathList = pathListField.get(classLoader)
            pathListClass = pathList.javaClass
            try {
                val nativeLibraryDirectories = mutableListOf<File>()
                // Same directory the installers write into; getDir creates it if it is missing.
                nativeLibraryDirectories.add(context.getDir("libs", Context.MODE_PRIVATE)) // Native库路径
                val systemNativeLibraryDirectoriesField = pathListClass.getDeclaredField("systemNativeLibraryDirectories")
                systemNativeLibraryDirectoriesField.isAccessible = true
                // The system directories are passed in as well, because makePathElements builds
                // elements only from the list it is given.
                val systemNativeLibraryDirectories = systemNativeLibraryDirectoriesField.get(pathList) as List<File>
                nativeLibraryDirectories.addAll(systemNativeLibraryDirectories)
                val sdk = Build.VERSION.SDK_INT
                // The reflective signature differs by API level. Above 25 the method takes just
                // the file list. At 25 and below it also takes a list for suppressed exceptions
                // and a class loader.
                if (sdk > 25) {
                    val makePathElementsMethod = pathListClass.getDeclaredMethod("makePathElements", List::class.java)
                    makePathElementsMethod.isAccessible = true
                    val nativeLibraryPathElementsOfList = makePathElementsMethod.invoke(classLoader, nativeLibraryDirectories) as Array<Any>
                    // nativeLibraryPathElements新增
                    val nativeLibraryPathElementsField = pathListClass.getDeclaredField("nativeLibraryPathElements")
                    nativeLibraryPathElementsField.isAccessible = true
                    val nativeLibraryPathElementsOfFiled = nativeLibraryPathElementsField.get(pathList) as Array<Any>
                    // Example: 3 newly built elements and 5 existing ones give length 8. Indices
                    // 0–2 take the new elements and 3–7 take old[0..4], so the new ones win any
                    // lookup by name.
                    val newLength = nativeLibraryPathElementsOfList.size + nativeLibraryPathElementsOfFiled.size
                    // The array is created with the runtime class of the built elements, so the
                    // field keeps its exact array type when it is set back.
                    val nativeLibraryPathElementsOfFiledNew = java.lang.reflect.Array.newInstance(nativeLibraryPathElementsOfList[0].javaClass, newLength)
                    for (i in 0 until newLength) {
                        if (i < nativeLibraryPathElementsOfList.size) {
                            java.lang.reflect.Array.set(nativeLibraryPathElementsOfFiledNew, i, nativeLibraryPathElementsOfList[i])
                        } else {
                            java.lang.reflect.Array.set(nativeLibraryPathElementsOfFiledNew, i, nativeLibraryPathElementsOfFiled[i - nativeLibraryPathElementsOfList.size])
                        }
                    }
                    // Writes the merged array back into the live DexPathList, so later native
                    // library lookups through this loader see the libs dir.
                    nativeLibraryPathElementsField.set(pathList, nativeLibraryPathElementsOfFiledNew)
                } else {
                    val makePathElementsMethod = pathListClass.getDeclaredMethod("makePathElements", List::class.java, List::class.java, ClassLoader::class.java)
                    makePathElementsMethod.isAccessible = true
                    val nativeLibraryPathElementsOfList = makePathElementsMethod.invoke(classLoader, nativeLibraryDirectories, mutableListOf<File>(), classLoader) as Array<Any>
                    // nativeLibraryPathElements新增
                    val nativeLibraryPathElementsField = pathListClass.getDeclaredField("nativeLibraryPathElements")
                    nativeLibraryPathElementsField.isAccessible = true
                    val nativeLibraryPathElementsOfFiled = nativeLibraryPathElementsField.get(pathList) as Array<Any>
                    val newLength = nativeLibraryPathElementsOfList.size + nativeLibraryPathElementsOfFiled.size
                    val nativeLibraryPathElementsOfFiledNew = java.lang.reflect.Array.newInstance(nativeLibraryPathElementsOfList[0].javaClass, newLength)
                    for (i in 0 until newLength) {
                        if (i < nativeLibraryPathElementsOfList.size) {
                            java.lang.reflect.Array.set(nativeLibraryPathElementsOfFiledNew, i, nativeLibraryPathElementsOfList[i])
                        } else {
                            java.lang.reflect.Array.set(nativeLibraryPathElementsOfFiledNew, i, nativeLibraryPathElementsOfFiled[i - nativeLibraryPathElementsOfList.size])
                        }
                    }
                    nativeLibraryPathElementsField.set(pathList, nativeLibraryPathElementsOfFiledNew)
                }
            } catch (e: Throwable) {
                // Fallback when the element-based path throws: the directory is added to
                // nativeLibraryDirectories. It is added last here, so it is searched after the
                // directories already present.
                try {
                    // 给nativeLibraryDirectories新增
                    val nativeLibraryDirectoriesField = pathListClass.getDeclaredField("nativeLibraryDirectories")
                    nativeLibraryDirectoriesField.isAccessible = true
                    val nativeLibraryDirectories = nativeLibraryDirectoriesField.get(pathList)
                    if (nativeLibraryDirectories is Array<*>) {
                        // Spreads the old array into a new one with the libs dir appended and
                        // stores that new array.
                        nativeLibraryDirectoriesField.set(pathList, arrayOf(*nativeLibraryDirectories, context.getDir("libs", Context.MODE_PRIVATE)))
                    } else if (nativeLibraryDirectories is ArrayList<*>) {
                        // A list field is changed in place and then set back on the field.
                        val nativeLibraryDirectoriesArrayList = nativeLibraryDirectories as ArrayList<File>
                        nativeLibraryDirectoriesArrayList.add(context.getDir("libs", Context.MODE_PRIVATE))
                        nativeLibraryDirectoriesField.set(pathList, nativeLibraryDirectoriesArrayList)
                    }
                } catch (e: Throwable) {
                }
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Fetches the "android_components2" list and downloads only the five library names matched
     * below. Entries that are up to date, or not matched, are skipped without affecting the
     * result.
     */
    fun installFmmr(context: Context, callback: (result: Boolean) -> Unit) {
        // 检测
        if (isFmmrInstalling()) return
        // The check above and this assignment take the lock separately.
        synchronized(this@ShareObjectInstaller) { isFmmrInstalling = true }

        val dir = context.getDir("libs", Context.MODE_PRIVATE)
        // The response must decode through MySingleton.decodeJson and then parse into a non-empty
        // list; otherwise the callback gets false.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("android_components2"), null, { response ->
            try {
                val jsonRS = MySingleton.decodeJson(context, response)
                if (jsonRS != null) {
                    val fmmrData = JSONUtil.fromJSON(jsonRS, ShareObjects::class.java)
                    if (fmmrData?.datas?.isNotEmpty() == true) {
                        // Downloads use blocking HttpURLConnection calls, so they run on a new
                        // thread rather than in the response listener.
                        Thread {
                            // Starts true and turns false only when an attempted entry fails.
                            // Example: one up-to-date file and one bad download give false.
                            var isInstallSuccess = true
                            for (shareObject in fmmrData.datas) {
                                var isInstall = false
                                // Any name outside this set leaves isInstall false, so that entry
                                // is ignored.
                                when (shareObject.name) {
                                    "libavutil.so", "libswscale.so", "libffmpeg_mediametadataretriever_jni.so", "libavcodec.so", "libavformat.so" -> {
                                        isInstall = true
                                    }
                                }

                                // 下载安装
                                if (isInstall) {
                                    // The temp file lives in cacheDir and is moved into dir only
                                    // after its MD5 matches.
                                    val tmpFile = File(context.cacheDir, "temp_${System.currentTimeMillis()}.so")
                                    val soFile = File(dir, shareObject.name)
                                    // 判断是否有更新
                                    if (isUpdate(soFile, shareObject.md5)) {
                                        // 下载
                                        if (download(shareObject.path, tmpFile)) {
                                            // 判断md5
                                            val md5 = calcFileMD5(tmpFile)
                                            // A mismatch means the file is truncated or differs
                                            // from what the server listed. The old .so, if any,
                                            // stays in place.
                                            if (shareObject.md5 == md5) {
                                                // 重命名
                                                tmpFile.renameTo(soFile)
                                            } else {
                                                // 下载不完整
                                                isInstallSuccess = false
                                            }
                                        } else {
                                            // 下载失败
                                            isInstallSuccess = false
                                        }
                                    }
                                }
                            }

                            // Cleared before the callback is posted, so the callback itself may
                            // start another install.
                            synchronized(this@ShareObjectInstaller) { isFmmrInstalling = false }
                            mainLooperHandler.post { callback.invoke(isInstallSuccess) }
                        }.start()
                    } else {
                        // 解析失败
                        synchronized(this@ShareObjectInstaller) { isFmmrInstalling = false }
                        // These failure paths call the callback directly from the listener, not
                        // through mainLooperHandler.
                        callback.invoke(false)
                    }
                } else {
                    synchronized(this@ShareObjectInstaller) {
                        isFmmrInstalling = false
                    }
                    callback.invoke(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Parsing or decoding exceptions also clear the flag and report false.
                synchronized(this@ShareObjectInstaller) { isFmmrInstalling = false }
                callback.invoke(false)
            }
        }, { error ->
            error.printStackTrace()
            // Network or HTTP errors from the request queue end the same way as a parse failure.
            synchronized(this@ShareObjectInstaller) { isFmmrInstalling = false }
            callback.invoke(false)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Same flow as installFmmr, but it requests the "android_components" list and downloads only
     * the one name matched below.
     */
    fun installZego(context: Context, callback: (result: Boolean) -> Unit) {
        // 检测
        if (isZegoInstalling()) return
        synchronized(this@ShareObjectInstaller) { isZegoInstalling = true }

        val dir = context.getDir("libs", Context.MODE_PRIVATE)
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("android_components"), null, { response ->
            try {
                val jsonRS = MySingleton.decodeJson(context, response)
                if (jsonRS != null) {
                    val shareObjects = JSONUtil.fromJSON(jsonRS, ShareObjects::class.java)
                    if (shareObjects?.datas?.isNotEmpty() == true) {
                        Thread {
                            var isInstallSuccess = true
                            for (shareObject in shareObjects.datas) {
                                var isInstall = false
                                // Every other entry in the list is ignored by this installer.
                                if (shareObject.name == "libzegoliveroom.so") {
                                    isInstall = true
                                }

                                // 下载安装
                                if (isInstall) {
                                    // Names the temp file by millisecond time.
                                    val tmpFile = File(context.cacheDir, "temp_${System.currentTimeMillis()}.so")
                                    val soFile = File(dir, shareObject.name)
                                    // 判断是否有更新
                                    if (isUpdate(soFile, shareObject.md5)) {
                                        // 下载
                                        if (download(shareObject.path, tmpFile)) {
                                            // 判断md5
                                            val md5 = calcFileMD5(tmpFile)
                                            // Only a matching MD5 lets the file replace the one in
                                            // dir.
                                            if (shareObject.md5 == md5) {
                                                // 重命名
                                                tmpFile.renameTo(soFile)
                                            } else {
                                                // 下载不完整
                                                isInstallSuccess = false
                                            }
                                        } else {
                                            // 下载失败
                                            isInstallSuccess = false
                                        }
                                    }
                                }
                            }

                            // Cleared before posting so that a new call made from the callback is
                            // accepted.
                            synchronized(this@ShareObjectInstaller) { isZegoInstalling = false }
                            mainLooperHandler.post { callback.invoke(isInstallSuccess) }
                        }.start()
                    } else {
                        // 解析失败
                        synchronized(this@ShareObjectInstaller) { isZegoInstalling = false }
                        callback.invoke(false)
                    }
                } else {
                    synchronized(this@ShareObjectInstaller) {
                        isZegoInstalling = false
                    }
                    callback.invoke(false)
                }
            } catch (e: Exception) {
                // This handler only prints the exception.
                e.printStackTrace()
            }
        }, { error ->
            error.printStackTrace()
            // Request errors clear the flag and report false.
            synchronized(this@ShareObjectInstaller) { isZegoInstalling = false }
            callback.invoke(false)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Like installZego, it fetches the "android_components" list, but it downloads every entry.
     * Each target path must first resolve inside the libs dir.
     */
    fun install(context: Context, callback: (result: Boolean) -> Unit) {
        // 检测
        if (isInstalling()) return
        synchronized(this@ShareObjectInstaller) { isInstalling = true }

        val dir = context.getDir("libs", Context.MODE_PRIVATE)
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("android_components"), null, { response ->
            try {
                val jsonRS = MySingleton.decodeJson(context, response)
                if (jsonRS != null) {
                    val shareObjects = JSONUtil.fromJSON(jsonRS, ShareObjects::class.java)
                    if (shareObjects?.datas?.isNotEmpty() == true) {
                        Thread {
                            var isInstallSuccess = true
                            for (shareObject in shareObjects.datas) {
                                // 下载安装
                                val tmpFile = File(context.cacheDir, "temp_${System.currentTimeMillis()}.so")
                                val soFile = File(dir, shareObject.name)
                                // A name such as "../x.so" resolves outside dir. That entry is
                                // skipped and counted as a failure, so nothing is written outside
                                // the directory.
                                if (!isInsideDir(dir, soFile)) {
                                    isInstallSuccess = false
                                    continue
                                }
                                // 判断是否有更新
                                if (isUpdate(soFile, shareObject.md5)) {
                                    // 下载
                                    if (download(shareObject.path, tmpFile)) {
                                        // 判断md5
                                        val md5 = calcFileMD5(tmpFile)
                                        if (shareObject.md5 == md5) {
                                            // 重命名
                                            tmpFile.renameTo(soFile)
                                        } else {
                                            // 下载不完整
                                            isInstallSuccess = false
                                        }
                                    } else {
                                        // 下载失败
                                        isInstallSuccess = false
                                    }
                                }
                            }

                            // Reset before posting, as in the other installers.
                            synchronized(this@ShareObjectInstaller) { isInstalling = false }
                            mainLooperHandler.post { callback.invoke(isInstallSuccess) }
                        }.start()
                    } else {
                        // 解析失败
                        synchronized(this@ShareObjectInstaller) { isInstalling = false }
                        callback.invoke(false)
                    }
                } else {
                    // 解析失败
                    synchronized(this@ShareObjectInstaller) {
                        isInstalling = false
                    }
                    callback.invoke(false)
                }
            } catch (e: Exception) {
                // This handler only prints the exception.
                e.printStackTrace()
            }
        }, { error ->
            error.printStackTrace()
            // Request errors clear the flag and report false.
            synchronized(this@ShareObjectInstaller) { isInstalling = false }
            callback.invoke(false)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * The three readers take the same monitor as the writers, so they see the latest value set
     * from any thread.
     */
    fun isInstalling(): Boolean {
        return synchronized(this@ShareObjectInstaller) {
            isInstalling
        }
    }

    fun isFmmrInstalling(): Boolean {
        return synchronized(this@ShareObjectInstaller) {
            isFmmrInstalling
        }
    }

    fun isZegoInstalling(): Boolean {
        return synchronized(this@ShareObjectInstaller) {
            isZegoInstalling
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. The appended separator
     * stops a sibling such as ".../app_libs2/a.so" from matching ".../app_libs". Any I/O error
     * counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalPath + File.separator
            file.canonicalPath.startsWith(basePath)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * True when the file is absent or its digest differs from the expected string. Comparison is
     * exact, so letter case matters.
     */
    private fun isUpdate(soFile: File, md5: String): Boolean {
        if (!soFile.exists()) return true
        return calcFileMD5(soFile) != md5
    }

    /**
     * Reads the file in 8196-byte chunks into one MD5 digest. BigInteger(1, …) treats the digest
     * as positive, and "%032x" pads with leading zeros. Example: a digest starting with byte 0x0a
     * still gives 32 lowercase hex characters starting "0a".
     */
    private fun calcFileMD5(file: File): String {
        val instance = MessageDigest.getInstance("MD5")
        val bytes = ByteArray(8196)
        val inputStream = FileInputStream(file)
        var len = 0
        while (-1 != inputStream.read(bytes).also { len = it }) {
            instance.update(bytes, 0, len)
        }
        inputStream.close()
        return "%032x".format(BigInteger(1, instance.digest()))
    }

    /**
     * Makes up to 11 attempts, counted by failCount from 0 to 10, and resumes partial files with
     * an HTTP Range header. It returns true after one full read of a 200 or 206 body. It returns
     * false and deletes the partial file after the 11th failure.
     */
    private fun download(url: String, outputFile: File): Boolean {
        // 下载
        var failCount = 0
        // Starts from an empty file, so the first request asks for the whole body.
        if (outputFile.exists()) outputFile.delete()
        while (failCount <= 10) {
            try {
                // 连接
                val conn = URL(OtherUtils.getFileDomainUrl(url)).openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                if (outputFile.exists()) {
                    // Example: after 1000 bytes survived a failed attempt, the request asks for
                    // "bytes=1000-".
                    conn.setRequestProperty("Range", "bytes=${outputFile.length()}-")
                }

                val responseCode = conn.responseCode
                // 206断点下载
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == 206) {
                    val inputStream = conn.inputStream
                    // 输出流
                    val fos = FileOutputStream(outputFile, responseCode == 206)
                    try {
                        val size = 8196
                        val bytes = ByteArray(size)
                        var progress: Int
                        while (-1 != inputStream.read(bytes).also { progress = it }) {
                            fos.write(bytes, 0, progress)
                        }
                        fos.flush()
                    } finally {
                        fos.close()
                        inputStream.close()

                        conn.disconnect()
                    }
                    // No length check is made here; callers find a short or wrong body through the
                    // MD5 comparison.
                    break
                } else {
                    failCount++
                    if (failCount > 10) {
                        // Removes the partial file, so a failed download never leaves a resumable
                        // temp file.
                        outputFile.delete()
                        return false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception mid-stream keeps the bytes already written, and the next attempt
                // resumes from their length.
                failCount++
                if (failCount > 10) {
                    outputFile.delete()
                    return false
                }
            }
        }

        return true
    }
}
