/*
 * Shows a centered confirm/cancel dialog with a checkbox. Its title, text, button labels and
 * starting check state come from the fragment arguments in onCreateView. Both buttons send clicks
 * to onClick, which calls the matching listener, if one is set, and then dismisses.
 */
package com.pelvonor.chat.customview.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomNoShowAginBinding

class RoomNoShowAgainDialog : BaseFragmentDialog(), View.OnClickListener {

    interface OnYesClickListener {
        fun onYesClick(isChecked: Boolean)
    }

    interface OnCancelClickListener {
        fun onCancelClick()
    }

    private var mListener: OnYesClickListener? = null

    private var mListenerCancel: OnCancelClickListener? = null

    private lateinit var binding: DialogRoomNoShowAginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRoomNoShowAginBinding.inflate(inflater, container, false)
        arguments?.let {
            // getString falls back to "" when the key is absent, so a missing title or content
            // leaves the text empty.
            binding.title.text = it.getString("title","")
            binding.content.text = it.getString("content","")
            val confirm = it.getString("confirm","")
            // The button labels are replaced only when the argument is non-empty; otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(confirm)){
                binding.confirm.text = confirm
            }
            val cancel = it.getString("cancel_text", "")
            if (!TextUtils.isEmpty(cancel)){
                binding.cancel.text = cancel
            }
            // The checkbox starts checked when the "check" argument is missing.
            val check = it.getBoolean("check",true)
            binding.check.isChecked = check
        }
        binding.cancel.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)

        return binding.root
    }

    fun setOnYesClickListener(listener: OnYesClickListener?) {
        this.mListener = listener
    }

    fun setOnCancelClickListener(listener: OnCancelClickListener?) {
        this.mListenerCancel = listener
    }

    override fun onStart() {
        dimAmount = 0f
        gravity = Gravity.CENTER
        super.onStart()
    }

    /**
     * Each branch calls its listener before dismiss(). With no listener set, the button still
     * closes the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                mListenerCancel?.onCancelClick()
                dismiss()
            }
            R.id.confirm -> {
                // Passes the checkbox state as it is at the moment of the click.
                mListener?.onYesClick(binding.check.isChecked)
                dismiss()
            }
        }
    }
}
