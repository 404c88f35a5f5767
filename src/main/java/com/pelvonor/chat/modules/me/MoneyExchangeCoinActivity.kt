/*
 * Hosts coin exchange pages in a pager that starts with only MoneyExchangeCoinMeFragment, then
 * asks the server whether to offer a second exchange page. If the response's show_to_exchange
 * field equals "1", it appends MoneyExchangeCoinFragment to the adapter's list. It then reveals
 * the second tab and the underline, and sizes and places the underline. Clicks on the radio
 * buttons set the pager page, and page selection checks the matching button, so the two stay in
 * step both ways. The underline width mRadioButtonWidth is written by initLine and read by the
 * scroll callback.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.MoneyExchangeCoinFragment
import com.pelvonor.chat.modules.me.fragment.MoneyExchangeCoinMeFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMoneyExchangeCoinBinding

class MoneyExchangeCoinActivity : BaseActivityKt(), View.OnClickListener {

    /**
     * Tab width in pixels. It stays -1 until initLine sets it to 80dp after a positive server
     * reply.
     */
    private var mRadioButtonWidth = -1
    private lateinit var binding: ActivityMoneyExchangeCoinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMoneyExchangeCoinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (binding.rechargeLayout.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = OtherUtils.getStatusBarHeight(this)
            binding.rechargeLayout.layoutParams = it
        }

        val mFragments = ArrayList<Fragment>()
        mFragments.add(MoneyExchangeCoinMeFragment())

        val mAdapter = IndexFragmentStatePagerAdapter(supportFragmentManager)
        mAdapter.setFragments(mFragments)
        binding.viewpager.adapter = mAdapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The underline moves by the page index plus the swipe fraction, times the tab
                // width. For example, with a 240px tab, halfway to page 1 gives 120px.
                binding.line.translationX = (position * mRadioButtonWidth + mRadioButtonWidth * positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Keeps the radio buttons in step when the user swipes instead of tapping.
                when (position) {
                    0 -> binding.rechargeMe.isChecked = true
                    1 -> binding.rechargeOther.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.rechargeMe.setOnClickListener(this)
        binding.rechargeOther.setOnClickListener(this)
        binding.itemBack.setOnClickListener(this)

        // The request starts after the listeners are attached, so a page added by the reply can be
        // reached both by swiping and by the second button.
        init()
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(80)
        (binding.line.layoutParams as ConstraintLayout.LayoutParams).let {
            // The left margin centres a span of one tab plus 16dp on the screen, and the bottom
            // margin is 10dp. For example, on a 1080px screen with a 240px tab and 48px: 540 -
            // (240 + 48) / 2 = 396px.
            it.setMargins(OtherUtils.getScreenWidth(this) / 2 - (mRadioButtonWidth + OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(10))
            binding.line.layoutParams = it
        }
    }

    // Adds the exchange page only when the server enables it
    private fun init() {
        // The same string is used as the query key passed to ApiUtils and as the JSON field read
        // back.
        val params = "show_to_exchange"
        val URL = ApiUtils.getApiUserInfo(params)
        val request = JsonObjectRequest(
                URL, null,
                {
                    try {
                        val jsonObject = MySingleton.decodeJson(this, it)
                        // Only an exact "1" enables the second page. A null result or any other
                        // value leaves the single page, and any exception while reading the reply
                        // is caught and printed with the pager unchanged.
                        if (jsonObject != null && TextUtils.equals(jsonObject.getString(params), "1")) {
                            // The new page is added to the adapter's own list and the adapter is
                            // notified, so the pager's page count grows to two.
                            val fragment = MoneyExchangeCoinFragment()
                            (binding.viewpager.adapter as IndexFragmentStatePagerAdapter).getmFragments().add(fragment)
                            (binding.viewpager.adapter as IndexFragmentStatePagerAdapter).notifyDataSetChanged()

                            binding.rechargeOther.visibility = View.VISIBLE
                            binding.line.visibility = View.VISIBLE
                            initLine()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                {

                })
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        // If the request queue is null the call is skipped, the request is never sent, and the
        // screen keeps its single page.
        MySingleton.requestQueue?.add(request)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Back closes the activity, and the two buttons select page 0 and page 1; page 1
            // exists only after the server enabled it.
            R.id.item_back -> finish()
            R.id.recharge_me -> {
                binding.viewpager.setCurrentItem(0)
            }
            R.id.recharge_other -> {
                binding.viewpager.setCurrentItem(1)

            }
        }
    }
}
