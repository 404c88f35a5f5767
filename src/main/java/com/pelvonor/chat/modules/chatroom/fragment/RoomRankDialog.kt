/*
 * Shows a dimmed dialog of room rankings whose top tabs and pages come from a menu JSON string
 * kept in preferences. Once the activity exists, the JSON is parsed, one RoomRankFragment per
 * outer menu entry is handed to a pager adapter, and a tab TextView is added for each entry's
 * label. The first tab's measured width, kept in mRadioButtonWidth, sets both the starting margin
 * and the sliding offset of the indicator line, so tabs must be built before initLine runs. The
 * opening page is the outer entry whose inner menu holds the "selectType" argument, or else the
 * index in the menu's first field.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.model.UserStartData.MenuConfigBean.InRoomRankMenuBean
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomRankBinding
import java.io.Serializable

class RoomRankDialog : BaseFragmentDialog() {

    /**
     * Width in pixels of the first tab; -1 means no tab has been measured yet, and the indicator
     * line does not move while it is -1.
     */
    private var mRadioButtonWidth = -1
    private var mIndexAdapter: IndexFragmentStatePagerAdapter? = null
    private lateinit var binding: DialogRoomRankBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    )=DialogRoomRankBinding.inflate(inflater,container,false).let {
        binding=it
        it.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mIndexAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        // initMenu must run before initLine: newTitle, called while building tabs, sets
        // mRadioButtonWidth, and initLine reads it for the margin.
        initMenu()
        initLine()
    }

    private fun initLine() {
        val params = binding.line.layoutParams as ConstraintLayout.LayoutParams
        // The left margin is half of what remains of the tab width after 16dp. For example, a
        // 100px tab with 16dp = 32px gives (100 − 32) / 2 = 34px, so a 16dp-wide line would start
        // centred under the first tab.
        params.setMargins((mRadioButtonWidth - OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(2))
        binding.line.layoutParams = params
    }



    private fun initMenu() {
        val strJson = PreferenceManager.getInstance().roomRankMenu
        if (!TextUtils.isEmpty(strJson)) {
            // Both parsing and setRankData run inside this try. A bad JSON string, or any
            // exception while building pages, is caught, and the dialog keeps whatever tabs were
            // already added.
            try {
                val jsonObject = JSON.parseObject(strJson, InRoomRankMenuBean::class.java)
                setRankData(jsonObject)
            } catch (e: Exception) {
                e.stackTrace
            }
        }
    }


    private fun setRankData( menuBean: InRoomRankMenuBean?) {
        // Child pages copy values from this dialog's own arguments, so without arguments nothing
        // is built.
        if (menuBean == null || arguments == null) return
        val listFragments: MutableList<Fragment> = ArrayList()
        for (menuX in menuBean.menu) {
            val wallPaperWeekFragment = RoomRankFragment()
            val bundle = Bundle()
            // Each page gets the same uid and selectType, plus its own entry's first value and
            // inner menu list; that list has to be Serializable to go into the Bundle.
            bundle.putLong("uid", arguments!!.getLong("uid"))
            bundle.putString("selectType", arguments!!.getString("selectType"))
            bundle.putString("first", menuX.first)
            bundle.putSerializable("menu", menuX.menu as Serializable)
            wallPaperWeekFragment.arguments = bundle
            listFragments.add(wallPaperWeekFragment)
            binding.fragementTab.addView(newTitle(menuX.label))
        }
        // The adapter gets its pages before it is attached to the pager; the offscreen limit of
        // size − 1 set below keeps every page alive once it is created.
        mIndexAdapter?.setFragments(listFragments)
        //adapter 存储fragment的类型
        binding.viewpager.adapter = mIndexAdapter

        //viewpager缓存界面的数量
        binding.viewpager.offscreenPageLimit = listFragments.size - 1
        //viewpager左右滑动监听
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (mRadioButtonWidth != -1) {
                    // The line slides one tab width per page: with a 100px tab, position 1 and
                    // offset 0.5 give 100 × 1 + 100 × 0.5 = 150px. Every tab is treated as being
                    // as wide as the first.
                    binding.line.translationX =
                        mRadioButtonWidth * position + mRadioButtonWidth * positionOffset
                }
            }

            override fun onPageSelected(position: Int) {
                setTabColor(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        //选中的首次显示第几个分页
        val selectType = arguments!!.getString("selectType")
        if (!TextUtils.isEmpty(selectType)) {
            // Every inner menu is searched for the requested type. A match picks the outer page
            // that owns it; the inner tab is chosen by that page itself from the same selectType.
            for (i in menuBean.menu.indices) {
                for (j in menuBean.menu[i].menu.indices) {
                    if (TextUtils.equals(menuBean.menu[i].menu[j].type, selectType)) {
                        // The chosen page is told to refresh, since RoomRankFragment builds its
                        // content only on a refresh; returning here skips the fallback to first.
                        binding.viewpager.currentItem = i
                        (listFragments[i] as RoomRankFragment).onFragmentRefresh()
                        setTabColor(i)
                        return
                    }
                }
            }
        }
        val first = menuBean.first
        if (first != null) {
            // As a fallback, first is read as a page index, so "1" opens the second page. A
            // non-numeric value throws and is caught in initMenu.
            binding.viewpager.currentItem = first.toInt()
            (listFragments[first.toInt()] as RoomRankFragment).onFragmentRefresh()
            setTabColor(first.toInt())
        }
    }

    /**
     * Colours the tab at position black and all others black30. It is called on swipe, on tab
     * click and on the initial selection, so the colour follows the pager.
     */
    private fun setTabColor(position: Int) {
        val childCount = binding.fragementTab.childCount
        for (i in 0 until childCount) {
            if (position == i) {
                (binding.fragementTab.getChildAt(i) as TextView).setTextColor(
                    resources.getColor(
                        R.color.black
                    )
                )
            } else {
                (binding.fragementTab.getChildAt(i) as TextView).setTextColor(
                    resources.getColor(
                        R.color.black30
                    )
                )
            }
        }
    }

    private fun newTitle(lable: String): TextView {
        val tv =
            LayoutInflater.from(requireActivity())
                .inflate(R.layout.index_textview, binding.fragementTab, false) as TextView
        tv.text = lable
        // A click finds the tab's index by identity among the tab row's children. Tapping the tab
        // that is already shown also refreshes that page.
        tv.setOnClickListener { v: View ->
            val childCount = binding.fragementTab.childCount
            for (i in 0 until childCount) {
                if (v === binding.fragementTab.getChildAt(i)) {
                    if (binding.viewpager.currentItem == i) {
                        (mIndexAdapter?.getItem(i) as BaseKtFragment).onFragmentRefresh()
                    }
                    binding.viewpager.currentItem = i
                    setTabColor(i)
                    break
                }
            }
        }
        // measure(0, 0) passes UNSPECIFIED for both sides, which gives the text's natural size;
        // only the first tab built sets mRadioButtonWidth.
        tv.measure(0, 0)
        if (mRadioButtonWidth == -1) {
            mRadioButtonWidth = tv.measuredWidth
        }
        return tv
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }
}
