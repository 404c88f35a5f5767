/*
 * Hosts three fragment pages in a ViewPager, linked to three radio buttons and an indicator line
 * under them. Clicks on the buttons move the pager, and page selection checks the matching button,
 * so the pager's current index is what keeps both in step. The pager's scroll callback slides the
 * line by one tab width per page, and that width is set by initLine before the pager is built. The
 * starting page comes from the launching intent.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.modules.chatroom.fragment.RateFragment
import com.pelvonor.chat.modules.chatroom.fragment.RoomRateFragment
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.TaskFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityRateBinding

class RateActivity : BaseActivityKt(), View.OnClickListener {

    private lateinit var binding: ActivityRateBinding
    /**
     * Width of one tab in pixels, used to place the indicator line; it stays -1 until initLine
     * runs, which is why initLine is called before initViewPager.
     */
    private var mRadioButtonWidth = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 样机全面屏手机加上状态栏高度的边距
        var params = binding.radiogroup.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        // Assigning the edited params back to the view makes it lay out again with the new top
        // margin.
        binding.radiogroup.layoutParams = params

        binding.itemTask.setOnClickListener(this)
        binding.itemRate.setOnClickListener(this)
        binding.itemRoomRate.setOnClickListener(this)
        binding.back.setOnClickListener(this)

        initLine()
        initViewPager()
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(76)
    }

    private fun initViewPager() {
        val list = ArrayList<Fragment>()
        val fragment1 = TaskFragment()
        val fragment2 = RateFragment()
        val fragment3 = RoomRateFragment()
        list.add(fragment1)
        list.add(fragment2)
        list.add(fragment3)

        val adapter = IndexFragmentStatePagerAdapter(supportFragmentManager)
        adapter.setFragments(list)
        binding.rateViewpager.setAdapter(adapter)
        // A limit of size minus one (2 here) keeps every page alive, so switching tabs does not
        // recreate the fragments.
        binding.rateViewpager.setOffscreenPageLimit(list.size - 1)
        binding.rateViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, v: Float, positionOffsetPixels: Int) {
                // The offset is the tab width times position plus fraction: with a 200px width,
                // dragging halfway from page 1 to page 2 gives 200*1 + 200*0.5 = 300px.
                binding.line.setTranslationX(mRadioButtonWidth * position + mRadioButtonWidth * v)
            }

            override fun onPageSelected(position: Int) {
                // Positions follow the list order from initViewPager (task, rate, room rate); any
                // other position checks nothing.
                when (position) {
                    0 -> binding.itemTask.setChecked(true)
                    1 -> binding.itemRate.setChecked(true)
                    2 -> binding.itemRoomRate.setChecked(true)
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
        val intent = intent
        var index = 0
        if (intent != null) {
            // Without the extra the pager starts on page 0; ViewPager clamps an index above 2 to
            // the last page.
            index = intent.getIntExtra("index", 0)
        }
        binding.rateViewpager.setCurrentItem(index)
    }

    override fun onClick(v: View) {
        // Each tab button jumps to its page, and the page listener then checks that button; back
        // closes the screen and other ids are ignored.
        when (v.id) {
            R.id.item_task -> binding.rateViewpager.setCurrentItem(0)
            R.id.item_rate -> binding.rateViewpager.setCurrentItem(1)
            R.id.item_room_rate -> binding.rateViewpager.setCurrentItem(2)
            R.id.back -> finish()
            else -> {
            }
        }
    }

}
