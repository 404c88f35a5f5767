/*
 * Shows a broker panel screen. Once the host activity exists, it wires three clickable views and
 * fetches panel data. A companion callback parses that data with fastjson and copies it into the
 * view-binding fields. Tapping the money button posts a claim request; on a decoded reply the
 * callback may show a reward dialog, then always re-fetches the panel so the figures refresh. The
 * binding must be inflated in onCreateView before onActivityCreated runs, because the listeners
 * and every callback reach the views through it.
 */
package com.pelvonor.chat.modules.me.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.customview.PopInfoView
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.BrokerPanelData
import com.pelvonor.chat.model.PrizeBean
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.modules.me.MyAnchorActivity
import com.pelvonor.chat.modules.me.MyBrokerLevelActivity
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentBrokerBinding
import org.json.JSONObject

/**
 * Acts as its own click listener, so a single onClick dispatches on the view id.
 */
class BrokerFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; as a lateinit it throws if read earlier, and the network callbacks
     * read it whenever they fire.
     */
    private lateinit var binding: FragmentBrokerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBrokerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners and the first load start here, after binding has already been assigned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.brokerLevelTitle.setOnClickListener(this)
        binding.moneyBtn.setOnClickListener(this)
        binding.myAnchorCountTitle.setOnClickListener(this)
        initData()
    }

    /**
     * Requests the panel data with a 5000 ms timeout, up to 3 retries and a backoff multiplier of
     * 1.0, so each retry keeps the same timeout. Called on start and again after each decoded
     * claim reply.
     */
    private fun initData() {
        val request = JsonObjectRequest(
            ApiUtils.getApiUserPage("&name=broker_panel"), null, Response.Listener {
                onInitSuccess(this, it)
            }, Response.ErrorListener {
                onInitError(it)
            })
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                3,
                1.0f
            )
        )
        // If the queue is null the request is not sent, and the views keep their layout defaults.
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Last parsed panel data; assigned even when parsing yields null.
     */
    private var mData: BrokerPanelData? = null


    override fun onClick(v: View) {
        when (v.id) {
            R.id.broker_level_title -> startActivity(
                Intent(
                    activity,
                    MyBrokerLevelActivity::class.java
                )
            )

            // Any other id falls through the when and does nothing.
            R.id.money_btn -> inviteReceive()
            R.id.my_anchor_count_title -> {
                val intent = Intent(activity, MyAnchorActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun inviteReceive() {
        val request = JsonObjectRequest(
            ApiUtils.getApiUserGetBrokerMoney(),
            null,
            Response.Listener {
                onInviteReceiveSuccess(this, it)
            },
            Response.ErrorListener {
                onInviteReceiveError(this, it)
            })
        // Zero retries: the claim is sent once, so a timeout does not repeat the claim call.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                0,
                1.0f
            )
        )
        MySingleton.addToRequestQueue(request)
    }

    private fun showInviteReceiveSuccess() {
        PopInfoView.getInstance()
            .setTitle("领取成功")
            .setText("可在\"我的积分\"中查看")
            .show(context)
    }

    companion object {
        /**
         * Takes the fragment explicitly because companion functions have no instance. When
         * decodeJson returns null, nothing is updated.
         */
        private fun onInitSuccess(
            brokerActivity: BrokerFragment,
            response: JSONObject
        ) {
            try {
                val json = MySingleton.decodeJson(brokerActivity.activity, response)
                if (json != null) {
                    val data = JSON.parseObject<BrokerPanelData>(
                        json.toString(),
                        BrokerPanelData::class.java
                    )
                    brokerActivity.mData = data
                    if (data != null) {
                        brokerActivity.binding.brokerLevel.text = String.format(
                            brokerActivity.resources.getString(R.string.homepage_level),
                            data.broker_level
                        )
                        // Example: "42.7" parses to 42.7, the bar gets 42 because toInt truncates,
                        // and the label shows "42.7%". A non-numeric value throws here, so the
                        // catch skips every field below and only the level text stays set.
                        val nextBrokerLevelPercent =
                            java.lang.Double.parseDouble(data.next_broker_level_percent)
                        brokerActivity.binding.levelProgress.progress = nextBrokerLevelPercent.toInt()
                        brokerActivity.binding.levelProgressText.text =
                            data.next_broker_level_percent + "%"
                        brokerActivity.binding.brokerLevelText.text = data.broker_rate_tips
                        brokerActivity.binding.workMonthText.text = data.broker_month
                        brokerActivity.binding.moneyText.text = data.broker_money
                        brokerActivity.binding.thisMonthIncomeText.text = data.broker_month_money
                        brokerActivity.binding.averageMonthIncomeText.text = data.average_month
                        brokerActivity.binding.cumulativeIncomeText.text = data.broker_income
                        brokerActivity.binding.todayIncomeText.text = data.broker_day_money
                        brokerActivity.binding.myAnchorCountText.text = data.broker_host_count
                        brokerActivity.binding.introText.text = data.broker_intro
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onInitError(volleyError: VolleyError) {

        }

        /**
         * A dialog appears only when status equals "ok" and the prize list is non-empty.
         */
        private fun onInviteReceiveSuccess(
            brokerActivity: BrokerFragment,
            response: JSONObject
        ) {
            try {
                val json = MySingleton.decodeJson(brokerActivity.activity, response)
                if (json != null) {
                    val gift = JSON.parseObject<User_Vip_Gift>(
                        json.toString(),
                        User_Vip_Gift::class.java
                    )
                    // TextUtils.equals accepts a null status, which simply counts as not equal to
                    // "ok".
                    if (TextUtils.equals("ok", gift.status)) {
                        val prize: List<PrizeBean>? = gift.getPrize()
                        if (prize != null && !prize.isEmpty()) {
                            ReceiveRewardDialog(brokerActivity.activity, prize).show()
                        }
                    }
                    // Re-fetches the panel whatever the status, as long as the reply decoded, so
                    // the shown figures reflect the claim.
                    brokerActivity.initData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onInviteReceiveError(
            brokerActivity: BrokerFragment,
            volleyError: VolleyError
        ) {
            // Error display is handed to MySingleton with the fragment's context.
            MySingleton.showVolleyError(brokerActivity.context, volleyError)
        }
    }
}
