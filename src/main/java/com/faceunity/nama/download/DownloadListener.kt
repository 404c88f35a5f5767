package com.faceunity.nama.download

/**
 * Progress and result of a StickerDownloader, called off the main thread. The downloader reports
 * progress (0 to 100), then success with the local file path or failure with a message; a
 * listener that only needs the outcome overrides onFinish and onFailed instead.
 */
interface DownloadListener {
    fun onDownloadProgress(progress: Int) {}

    fun onDownloadSuccess(filePath: String) = onFinish(filePath)

    fun onDownloadFail(errorMsg: String) = onFailed()

    fun onFinish(path: String?) {}

    fun onFailed() {}
}
