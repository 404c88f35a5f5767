/*
 * Shows the user's card name, ID card, bank and Alipay details, fetched from the user-info API,
 * and has a button that moves the hosting BankActivity to its change screen. The request is sent
 * from onActivityCreated, not from lazyLoad, which is empty, so data loads as soon as the view
 * exists. The response goes through MySingleton.decodeJson, is parsed into AuthSuccessData with
 * fastjson, and is written into the bound views.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseLazyFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AuthSuccessData
import com.pelvonor.chat.modules.me.BankActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentBankSuccessBinding

class BankSuccessFragment : BaseLazyFragment() {
    private lateinit var binding: FragmentBankSuccessBinding

    /**
     * binding is assigned here; initData and the click listener both use it, so the view must be
     * inflated before onActivityCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBankSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        binding.itemChange.setOnClickListener {
            // The type check makes the click do nothing when any other activity hosts this
            // fragment, instead of failing on a cast.
            if (activity is BankActivity) {
                (activity as BankActivity).showBankChangeFragment()
            }
        }
    }

    private fun initData() {
        // The keys parameter asks for four fields joined by "|", and they match the
        // AuthSuccessData fields read below. On a network error, the callback passed to
        // showNewNoNetWorkView calls initData again, so each retry sends a fresh request.
        var url: String = ApiUtils.getApiUserInfo("&keys=card_name|card_id|bank_id|ali_id")
        val jsonObjectRequest = JsonObjectRequest(
            url, null,
            { responseObj ->
                try {
                    val response = MySingleton.decodeJson(activity, responseObj)
                    // A null from decodeJson skips every view update, so whatever text the views
                    // held before stays in place.
                    if (response != null) {
                        val authSuccessData = JSON.parseObject(response.toString(), AuthSuccessData::class.java)
                        if (authSuccessData != null) {
                            // Each label is a format string from resources, filled with the field
                            // after it passes through the matching OtherUtils helper.
                            binding.itemNickname.text = java.lang.String.format(
                                resources.getString(R.string.bank_card_name),
                                OtherUtils.secretName(authSuccessData.card_name)
                            )
                            binding.itemIdcard.text = java.lang.String.format(
                                resources.getString(R.string.id_card),
                                OtherUtils.secretIdCard(authSuccessData.card_id)
                            )
                            binding.itemBankid.text = java.lang.String.format(
                                resources.getString(R.string.bank_id),
                                OtherUtils.secretBankId(authSuccessData.bank_id)
                            )
                            // TextUtils.isEmpty is true for both null and "", so an absent ali_id
                            // hides the row rather than showing a bare label.
                            if (TextUtils.isEmpty(authSuccessData.ali_id)) {
                                binding.itemAli.visibility = View.GONE
                            } else {
                                binding.itemAli.text = "支付宝账号：" + OtherUtils.secretAliPayId(authSuccessData.ali_id)
                                binding.itemAli.visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or view exception is only logged, which leaves the screen
                    // unchanged.
                    e.printStackTrace()
                }
            },
            { error -> showNewNoNetWorkView(false) { initData() } }
        )
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // requestQueue is nullable, and when it is null the request is never sent and no error
        // callback runs.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Left empty because initData already runs from onActivityCreated.
     */
    override fun lazyLoad() {
    }
}
