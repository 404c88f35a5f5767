/*
 * Shows a bottom-anchored dialog where the user types a club name and submits it to the server.
 * onCreateDialog builds the window and keeps the confirm button disabled until the trimmed input
 * is exactly two characters. It also opens the keyboard shortly after creation. Confirm calls
 * clubCreate, which sends the name in a Volley JSON request and closes the dialog only when the
 * server's response decodes to a non-null result.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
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
import com.cydatra.huanxin.databinding.DialogRoomClubCreateBinding

/**
 * 创建俱乐部，名称须为两个字符
 */
class RoomClubCreateDialog : EditBaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogRoomClubCreateBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogRoomClubCreateBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.BottomDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            setCanceledOnTouchOutside(true)
        }
        dialog.window?.let { window ->
            val layoutParams = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            layoutParams.dimAmount = 0.3f
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.giftDialogAnim) // 添加动画
        }
        binding.confirm.setOnClickListener(this)

        // Starts disabled because afterTextChanged fires only on edits, so an empty field would
        // otherwise be submittable.
        binding.confirm.isEnabled = false
        binding.edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only the ends are trimmed before measuring: " ab " gives 2 and enables confirm,
                // while "a b" gives 3 and disables it.
                val i = binding.edittext.text.toString().trim().length
                if (i == 2) {
                    binding.confirm.isEnabled = true
                    binding.confirm.alpha = 1f
                } else {
                    binding.confirm.isEnabled = false
                    binding.confirm.alpha = 0.5f
                }
            }
        })

        // Posted with a 100 ms delay so the keyboard request runs after onCreateDialog has
        // returned the dialog.
        Handler().postDelayed({
            OtherUtils.showSoftInputFromWindow(binding.edittext)
        }, 100)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        initSoftInputListener()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.confirm) {
            clubCreate()
        }
    }

    private fun clubCreate() {
        // The same trimmed text that passed the length check is percent-encoded before being
        // appended as the name parameter, so characters such as & cannot split the query.
        val url: String = ApiUtils.getApiClubCreate("&name=${android.net.Uri.encode(binding.edittext.text.toString().trim())}")
        // With a null request body, this Volley constructor sends a GET.
        val jsonObjectRequest = JsonObjectRequest(
            url,
            null,
            Response.Listener { response ->
                try {
                    // A null decode result leaves the dialog open and shows no toast here;
                    // exceptions in this block are only printed.
                    if(MySingleton.decodeJson(activity, response) != null){
                        ToastUtils.getInstance().showToast("提交成功!")
                        dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) { ToastUtils.getInstance().showToast("提交失败!") }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        // If the queue is null, the ?. call skips add, so nothing is sent and neither toast
        // appears.
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }
}
