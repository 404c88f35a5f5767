/*
 * Builds a two-page dialog of mixed gift records, with page 0 holding a plain
 * RoomMixGiftRecordFragment and page 1 one started with "isAll" set to true. onCreateView inflates
 * the binding, fills a pager adapter, and ties the pager to an indicator view and two tab buttons.
 * Dragging the pager slides the indicator, and a tap on either tab jumps the pager to that page.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.RoomMixGiftRecordFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomMixGiftRecordBinding

class RoomMixGiftRecordDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogRoomMixGiftRecordBinding
    private var mRadioButtonWidth = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRoomMixGiftRecordBinding.inflate(inflater, container, false)

        // Pixel width of one tab; the indicator moves by this amount per page.
        mRadioButtonWidth = OtherUtils.dpToPx(105)
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(RoomMixGiftRecordFragment())
        val fragment = RoomMixGiftRecordFragment()
        val args = Bundle()
        args.putBoolean("isAll", true)
        fragment.arguments = args
        fragmentList.add(fragment)
        val indexFragmentStatePagerAdapter =
            IndexFragmentStatePagerAdapter(childFragmentManager)
        indexFragmentStatePagerAdapter.setFragments(fragmentList)
        binding.viewpager.adapter = indexFragmentStatePagerAdapter
        // With two pages this is 1, so both fragments stay alive while the other is shown.
        binding.viewpager.offscreenPageLimit = fragmentList.size - 1
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (mRadioButtonWidth != -1) {
                    // The indicator follows the drag: if dpToPx(105) returns 315, position 0 at
                    // offset 0.5 gives 157.5, halfway to the second tab.
                    binding.selectView.translationX =
                        (mRadioButtonWidth * position + mRadioButtonWidth * positionOffset)
                }
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.viewpager.currentItem = 0
        binding.me.setOnClickListener(this)
        binding.all.setOnClickListener(this)
        return binding.root
    }

    override fun onStart() {
        // Set before super.onStart() so the value is in place when the base class start code runs.
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.me -> binding.viewpager.currentItem = 0
            R.id.all -> binding.viewpager.currentItem = 1
        }
    }
}
