/*
 * Shows a popup next to a TextView that lets the user choose between the classic and simple
 * room-clean modes. While the popup is open the anchor shows an up arrow, and any dismissal puts
 * the down arrow back. A choice updates the anchor label, then stores the boolean preference, then
 * pushes it into the live room's cleanStatus, which PkRoomAwardViewRight observes to swap its
 * background. Every call inflates a new binding and builds a new PopupWindow.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogCleanBinding

class RoomCleanPopupWindow {
    /**
     * This is reassigned on every showPopUp, so it only ever refers to the most recent popup.
     */
    private lateinit var binding: DialogCleanBinding

    fun showPopUp(context: Context, viewBelow: TextView) {
        val inflater = LayoutInflater.from(context)
        binding = DialogCleanBinding.inflate(inflater, null, false)

        // A focusable popup takes key and touch focus while it is shown.
        val popupWindow = PopupWindow(binding.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        popupWindow.animationStyle = R.anim.bottom_in
        popupWindow.isOutsideTouchable = true

        // The content is measured up front so that measuredWidth is available for the placement
        // below.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // This runs on every dismissal, including outside taps, so the arrow is reset even when no
        // option is picked.
        popupWindow.setOnDismissListener {
            val drawable = context.resources.getDrawable(R.drawable.kaibo_jiantou_xia)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            viewBelow.setCompoundDrawables(null, null, drawable, null)
        }
        val drawable = context.resources.getDrawable(R.drawable.kaibo_jiantou_up)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        viewBelow.setCompoundDrawables(null, null, drawable, null)

        // One boolean drives both options: false checks classic and true checks simple.
        binding.cleanClassic.isChecked = !PreferenceManager.getInstance().roomCleanStutus
        binding.cleanSimple.isChecked = PreferenceManager.getInstance().roomCleanStutus

        binding.cleanClassic.setOnClickListener {
            val downArrow = context.resources.getDrawable(R.drawable.kaibo_jiantou_xia)
            downArrow.setBounds(0, 0, downArrow.intrinsicWidth, downArrow.intrinsicHeight)
            viewBelow.setCompoundDrawables(null, null, downArrow, null)
            viewBelow.text = context.resources.getString(R.string.clean_classic)
            // The preference is stored before setRoomCleanStatus, because observers reread the
            // preference rather than the emitted value.
            PreferenceManager.getInstance().roomCleanStutus = false
            setRoomCleanStatus()
            popupWindow.dismiss()
        }

        binding.cleanSimple.setOnClickListener {
            val downArrow = context.resources.getDrawable(R.drawable.kaibo_jiantou_xia)
            downArrow.setBounds(0, 0, downArrow.intrinsicWidth, downArrow.intrinsicHeight)
            viewBelow.setCompoundDrawables(null, null, downArrow, null)
            viewBelow.text = context.resources.getString(R.string.clean_simple)
            PreferenceManager.getInstance().roomCleanStutus = true
            setRoomCleanStatus()
            popupWindow.dismiss()
        }

        val location = IntArray(2)
        viewBelow.getLocationOnScreen(location)
        binding.root.measure(0, 0)
        viewBelow.measure(0, 0)
        // Places the popup's centre half of 60 dp to the right of the anchor's left edge and 20 dp
        // below its top. For example, with the anchor at x=100, a popup width of 200 and
        // dpToPx(60)=180, x = 100 − 100 + 90 = 90.
        popupWindow.showAtLocation(viewBelow, Gravity.NO_GRAVITY, location[0] - binding.root.measuredWidth / 2 + OtherUtils.dpToPx(60) / 2, location[1] + OtherUtils.dpToPx(20))
    }

    private fun setRoomCleanStatus() {
        val liveRoomFragment = RoomController.getInstance().baseRoomHelper?.liveRoomFragment
        // If no live fragment or view model exists, nothing happens here, but the preference is
        // already saved.
        liveRoomFragment?.roomViewModel?.cleanStatus?.value = PreferenceManager.getInstance().roomCleanStutus
    }
}
