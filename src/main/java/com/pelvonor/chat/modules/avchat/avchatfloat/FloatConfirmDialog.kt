/*
 * Dialog that asks whether to open the floating-window permission page. Confirm sets yesClick,
 * calls tryJumpToPermissionPage and dismisses. Cancel, or any other dismissal, leaves yesClick
 * false, so onDismiss shows FloatAvChatView's banner over the hosting activity instead.
 */
package com.pelvonor.chat.modules.avchat.avchatfloat

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogLiveFloatSettingBinding

/**
 * 显示浮窗弹窗
 */
class FloatConfirmDialog : BaseFragmentDialog() {
    private lateinit var binding: DialogLiveFloatSettingBinding

    private var avatar: String? = null
    /**
     * Becomes true only on confirm, which is the one dismissal path that skips the fallback
     * banner.
     */
    private var yesClick = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveFloatSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.cancel.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)
        avatar = AvChatViewController.get().avatar
    }

    override fun onStart() {
        dimAmount = 0.3F
        windowAnimations = false
        gravity = Gravity.CENTER
        isWidthMatchParent = false
        super.onStart()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> dismiss()

            R.id.confirm -> {
                yesClick = true
                FloatAvChatManager.get().tryJumpToPermissionPage()
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss runs for every way the dialog closes; when the activity is already gone, no
        // banner is shown.
        if (!yesClick) {
            activity?.let {
                //没有点击确定授权则显示浮窗提示
                FloatAvChatView.get().showFloat(it)
            }

        }
    }
}
