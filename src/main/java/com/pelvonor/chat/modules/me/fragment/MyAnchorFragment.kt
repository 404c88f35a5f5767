/*
 * Shows a paged, pull-to-refresh list of hosts loaded from a user-info API, and lets the user
 * claim a fee for one host. onActivityCreated builds the adapter, footer and listeners, then calls
 * initData. onRefresh resets the shared page field to 1 and onLoadMore increments it, each before
 * calling initData again. page decides which fields are requested and whether a response replaces
 * or extends the adapter's items, and it is stepped back when a later page comes back empty or
 * fails. inviteReceive sends a claim and, once a response parses, reloads from page 1.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.BrokerHostListData
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.modules.me.MyAnchorActivity
import com.pelvonor.chat.modules.me.adapter.MyAnchorAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentMyAnchorBinding

class MyAnchorFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private var adapter: MyAnchorAdapter? = null
    private lateinit var binding: FragmentMyAnchorBinding
    private var footLoadingView: LinearLayout? = null
    /**
     * 1-based page of the list; set by onRefresh and onLoadMore and rolled back inside initData's
     * callbacks.
     */
    private var page: Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyAnchorBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // If activity is null the adapter stays null, so the safe calls on it below do nothing.
        adapter = activity?.let { MyAnchorAdapter(it, this) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        // The footer sits after the list rows; its loading_view child is shown only while a page
        // after the first is loading.
        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)
        initData()
    }

    fun initData() {
        // The full-screen loading view appears only when the list has no items; a refresh of a
        // filled list relies on the recycler's own indicator.
        if (adapter != null && adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // Example: page 1 asks for
        // "broker_host_list|broker_host_count|broker_fee_money_day_sum|user_live_day_count&page=1",
        // while page 3 asks only for "broker_host_list|broker_host_count&page=3", so the day
        // totals come only with the first page.
        var api = "broker_host_list|broker_host_count"
        if (page == 1) {
            api += "|broker_fee_money_day_sum|user_live_day_count"
        }
        api += "&page=$page"
        // Captures the page at send time, since page can change through a refresh, a load-more or
        // a rollback before the response arrives; the totals below are written only for a request
        // sent for page 1.
        val requestPage = page
        val apiGreat = ApiUtils.getApiUserInfo(api)
        val greatRequest = JsonObjectRequest(apiGreat, null, Response.Listener { response ->
            try {
                var jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val brokerHostData = JSON.parseObject(jsonObject.toString(), BrokerHostListData::class.java)
                    if (!TextUtils.isEmpty(brokerHostData.broker_host_count)) {
                        binding.count.text = "累计主播人数: " + brokerHostData.broker_host_count
                    }

                    if (brokerHostData.broker_host_list != null && brokerHostData.broker_host_list.isNotEmpty()) {
                        // Page 1 replaces the list; an empty page 1 clears it below.
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(brokerHostData.broker_host_list)
                    } else {
                        // nothing more to load: step back to the last loaded page
                        if (page != 1) {
                            page--
                        } else {
                            adapter?.clear()
                        }
                    }

                    if (requestPage == 1) {
                        binding.money.text = brokerHostData.broker_fee_money_day_sum
                        if (activity is MyAnchorActivity) {
                            (activity as MyAnchorActivity).updateItemRight(brokerHostData.user_live_day_count)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached after both a successful parse and a caught exception. The no-network view
            // gets whether the list has items and initData as its retry action, and
            // refreshComplete ends the refresh or load-more state.
            footLoadingView?.visibility = View.GONE
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        }, Response.ErrorListener { error ->
            if (page != 1) {
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false) { initData() }
            binding.lrecyclerview.refreshComplete()
        })

        // 5000 ms timeout, up to 3 retries, and a backoff multiplier of 1.0 so the timeout does
        // not grow between tries.
        greatRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(greatRequest)
    }

    /**
     * Sends a claim for to_uid. A "ok" status with a non-empty prize opens the reward dialog, and
     * any parsed response, ok or not, reloads the list from page 1.
     */
    fun inviteReceive(to_uid: Long) {
        val api = ApiUtils.getApiUserGetBrokerFee("&to_uid=$to_uid")
        val request = JsonObjectRequest(api, null, Response.Listener { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val data = JSON.parseObject(jsonObject.toString(), User_Vip_Gift::class.java)
                    if (TextUtils.equals("ok", data.status)) {
                        val prize = data.prize
                        if (prize != null && prize.isNotEmpty()) {
                            ReceiveRewardDialog(activity, prize).show()
                        }
                    }
                    onRefresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error ->
            MySingleton.showVolleyError(context, error)
        })

        // Zero retries, so a timed-out claim is not sent again by the queue.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.addToRequestQueue(request)
    }

    override fun onRefresh() {
        this.page = 1
        initData()
    }

    /**
     * Incremented before loading; if that page turns out empty or the request fails, initData's
     * callbacks decrement it back.
     */
    override fun onLoadMore() {
        this.page++
        initData()
    }

    /**
     * Left empty: loading starts from onActivityCreated instead.
     */
    override fun lazyLoad() {

    }

}
