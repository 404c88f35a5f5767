/*
 * Reacts to the download of a filter resource for one ItemInfo. Progress reports open a
 * non-cancelable loading dialog that shows the percentage. Success stores the downloaded path on
 * the item and applies the filter through FURenderManager with the given TXBeautyManager, while
 * failure shows the error as a toast. Every callback hands its UI work to the activity's main
 * thread, and the progressDialog field is only read or changed inside those posted blocks.
 */
package com.faceunity.nama

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.faceunity.nama.download.DownloadListener
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.view.ProgressDialog
import com.tencent.liteav.beauty.TXBeautyManager

class DownloadFilterListener constructor(
    private val activity: Activity,
    private val itemInfo: ItemInfo,
    private val context: Context?,
    private val beautyManager: TXBeautyManager?
) : DownloadListener {
    private var progressDialog: ProgressDialog? = null

    override fun onDownloadSuccess(filePath: String) {
        // The path is written before posting, so the item already carries it when
        // updateFaceUnityFilter runs on the main thread.
        itemInfo.item_sticker_path = filePath

        activity.runOnUiThread {
            if (progressDialog != null && !activity.isFinishing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }

            //加载滤镜
            FURenderManager.updateFaceUnityFilter(context, itemInfo,beautyManager)
        }
    }

    override fun onDownloadFail(errorMsg: String) {
        activity.runOnUiThread {
            if (progressDialog != null && !activity.isFinishing) {
                progressDialog!!.dismiss()
            }
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDownloadProgress(progress: Int) {
        activity.runOnUiThread {
            if (progressDialog == null && !activity.isFinishing) {
                progressDialog = ProgressDialog()
                progressDialog!!.createLoadingDialog(activity)
                progressDialog!!.setCancelable(false)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.show()
            }

            progressDialog?.setMsg("$progress%")
        }
    }
}
