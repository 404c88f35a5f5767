/*
 * Uploads local images, camera bitmaps and other files to Alibaba Cloud OSS under a category
 * string. Every public entry point first calls getTokenFromServer, which fetches per-file upload
 * credentials and object keys from the app server. Those entries then go, paired by index with the
 * prepared local files, to aliOssAsync, which builds a client and puts each object. Callers learn
 * the outcome through a listener that gets an ImageItem list on success or null on failure. Upload
 * progress is broadcast through EventBusUtils, throttled to one event per 100 ms.
 */
package com.pelvonor.chat.task

import android.graphics.Bitmap
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.renredex.imagepicker.bean.ImageItem
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.common.emoji.FileUtil
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.UploadTaskData
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.FileUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The TYPE_ constants are category strings. A caller passes one to an upload method, and
 * getTokenFromServer sends it to the server as the type query parameter, so the server decides the
 * bucket path for that category.
 */
object UploadManager {

    //头像
    const val TYPE_AVATAR = "avatar"
    //我的背景
    const val TYPE_BACKGROUND = "background"
    //名片
    const val TYPE_CARD_PIC = "card_pic"
    //消息
    const val TYPE_MSG_AUDIO = "msg_audio"
    const val TYPE_MSG_VIDEO = "msg_video"
    const val TYPE_MSG_PIC = "msg_pic"
    //上下麦后背景
    const val TYPE_ROOM_BACKGROUND = "room_background"
    const val TYPE_CHAT_BACKGROUND = "chat_background"
    //房间封面
    const val TYPE_ROOM_COVER = "room_cover"
    //动态图片
    const val TYPE_DYNAMIC_PIC = "dynamic_pic"
    const val TYPE_DYNAMIC_VIDEO = "dynamic_video"

    //报备上传配图
    const val TYPE_BROKER_BIND_PIC = "broker_bind_pic"

    const val TYPE_TICKET_VIDEO = "ticket_video"
    const val TYPE_TICKET_PIC = "ticket_pic"
    const val TYPE_TICKET_VIDEO_COVER = "ticket_video_cover"

    //举报上传配图
    const val TYPE_REPORT_PIC = "report_pic"

    //签名语音
    const val TYPE_SIGN_AUDIO = "sign_audio"

    //未在此处申明的使用默认前缀
    const val DEFAULT_PREFIX = "user"

    /**
     * Returns null when either argument is null. Otherwise it builds
     * prefix/userId/ext_length_hash.ext. For example, prefix "user" and a 2048-byte "a.jpg" give
     * "user/<userId>/jpg_2048_<hash>.jpg", and a file with no extension gives
     * "user/<userId>/unknown_2048_<hash>".
     */
    fun getFileName(prefix: String?, filePath: String?): String? {
        // The return statements inside these let blocks are non-local returns from getFileName, so
        // the let results themselves are never used.
        return prefix?.let {
            filePath?.let {
                val file = File(filePath)
                val suffix = FileUtils.getExtension(file.name)
                if (!suffix.isNullOrEmpty()) {
                    return "${prefix}${File.separator}${PreferenceManager.getInstance().userId}${File.separator}${suffix}_${file.length()}_${OtherUtils.md5_file_100KB(file)}.${suffix}"
                }
                return "${prefix}${File.separator}${PreferenceManager.getInstance().userId}${File.separator}unknown_${file.length()}_${OtherUtils.md5_file_100KB(file)}"
            }
        }
    }

    /**
     * 多图上传(图片数量无限制)
     *
     * @param imageList         用户选择的图片地址的数据
     * @param listener          监听
     */
    fun startUploadImageList(
        type: String,
        imageList: List<ImageItem>,
        listener: (List<ImageItem>?) -> Unit
    ) {
        // An empty list returns without calling the listener, so the caller gets no callback at
        // all in that case.
        if (imageList.isEmpty()) {
            return
        }
        //1.向服务器请求图片上传的token
        getTokenFromServer(type, listener) { tokenList ->
            try {
                //2.对图片进行缓存（大于1M的压缩）
                val destFileList = ArrayList<ImageItem>()
                // Every image in the batch uses "png" for the content-type lookup, whatever its
                // real extension.
                val mFileType = "png"
                // File work runs in an IO async block that is awaited. The upload loop after it
                // runs on the main dispatcher, so listener calls made directly here happen on the
                // main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    async(Dispatchers.IO) {
                        // Image n is paired with token entry n, so the server must return at least
                        // as many entries as there are images.
                        for (n in 0 until imageList.size) {
                            // The cache file takes the last segment of the server-assigned object
                            // key. For example, a key of "user/42/abc.png" gives a cache file
                            // named "abc.png".
                            val names = tokenList[n].path.split(Regex(File.separator))
                            val name = names[names.size - 1]
                            val path = AppHelper.getLBImgCachePathDir() + File.separator
                            val temp = File(path)
                            if (!temp.exists()) {
                                temp.mkdirs()
                            }
                            val dest = AppHelper.getLBImgCachePathDir() + File.separator + name
                            // Files over 1 MiB (1048576 bytes) are compressed into the cache, and
                            // smaller ones are copied as they are. If that fails, the original is
                            // uploaded.
                            val cached = if (File(imageList[n].path).length() > 1024 * 1024) {
                                ImageUtils.compressAndGenImage(imageList[n].path, dest, false)
                            } else {
                                FileUtils.copyFile(imageList[n].path, dest)
                            }
                            // Each ImageItem holds the local file to upload (the cached copy, or
                            // the original if caching failed), the remote object key, and a
                            // timestamp.
                            destFileList.add(
                                ImageItem(
                                    if (cached) dest else imageList[n].path,
                                    tokenList[n].path,
                                    System.currentTimeMillis()
                                )
                            )
                        }
                    }.await()

                    //3.依次执行上传
                    for (n in destFileList.indices) {
                        // If a prepared file is missing, the whole batch ends with null. Images
                        // uploaded earlier in the loop stay on the server.
                        if (File(destFileList[n].path).exists()) {
                            // A null callback makes aliOssAsync call the blocking putObject on an
                            // IO thread. Awaiting each upload keeps them strictly one at a time
                            // and in order. Any thrown client or service exception becomes false.
                            val uploaded = async(Dispatchers.IO) {
                                try {
                                    aliOssAsync(tokenList[n], destFileList[n].path, mFileType, null)
                                    true
                                } catch (e: Throwable) {
                                    false
                                }
                            }.await()
                            if (!uploaded) {
                                listener(null)
                                return@launch
                            }
                        } else {
                            listener(null)
                            return@launch
                        }
                    }
                    //返回上传的图片列表
                    listener(destFileList)
                }
            } catch (e:Throwable){
                // This only catches errors raised while starting the coroutine. Code inside launch
                // runs later and its exceptions do not come back here.
                listener(null)
            }
        }
    }

    /**
     * 拍照上传
     *
     * @param bitmap         拍摄的图片
     * @param listener          监听
     */
    fun startUploadBitmap(type: String, bitmap: Bitmap?, listener: (List<ImageItem>?) -> Unit) {
        // A null bitmap returns silently, with no listener call.
        if (bitmap == null) {
            return
        }
        //1.向服务器请求图片上传的token
        getTokenFromServer(type, listener) { tokenList ->
            try {
                //2.对图片进行缓存（大于1M的压缩）
                val destFileList = ArrayList<ImageItem>()
                GlobalScope.launch(Dispatchers.Main) {
                    //第一张为原图，可能较大
                    async(Dispatchers.IO) {
                        // A single bitmap uses only the first token entry, so any extra entries
                        // are ignored.
                        val names = tokenList[0].path.split(Regex(File.separator))
                        val name = names[names.size - 1]
                        val path = AppHelper.getLBImgCachePathDir() + File.separator
                        val temp = File(path)
                        if (!temp.exists()) {
                            temp.mkdirs()
                        }
                        val dest = AppHelper.getLBImgCachePathDir() + File.separator + name
                        // The bitmap is written first and then measured. Only if the saved file
                        // exceeds 1 MiB is it recompressed in place. For example, a 3 MB save is
                        // compressed, and a 500 KB save is uploaded as written.
                        FileUtils.saveBitToLocal(bitmap, dest)
                        if (File(dest).length() > 1024 * 1024) {
                            ImageUtils.compressAndGenImage(dest, dest, false)
                        }
                        destFileList.add(
                            ImageItem(
                                dest,
                                tokenList[0].path,
                                System.currentTimeMillis()
                            )
                        )
                    }.await()

                    //3.依次执行上传
                    for (n in destFileList.indices) {
                        if (File(destFileList[n].path).exists()) {
                            // This async is not awaited. The upload starts asynchronously, the
                            // coroutine finishes, and the result arrives later through the OSS
                            // callback.
                            async(Dispatchers.IO) {
                                aliOssAsync(tokenList[n], destFileList[n].path, "png",
                                    object :
                                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                        override fun onSuccess(
                                            request: PutObjectRequest?,
                                            result: PutObjectResult?
                                        ) {
                                            // Unlike the image-list upload, success is reported
                                            // from the OSS completion callback, not after the
                                            // loop. OSS calls back on its own thread and callers
                                            // touch views, so the result goes to the main thread.
                                            GlobalScope.launch(Dispatchers.Main) { listener(destFileList) }
                                        }

                                        override fun onFailure(
                                            request: PutObjectRequest?,
                                            clientException: ClientException?,
                                            serviceException: ServiceException?
                                        ) {
                                            GlobalScope.launch(Dispatchers.Main) { listener(null) }
                                        }
                                    })
                            }
                        } else {
                            // A missing file is reported straight away on the main dispatcher,
                            // before any upload starts.
                            listener(null)
                            return@launch
                        }
                    }
                }
            } catch (e:Throwable){
                listener(null)
            }
        }
    }


    /**
     * The file is uploaded from its own path, with no copy or compression. The content type is
     * chosen from the file's extension.
     */
    fun startUploadFilePath(
        type: String,
        filepath: String?,
        listener: (List<ImageItem>?) -> Unit
    ) {
        if (filepath == null) {
            return
        }
        //1.向服务器请求图片上传的token
        getTokenFromServer(type, listener) { tokenList ->
            try {
                // This var is written inside the IO block and read only after await returns, so
                // the upload sees the value chosen from the extension.
                var mFileType = "png"
                //2.判断文件类型
                val destFileList = ArrayList<ImageItem>()
                GlobalScope.launch(Dispatchers.Main) {
                    async(Dispatchers.IO) {
                        val names = tokenList[0].path.split(Regex(File.separator))
                        val name = names[names.size - 1]
                        ///判断类型
                        val mun = FileUtils.getExtension(filepath)
                        if (!mun.isNullOrEmpty()) {
                            // The match ignores case, so "MP4" maps to "mp4". Any extension
                            // outside these four, such as "jpeg", falls back to "png", and so does
                            // a file with no extension.
                            mFileType = when (mun.lowercase()) {
                                "mp4" -> "mp4"
                                "mp3" -> "mp3"
                                "png" -> "png"
                                "jpg" -> "jpg"
                                else -> "png"
                            }
                        }
                        destFileList.add(
                            ImageItem(
                                filepath,
                                tokenList[0].path,
                                System.currentTimeMillis()
                            )
                        )
                    }.await()

                    //3.依次执行上传
                    for (n in destFileList.indices) {
                        if (File(destFileList[n].path).exists()) {
                            async(Dispatchers.IO) {
                                aliOssAsync(
                                    tokenList[n],
                                    destFileList[n].path,
                                    mFileType,
                                    object :
                                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                        override fun onSuccess(
                                            request: PutObjectRequest?,
                                            result: PutObjectResult?
                                        ) {
                                            // On success the listener gets the original local path
                                            // paired with the remote object key.
                                            GlobalScope.launch(Dispatchers.Main) { listener(destFileList) }
                                        }

                                        override fun onFailure(
                                            request: PutObjectRequest?,
                                            clientException: ClientException?,
                                            serviceException: ServiceException?
                                        ) {
                                            GlobalScope.launch(Dispatchers.Main) { listener(null) }
                                        }
                                    })
                            }
                        } else {
                            listener(null)
                            return@launch
                        }
                    }
                }
            } catch (e:Throwable){
                listener(null)
            }
        }
    }

    /**
     * 用于如上传语音等不需要 ImageItem的情况
     *
     * @param path 本地文件路径
     * @param listener 回调包含上传后服务器地址
     */
    fun startUploadToAliOss(
        type: String,
        path: String?,
        fileType: String = "jpg",
        listener: (List<ImageItem>?) -> Unit
    ) {
        if (path == null) {
            return
        }
        // No coroutine or local copy is used here. The asynchronous OSS put starts directly from
        // the token response handler.
        getTokenFromServer(type, listener) { tokenList ->
            try {
                aliOssAsync(
                    tokenList[0],
                    path,
                    fileType,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            // Unlike the other entry points, the first ImageItem field holds the
                            // remote object key, and the second field is empty.
                            GlobalScope.launch(Dispatchers.Main) { listener(listOf(ImageItem(tokenList[0].path, "", System.currentTimeMillis()))) }
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            GlobalScope.launch(Dispatchers.Main) { listener(null) }
                        }
                    })
            } catch (e:Throwable){
                // This catches errors raised while starting the put, such as an empty token list
                // making tokenList[0] throw.
                listener(null)
            }
        }
    }

    /**
     * 向服务器获取阿里OSS的Token
     * @param type 图片的类别 用以阿里服务器的归档
     * @param listener 监听器
     */
    private fun getTokenFromServer(
        type: String,
        statusListener: (List<ImageItem>?) -> Unit,
        listener: (dataBean: List<UploadTaskData.DataBean>) -> Unit
    ) {
        // The category is appended as the type query parameter of the token endpoint URL.
        val url = ApiUtils.getApiFileGetToken("&type=$type")
        val request = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                val decode = MySingleton.decodeRealJson(
                    MyApplication.applicationContext,
                    response
                )
                // If decoding returns null, or the parsed data is null, neither listener nor
                // statusListener is called, so the caller gets no callback.
                decode?.let {
                    val uploadTaskData =
                        JSON.parseObject(it.toString(), UploadTaskData::class.java)
                    uploadTaskData?.let {
                        it.data?.let {
                            // The success continuation runs inside this try. Anything it throws
                            // synchronously is therefore also reported as statusListener(null).
                            listener(it)
                        }
                    }
                }
            } catch (e:Throwable){
                // Decoding or JSON parsing failures report null to the caller's status listener,
                // just as network errors do in the ErrorListener below.
                statusListener(null)
            }
        }, Response.ErrorListener { statusListener(null) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // When requestQueue is null the request is never sent, and no listener is called.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * 上传到阿里OSS，callback为空时同步上传
     *
     * @param dataBea 服务器返回的图片token
     * @param uploadFilePath  需要上传的本地图片路径
     */
    private fun aliOssAsync(
        dataBea: UploadTaskData.DataBean,
        uploadFilePath: String,
        fileType: String,
        callback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>?
    ) {
        // The provider rebuilds the same federation token from the server's fields each time OSS
        // asks. Nothing here fetches a new token once the expire value passes.
        val credentialProvider = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken? {
                return OSSFederationToken(
                    dataBea.app_id,
                    dataBea.app_key,
                    dataBea.token,
                    dataBea.expire
                )
            }
        }
        // A new client is built for each upload, pointed at the endpoint host supplied in the
        // token entry.
        val oss =
            OSSClient(MyApplication.applicationContext, dataBea.host, credentialProvider)
        // The bucket and the object key both come from the server. Only the local file path comes
        // from the caller.
        val put = PutObjectRequest(dataBea.bucket, dataBea.path, uploadFilePath)
        val objectMetadata = ObjectMetadata()
        // The MIME type, derived from the path and the fileType hint, is stored as user metadata
        // under the key "contentType".
        objectMetadata.addUserMetadata("contentType", OtherUtils.getMimeType(uploadFilePath, fileType))
        put.metadata = objectMetadata
        var time = System.currentTimeMillis()
        // Progress events are throttled by the captured time variable. With callbacks at 30, 80
        // and 120 ms, only the one at 120 ms posts an event, and the next post needs another 100
        // ms. A final callback arriving within 100 ms of the last post is not sent.
        put.setProgressCallback { request, currentSize, totalSize ->
            val distTime = System.currentTimeMillis() - time
            if (distTime >= 100) {
                time = System.currentTimeMillis()
                EventBusUtils.uploadSuccess(FileUtil.getFileNameFromPath(uploadFilePath),currentSize,totalSize)
            }
        }

        // With no callback the put runs synchronously and throws on failure, so callers must run
        // it off the main thread and catch the exception, as startUploadImageList does. With a
        // callback, the result arrives through onSuccess or onFailure.
        if (callback == null) {
            oss.putObject(put)
        } else {
            oss.asyncPutObject(put, callback)
        }
    }
}
