/*
 * Shows money details in two swipeable pages, outgoing at index 0 and incoming at index 1, with
 * two header buttons that jump to each page. A selector view is sized to one tab width in
 * onCreate. The pager's scroll callback then slides it under the buttons so it follows the finger.
 * mRadioButtonWidth is set before the listener is attached, and the callback reads it on every
 * scroll frame.
 */
package com.pelvonor.chat.modules.me

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.MoneyInDetailFragment
import com.pelvonor.chat.modules.me.fragment.MoneyOutDetailFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMoneyDetailBinding
import android.os.Bundle

class MoneyDetailActivity : BaseActivityKt(), View.OnClickListener {

    /**
     * Width of one tab in pixels. It is -1 until measured, and the scroll callback does not move
     * the selector while it holds that value.
     */
    private var mRadioButtonWidth = -1
    private lateinit var binding: ActivityMoneyDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMoneyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = OtherUtils.getStatusBarHeight(this)
            binding.itemTitle.layoutParams = it
        }

        // The screen width minus 28dp of side space is halved to give two equal tabs. For example,
        // on a 1080px screen where dpToPx(28) gives 84, the width is (1080 - 84) / 2 = 498px.
        mRadioButtonWidth = (OtherUtils.getScreenWidth(this) - OtherUtils.dpToPx(28)) / 2
        binding.selectView.layoutParams = binding.selectView.layoutParams.apply {
            width = mRadioButtonWidth
        }

        val mFragments = ArrayList<Fragment>()
        mFragments.add(MoneyOutDetailFragment())
        mFragments.add(MoneyInDetailFragment())

        val mAdapter = IndexFragmentStatePagerAdapter(supportFragmentManager)
        mAdapter.setFragments(mFragments)
        binding.viewpager.adapter = mAdapter
        // With two pages the limit is 1, so neither fragment is destroyed when the user switches
        // pages.
        binding.viewpager.offscreenPageLimit = mFragments.size - 1
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mRadioButtonWidth?.let {
                    if (it != -1) {
                        // The translation is the page index plus the swipe fraction, times the tab
                        // width. For example, halfway from page 0 to page 1 with a width of 498
                        // gives 0 * 498 + 498 * 0.5 = 249px.
                        binding.selectView.translationX = (position * mRadioButtonWidth + mRadioButtonWidth * positionOffset)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.viewpager.setCurrentItem(0)

        binding.itemBack.setOnClickListener(this)
        binding.payDetailBtn.setOnClickListener(this)
        binding.getDetailBtn.setOnClickListener(this)
    }

    /**
     * The button-to-index mapping follows the order of mFragments, so reordering that list means
     * changing these indexes too.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> finish()
            R.id.pay_detail_btn -> binding.viewpager.setCurrentItem(0)
            R.id.get_detail_btn -> binding.viewpager.setCurrentItem(1)
        }
    }
}
