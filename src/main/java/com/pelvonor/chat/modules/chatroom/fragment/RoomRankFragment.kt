/*
 * Shows one outer ranking page: a tab row and an inner pager with one RoomRankItemFragment per
 * entry of the "menu" list it receives. Building is deferred. onActivityCreated reads the
 * arguments and marks the fragment prepared, onFragmentRefresh marks that a refresh is needed, and
 * lazyLoad builds only when the fragment is both visible and prepared. The two calls can come in
 * either order, because whichever comes second reaches lazyLoad, and setRankData stops once tabs
 * exist, so later refreshes do not build twice. The selection indicator slides a fixed 65dp per
 * tab.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.model.UserStartData.MenuConfigBean.InRoomRankMenuBean.MenuBeanX.MenuBean
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomRankBinding

class RoomRankFragment : BaseKtFragment() {
    /**
     * Fixed tab width used for the indicator; it is -1 only until the first tab is built, and
     * after that it is 65dp in pixels.
     */
    private var mRadioButtonWidth = -1
    private var mIndexAdapter: IndexFragmentStatePagerAdapter? = null
    /**
     * isPrepared turns true once arguments are read in onActivityCreated; isNeedRresh records that
     * a refresh was requested, possibly before that point.
     */
    private var isPrepared = false
    private var isNeedRresh = false
    private var first: String? = null
    private var menu: List<MenuBean>? = null
    private lateinit var binding: FragmentRoomRankBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentRoomRankBinding.inflate(inflater, container, false).let {
        binding = it
        it.root
    }

    override fun lazyLoad() {
      // Before onActivityCreated, first and menu are still null, so nothing could be built yet.
      if(isVisible&& isPrepared){
          setRankData(first, menu)
      }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            mIndexAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
            first = arguments!!.getString("first")
            // This is an unchecked cast of the list the dialog stored with putSerializable.
            menu = arguments!!.getSerializable("menu") as List<MenuBean>
        }
        isPrepared = true
        // This catches a refresh that arrived before the fragment was prepared, such as the dialog
        // refreshing its opening page right after attaching the adapter.
        if (isNeedRresh) {
            lazyLoad()
        }
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        // The flag stays true from here on, so any later onActivityCreated, for example after the
        // view is recreated, builds again into the new binding.
        isNeedRresh = true
        lazyLoad()
    }


    private fun setRankData(
        first: String?,
        menu: List<MenuBean>?
    ) {
        if (menu == null || arguments == null) return
        // Existing tabs mean the pages were already built; returning keeps repeated refreshes from
        // adding duplicate tabs and pages.
        if (binding.fragementTab.childCount != 0) return
        val listFragments: MutableList<Fragment> = ArrayList()
        for (menuBean in menu) {
            val wallPaperWeekFragment = RoomRankItemFragment()
            val bundle = Bundle()
            bundle.putString("label", menuBean.label)
            bundle.putString("type", menuBean.type)
            bundle.putString("link", menuBean.link)
            // Each item page receives its entry's label, type and link, plus the uid from this
            // fragment's arguments.
            bundle.putLong("uid", arguments!!.getLong("uid"))
            wallPaperWeekFragment.arguments = bundle
            listFragments.add(wallPaperWeekFragment)
            binding.fragementTab.addView(newTitle(menuBean.label))
        }
        // The offscreen limit of size − 1 set below keeps every item page alive once it is
        // created.
        mIndexAdapter?.setFragments(listFragments)
        //adapter 存储fragment的类型
        binding.viewpager.adapter = mIndexAdapter

        //viewpager缓存界面的数量
        binding.viewpager.offscreenPageLimit = listFragments.size - 1
        //viewpager左右滑动监听
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (mRadioButtonWidth != -1) {
                    // The indicator moves 65dp per page: at position 2 with offset 0.25, it sits
                    // at 2.25 × 65dp ≈ 146dp, expressed in pixels.
                    binding.selectView.translationX =
                        mRadioButtonWidth * position + mRadioButtonWidth * positionOffset
                }
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        //选中的首次显示第几个分页
        val selectType = arguments!!.getString("selectType")
        if (!TextUtils.isEmpty(selectType)) {
            for (i in menu.indices) {
                // Here selectType is matched directly against an inner entry's type, which chooses
                // the item tab, and that item page is refreshed.
                if (TextUtils.equals(menu[i].type, selectType)) {
                    binding.viewpager.currentItem = i
                    (listFragments[i] as RoomRankItemFragment).onFragmentRefresh()
                    return
                }
            }
        }
        if (first != null) {
            // first is parsed as the tab index, so "0" selects the first tab; this line is not
            // reached when selectType matched.
            binding.viewpager.currentItem = first.toInt()
            (listFragments[first.toInt()] as RoomRankItemFragment).onFragmentRefresh()
        }
    }


    private fun newTitle(lable: String): TextView {
        val tv =
            LayoutInflater.from(requireActivity()).inflate(R.layout.item_textview, binding.fragementTab, false) as TextView
        tv.text = lable
        tv.setOnClickListener { v: View ->
            val childCount = binding.fragementTab.childCount
            for (i in 0 until childCount) {
                // The tab index is found by identity. Tapping the current tab refreshes its page
                // before the pager is set to it, and tab colours are not changed here.
                if (v === binding.fragementTab.getChildAt(i)) {
                    if (binding.viewpager.currentItem == i) {
                       (mIndexAdapter?.getItem(i) as BaseKtFragment).onFragmentRefresh()
                    }
                    binding.viewpager.currentItem = i
                    break
                }
            }
        }
        tv.measure(0, 0)
        if (mRadioButtonWidth == -1) {
            // The width is a constant 65dp rather than the measured size, so the indicator treats
            // every tab as 65dp wide.
            mRadioButtonWidth = OtherUtils.dpToPx(65)
        }
        return tv
    }
}
