/*
 * A bottom dialog for editing the remark name of the user given by the "uid" argument, prefilled
 * from the "remark_name" argument. On confirm, the dialog closes if the trimmed text is unchanged;
 * otherwise it sends the new value to the user-set API. After a successful response it shows a
 * toast, invokes the success listener, hides the keyboard and dismisses. Callers supply arguments
 * and the listener before showing the dialog.
 */
package com.pelvonor.chat.modules.homepage.widget

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRemarkBinding

class RemarkDialog : EditBaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogRemarkBinding

    private var mUid: Long = 0
    private var remarkName: String? = null

    /**
     * Invoked only after the server response decodes to a non-null result, just before the dialog
     * dismisses.
     */
    private var remarksSuccessListener: (() -> Unit)? = null

    fun setOnRemarksSuccessListener(remarkSuccessListener: () -> Unit) {
        this.remarksSuccessListener = remarkSuccessListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogRemarkBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.BottomDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            setCanceledOnTouchOutside(true)
            window?.apply {
                val params = attributes
                params.gravity = Gravity.BOTTOM
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // The dim flag plus 0.3 darkens the screen behind the dialog only lightly.
                params.dimAmount = 0.3f
                setAttributes(params)
                setWindowAnimations(R.style.giftDialogAnim)
            }
        }
        // Without arguments the field stays empty and mUid stays 0, so setRemarks returns without
        // sending a request.
        arguments?.apply {
            remarkName = getString("remark_name")
            mUid = getLong("uid", 0)
            binding.remarkEdittext.apply {
                setText(remarkName)
                // Puts the cursor at the end of the prefilled name.
                setEditTextSelection(remarkName)
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }
        binding.editComfirm.setOnClickListener(this)

        // The keyboard is requested 100 ms later rather than now, because the dialog has only been
        // built here, not yet shown.
        Handler().postDelayed({
            OtherUtils.showSoftInputFromWindow(binding.remarkEdittext)
        }, 100)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        initSoftInputListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.edit_comfirm -> {
                val name = binding.remarkEdittext.text.toString().trim()

                // Both sides are trimmed, so an original " Bob " and an input "Bob" count as equal
                // and simply close the dialog. A null remarkName never equals the input string, so
                // any confirm then sends a request.
                if (TextUtils.equals(name, remarkName?.trim()))
                    dismiss()
                else
                    setRemarks()
            }
        }
    }

    /**
     * 设置用户备注
     */
    private fun setRemarks() {
        // Without a target uid there is nothing to update.
        if (mUid == 0L)
            return
        val apiUserSet = ApiUtils.getApiUserSet(
            "&uid=" +
                    mUid +
                    "&key=remark_name" +
                    "&value=" +
                    Uri.encode(binding.remarkEdittext.text.toString().trim())
        )

        val remarkNameRequest = JsonObjectRequest(apiUserSet, null,
            { jsonObject ->
                try {
                    val responseData = MySingleton.decodeJson(activity, jsonObject)
                    // When the decoded response is null, the dialog stays open with the text
                    // intact.
                    if (responseData != null) {
                        ToastUtils.getInstance().showToast(activity, "设置成功", Toast.LENGTH_LONG).show()
                        remarksSuccessListener?.invoke()
                        OtherUtils.hideSoftInputFromWindow(binding.remarkEdittext)
                        dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) {
            ToastUtils.getInstance().showToast(activity, "设置失败", Toast.LENGTH_LONG)
        }
        remarkNameRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(remarkNameRequest)
    }

    /**
     * The cursor position is clamped to the field's current length, so setSelection never gets an
     * index past the end. For example, a 12-character remark in a field holding 10 characters
     * selects position 10.
     */
    private fun setEditTextSelection(text: String?) {
        text ?: return
        val textLength = text.length
        val editLength = binding.remarkEdittext.text.length
        if (textLength > editLength) {
            binding.remarkEdittext.setSelection(binding.remarkEdittext.text.length)
        } else {
            binding.remarkEdittext.setSelection(textLength)
        }
    }
}
