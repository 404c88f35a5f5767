/*
 * Collects one line of text in a dialog anchored to the bottom of the screen and passes the
 * trimmed value to a registered callback when confirm is pressed. onCreateDialog builds and styles
 * the window, then reads the title and the need_finish flag from the arguments. onStart sets up
 * soft input handling, and onClick routes the close and confirm buttons. The callback must be set
 * through setPasswordCallBack before confirm is tapped, or the input is dropped when the dialog
 * closes.
 */
package com.pelvonor.chat.modules.social.weight

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogEnterPasswordBinding

class EnterRoomDialog() : EditBaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogEnterPasswordBinding
    /**
     * Receives the trimmed, non-empty input, and stays null until setPasswordCallBack is called.
     */
    private var iPasswordCallBack: ((String) -> Unit)? = null

    fun setPasswordCallBack(passwordCallBack: (String) -> Unit) {
        this.iPasswordCallBack = passwordCallBack
    }

    /**
     * When true, close also finishes the hosting activity. It is false unless the need_finish
     * argument says otherwise.
     */
    private var needFinish = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogEnterPasswordBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        // Window is nullable here. Without it the dialog keeps its default placement, size and
        // dimming.
        dialog.window?.let { window ->
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            lp.dimAmount = 0.3f
            window.attributes = lp
            window.setWindowAnimations(R.style.giftDialogAnim)
        }
        val arguments = arguments
        if (arguments != null) {
            binding.title.text = arguments.getString("title")
            needFinish = arguments.getBoolean("need_finish", false)
        }
        binding.close.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)
        // Posts the keyboard request to run 100 ms later instead of running it now, while the
        // dialog is still being built.
        Handler().postDelayed({
            OtherUtils.showSoftInputFromWindow(binding.etInput)
        }, 100)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        initSoftInputListener()
    }

    override fun onClick(v: View) {
        if (OtherUtils.isFastDoubleClick()) return
        when (v.id) {
            R.id.close -> {
                // With need_finish true, close ends the host activity as well as the dialog.
                // Otherwise only the dialog goes away.
                if (needFinish) {
                    requireActivity().finish()
                }
                dismiss()
            }

            R.id.confirm -> {
                val input = binding.etInput.text.toString().trim()
                // Blank input keeps the dialog open and skips the callback. For example, "   "
                // trims to "".
                if (!TextUtils.isEmpty(input)) {
                    // Dismissal comes first, so the callback runs after the dialog has been told
                    // to close.
                    this.dismiss()
                    iPasswordCallBack?.let { it(input) }
                }
            }
        }
    }
}
