/*
 * Shows a non-cancelable notice dialog built from an AppNotice passed in its arguments under
 * "notice", with optional argument overrides for the title and button labels. parseContentView
 * turns the notice content into styled text. Its [##] placeholders become the titles of the
 * notice's Custom items, the first <b>…</b> range becomes bold, and each title becomes a colored
 * link that can open one of three agreement pages in MyWebView. Confirm stores
 * setShowAppNotice(false) and calls onYesclick, cancel calls onCancelclick, and both dismiss the
 * dialog. A listener is told only if it is set before the tap.
 */
package com.pelvonor.chat.modules.me.widget

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.model.AppNotice
import com.pelvonor.chat.model.Custom
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.DialogAppNoticeBinding

class AppNoticeDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogAppNoticeBinding
    private var listener: OnOkClickListener? = null
    fun setOnClickConfirmListener(l: OnOkClickListener) {
        listener = l
    }

    private var mAppNotice: AppNotice? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogAppNoticeBinding.inflate(inflater, container, false)
        val bundle: Bundle? = getArguments()
        if (bundle != null) {
            mAppNotice = bundle.getSerializable("notice") as AppNotice?
            val title: String? = bundle.getString("title")
            val confirmText: String? = bundle.getString("confirm_text")
            val cancelText: String? = bundle.getString("cancel_text")
            if (!TextUtils.isEmpty(title)) {
                binding.appNoticeTitle.setText(title)
            }
            if (!TextUtils.isEmpty(confirmText)) {
                binding.appNoticeOk.setText(confirmText)
            }
            if (!TextUtils.isEmpty(cancelText)) {
                binding.appNoticeCancel.setText(cancelText)
            }
        }
        // Without a notice there is nothing to show, so the dialog dismisses itself and supplies
        // no view.
        if (mAppNotice == null) {
            dismiss()
            return null
        }
        // This runs after the argument title above, so the notice's own title is the one shown.
        binding.appNoticeTitle.setText(mAppNotice!!.title)
        parseContentView(binding.appNoticeContent, mAppNotice!!.content)

        binding.appNoticeCancel.setOnClickListener {
            if (listener != null) listener!!.onCancelclick()
            dismiss()
        }
        binding.appNoticeOk.setOnClickListener {
            // Only the confirm button records this flag. Cancel leaves it as it was.
            PreferenceManager.getInstance().setShowAppNotice(false)
            if (listener != null) listener!!.onYesclick()
            dismiss()
        }
        // Back presses and outside taps do not close the dialog. Only the two buttons do.
        setCancelable(false)
        return binding.root
    }

    private fun parseContentView(mContent: TextView, content: String) {
        val customList: List<Custom>? = mAppNotice?.custom
        // With no Custom list, the TextView keeps its layout text, because the method returns
        // before setText.
        if (customList == null) {
            return
        }
        val sb = StringBuilder(content)
        // Each pass replaces the first remaining [##], so items fill placeholders in list order.
        // For example, "Read [##] and [##]" with titles A and B becomes "Read A and B". The
        // content needs at least as many placeholders as items, since a missing one leaves start
        // at -1.
        for (index in customList.indices) {
            val customItem = customList.get(index)
            val start: Int = sb.indexOf("[##]")
            sb.replace(start, start + "[##]".length, customItem.title)
        }
        val textColor: Int = Color.parseColor("#FFFF675A")
        val bStart: Int = sb.indexOf("<b>")
        val bEnd: Int = sb.indexOf("</b>")

        // Removes every tag, although only the first pair is used for bold.
        val plainText = sb.toString().replace("<b>", "").replace("</b>", "")
        // bStart and bEnd are indexes in the tagged text. Removing the tags leaves the start in
        // place and shifts the end left by the length of "<b>". In "ab<b>cd</b>e", bStart is 2,
        // bEnd is 7 and bEnd2 is 4, so "cd" in "abcde" is bold. The end is capped at the plain
        // text's length.
        var bEnd2 = bEnd - "<b>".length
        if (bEnd2 >= plainText.length) {
            bEnd2 = plainText.length
        }
        val ss = SpannableString(plainText)

        if (bStart >= 0 && bEnd >= 0) {
            ss.setSpan(StyleSpan(Typeface.BOLD), bStart, bEnd2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        for (index in customList.indices) {
            val customItem = customList.get(index)
            val str: String = customItem.title
            // Uses the first occurrence of the title, so a title that also appears earlier in the
            // content is styled there.
            val start: Int = plainText.indexOf(str)
            ss.setSpan(
                ForegroundColorSpan(textColor),
                start,
                start + str.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            // Only the three listed actions open a page. Any other action does nothing on tap.
            val clickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (TextUtils.equals(customItem.action, "user/service-agreement")) {
                        MyWebView.getInstance().setTitle(customItem.title)
                            .setNoReplaceUrl(ApiUtils.getApiUserServiceAgreement()).show(activity)
                    } else if (TextUtils.equals(customItem.action, "user/privacy-agreement")) {
                        MyWebView.getInstance().setTitle(customItem.title)
                            .setNoReplaceUrl(ApiUtils.getApiUserPrivacyAgreement()).show(activity)
                    } else if (TextUtils.equals(customItem.action, "user/host-agreement")) {
                        MyWebView.getInstance().setTitle(customItem.title)
                            .setNoReplaceUrl(ApiUtils.getApiUserHostAgreement()).show(activity)
                    }
                }

                // Skips the superclass call, so neither the default underline nor the link color
                // is applied, and the ForegroundColorSpan color shows.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            ss.setSpan(clickSpan, start, start + str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // LinkMovementMethod delivers taps to the ClickableSpans. The transparent highlight hides
        // the press highlight.
        mContent.movementMethod = LinkMovementMethod.getInstance()
        mContent.highlightColor = Color.TRANSPARENT
        mContent.setText(ss)
    }

    override fun onStart() {
        dimAmount = 0.3f
        gravity = Gravity.CENTER
        super.onStart()
    }

    /**
     * Callbacks for the two buttons. Each is called before the dialog dismisses.
     */
    interface OnOkClickListener {
        fun onYesclick()
        fun onCancelclick()
    }
}
