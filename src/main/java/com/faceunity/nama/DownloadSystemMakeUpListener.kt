/*
 * Tracks the download of a makeup bundle for one ItemInfo. It writes the file path to
 * item_make_up_bundle_path and then applies it with FURenderManager.updateSystemMakeUp. A loading
 * dialog, created on the first progress report, shows the percentage and is dismissed on success
 * or failure. Failure also toasts the error.
 */
package com.faceunity.nama

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.faceunity.nama.download.DownloadListener
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.view.ProgressDialog

class DownloadSystemMakeUpListener constructor(
    private val activity: Activity,
    private val itemInfo: ItemInfo,
    private val context: Context?
) : DownloadListener {
    private var progressDialog: ProgressDialog? = null

    override fun onDownloadSuccess(filePath: String) {
        itemInfo.item_make_up_bundle_path = filePath

        activity.runOnUiThread {
            // The isFinishing check keeps dialog calls away from an activity that is closing. In
            // that case the dialog is left as it is, but the makeup is still applied.
            if (progressDialog != null && !activity.isFinishing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }

            // 美妆
            FURenderManager.updateSystemMakeUp(context, itemInfo)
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
