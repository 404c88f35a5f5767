/*
 * Follows a sticker download for one ItemInfo. The first progress report opens a loading dialog,
 * and later reports reuse it. A successful download records the file path on the item and shows
 * the sticker through FURenderManager.updateSticker. A failure closes any open dialog and toasts
 * the message.
 */
package com.faceunity.nama

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.faceunity.nama.download.DownloadListener
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.view.ProgressDialog

class DownloadStickerListener constructor(
    private val activity: Activity,
    private val itemInfo: ItemInfo,
    private val context: Context?
) : DownloadListener {
    private var progressDialog: ProgressDialog? = null

    override fun onDownloadSuccess(filePath: String) {
        itemInfo.item_sticker_path = filePath

        activity.runOnUiThread {
            if (progressDialog != null && !activity.isFinishing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }

            // 显示贴纸
            FURenderManager.updateSticker(context, itemInfo)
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
            // The dialog is built only once per listener. For example, if 37 and then 80 are
            // reported, the first call creates and shows the dialog, both calls set its text, and
            // it ends showing "80%".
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
