/*
 * Shows a paged list of coin records in a list that supports pull-to-refresh and load-more.
 * onActivityCreated sets up the list, the footer spinner and the listeners, then marks the
 * fragment prepared. The first fetch runs through lazyLoad only when the fragment is both visible
 * and prepared, or through onFragmentRefresh. Every fetch goes through initData, which requests
 * the current page and then either replaces the list (page 1) or appends to it (later pages). The
 * shared page counter is raised before a load-more and lowered again when that page comes back
 * empty or fails.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.CoinListData
import com.pelvonor.chat.modules.me.adapter.DetailCoinsAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class CoinInDetailFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * 1-based page number. onRefresh resets it to 1, and onLoadMore raises it before the request
     * is sent.
     */
    private var page = 1
    private var adapter: DetailCoinsAdapter? = null
    private lateinit var binding: FragmentCommonKtBinding
    private var footLoadingView: LinearLayout? = null
    /**
     * Set by onFragmentRefresh, so a refresh asked for before setup still reaches lazyLoad once
     * onActivityCreated finishes.
     */
    private var isNeedRresh = false

    /**
     * Stays false until the list, adapter and footer are set up. lazyLoad and onFragmentRefresh
     * check it so that no request starts against views that are not ready.
     */
    private var isPrepared = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun lazyLoad() {
        // Both checks are needed: a hidden fragment, or one not yet set up, does not fetch.
        if (isVisible && isPrepared) {
            onRefresh()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 初始化recyclerview
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter stays null without an attached activity. The later adapter?. calls then do
        // nothing.
        adapter = activity?.let { DetailCoinsAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)

        // 刷新监听
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val loadingLayout = View.inflate(
            activity,
            R.layout.layout_recyclerview_footer_loading,
            null
        )
        // The footer holds the spinner that initData shows for later pages and hides after every
        // response.
        lRecyclerViewAdapter.addFooterView(loadingLayout)
        footLoadingView = loadingLayout.findViewById(R.id.loading_view)

        isPrepared = true
        // True only when onFragmentRefresh came first. lazyLoad still requires the fragment to be
        // visible.
        if (isNeedRresh) {
            lazyLoad()
        }
    }

    fun initData() {
        // The full-screen loading view appears only over an empty list. A refresh over existing
        // rows does not show it.
        if (adapter != null && adapter!!.itemCount == 0) {
            showLoadingView()
        }

        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // The query carries the current page plus fixed flow and type filters.
        val api = ApiUtils.getApiUserInfo("coin_log_list&page=" + page + "&flow=in&type=coins")
        val jsonObjectRequest = JsonObjectRequest(api,
            null,
            { response ->
                try {
                    hideLoadingView()
                    var response =
                        MySingleton.decodeJson(activity, response)
                    // If decoding gives null, the list is left as it is, but the cleanup after the
                    // try block still runs.
                    if (response != null) {
                        val coinListData = JSON.parseObject(
                            response.toString(),
                            CoinListData::class.java
                        )

                        if (coinListData.coin_list != null && coinListData.coin_list
                                .isNotEmpty()
                        ) {
                            // Page 1 replaces all rows. For example, a refresh after three loaded
                            // pages drops them and shows only page 1.
                            if (page == 1) {
                                adapter?.clear()
                            }
                            adapter?.addAll(coinListData.coin_list)

                        } else {
                            // If page 3 comes back empty, page drops to 2, so the next load-more
                            // asks for page 3 again.
                            if (page != 1) page--
                        }

                    }

                } catch (ex: Exception) {
                    // Parse errors are only logged. The footer, no-network view and refresh state
                    // below are still updated.
                    ex.printStackTrace()
                }

                footLoadingView?.visibility = View.GONE
                val itemCount = adapter!!.itemCount
                // Passes whether any rows exist, plus a retry callback that reruns initData for
                // the current page.
                showNoNetWorkView(itemCount > 0) { this.initData() }
                // Ends the list's refresh or load-more state so that later gestures fire again.
                binding.lrecyclerview.refreshComplete()
            }
        ) { error ->
            if (page != 1) page--
            footLoadingView?.visibility = View.GONE
            // On a network error, page is rolled back as for an empty page, and the no-network
            // view gets false even if rows are already shown.
            hideLoadingView()
            showNoNetWorkView(false) { this.initData() }
            binding.lrecyclerview.refreshComplete()
        }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3, 1.0f
        )
        val requestQueue = MySingleton.requestQueue
        requestQueue?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        // Resetting to 1 before fetching makes a successful response replace the list instead of
        // appending.
        page = 1
        initData()
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        isNeedRresh = true
        if (isPrepared) {
            onRefresh()
        }
    }

    override fun onLoadMore() {
        // Raised before the request. An empty or failed response lowers it again.
        page++
        initData()
    }
}
