/*
 * Shows a bottom-anchored dialog for entering a new name and sends that name to the server.
 * onCreateDialog builds the window, fills the optional tips label and makes the confirm button
 * depend on the text. onClick sends the confirm tap to clubCreate. On a decoded success,
 * clubCreate closes this dialog and any enclosing RoomClubDialog parent. The binding is assigned
 * in onCreateDialog, so every other method relies on that having run first.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomClubRenameBinding

/**
 * 房间-俱乐部改名
 */
class RoomClubRenameDialog : EditBaseFragmentDialog() {

    private lateinit var binding: DialogRoomClubRenameBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogRoomClubRenameBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            layoutParams.dimAmount = 0.3f
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.giftDialogAnim)
        }

        // The label is only rewritten when a "tips" argument is present; otherwise it keeps the
        // text from the layout.
        arguments?.getString("tips")?.let {
            binding.tips.text = "修改心爱团名 (${it}金币/次)"
        }

        binding.confirm.setOnClickListener(this)
        // The button stays disabled until the first text change, because the watcher is the only
        // place that enables it.
        binding.confirm.isEnabled = false

        binding.edittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only a name of exactly two characters after trimming enables confirm. For
                // example, " ab " trims to "ab" (length 2, enabled, full alpha), while "a" or
                // "abc" disables it at half alpha.
                if (binding.edittext.text.toString().trim().length == 2) {
                    binding.confirm.isEnabled = true
                    binding.confirm.alpha = 1f
                } else {
                    binding.confirm.isEnabled = false
                    binding.confirm.alpha = 0.5f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The keyboard request is delayed 100 ms on a Handler tied to the current thread, so it
        // runs after the dialog has been set up.
        Handler().postDelayed({ OtherUtils.showSoftInputFromWindow(binding.edittext) }, 100)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        initSoftInputListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm -> clubCreate()
        }
    }

    /**
     * 请求服务器，改俱乐部名称
     */
    private fun clubCreate() {
        // The trimmed name is URI-encoded before it is appended as the name parameter, so spaces
        // or symbols cannot break the query string.
        val url = ApiUtils.getApiClubRename("&name=${android.net.Uri.encode(binding.edittext.text.toString().trim())}")
        val request = JsonObjectRequest(url, null, Response.Listener {
            try {
                // Success is judged only by decodeJson returning non-null. A null result leaves
                // both dialogs open with no toast, and any exception here is printed and
                // swallowed.
                if (MySingleton.decodeJson(activity, it) != null) {
                    ToastUtils.getInstance().showToast("提交成功!")

                    (parentFragment as? RoomClubDialog)?.dismiss()
                    dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
            ToastUtils.getInstance().showToast("提交失败，请稍后重试")
        })
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        // If the shared queue is null, the request is never sent and neither listener runs.
        MySingleton.requestQueue?.add(request)
    }
}
