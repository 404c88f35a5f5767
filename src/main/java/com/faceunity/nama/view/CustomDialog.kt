package com.faceunity.nama.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Asks the user to confirm: shows the "title" and "content" arguments with 确定 and 取消; 确定 runs
 * the listener set with setOnYesClickListener.
 */
class CustomDialog : DialogFragment() {
    private var onYes: (() -> Unit)? = null

    fun setOnYesClickListener(listener: () -> Unit) {
        onYes = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setMessage(arguments?.getString("content"))
            .setPositiveButton("确定") { _, _ -> onYes?.invoke() }
            .setNegativeButton("取消", null)
            .create()
}
