/*
 * Asks whether to open the floating window permission page. Confirm records the choice, asks
 * FloatManager to jump to that page and dismisses. Any other dismissal, by cancel or otherwise,
 * makes onDismiss show the FloatingLayer for the current activity instead.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.room.floating.FloatManager
import com.pelvonor.chat.modules.room.floating.FloatingLayer
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogLiveFloatSettingBinding

class RoomFloatDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogLiveFloatSettingBinding
    /**
     * Set only by confirm, and read in onDismiss to decide whether the floating layer is shown.
     */
    private var yesClick = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLiveFloatSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.cancel.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)
    }

    override fun onStart() {
        dimAmount = .3f
        windowAnimations = false
        gravity = Gravity.CENTER
        isWidthMatchParent = false
        super.onStart()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm -> {
                // Must be set before dismiss(), because dismissal runs onDismiss, which reads this
                // flag.
                yesClick = true
                FloatManager.get().tryJumpToPermissionPage()
                dismiss()
            }
            R.id.cancel -> {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!yesClick) {
            // Skipped when the dialog is no longer attached to an activity.
            activity?.let {
                FloatingLayer.getInstance(it).show(it)
            }
        }
    }
}
