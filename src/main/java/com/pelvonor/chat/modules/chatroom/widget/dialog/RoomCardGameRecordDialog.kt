/*
 * Shows a dialog with two pages of room card game records, switched by the me and all tabs or by
 * swiping. onCreateView builds both RoomCardGameRecordFragment pages, gives only the second one
 * isAll = true, and hands them to the pager adapter. It also wires a scroll listener that slides
 * the selection indicator under the tabs. A tab click in onClick just sets the pager's current
 * item, and the scroll listener then moves the indicator, so both paths end in the same pager
 * state.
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
import com.pelvonor.chat.modules.me.fragment.RoomCardGameRecordFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomCardGameRecordBinding

/**
 * 房间卡牌游戏战绩（我的 / 全部）
 */
class RoomCardGameRecordDialog : BaseFragmentDialog() , View.OnClickListener {

    private lateinit var binding: DialogRoomCardGameRecordBinding
    /**
     * Width of one indicator step in pixels; -1 means not yet set, and the scroll listener ignores
     * scrolls until onCreateView sets it.
     */
    private var mRadioButtonWidth = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRoomCardGameRecordBinding.inflate(inflater, container, false)
        mRadioButtonWidth = OtherUtils.dpToPx(105)

        val fragmentList : MutableList<Fragment> = ArrayList()
        fragmentList.add(RoomCardGameRecordFragment())
        val fragment = RoomCardGameRecordFragment()
        val args = Bundle()
        args.putBoolean("isAll", true)
        fragment.arguments = args
        fragmentList.add(fragment)

        val adapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        adapter.setFragments(fragmentList)
        binding.viewpager.adapter = adapter
        // With two pages this is 1, so neither page is destroyed while the other is shown.
        binding.viewpager.offscreenPageLimit = fragmentList.size - 1
        binding.viewpager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    if (mRadioButtonWidth != -1) {
                        // The indicator offset follows the drag: with width W, position 0 and
                        // offset 0.5 give W/2, and settling on page 1 gives W.
                        binding.selectView.translationX =
                            (mRadioButtonWidth * position + mRadioButtonWidth * positionOffset)
                    }
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        binding.viewpager.currentItem = 0

        binding.me.setOnClickListener(this)
        binding.all.setOnClickListener(this)
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.me -> {
                binding.viewpager.currentItem = 0
            }

            R.id.all -> {
                binding.viewpager.currentItem = 1
            }
        }
    }
}
