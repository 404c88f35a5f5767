/*
 * Handles the download of a makeup JSON file for an item. On success it stores the path in
 * item_make_up_json_path and runs FURenderManager.downloadSystemMakeUp on the main thread. On
 * failure it toasts the message. Progress reports are ignored, so no dialog ever appears.
 */
package com.faceunity.nama

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.faceunity.nama.download.DownloadListener
import com.faceunity.nama.model.ItemInfo

class DownloadSystemMakeUpJsonListener(
    private val activity: Activity,
    private val itemInfo: ItemInfo,
    private val context: Context?
) : DownloadListener {

    override fun onDownloadSuccess(filePath: String) {
        itemInfo.item_make_up_json_path = filePath

        activity.runOnUiThread {
            // 美妆
            FURenderManager.downloadSystemMakeUp(context, itemInfo)
        }
    }

    override fun onDownloadFail(errorMsg: String) {
        activity.runOnUiThread {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDownloadProgress(progress: Int) {}
}
