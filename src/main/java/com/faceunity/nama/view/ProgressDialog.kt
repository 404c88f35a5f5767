/*
 * Holds one Dialog made of a spinner over a line of text. createLoadingDialog builds it and keeps
 * the TextView so setMsg can change the text later. The other calls reach both through nullable
 * references and do nothing until the dialog exists.
 */
package com.faceunity.nama.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small loading dialog (spinner and a line of text, e.g. a download's "42%"). createLoadingDialog
 * builds it; the other calls do nothing before that.
 */
class ProgressDialog {
    private var dialog: Dialog? = null
    private var message: TextView? = null

    fun createLoadingDialog(activity: Activity) {
        val text = TextView(activity).apply { gravity = Gravity.CENTER }
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // 16 dp of padding converted to pixels; a density of 2 gives 32 px.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(ProgressBar(activity))
            addView(text)
        }
        // Calling createLoadingDialog again replaces both references.
        message = text
        dialog = Dialog(activity).apply { setContentView(layout) }
    }

    fun setMsg(msg: String) {
        message?.text = msg
    }

    fun setCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
