/*
 * Loads a paged list of incoming money log entries from the server with Volley and shows it in a
 * pull-to-refresh, load-more list. onRefresh resets page to 1 and onLoadMore advances it. initData
 * then fetches that page, replacing the rows on page 1 and appending them otherwise. An empty
 * later page or a failed request rolls page back, so the next load-more asks for the same page
 * again. A refresh requested before the views exist is remembered in isNeedRresh and replayed at
 * the end of onActivityCreated.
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
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MoneyListData
import com.pelvonor.chat.modules.me.adapter.DetailMoenyAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class MoneyInDetailFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener{

    /**
     * 1-based page number of the last requested page.
     */
    private var page = 1
    private var isPrepared = false
    private var isNeedRresh = false

    private var adapter: DetailMoenyAdapter? = null
    private var footLoadingView: LinearLayout? = null
    private lateinit var binding:FragmentCommonKtBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun lazyLoad() {
        // Refreshes only after onActivityCreated has wired the list and adapter.
        if (isVisible && isPrepared) {
            onRefresh()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter stays null when no activity is attached.
        adapter = if (activity != null) DetailMoenyAdapter(activity!!) else null
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)
        isPrepared = true

        // Replays a refresh that onFragmentRefresh asked for before the views were ready.
        if (isNeedRresh) {
            lazyLoad()
        }

    }

    fun initData() {
        // The full loading view appears only while the list is still empty, which is normally the
        // first load.
        if (adapter!= null && adapter!!.itemCount == 0) {
            showLoadingView()
        }
        // Later pages show only the footer spinner instead.
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        val apiUserInfo = ApiUtils.getApiUserInfo("coin_log_list&page=$page&flow=in&type=money")
        val stringRequest = JsonObjectRequest(apiUserInfo, null, Response.Listener { response1 ->
            try {
                hideLoadingView()
                val response = MySingleton.decodeJson(activity, response1)
                if (response != null) {
                    val moneyListData = JSON.parseObject(response.toString(), MoneyListData::class.java)
                    if (moneyListData.money_list != null && moneyListData.money_list.isNotEmpty()) {
                        // On page 1 the old rows are cleared first, so a refresh replaces the list
                        // instead of appending to it.
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(moneyListData.money_list)
                    } else {
                        // An empty later page rolls the counter back. For example, if page 3 comes
                        // back empty, page returns to 2 and the next load-more asks for 3 again.
                        if (page != 1) {
                            page--
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            footLoadingView?.visibility = View.GONE
            // The first argument tells whether any rows are loaded, and initData serves as the
            // retry action.
            showNoNetWorkView(adapter!!.itemCount > 0, { initData() })
            binding.lrecyclerview.refreshComplete()
        }, Response.ErrorListener {
            // Same rollback as for an empty page, so a failed load-more can be retried with the
            // same page number.
            if (page != 1) {
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false, { initData() })
            binding.lrecyclerview.refreshComplete()
        })
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(stringRequest)
    }

    override fun onRefresh() {
        // Every refresh restarts from the first page.
        page = 1
        initData()
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        // The flag is kept so that onActivityCreated can run the refresh if the views are not
        // ready yet.
        isNeedRresh = true
        if (isPrepared) onRefresh()
    }

    override fun onLoadMore() {
        // The page is incremented before the fetch, and initData undoes this on an empty or failed
        // result.
        page++
        initData()
    }
}
