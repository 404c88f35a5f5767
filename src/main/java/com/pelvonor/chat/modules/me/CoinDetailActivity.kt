/*
 * Two-page coin history screen: outgoing details on page 0 and incoming details on page 1, with a
 * selector bar under two tab buttons. The selector is as wide as one tab, half of the screen width
 * minus 28dp. onPageScrolled shifts it by that width per page, so it follows the swipe. The back
 * button and both tab buttons are handled in onClick.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.CoinInDetailFragment
import com.pelvonor.chat.modules.me.fragment.CoinOutDetailFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityCoinDetailBinding

class CoinDetailActivity : BaseActivityKt(), View.OnClickListener {
    /**
     * -1 means the width has not been computed yet; onPageScrolled leaves the selector in place
     * until onCreate sets it.
     */
    private var mRadioButtonWidth = -1
    private lateinit var binding: ActivityCoinDetailBinding



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoinDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //修改title布局的顶边距
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams
        // Example: on a 1080px screen where dpToPx(28) returns 84, each tab is (1080 - 84) / 2 =
        // 498px.
        mRadioButtonWidth = (OtherUtils.getScreenWidth(this) - OtherUtils.dpToPx(28)) / 2
        val params = binding.selectView.getLayoutParams()
        params.width = mRadioButtonWidth
        binding.selectView.setLayoutParams(params)
        val fragments = ArrayList<Fragment>()
        val coinOutDetailFragment: CoinOutDetailFragment = CoinOutDetailFragment()
        fragments.add(coinOutDetailFragment)
        fragments.add(CoinInDetailFragment())

        val imFragmentStatePagerAdapter = IndexFragmentStatePagerAdapter(supportFragmentManager)
        imFragmentStatePagerAdapter.setFragments(fragments)
        binding.viewpager.setAdapter(imFragmentStatePagerAdapter)
        // With two fragments the limit is 1, so both pages stay alive and are not recreated when
        // the user switches tabs.
        binding.viewpager.setOffscreenPageLimit(fragments.size - 1)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (mRadioButtonWidth != -1) {
                    // Example with width 498: position 0 at offset 0.5 gives translationX 249,
                    // halfway between tabs; position 1 at offset 0 gives 498.
                    binding.selectView.setTranslationX(mRadioButtonWidth * position + mRadioButtonWidth * positionOffset)
                }
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}

        })
        binding.viewpager.setCurrentItem(0)


        binding.itemBack.setOnClickListener(this)
        binding.payDetailBtn.setOnClickListener(this)
        binding.getDetailBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> finish()
            // Page indexes follow the order the fragments were added to the list: 0 is
            // CoinOutDetailFragment and 1 is CoinInDetailFragment.
            R.id.pay_detail_btn -> binding.viewpager.setCurrentItem(0)
            R.id.get_detail_btn -> binding.viewpager.setCurrentItem(1)
        }
    }
}
