/*
 * Shows an egg record dialog with two ViewPager pages: RoomEggRcordMeFragment first and
 * RoomEggRcordOtherFragment second. The me_egg and all_egg views switch pages by setting the
 * current item. A page change listener slides the selectView indicator on every scroll, so taps
 * and swipes move it through the same path.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.chatroom.fragment.RoomEggRcordMeFragment
import com.pelvonor.chat.modules.chatroom.fragment.RoomEggRcordOtherFragment
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogEggRecordBinding

class RoomEggRecordDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogEggRecordBinding
    /**
     * Indicator step in pixels, one tab width. -1 means not yet set, and onPageScrolled leaves the
     * indicator alone until onCreateView fills it from 105 dp.
     */
    private var mRadioButtonWidth = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEggRecordBinding.inflate(inflater, container, false)
        mRadioButtonWidth = OtherUtils.dpToPx(105)

        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(RoomEggRcordMeFragment())
        fragmentList.add(RoomEggRcordOtherFragment())

        val indexFragmentStatePagerAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        indexFragmentStatePagerAdapter.setFragments(fragmentList)
        binding.viewpager.adapter = indexFragmentStatePagerAdapter
        // With two pages the limit is 1, so both fragments stay alive and keep their state when
        // the user switches tabs.
        binding.viewpager.offscreenPageLimit = fragmentList.size - 1

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (mRadioButtonWidth != -1) {
                    // The offset is the tab width times the fractional page. For example, at
                    // position 0 with positionOffset 0.5 the indicator sits half of the 105 dp
                    // width to the right.
                    binding.selectView.translationX = (mRadioButtonWidth * position + mRadioButtonWidth * positionOffset)
                }
            }

            override fun onPageScrollStateChanged(state: Int) { }

            override fun onPageSelected(position: Int) { }
        })

        binding.viewpager.currentItem = 0

        binding.meEgg.setOnClickListener(this)
        binding.allEgg.setOnClickListener(this)
        return binding.root
    }

    override fun onStart() {
        dimAmount = .3f
        super.onStart()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Index 1 is the second entry in fragmentList, so these indices must stay in step with
            // the order the fragments are added.
            R.id.all_egg -> {
                binding.viewpager.currentItem = 1
            }
            R.id.me_egg -> {
                binding.viewpager.currentItem = 0
            }
        }
    }
}
