/*
 * Shows a focusable popup above an anchor view that offers beauty style choices, with only the
 * XIANGXIN item wired up. Each showPopUp call builds a fresh binding and popup. It pre-checks that
 * item when MyApplication.BeautyStyle already equals it. A tap on it passes the name to the
 * callback and then dismisses the popup.
 */
package com.pelvonor.chat.modules.room.widgets

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioGroup
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.PopBeautySelectChangeBinding

class BeautySelectPopupWindow {

    private lateinit var binding: PopBeautySelectChangeBinding

    fun showPopUp(
        context: Context,
        anchorView: View?,
        callback: (beautyName:String) -> Unit
    ) {
        // Without an anchor there is nowhere to place the popup, so nothing is shown.
        anchorView ?: return
        val inflater = LayoutInflater.from(context)
        binding = PopBeautySelectChangeBinding.inflate(inflater,null,false)
        val pop = PopupWindow(binding.root, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true)
        // A non-null background lets taps outside the popup dismiss it.
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.animationStyle = R.anim.bottom_in
        pop.isOutsideTouchable = true
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        when(MyApplication.BeautyStyle){
            "XIANGXIN"->{
                binding.itemThird.isChecked = true
            }
        }
        binding.itemThird.setOnClickListener {
            // Repeated fast taps are ignored, so the callback fires once per deliberate tap.
            if(!OtherUtils.isFastDoubleClick()){
                callback.invoke("XIANGXIN")
                pop.dismiss()
            }
        }

        val location = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(location)
        // The popup's top-left corner sits 155dp above the anchor's top, in screen pixels. If
        // dpToPx(155) gives 465, an anchor at y=1000 puts the popup at y=535.
        pop.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]-OtherUtils.dpToPx(155))
    }

}
