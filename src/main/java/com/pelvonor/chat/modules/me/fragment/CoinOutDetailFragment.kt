/*
 * Shows a paged coin-record list with pull-to-refresh and load-more, built the same way as the
 * incoming-coin list. Here the first fetch starts straight from onActivityCreated, not through
 * lazyLoad. initData requests the current page, replaces the rows for page 1 or appends for later
 * pages, and lowers the shared page counter when a later page is empty or fails. onFragmentRefresh
 * fetches again at whatever page is current, without resetting it.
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

class CoinOutDetailFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * 1-based page number. onRefresh sets it to 1, and onLoadMore raises it before each request.
     */
    private var page = 1
    private var adapter: DetailCoinsAdapter? = null

    private var isNeedRresh = false
    private lateinit var binding: FragmentCommonKtBinding
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    /**
     * Nothing happens here, because loading starts from onActivityCreated.
     */
    override fun lazyLoad() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 初始化recyclerview
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Without an attached activity the adapter stays null, and the adapter?. calls below do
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
        lRecyclerViewAdapter.addFooterView(loadingLayout)
        footLoadingView = loadingLayout.findViewById(R.id.loading_view)

        // The first request goes out as soon as the list is set up, whether or not the fragment is
        // visible.
        initData()

    }

    fun initData() {
        // The full-screen loading view is shown only while the list has no rows.
        if (adapter != null && adapter!!.itemCount == 0) {
            showLoadingView()
        }

        // The footer spinner marks loading of pages after the first.
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // Unlike the incoming list, the query carries only the page number and no filters.
        val api = ApiUtils.getApiUserInfo("coin_list&page=$page")
        val jsonObjectRequest = JsonObjectRequest(api,
            null,
            { response ->
                try {
                    hideLoadingView()
                    var response =
                        MySingleton.decodeJson(activity, response)
                    if (response != null) {
                        val coinListData = JSON.parseObject(
                            response.toString(),
                            CoinListData::class.java
                        )

                        if (coinListData.coin_list != null && coinListData.coin_list
                                .isNotEmpty()
                        ) {
                            // Page 1 clears the old rows before adding the new ones, so a refresh
                            // never duplicates entries.
                            if (page == 1) {
                                adapter?.clear()
                            }
                            adapter?.addAll(coinListData.coin_list)

                        } else {
                            // If later page 4 comes back empty, page returns to 3, so the next
                            // load-more asks for 4 again.
                            if (page != 1) page--
                        }

                    }

                } catch (ex: Exception) {
                    // Parse errors are only logged. The cleanup below runs after them too.
                    ex.printStackTrace()
                }

                footLoadingView?.visibility = View.GONE
                val itemCount = adapter!!.itemCount
                // Passes whether any rows exist, with a retry callback that reruns initData for
                // the current page.
                showNoNetWorkView(itemCount > 0) { this.initData() }
                // Clears the list's refresh or load-more state so that later gestures fire.
                binding.lrecyclerview.refreshComplete()
            }
        ) { error ->
            if (page != 1) page--
            footLoadingView?.visibility = View.GONE
            // On a network error, page is rolled back for later pages, and the no-network view
            // gets false whatever rows exist.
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
        // Resetting to 1 makes a successful response replace the list.
        page = 1
        initData()
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        isNeedRresh = true
        // page is left as it is, so this fetch repeats the current page. When that page is above
        // 1, it appends.
        initData()
    }

    override fun onLoadMore() {
        // Raised before the request. An empty or failed response lowers it again.
        page++
        initData()
    }
}
