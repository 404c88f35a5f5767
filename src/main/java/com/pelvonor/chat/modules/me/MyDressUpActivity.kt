/*
 * A two-tab pager of MyDressUpPetFragment and MyDressUpFrameFragment, kept in step with a
 * pet/frame radio pair and a sliding underline. Tapping a radio button sets the pager page.
 * Selecting a page checks the matching button, and scroll events slide the line. The "page" extra
 * chooses the starting tab.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.MyDressUpFrameFragment
import com.pelvonor.chat.modules.me.fragment.MyDressUpPetFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityDressUpBinding

/**
 * 我的装扮: the user's own pets and frames (renew, wear), on the store's layout. The "page" extra
 * (0 pets, 1 frames) picks the first tab, as the store passes it.
 */
class MyDressUpActivity : BaseActivityKt(), View.OnClickListener {

    private lateinit var binding: ActivityDressUpBinding
    /**
     * The width of one tab in pixels (70 dp), used both to centre the underline and to slide it.
     * It is -1 until onCreate sets it.
     */
    private var mRadioButtonWidth: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDressUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutParams = binding.radiogroup.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.radiogroup.layoutParams = layoutParams
        binding.itemMy.visibility = View.GONE
        binding.itemPet.setOnClickListener(this)
        binding.itemFrame.setOnClickListener(this)
        binding.back.setOnClickListener(this)

        mRadioButtonWidth = OtherUtils.dpToPx(70)
        val lineParams = binding.line.layoutParams as ConstraintLayout.LayoutParams
        // Centres a 16 dp line under the first 70 dp tab, with a left margin of (70 - 16) / 2 = 27
        // dp.
        lineParams.setMargins((mRadioButtonWidth - OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(5))
        binding.line.layoutParams = lineParams

        val mFragments: MutableList<Fragment> = ArrayList()
        mFragments.add(MyDressUpPetFragment())
        mFragments.add(MyDressUpFrameFragment())
        val adapter = IndexFragmentStatePagerAdapter(supportFragmentManager)
        adapter.setFragments(mFragments)
        binding.viewpager.adapter = adapter
        // With two fragments this is 1, so neither page is destroyed when switching.
        binding.viewpager.offscreenPageLimit = mFragments.size - 1
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Follows the swipe. At position 0 with offset 0.5 the line moves half a tab, 35
                // dp, and at position 1 it sits one full tab across.
                binding.line.translationX = (mRadioButtonWidth * position + mRadioButtonWidth * positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 checks the frame button.
                if (position == 0) binding.itemPet.isChecked = true else binding.itemFrame.isChecked = true
            }
        })
        val page = intent.getIntExtra("page", 0)
        // ViewPager clamps an out-of-range page to its last page, so 5 opens frames, which matches
        // the frame check below.
        binding.viewpager.currentItem = page
        if (page == 0) binding.itemPet.isChecked = true else binding.itemFrame.isChecked = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_pet -> binding.viewpager.currentItem = 0
            R.id.item_frame -> binding.viewpager.currentItem = 1
            R.id.back -> finish()
        }
    }
}
