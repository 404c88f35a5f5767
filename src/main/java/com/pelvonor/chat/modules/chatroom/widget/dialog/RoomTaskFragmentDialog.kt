/*
 * Hosts TaskFragment, RateFragment and RoomRateFragment as three pages of a ViewPager inside a
 * dialog, with three checkable tab items and an underline view kept in step with the pager.
 * Clicking a tab sets the pager's current item, the page-change listener then checks the matching
 * tab, and scroll callbacks slide the underline by a fixed per-tab width. The starting page comes
 * from the "index" argument. onActivityCreated wires the clicks, sets the underline step width and
 * only then builds the pager, so the width is set before any scroll callback reads it.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.chatroom.fragment.RateFragment
import com.pelvonor.chat.modules.chatroom.fragment.RoomRateFragment
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.TaskFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogTaskRateBinding

class RoomTaskFragmentDialog : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogTaskRateBinding

    /**
     * Underline step per tab, in pixels; it stays -1 until initLine sets it to 76dp.
     */
    private var mRadioButtonWidth = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTaskRateBinding.inflate(inflater, container, false)
        val params: ConstraintLayout.LayoutParams =
            binding.layout.layoutParams as ConstraintLayout.LayoutParams
        // Fills the screen height less 61dp, so a 2000px screen at 3x density gives 2000 - 183 =
        // 1817px.
        params.height = OtherUtils.getScreenHeight(activity as Context?) - OtherUtils.dpToPx(61)
        binding.layout.layoutParams = params
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.itemTask.setOnClickListener(this)
        binding.itemRate.setOnClickListener(this)
        binding.itemRoomRate.setOnClickListener(this)
        initLine()
        initViewPager()
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(76)
    }

    private fun initViewPager() {
        val fragments: MutableList<Fragment> = mutableListOf()
        val taskFragment = TaskFragment()
        val rateFragment = RateFragment()
        val roomRateFragment = RoomRateFragment()
        fragments.add(taskFragment)
        fragments.add(rateFragment)
        fragments.add(roomRateFragment)
        val adapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        adapter.setFragments(fragments)
        binding.rateViewpager.adapter = adapter
        // With three pages the limit is 2, so every page stays attached while the pager moves
        // between them.
        binding.rateViewpager.offscreenPageLimit = fragments.size - 1
        // Missing arguments or a missing key fall back to page 0; a value outside 0..2 leaves no
        // tab checked by the when below.
        val index = arguments?.getInt("index", 0) ?: 0
        binding.rateViewpager.currentItem = index
        when (index) {
            0 -> binding.itemTask.isChecked = true
            1 -> binding.itemRate.isChecked = true
            2 -> binding.itemRoomRate.isChecked = true
        }

        binding.rateViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Underline offset is the position plus the scroll fraction, times the step:
                // halfway from page 1 to page 2 gives 1.5 x 76dp = 114dp.
                binding.line.translationX = mRadioButtonWidth * position + (mRadioButtonWidth * positionOffset)
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> binding.itemTask.isChecked = true
                    1 -> binding.itemRate.isChecked = true
                    2 -> binding.itemRoomRate.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_task -> binding.rateViewpager.currentItem = 0
            R.id.item_rate -> binding.rateViewpager.currentItem = 1
            R.id.item_room_rate -> binding.rateViewpager.currentItem = 2
        }
    }
}
