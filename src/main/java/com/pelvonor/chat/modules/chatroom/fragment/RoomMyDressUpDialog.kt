/*
 * Hosts two pages in a ViewPager, MyDressUpPetFragment and MyDressUpFrameFragment, with a
 * checkable item for each and an underline view that slides with the swipe. onActivityCreated
 * first places the underline and then builds the pager on the page given by the "page" argument. A
 * page-change listener keeps the checked item and the underline offset in step with swipes, and
 * tapping an item switches pages. Back opens RoomDressUpDialog and dismisses this dialog.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.MyDressUpFrameFragment
import com.pelvonor.chat.modules.me.fragment.MyDressUpPetFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomMyDressUpBinding

class RoomMyDressUpDialog : BaseFragmentDialog() {

    /**
     * Stays at -1 until initLine sets it, so initLine has to run before any page scroll uses it.
     */
    private var mRadioButtonWidth = -1
    private lateinit var binding: DialogRoomMyDressUpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomMyDressUpBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.itemPet.setOnClickListener(this)
        binding.itemFrame.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        // initLine runs before initViewPager so the width is set before the scroll listener
        // exists.
        initLine()
        initViewPager()
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(98)
        val params = binding.line.layoutParams as ConstraintLayout.LayoutParams
        // The left margin centres a 98dp-plus-16dp span on the screen. With a 1080px screen and
        // 3px per dp: 540 - (294 + 48) / 2 = 369px. The bottom margin is 5dp.
        params.setMargins(OtherUtils.getScreenWidth(activity) / 2 - (mRadioButtonWidth + OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(5))
        binding.line.layoutParams = params
    }

    private fun initViewPager() {
        val fragments: MutableList<Fragment> = ArrayList()
        val petFragment = MyDressUpPetFragment()
        val frameFragment = MyDressUpFrameFragment()
        fragments.add(petFragment)
        fragments.add(frameFragment)

        val adapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        adapter.setFragments(fragments)
        var defPage = 0
        arguments?.let {
            defPage = it.getInt("page", 0)
        }

        binding.viewpager.adapter = adapter
        // With two fragments this is 1, so both pages stay alive.
        binding.viewpager.offscreenPageLimit = fragments.size - 1
        // Out-of-range values from arguments are clamped by ViewPager to the last page.
        binding.viewpager.currentItem = defPage

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The offset grows from 0 on page 0 to one item width on page 1; halfway through
                // the swipe it is 49dp.
                binding.line.translationX = (mRadioButtonWidth * position + mRadioButtonWidth * positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 checks the frame item.
                if (position == 0) {
                    binding.itemPet.isChecked = true
                } else {
                    binding.itemFrame.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The start page was set before the listener was added, so onPageSelected never fired for
        // it and the item is checked here instead.
        if (defPage == 0) {
            binding.itemPet.isChecked = true
        } else {
            binding.itemFrame.isChecked = true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_pet -> {
                binding.viewpager.currentItem = 0
            }
            R.id.item_frame -> {
                binding.viewpager.currentItem = 1
            }

            R.id.back -> {
                activity?.let {
                    val manager = it.supportFragmentManager
                    manager?.let {
                        // The new dialog is shown before this one is dismissed. With no activity
                        // attached, back only dismisses.
                        val dialog = RoomDressUpDialog()
                        dialog.show(manager, "RoomDressUpDialog")
                    }
                }
                dismiss()
            }
        }
    }

}
