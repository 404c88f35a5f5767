/*
 * A fragment dialog with a title, content text, a confirm button and an optional cancel button,
 * all set from its arguments Bundle. Callers supply the arguments and, if they want, yes and
 * cancel listeners before it is shown. onCreateView reads the keys and wires the buttons. onStart
 * centers the window and sizes it to wrap its content. Either button runs its listener, if one is
 * set, and then dismisses the dialog.
 */
package com.pelvonor.chat.customview.dialog

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.pelvonor.chat.customview.CustomText
import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.model.TipBean
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomCustomBinding

class RoomCustomDialog : EditBaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogRoomCustomBinding

    /**
     * When a TipBean argument is present, it replaces the plain "content" text with styled text.
     */
    private var mTipBean: TipBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.dialog)
    }

    private var mListener: OnYesClickListener? = null
    private var mListenerCancel: OnCancelClickListener? = null

    fun setOnYesClickListener(listener: OnYesClickListener?) {
        mListener = listener
    }

    fun setOnCancelClickListener(listener: OnCancelClickListener?) {
        mListenerCancel = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRoomCustomBinding.inflate(inflater, container, false)
        val arguments = arguments
        // Stays false when there is no Bundle, which hides the cancel button. When a Bundle exists
        // but has no "cancel" key, it becomes true.
        var haveCancel = false
        if (arguments != null) {
            binding.title.text = arguments.getString("title", "")
            binding.content.text = arguments.getString("content", "")

            val contentSubstr = arguments.getString("content_sub", "")
            // The sub-content line is filled in and made visible only when "content_sub" is
            // non-empty.
            if (!TextUtils.isEmpty(contentSubstr)) {
                binding.contentSub.text = contentSubstr
                binding.contentSub.visibility = View.VISIBLE
            }

            val confirmStr = arguments.getString("confirm", "")
            // An empty or missing label leaves the layout's default button text in place.
            if (!TextUtils.isEmpty(confirmStr)) binding.confirm.text = confirmStr

            val cancelTextStr = arguments.getString("cancel_text", "")
            if (!TextUtils.isEmpty(cancelTextStr)) binding.cancel.text = cancelTextStr

            val gravity = arguments.getInt("gravity", -1)
            // -1 means no gravity was passed, so the layout's own gravity is kept. Any other
            // value, such as Gravity.START, is applied to the content text.
            if (gravity != -1) binding.content.gravity = gravity

            val tipBeanSerializable = arguments.getSerializable("tipBean")
            // A serializable value under "tipBean" that is not a TipBean is ignored.
            if (tipBeanSerializable is TipBean) mTipBean = tipBeanSerializable

            haveCancel = arguments.getBoolean("cancel", true)
        }

        if (haveCancel) {
            binding.cancel.setOnClickListener(this)
        } else {
            // The divider line2 is hidden together with the cancel button.
            binding.cancel.visibility = View.GONE
            binding.line2.visibility = View.GONE
        }

        // This runs after "content" has been applied, so styled TipBean text wins over the plain
        // string, with the custom parts colored using mainColor.
        if (mTipBean != null) {
            binding.content.text = CustomText(mTipBean!!.content, mTipBean!!.custom).getSpannableString(resources.getColor(R.color.mainColor))
        }

        binding.confirm.setOnClickListener(this)

        return binding.root
    }

    override fun onStart() {
        val dialog = dialog
        // The window is taken from the dialog, if there is one; without a window, the flag and
        // layout steps are skipped.
        val window: Window? = if (null != dialog) dialog.window else null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (null != window) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (null != window) {
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
        // The window attributes are set before super.onStart, which shows the dialog.
        super.onStart()
    }

    interface OnYesClickListener {
        fun onYesClick()
    }

    interface OnCancelClickListener {
        fun onCancelClick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                // The cancel listener runs before dismiss, while the dialog is still attached.
                if (null != mListenerCancel) mListenerCancel!!.onCancelClick()
                dismiss()
            }

            R.id.confirm -> {
                if (null != mListener) {
                    // The yes listener runs first, and the dialog is dismissed whether or not a
                    // listener was set.
                    mListener!!.onYesClick()
                }
                dismiss()
            }
        }
    }
}
