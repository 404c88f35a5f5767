/*
 * Shows a price list in a popup under a given text view. showPopUp builds a focusable PopupWindow
 * that closes on outside touches and fills its RecyclerView with a DressUpPriceAdapter, which is
 * given the window, the first index and the callback. It then places the window centred beneath
 * the anchor. Each call inflates a new binding and adapter and overwrites both fields.
 */
package com.pelvonor.chat.modules.me.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.pelvonor.chat.model.PriceListBean
import com.pelvonor.chat.modules.me.adapter.DressUpPriceAdapter
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogDressUpPriceBinding

class DressUpPricePopupWindow {
    private lateinit var binding:DialogDressUpPriceBinding
    private lateinit var adapter:DressUpPriceAdapter
    fun showPopUp(context: Context, viewBelow: TextView, list: List<PriceListBean.ListBean>, first: Int, callback: (Int) -> Unit) {
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            binding= DialogDressUpPriceBinding.inflate(layoutInflater,null,false)
            val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            //设置popupWindow的背景
            popupWindow.setBackgroundDrawable(BitmapDrawable())
            //设置一个进入的动画
            popupWindow.setAnimationStyle(R.anim.bottom_in)
            popupWindow.isOutsideTouchable = true

            //measure方法将view 测量好，之后就可以获得宽高等数据
            binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            binding.itemRecyclerview.apply {
                layoutManager = LinearLayoutManager(context)
                 // Inside apply, the bare adapter is the RecyclerView's own property, and the also
                 // block stores the same instance in this class's field as well. Items are added
                 // after the adapter is attached.
                 adapter=DressUpPriceAdapter(context,popupWindow,first,callback).also {
                     this@DressUpPricePopupWindow.adapter=it
                     it.addAll(list)
                 }
                (itemAnimator as SimpleItemAnimator?)?.apply {
                    changeDuration = 0
                    supportsChangeAnimations = false
                }
                setHasFixedSize(true)
            }
            val location = IntArray(2)
            viewBelow.getLocationOnScreen(location)
            // The root is measured again now that the list holds its items. viewBelow.measure(0,
            // 0) passes UNSPECIFIED specs, so both widths are known for the offset. Example: an
            // anchor at x=100 that is 60 wide, with a popup 200 wide, gives x = 100 - 100 + 30 =
            // 30, so the popup's centre sits at 130, the anchor's centre. The y value is the
            // anchor's top plus its height.
            binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            viewBelow.measure(0, 0)
            // 弹窗水平居中于viewBelow，显示在其下方
            popupWindow.showAtLocation(viewBelow, Gravity.NO_GRAVITY, location[0] - binding.root.measuredWidth / 2 + viewBelow.measuredWidth / 2, location[1]+ viewBelow.measuredHeight)
    }

}
