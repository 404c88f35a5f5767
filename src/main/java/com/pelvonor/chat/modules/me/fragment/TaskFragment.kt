/*
 * Shows a tabbed task screen: once the fragment is both prepared and visible, one request fetches
 * the task menu and an ad list, then one TaskItemFragment and one title tab are built per menu
 * entry and the banner is filled. The pager's scroll callback slides selectView under the tabs by
 * a fixed tab width. Failed or unreadable responses show a retry page whose action calls initData
 * again.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ListAdBean
import com.pelvonor.chat.model.UserStartData
import com.pelvonor.chat.model.ZoneMenu
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentTaskBinding

class TaskFragment : BaseKtFragment() {

    private lateinit var binding: FragmentTaskBinding
    private var mIndexAdapter: IndexFragmentStatePagerAdapter? = null
    /**
     * Set only after mIndexAdapter is created, so lazyLoad can never reach setData while the
     * adapter is still null.
     */
    private var isPrepared = false
    /**
     * Tab width in pixels, or -1 until the first title is built; while it is -1 the indicator does
     * not move.
     */
    private var mRadioButtonWidth = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTaskBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun lazyLoad() {
        // Loads only when both flags hold; otherwise it returns and waits for a later call.
        if (!isFragmentVisible || !isPrepared) return
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mIndexAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        isPrepared = true
        lazyLoad()
    }

    override fun onPause() {
        super.onPause()
        binding.bannerLayout.stopBanner()
    }

    override fun onResume() {
        super.onResume()
        binding.bannerLayout.startBanner()
    }

    fun initData() {
        // Asks for two keys joined by "|"; each comes back as a JSON string read below.
        val url = ApiUtils.getApiUserInfo("&keys=my_task_menu|task_list_ad")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                // A null result is treated like a failure and shows the retry page.
                val all = MySingleton.decodeJson(activity, response)
                if (all != null) {
                    // first is the index of the page selected at start, and menu gives one tab per
                    // entry.
                    val userStartData = JSON.parseObject(all.getString("my_task_menu"), UserStartData.MenuConfigBean.LiveMenuBean::class.java)
                    setData(userStartData.first, userStartData.menu)
                    val listAdList = JSON.parseArray(all.getString("task_list_ad"), ListAdBean::class.java)
                    if (listAdList.isNullOrEmpty()) {
                        binding.bannerLayout.visibility = View.GONE
                    } else {
                        binding.bannerLayout.initView(listAdList, 103)
                    }
                } else {
                    showNoNetWorkView(false) { initData() } // 显示缺省页
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showNoNetWorkView(false) { initData() } // 显示缺省页
            }
        }, { error ->
            showNoNetWorkView(false) { initData() } // 显示缺省页
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If requestQueue is null, the safe call skips add and no request is sent.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun setData(first: Int, menu: List<ZoneMenu>?) {
        menu?.let {
            // Tabs are built only once, so later responses leave the existing tabs and pages as
            // they are.
            if (binding.fragementTab.childCount == 0) {
                // An empty menu hides the tab row and indicator, and the pager is given no
                // adapter.
                if (menu.isEmpty()) {
                    binding.fragementTab.visibility = View.GONE
                    binding.selectView.visibility = View.GONE
                    return
                }
                // 构建 Fragment 列表
                val fragmentList: MutableList<Fragment> = ArrayList()
                for (zoneMenu in menu) {
                    val fragment = TaskItemFragment()
                    val bundle = Bundle()
                    bundle.putString("type", zoneMenu.type)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                    binding.fragementTab.addView(newTitle(zoneMenu.name))
                }
                // With a single entry its page is still shown; only the tab row and indicator are
                // hidden.
                if (menu.size == 1) {
                    binding.fragementTab.visibility = View.GONE
                    binding.selectView.visibility = View.GONE
                }
                mIndexAdapter?.setFragments(fragmentList)
                binding.viewpager.adapter = mIndexAdapter
                // Keeps every page alive, e.g. 3 entries give a limit of 2, so all three pages
                // stay in memory.
                binding.viewpager.offscreenPageLimit = fragmentList.size - 1
                binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        if (mRadioButtonWidth != -1) {
                            // Offset is width times the fractional page, e.g. width 228 px halfway
                            // from page 1 gives 228 + 114 = 342.
                            binding.selectView.translationX = mRadioButtonWidth * position + mRadioButtonWidth * positionOffset
                        }
                    }

                    override fun onPageSelected(position: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {}
                })
                // first must be a valid index; otherwise the lookup below throws, and initData's
                // catch shows the retry page.
                binding.viewpager.currentItem = first
                (fragmentList[first] as TaskItemFragment).onFragmentRefresh()
            }
        }
    }

    /**
     * 构建标题 TextView
     * @param lable TextView 的文字
     */
    private fun newTitle(lable: String): TextView {
        val inflater = LayoutInflater.from(activity)
        val textView = inflater.inflate(R.layout.item_textview, binding.fragementTab, false) as TextView
        textView.text = lable
        //设置宽度
        val layoutParams = textView.layoutParams
        layoutParams.width = OtherUtils.dpToPx(76)

        textView.layoutParams = layoutParams
        // Tabs were added in the same order as their fragments, so a tab's child index is also its
        // page index.
        textView.setOnClickListener { v ->
            var i = 0
            val size = binding.fragementTab.childCount
            while (i < size) {
                if (v == binding.fragementTab.getChildAt(i)) {
                    // Tapping the tab that is already shown refreshes that page instead of
                    // switching.
                    if (binding.viewpager.currentItem == i) {
                        (mIndexAdapter!!.getItem(i) as BaseKtFragment).onFragmentRefresh()
                    }
                    binding.viewpager.currentItem = i
                    break
                }
                i++
            }
        }
        textView.measure(0, 0)
        // Uses the same 76 dp given to every tab, so the indicator moves one tab width per page.
        if (mRadioButtonWidth == -1) mRadioButtonWidth = OtherUtils.dpToPx(76)
        return textView
    }

}
