/*
 * Shows a two-tab screen whose pages are ProtectMeFragment and ProtectToFragment in a ViewPager.
 * Above them sit two checkable tab items and an underline view. Tapping a tab switches the page,
 * selecting a page checks its tab, and the underline is translated in step with the scroll offset.
 * initLine must run before initViewPager, because the scroll listener uses the tab width that
 * initLine sets.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.ProtectMeFragment
import com.pelvonor.chat.modules.me.fragment.ProtectToFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityProtectBinding

/**
 * 描述：我的保护
 */
class ProtectActivity : BaseActivityKt(), View.OnClickListener {
    private val binding by lazy { ActivityProtectBinding.inflate(layoutInflater) }
    /**
     * Stays -1 until initLine sets it, and onPageScrolled multiplies by it.
     */
    private var mRadioButtonWidth = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val layoutParams = binding.radiogroup.layoutParams as ConstraintLayout.LayoutParams
        // Moves the tab group down by the status bar height.
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.radiogroup.layoutParams = layoutParams

        binding.itemProtectMe.setOnClickListener(this)
        binding.itemProtectTo.setOnClickListener(this)
        binding.back.setOnClickListener(this)

        initLine()
        initViewPager()
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(98)
        val layoutParams = binding.line.layoutParams as ConstraintLayout.LayoutParams
        // Centres the (98dp + 16dp) span on screen: on a 1080px-wide screen at 3x density, 1080/2
        // − (294+48)/2 = 369px of left margin, plus 5dp of bottom margin.
        layoutParams.setMargins(OtherUtils.getScreenWidth(this) / 2 - (mRadioButtonWidth + OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(5))
        binding.line.layoutParams = layoutParams
    }

    private fun initViewPager() {
        val fragments: MutableList<Fragment> = ArrayList()

        fragments.add(ProtectMeFragment())
        fragments.add(ProtectToFragment())

        val adapter = IndexFragmentStatePagerAdapter(supportFragmentManager)
        adapter.setFragments(fragments)
        binding.viewpager.adapter = adapter
        // With two fragments this is 1, so both pages stay alive while switching.
        binding.viewpager.offscreenPageLimit = fragments.size - 1
        binding.viewpager.currentItem = 0
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.line.translationX = (mRadioButtonWidth * position + mRadioButtonWidth * positionOffset).toFloat()
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    // Any page other than 0 checks the second tab; only two pages exist.
                    0 -> binding.itemProtectMe.isChecked = true
                    else -> binding.itemProtectTo.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_protect_me -> binding.viewpager.currentItem = 0
            R.id.item_protect_to -> binding.viewpager.currentItem = 1
            R.id.back -> finish()
        }
    }
}
