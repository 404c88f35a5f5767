/*
 * Shows a recharge screen whose pager starts with one page for the user's own balance and can gain
 * a second page for recharging another user. On create it reads the "from" and "to_uid" extras,
 * builds the first page, wires the page listener and buttons, then calls init, which asks the
 * server whether paying for others is shown. The callback appends the second page, reveals its tab
 * and the indicator line, and sizes the line through initLine, but only when the reply's
 * "show_to_pay" equals "1". Payment results returned to the activity are reported to the user as a
 * toast.
 */
package com.pelvonor.chat.modules.me

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.me.fragment.RechargeFragment
import com.pelvonor.chat.modules.me.fragment.RechargeMeFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityRechargeBinding

class RechargeActivity : BaseActivityKt(), View.OnClickListener {

    private lateinit var binding: ActivityRechargeBinding
    /**
     * Pixel width of a tab for the indicator; it stays -1 until initLine runs, which happens only
     * after the server enables the second page.
     */
    private var mRadioButtonWidth = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 样机全面屏手机加上状态栏高度的边距
        val params = binding.rechargeLayout.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.rechargeLayout.layoutParams = params
        // With no intent, created_in stays null and touid stays 0; 0 means no target user.
        var created_in: String? = null
        var touid: Long = 0
        if (intent != null) {
            created_in = intent.getStringExtra("from")
            touid = intent.getLongExtra("to_uid", 0)
        }
        //设置ViewPager
        val list = ArrayList<Fragment>()
        val fragment = RechargeMeFragment()
        val bundle = Bundle()
        // Passes the "from" extra to the own-balance page under the key "created_in".
        bundle.putString("created_in", created_in)
        fragment.setArguments(bundle)
        list.add(fragment)

        val adapter = IndexFragmentStatePagerAdapter(supportFragmentManager)
        adapter.setFragments(list)
        binding.viewpager.setAdapter(adapter)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, v: Float, positionOffsetPixels: Int) {
                // Moves the line by whole tab widths plus the drag fraction; for example, a 240px
                // width at position 0 with offset 0.25 gives 60px.
                binding.line.setTranslationX(mRadioButtonWidth * position + mRadioButtonWidth * v)
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    // Position 0 is the own-balance page and 1 is the page that init may add.
                    0 -> binding.rechargeMe.setChecked(true)
                    1 -> binding.rechargeOther.setChecked(true)
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
        binding.back.setOnClickListener(this)
        binding.rechargeMe.setOnClickListener(this)
        binding.rechargeOther.setOnClickListener(this)
        binding.detail.setOnClickListener(this)
        init()
        // 跳转打开充值 其他人余额充值fragment
        if (touid != 0L) {
            // A nonzero to_uid asks the screen to open on the page for recharging another user.
            binding.viewpager.setCurrentItem(1)
        }
    }

    private fun initLine() {
        mRadioButtonWidth = OtherUtils.dpToPx(80)
        val params = binding.line.layoutParams as ConstraintLayout.LayoutParams
        // Centers the line under the tabs: half the screen minus half of the tab width plus 16dp.
        // With a 1080px screen, a 240px tab and 16dp as 48px, the margin is 540 - 144 = 396px, and
        // integer division drops any remainder.
        val margin = OtherUtils.getScreenWidth(this) / 2 - (mRadioButtonWidth + OtherUtils.dpToPx(16)) / 2
        params.setMargins(margin, 0, 0, OtherUtils.dpToPx(10))
        binding.line.setLayoutParams(params)
    }

    private fun init() {
        val url = ApiUtils.getApiUserInfo("show_to_pay")
        val request = JsonObjectRequest(url, null,
            { response ->
                try {
                    // If the decoded object is null, the screen keeps its single page.
                    val jsonObject = MySingleton.decodeJson(this, response)
                    // A missing key or parse error throws into the catch below, which logs it and
                    // leaves the single page.
                    if (jsonObject != null && TextUtils.equals(jsonObject.getString("show_to_pay"), "1")) {
                        val fragment = RechargeFragment()
                        var touid: Long = 0
                        if (intent != null) {
                            // The target user is read again here so the added page receives it as
                            // its "to_uid" argument; with 0 the fragment gets no arguments.
                            touid = intent.getLongExtra("to_uid", 0)
                        }
                        if (touid != 0L) {
                            val bundle = Bundle()
                            bundle.putLong("to_uid", touid)
                            fragment.setArguments(bundle)
                        }
                        val adapter = binding.viewpager.adapter as IndexFragmentStatePagerAdapter
                        // Appends to the adapter's own fragment list and then notifies it, so the
                        // pager shows the new page at index 1.
                        adapter.getmFragments().add(fragment)
                        adapter.notifyDataSetChanged()
                        binding.rechargeOther.visibility = View.VISIBLE
                        binding.line.visibility = View.VISIBLE
                        initLine()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) { }
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        // If the queue is null, the request is never sent.
        MySingleton.requestQueue?.add(request)
    }

    override fun onClick(v: View) {
        // The own and other tabs select pages 0 and 1, and detail opens the coin detail screen.
        when (v.id) {
            R.id.back -> finish()
            R.id.recharge_me -> binding.viewpager.setCurrentItem(0)
            R.id.recharge_other -> binding.viewpager.setCurrentItem(1)
            R.id.detail -> {
                val intent = Intent(this, CoinDetailActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no data is dropped without calling the superclass.
        if (data == null) {
            return
        }
        val bundle = data.extras
        val result = bundle!!.getString("resultCode")
        // Success is shown only when the "resultCode" extra equals "success", ignoring case;
        // anything else, including an empty value, shows the not-paid toast.
        if (!TextUtils.isEmpty(result) && result.equals("success", ignoreCase = true)) {
            ToastUtils.getInstance().showToast(this, "支付成功", Toast.LENGTH_LONG)
        } else {
            ToastUtils.getInstance().showToast(this, "未支付", Toast.LENGTH_LONG)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
