/*
 * Builds a recharge dialog that starts with one RechargeMeFragment page and can grow a second page
 * from a server flag. onCreateView sizes the root, builds the pager, wires the clicks, then calls
 * init(), which sends a Volley request for "show_to_pay". When the reply holds "1", the callback
 * appends a RechargeFragment to the adapter, shows the second tab and the indicator line, and
 * positions the line through initLine(). Until then mRadioButtonWidth stays -1 and the second tab
 * is never made visible here.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.CoinDetailActivity
import com.pelvonor.chat.modules.me.fragment.RechargeFragment
import com.pelvonor.chat.modules.me.fragment.RechargeMeFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRechargeBinding
import org.json.JSONObject

class RoomRechargeDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogRechargeBinding
    private var mRadioButtonWidth = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRechargeBinding.inflate(inflater, container, false)

        // The cast assumes the root's parent is a LinearLayout; otherwise it throws
        // ClassCastException. The height becomes the screen height minus 61dp.
        val params = binding.rootLayout.layoutParams as LinearLayout.LayoutParams
        params.height = OtherUtils.getScreenHeight(activity) - OtherUtils.dpToPx(61)
        binding.rootLayout.layoutParams = params
        // Forwarded to RechargeMeFragment as "created_in"; null when the dialog has no arguments
        // or no "from" key.
        val createdIn = arguments?.getString("from")
        val fragmentList: MutableList<Fragment> = ArrayList()
        val meFragment = RechargeMeFragment()
        val bundle = Bundle()
        bundle.putString("created_in", createdIn)
        meFragment.arguments = bundle
        fragmentList.add(meFragment)
        val indexFragmentStatePagerAdapter =
            IndexFragmentStatePagerAdapter(childFragmentManager)
        indexFragmentStatePagerAdapter.setFragments(fragmentList)
        binding.viewpager.adapter = indexFragmentStatePagerAdapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the line by one tab width per page, the same formula the record dialogs
                // use.
                binding.line.translationX =
                    mRadioButtonWidth * position + mRadioButtonWidth * positionOffset
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    // Keeps the radio tabs in step with swipes, not only with taps.
                    0 -> binding.rechargeMe.isChecked = true
                    1 -> binding.rechargeOther.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.back.setOnClickListener(this)
        binding.rechargeMe.setOnClickListener(this)
        binding.rechargeOther.setOnClickListener(this)
        binding.detail.setOnClickListener(this)
        init()
        return binding.root
    }

    private fun initLine() {
        // Sets the tab width only once the second tab exists, so the line's travel is 80dp per
        // page.
        mRadioButtonWidth = OtherUtils.dpToPx(80)
        val params =
            binding.line.layoutParams as ConstraintLayout.LayoutParams
        // Centres the line under the pair of tabs: on a 1080 px screen with 80dp = 240 px and 16dp
        // = 48 px, the left margin is 540 − 144 = 396, with a 10dp bottom margin.
        params.setMargins(
            OtherUtils.getScreenWidth(activity) / 2 - (mRadioButtonWidth + OtherUtils.dpToPx(16)) / 2,
            0,
            0,
            OtherUtils.dpToPx(10)
        )
        binding.line.layoutParams = params
    }

    private fun init() {
        val apiUserInfo =
            ApiUtils.getApiUserInfo("show_to_pay")
        val request = JsonObjectRequest(
            apiUserInfo, null,
            { response: JSONObject ->
                try {
                    // A null result is skipped silently; parsing errors go to the catch below.
                    val userInfoBean =
                        MySingleton.decodeJson(activity, response)
                    if (userInfoBean != null) {
                        // Only the exact string "1" adds the second page; any other value leaves
                        // one page.
                        if (TextUtils.equals(userInfoBean.getString("show_to_pay"), "1")) {
                            (binding.viewpager.adapter as IndexFragmentStatePagerAdapter).getmFragments().add(
                                RechargeFragment()
                            )
                            (binding.viewpager.adapter as IndexFragmentStatePagerAdapter).notifyDataSetChanged()
                            binding.rechargeOther.visibility = View.VISIBLE
                            binding.line.visibility = View.VISIBLE
                            initLine()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) { }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> dismiss()
            R.id.recharge_me -> binding.viewpager.currentItem = 0
            // Page 1 exists only after the flag added it; this button is shown only in that case.
            R.id.recharge_other -> binding.viewpager.currentItem = 1
            R.id.detail -> startActivity(
                Intent(
                    activity,
                    CoinDetailActivity::class.java
                )
            )
        }
    }
}
