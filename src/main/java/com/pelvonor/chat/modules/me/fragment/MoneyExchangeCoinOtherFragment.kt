/*
 * The receiver can be set before or after the views exist. The uid setter loads at once when a
 * binding is present, and onCreateView loads if a non-zero uid was set earlier. Each load sends
 * two independent requests, one for the receiver's card and one for the exchange panel for that
 * receiver, and they may finish in either order. The binding is cleared in onDestroyView, and both
 * initData and exchange return early without it.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ExchangeConfigData
import com.pelvonor.chat.model.UserCardData
import com.pelvonor.chat.modules.me.adapter.MoneyExchangeCoinAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentMoneyChargeOtherBinding

/**
 * Exchange my earnings into coins for another user (uid): shows that user and the packages of
 * exchange_panel, and exchanges the chosen one with pay/exchange to_uid. Cancel goes back to the
 * list of followed users.
 */
class MoneyExchangeCoinOtherFragment : BaseKtFragment(), View.OnClickListener {

    /**
     * This is null before onCreateView and after onDestroyView. The uid setter checks it to decide
     * whether it can load now.
     */
    private var binding: FragmentMoneyChargeOtherBinding? = null
    private var adapter: MoneyExchangeCoinAdapter? = null

    /** The receiving user; the page loads for them as soon as its views exist. */
    var uid: Long = 0L
        set(value) {
            field = value
            // Setting uid while the views exist reloads at once, even if the value is the same.
            // Before that, onCreateView picks the value up.
            if (binding != null) initData()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentMoneyChargeOtherBinding.inflate(inflater, container, false)
        b.exchargeRecyclerview.layoutManager = GridLayoutManager(activity, 3)
        adapter = activity?.let { MoneyExchangeCoinAdapter(it) }
        b.exchargeRecyclerview.adapter = adapter
        b.cancel.setOnClickListener(this)
        b.agreementText.setOnClickListener(this)
        b.btnPay.setOnClickListener(this)
        binding = b
        // Zero means no receiver yet, so nothing loads until the setter provides one.
        if (uid != 0L) initData()
        return b.root
    }

    private fun initData() {
        // The binding is read once, so both callbacks below write into the views that existed when
        // this load started.
        val b = binding ?: return
        val cardRequest = JsonObjectRequest(ApiUtils.getApiUserPage("&name=card&uid=$uid"), null, { response ->
            try {
                val json = MySingleton.decodeJson(activity, response)
                if (json != null) {
                    val user = JSON.parseObject(json.toString(), UserCardData::class.java)
                    OtherUtils.glideLoadCircleImage(user.avatar, b.avatar, activity)
                    b.nickname.text = user.nickname
                    // The label reads the uid field when the response arrives, not the value the
                    // request was sent with.
                    b.id.text = "ID: $uid"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { ToastUtils.getInstance().showToast(activity, "网络连接失败，请稍后再试") })
        cardRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(cardRequest)

        // This request does not wait for the card request, and either may finish first.
        val request = JsonObjectRequest(ApiUtils.getApiUserPage("&name=exchange_panel&to_uid=$uid"), null, { response ->
            try {
                val json = MySingleton.decodeJson(activity, response)
                val data = if (json != null) JSON.parseObject(json.toString(), ExchangeConfigData::class.java) else null
                // A null decode skips every update, so the rules text and checkbox keep their
                // earlier values.
                if (data != null) {
                    b.ruleText.text = data.exchange_intro
                    data.exchange_config?.let {
                        // Only the string "1" ticks the box, and null unticks it.
                        b.agreementCheckbox.isChecked = TextUtils.equals("1", it.agree)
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
            // Cancel works only when the parent fragment is a MoneyExchangeCoinFragment. Otherwise
            // as? gives null and the tap does nothing.
            R.id.cancel -> (parentFragment as? MoneyExchangeCoinFragment)?.showFavFragment()
            // The agreement text opens the pay-agreement page in MyWebView, titled with
            // pay_agreement_line.
            R.id.agreement_text -> MyWebView.getInstance().setTitle(resources.getString(R.string.pay_agreement_line))
                .setUrl(ApiUtils.getApiUserPayAgreement()).show(activity)
            R.id.btn_pay -> exchange()
        }
    }

    private fun exchange() {
        val b = binding ?: return
        // The agreement is checked before anything else. An unticked box shows a toast and sends
        // nothing.
        if (!b.agreementCheckbox.isChecked) {
            ToastUtils.getInstance().showToast(activity, resources.getString(R.string.pay_agreement_line_toast))
            return
        }
        val money = adapter?.getMoney() ?: 0L
        // Both a receiver and a positive amount are needed. Without either, the method returns
        // with no request and no message.
        if (uid == 0L || money <= 0L) return
        // For example, money 100 and uid 42 append &money=100&to_uid=42.
        val request = JsonObjectRequest(ApiUtils.getApiPayExchange("&money=$money&to_uid=$uid"), null, { response ->
            try {
                if (MySingleton.decodeJson(activity, response) != null) {
                    // On success only a toast is shown, and the page is not reloaded.
                    ToastUtils.getInstance().showToast(activity, "兑换成功")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> MySingleton.showVolleyError(activity, error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes initData and exchange return early until onCreateView runs
        // again. The uid setter then only stores the value.
        binding = null
    }

    override fun lazyLoad() {
    }
}
