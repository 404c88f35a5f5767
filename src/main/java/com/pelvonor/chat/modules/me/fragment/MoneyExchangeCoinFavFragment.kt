/*
 * Shows a paged list in a pull-to-refresh recycler view, fetching each page of fav_list entries
 * over Volley. onRefresh resets the page to 1 and onLoadMore advances it, and both then call
 * initData to build the URL and queue the request. The response callback replaces the adapter
 * contents for page 1 and appends for later pages. It steps the page back when a later page comes
 * back empty or fails. onActivityCreated must set up the adapter and footer before initData runs.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FavListData
import com.pelvonor.chat.modules.me.adapter.MoneyExchangeCoinFavAdapter
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentBaseBinding

import org.json.JSONObject

class MoneyExchangeCoinFavFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentBaseBinding
    private var adapter: MoneyExchangeCoinFavAdapter? = null
    /**
     * The 1-based page last requested; onLoadMore advances it before the request is sent.
     */
    private var page = 1
    /**
     * Footer spinner, made visible only while a page after the first is loading.
     */
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBaseBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { MoneyExchangeCoinFavAdapter(it, this) }
        // The adapter is wrapped so that a footer view can be added beneath the items.
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val outView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(outView)
        footLoadingView = outView.findViewById<LinearLayout>(R.id.loading_view)

        initData()
    }

    fun initData() {
        if (adapter != null) {
            // The full loading view appears only while the list is empty, such as on the first
            // load.
            if (adapter!!.itemCount == 0) {
                showLoadingView()
            }
        }

        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        var url: String = "fav_list&page=$page"
        // Coordinates are appended when either one is positive, giving
        // fav_list&page=2&x=<lat>&y=<long> for page 2.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            url += "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE
        }
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiUserInfo(url), null,
                Response.Listener<JSONObject?> { response ->
                    try {
                        hideLoadingView()
                        val jsonObject = MySingleton.decodeJson(activity, response)
                        if (jsonObject != null) {
                            val favListData = JSON.parseObject(jsonObject.toString(), FavListData::class.java)
                            if (favListData.fav_list != null && !favListData.fav_list.isEmpty()) {
                                // A non-empty page 1 replaces the list, and later pages are
                                // appended to it.
                                if (page == 1) {
                                    adapter?.clear()
                                }
                                adapter?.addAll(favListData.fav_list)
                            } else {
                                // On an empty later page the counter is stepped back, so a page 3
                                // that returns nothing resets to 2 and the next load-more asks for
                                // 3 again. An empty page 1 clears the list.
                                if (page != 1) page-- else adapter?.clear()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    footLoadingView?.visibility = View.GONE
                    val itemCount: Int = adapter!!.itemCount
                    // This passes whether any items are shown, plus a retry action that reruns
                    // initData with the current page.
                    showNoNetWorkView(itemCount > 0) { initData() }
                    binding.lrecyclerview.refreshComplete()
                },
                Response.ErrorListener { error: VolleyError? ->
                    if (page != 1) {
                        page--
                    }
                    footLoadingView?.visibility = View.GONE
                    hideLoadingView()
                    showNoNetWorkView(false) { initData() }
                    binding.lrecyclerview.refreshComplete()
                })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        val queue = MySingleton.getRequestQueue()
        queue?.add(jsonObjectRequest)
    }

    /**
     * Left empty; loading starts from onActivityCreated instead.
     */
    override fun lazyLoad() {
    }

    override fun onRefresh() {
        // A refresh always restarts from the first page, so its response clears the existing
        // items.
        page = 1
        initData()
    }

    override fun onLoadMore() {
        page += 1
        initData()
    }
}
