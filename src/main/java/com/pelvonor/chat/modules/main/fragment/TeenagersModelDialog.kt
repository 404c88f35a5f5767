/*
 * Shows a centred notice dialog about teenager mode that the back key and outside touches cannot
 * close. The confirm button runs an optional callback and then dismisses. The other button opens
 * one of two teenager-mode setting screens, chosen by whether a password is already stored, and
 * then dismisses. Both buttons send their taps to the single onClick.
 */
package com.pelvonor.chat.modules.main.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.main.activity.TeenagersModelSettingActivity
import com.pelvonor.chat.modules.main.activity.TeenagersModelSettingAgainActivity
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogTeenagersModelBinding

class TeenagersModelDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogTeenagersModelBinding

    /**
     * Runs when confirm is tapped; while it is null, confirming only dismisses the dialog.
     */
    private var mListener: onConfirmListener? = null

    interface onConfirmListener {
        fun onConfirm()
    }

    /**
     * Despite its name, this stores the confirm callback and registers nothing for dismissal;
     * passing null clears it.
     */
    fun setOnDismissListener(listener: onConfirmListener?) {
        mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTeenagersModelBinding.inflate(inflater, container, false)

        // Adds two characters in front of the text and paints them transparent over indices 0 to
        // 2, so the visible text starts indented by two character widths. The span end must match
        // the prefix length.
        val sb = SpannableStringBuilder("缩进" + binding.content.text)
        sb.setSpan(ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.content.text = sb

        binding.confirm.setOnClickListener(this)
        binding.enterTeenagerModel.setOnClickListener(this)
        return binding.root
    }

    override fun onStart() {
        windowAnimations = false
        gravity = Gravity.CENTER
        dimAmount = 0.5f
        super.onStart()
        // Touches outside the dialog are ignored, so only its buttons close it.
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
        }
        // 监听物理返回键
        if (dialog != null) {
            // A back key event with repeat count 0 is consumed, and that covers both the press and
            // the release. So back never closes the dialog, while auto-repeated events return
            // false and pass on.
            dialog!!.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                    return@setOnKeyListener true
                } else {
                    return@setOnKeyListener false
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm -> {
                if (mListener != null)
                    mListener!!.onConfirm()
                dismiss()
            }

            R.id.enter_teenager_model -> {
                // TextUtils.isEmpty treats null and "" alike. With no stored password the
                // first-time setting screen opens; otherwise the screen for an existing password
                // opens.
                if (TextUtils.isEmpty(PreferenceManager.getInstance().teenagersModelPassward)) {
                    val intent = Intent(activity, TeenagersModelSettingActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(activity, TeenagersModelSettingAgainActivity::class.java)
                    startActivity(intent)
                }
                dismiss()
            }
        }
    }
}
