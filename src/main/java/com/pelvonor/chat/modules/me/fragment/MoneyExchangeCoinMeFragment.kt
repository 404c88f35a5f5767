/*
 * Loads the exchange panel once, when the activity is created. From it, the page fills the
 * balance, the rules text, the agreement checkbox and a three-column package grid. The pay button
 * sends pay/exchange for the amount the adapter reports. After a successful exchange the panel is
 * loaded again, so the balance shown comes from the server. Errors go to
 * MySingleton.showVolleyError; this page has no loading or no-network view.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ExchangeConfigData
import com.pelvonor.chat.modules.me.adapter.MoneyExchangeCoinAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentMoneyExchangeCoinBinding

/**
 * Exchange my earnings for coins: shows the earnings balance and the exchange packages of
 * exchange_panel, and exchanges the chosen one (pay/exchange) once the agreement is accepted.
 */
class MoneyExchangeCoinMeFragment : BaseKtFragment(), View.OnClickListener {

    private lateinit var binding: FragmentMoneyExchangeCoinBinding
    private var adapter: MoneyExchangeCoinAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoneyExchangeCoinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val params = binding.coin.layoutParams as ConstraintLayout.LayoutParams
        // The top margin is the status-bar height plus 44 dp converted to pixels, which places the
        // balance below the status bar and a 44 dp bar.
        params.topMargin = OtherUtils.getStatusBarHeight(activity) + OtherUtils.dpToPx(44)
        binding.coin.layoutParams = params
        binding.exchargeRecyclerview.layoutManager = GridLayoutManager(activity, 3)
        adapter = activity?.let { MoneyExchangeCoinAdapter(it) }
        binding.exchargeRecyclerview.adapter = adapter
        binding.agreementText.setOnClickListener(this)
        binding.btnPay.setOnClickListener(this)
        initData()
    }

    private fun initData() {
        val request = JsonObjectRequest(ApiUtils.getApiUserPage("&name=exchange_panel"), null, { response ->
            try {
                val json = MySingleton.decodeJson(activity, response)
                // The whole decoded object is parsed again as ExchangeConfigData. A null decode
                // skips every update and leaves earlier values on screen.
                val data = if (json != null) JSON.parseObject(json.toString(), ExchangeConfigData::class.java) else null
                if (data != null) {
                    binding.coin.text = data.money
                    binding.ruleText.text = data.exchange_intro
                    data.exchange_config?.let {
                        // Only the string "1" ticks the box. Any other value, null included,
                        // leaves it unticked, because TextUtils.equals is null-safe.
                        binding.agreementCheckbox.isChecked = TextUtils.equals("1", it.agree)
                        // Packages are added only when both coin and its list are present. first
                        // is handed to the adapter with them.
                        if (it.coin?.list != null) {
                            adapter?.addAll(it.coin.list, it.coin.first)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> MySingleton.showVolleyError(activity, error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The agreement text opens the pay-agreement page in MyWebView, titled with
            // pay_agreement_line.
            R.id.agreement_text -> MyWebView.getInstance().setTitle(resources.getString(R.string.pay_agreement_line))
                .setUrl(ApiUtils.getApiUserPayAgreement()).show(activity)
            R.id.btn_pay -> exchange()
        }
    }

    private fun exchange() {
        // The agreement is checked first. An unticked box shows a toast and sends nothing.
        if (!binding.agreementCheckbox.isChecked) {
            ToastUtils.getInstance().showToast(activity, resources.getString(R.string.pay_agreement_line_toast))
            return
        }
        // A missing adapter counts as 0. An amount of 0 or below returns quietly, with no request
        // and no message.
        val money = adapter?.getMoney() ?: 0L
        if (money <= 0L) return
        // The amount is appended as a query parameter. For example, money 100 gives &money=100.
        val request = JsonObjectRequest(ApiUtils.getApiPayExchange("&money=$money"), null, { response ->
            try {
                if (MySingleton.decodeJson(activity, response) != null) {
                    ToastUtils.getInstance().showToast(activity, "兑换成功")
                    // The reload on success brings in the balance after the exchange.
                    initData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> MySingleton.showVolleyError(activity, error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.requestQueue?.add(request)
    }

    override fun lazyLoad() {
    }
}
