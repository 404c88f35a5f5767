/*
 * Fetches one file over HTTP with a single shared OkHttp client and keeps it under
 * filesDir/faceunity. start checks the path and the url, then enqueues the call. It streams the
 * body into a ".part" file beside the target while reporting whole percentages, and then renames
 * that file onto the target. Because isDownLoaded accepts only a non-empty file at the target, a
 * half-written download is never taken as finished.
 */
package com.faceunity.nama.download

import android.content.Context
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads one beauty file (sticker, filter or makeup bundle, makeup JSON) from url into the
 * app's "faceunity" folder under fileName, and finds it there on later calls.
 */
class StickerDownloader(context: Context?, fileName: String, private val url: String) {
    /**
     * A null context leaves file null. isDownLoaded then returns null, and start fails at once.
     */
    private val file: File? = context?.let { File(File(it.filesDir, "faceunity"), fileName) }

    /** The local path when the file was downloaded before, else null. */
    fun isDownLoaded(): String? = file?.takeIf { it.isFile && it.length() > 0 }?.absolutePath

    fun start(listener: DownloadListener) {
        val target = file
        // Request.Builder.url throws IllegalArgumentException for a malformed or non-http(s) url.
        // That case ends in the same failure as a missing context.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            null
        }
        if (target == null || request == null) {
            listener.onDownloadFail("下载失败")
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFail("下载失败")
            }

            override fun onResponse(call: Call, response: Response) {
                val part = File(target.path + ".part")
                try {
                    response.use {
                        val body = it.body()
                        if (!it.isSuccessful || body == null) throw IOException("HTTP " + it.code())
                        target.parentFile?.mkdirs()
                        val total = body.contentLength()
                        var done = 0L
                        // reported starts at -1, so the first chunk reports even 0%.
                        var reported = -1
                        body.byteStream().use { input ->
                            part.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    // For example, with total 2000 bytes and 1500 done, this gives
                                    // 75. When the length is unknown (contentLength -1), only 0 is
                                    // ever reported.
                                    val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                    if (progress != reported) {
                                        reported = progress
                                        listener.onDownloadProgress(progress)
                                    }
                                }
                            }
                        }
                    }
                    // A failed rename counts as an I/O failure, so the catch below deletes the
                    // part file.
                    if (!part.renameTo(target)) throw IOException("cannot save " + target.name)
                    listener.onDownloadSuccess(target.absolutePath)
                } catch (e: IOException) {
                    // Any IOException, including a non-2xx response, deletes the partial file so
                    // nothing half-written remains.
                    part.delete()
                    listener.onDownloadFail("下载失败")
                }
            }
        })
    }

    private companion object {
        /**
         * All downloaders share this one client and therefore its connection pool and threads.
         */
        val client = OkHttpClient()
    }
}
