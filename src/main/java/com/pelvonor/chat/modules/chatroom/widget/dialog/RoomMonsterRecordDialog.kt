package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.chatroom.fragment.RoomMonsterRcordMeFragment
import com.pelvonor.chat.modules.chatroom.fragment.RoomMonsterRcordOtherFragment
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogMonsterRecordBinding

/**
 * Shows a two-page dialog of monster records, with the "me" fragment on page 0 and the "other"
 * fragment on page 1. onCreateView builds the pager adapter, links a sliding indicator to pager
 * scrolling, and wires two tab buttons that jump to a page. The dim amount is set on every start.
 */
class RoomMonsterRecordDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogMonsterRecordBinding
    private var mRadioButtonWidth = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMonsterRecordBinding.inflate(inflater, container, false)

        // One tab's width in pixels, used as the indicator's step per page.
        mRadioButtonWidth = OtherUtils.dpToPx(105)
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(RoomMonsterRcordMeFragment())
        fragmentList.add(RoomMonsterRcordOtherFragment())
        val indexFragmentStatePagerAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        indexFragmentStatePagerAdapter.setFragments(fragmentList)
        binding.viewpager.adapter = indexFragmentStatePagerAdapter
        // Equals 1 for two pages, which keeps both record fragments loaded.
        binding.viewpager.offscreenPageLimit = fragmentList.size - 1
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (mRadioButtonWidth != -1) {
                    // Indicator offset = width × (position + offset); e.g. a width of 315 px at
                    // position 0, offset 1.0 gives 315, under the second tab.
                    binding.selectView.translationX =
                        (mRadioButtonWidth * position + mRadioButtonWidth * positionOffset)
                }
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.viewpager.currentItem = 0
        binding.meMonster.setOnClickListener(this)
        binding.allMonster.setOnClickListener(this)
        return binding.root
    }

    override fun onStart() {
        // Assigned ahead of super.onStart() so the base class already sees 0.3.
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Page indexes match the order the fragments were added to the list.
            R.id.me_monster -> binding.viewpager.currentItem = 0
            R.id.all_monster -> binding.viewpager.currentItem = 1
        }
    }
}
