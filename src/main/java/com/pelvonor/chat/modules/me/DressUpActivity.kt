/*
 * Shows a two-page decoration shop, with a pet page and a frame page, a sliding underline that
 * follows the pager, and tabs that jump between the pages. The button's label changes with the
 * selected page, and the button opens MyDressUpActivity with the current page index under the key
 * page. initLine must run before the pager listener so that the tab width is set when scrolling
 * moves the underline.
 */
package com.pelvonor.chat.modules.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.DressUpFrameFragment
import com.pelvonor.chat.modules.me.fragment.DressUpPetFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityDressUpBinding

/**
 * 装扮商城
 * */
class DressUpActivity : BaseActivityKt(), View.OnClickListener {

    private lateinit var binding: ActivityDressUpBinding
    /**
     * Tab width in pixels; it stays -1 until initLine sets it, which happens before the pager
     * listener is attached.
     */
    private var mRadioButtonWidth: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDressUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutParams = binding.radiogroup.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.radiogroup.layoutParams = layoutParams

        binding.itemPet.setOnClickListener(this@DressUpActivity)
        binding.itemFrame.setOnClickListener(this@DressUpActivity)
        binding.itemMy.setOnClickListener(this@DressUpActivity)
        binding.back.setOnClickListener(this@DressUpActivity)


        initLine()
        initViewPager()
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(70)
        val layoutParams = binding.line.layoutParams as ConstraintLayout.LayoutParams
        // The left margin is (tab width - 16dp) / 2; e.g. at 3x density, (210 - 48) / 2 = 81px,
        // placing the underline within the first tab.
        layoutParams.setMargins(
            (mRadioButtonWidth - OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(5)
        )
        binding.line.layoutParams = layoutParams
    }

    private fun initViewPager() {
        val mFragments: MutableList<Fragment> = ArrayList()
        val dressUpPetFragment = DressUpPetFragment()
        val dressUpFrameFragment = DressUpFrameFragment()
        mFragments.add(dressUpPetFragment)
        mFragments.add(dressUpFrameFragment)

        val mFragmentStatePagerAdapter = IndexFragmentStatePagerAdapter(supportFragmentManager)
        mFragmentStatePagerAdapter.setFragments(mFragments)
        binding.viewpager.adapter = mFragmentStatePagerAdapter
        // With two pages this is 1, so both fragments stay attached.
        binding.viewpager.offscreenPageLimit = mFragments.size - 1
        binding.viewpager.currentItem = 0
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Shifts the underline by whole tab widths; e.g. at 3x density, halfway from page
                // 0 (offset 0.5) gives 105px and settling on page 1 gives 210px.
                binding.line.translationX =
                    (mRadioButtonWidth * position + mRadioButtonWidth * positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Sets the checked tab and renames the button for the selected page; other
                // positions change nothing. Because the listener is attached after page 0 is set,
                // the first label comes from the layout.
                when (position) {
                    0 -> {
                        binding.itemPet.isChecked = true
                        binding.itemMy.text = "我的座驾"
                    }
                    1 -> {
                        binding.itemFrame.isChecked = true
                        binding.itemMy.text = "我的头饰"
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_pet -> binding.viewpager.currentItem = 0
            R.id.item_frame -> binding.viewpager.currentItem = 1
            R.id.item_my -> {
                val intent = Intent(this, MyDressUpActivity::class.java)
                // Passes the selected page index, 0 for pet and 1 for frame, under the key page.
                intent.putExtra("page", binding.viewpager.currentItem)
                startActivity(intent)
            }
            R.id.back -> finish()
        }
    }
}
