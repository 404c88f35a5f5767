/*
 * Shows a popup with the given text above an anchor view, horizontally centred on it. showPopUp
 * builds a new binding and PopupWindow on every call and keeps only the latest window, so
 * dismiss() closes that one.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogViewDetailBinding
import com.cydatra.huanxin.ext.dp
import kotlin.math.roundToInt

class RoomViewDetailPopupWindow {

    private var mPopupWindow: PopupWindow? = null
    private lateinit var binding: DialogViewDetailBinding

    fun showPopUp(context: Context, viewBelow: View, text: String) {
        binding = DialogViewDetailBinding.inflate(LayoutInflater.from(context), null, false)
        mPopupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mPopupWindow?.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow?.animationStyle = R.anim.bottom_in
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.isFocusable = false
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.text.text = text

        val below = IntArray(2)
        viewBelow.getLocationInWindow(below)
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        viewBelow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val yOff = - viewBelow.measuredHeight
        // x centres the popup on the anchor: an anchor at 100px that is 40px wide, with a popup
        // 120px wide, gives 100 - 60 + 20 = 60. y lifts the popup by the anchor's height, then
        // moves it down 20dp.
        mPopupWindow?.showAtLocation(viewBelow, Gravity.NO_GRAVITY,
            below[0] - binding.root.measuredWidth/2 + viewBelow.measuredWidth / 2,
            below[1] + yOff + 20f.dp.roundToInt())
    }

    fun dismiss() {
        mPopupWindow?.dismiss()
    }
}
