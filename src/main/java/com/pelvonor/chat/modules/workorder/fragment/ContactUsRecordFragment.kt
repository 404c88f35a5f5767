/*
 * Shows the user's feedback records as a paged list with pull-to-refresh and load-more.
 * onActivityCreated sets up the adapter, the footer spinner and both listeners, then calls
 * initData, which requests the current page with Volley. onRefresh resets the shared page counter
 * to 1 and onLoadMore increments it, each before calling initData. A non-empty page 1 replaces the
 * list and later pages are appended. An empty or failed later page decrements the counter again,
 * so the next load-more asks for the same page.
 */
package com.pelvonor.chat.modules.workorder.fragment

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
import com.pelvonor.chat.modules.workorder.adapter.ContactUsRecordAdapter
import com.pelvonor.chat.modules.workorder.model.WorkOrder
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import org.json.JSONObject

/**
 * function：反馈页面 问题记录fragment
 */
class ContactUsRecordFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * 1-based page sent to the server; moved by onRefresh or onLoadMore before a request and
     * stepped back if a later page brings nothing.
     */
    private var page = 1
    private var adapter: ContactUsRecordAdapter? = null
    private var footLoadingView: LinearLayout? = null
    private lateinit var binding: FragmentCommonKtBinding

    // 创建fragment的View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Stays null when the fragment has no activity; the null checks in initData depend on
        // this.
        adapter = activity?.let { ContactUsRecordAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val rootView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(rootView)
        footLoadingView = rootView.findViewById(R.id.loading_view) as LinearLayout?
        initData()
    }

    // 初始化数据
    private fun initData() {
        // The full-screen loader appears only when no items are shown yet, so a refresh over an
        // existing list keeps those items visible.
        if (adapter != null && adapter!!.itemCount == 0) showLoadingView()
        // The footer spinner is only for load-more pages, not for page 1.
        if (page != 1) footLoadingView?.visibility = View.VISIBLE

        // The page goes into the query, so page 3 gives "&page=3".
        val url = ApiUtils.getApiCustomerList("&page=$page")
        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                val responseObject = MySingleton.decodeJson(activity, response)
                if (responseObject != null) {
                    val jsonArray = responseObject.getString("list")
                    val list = JSON.parseArray(jsonArray, WorkOrder::class.java)
                    if (list != null && list.isNotEmpty()) {
                        // The list is cleared only once page 1 comes back non-empty, so a refresh
                        // that returns nothing keeps the old items.
                        if (page == 1) adapter?.clear()
                        adapter?.addAll(list)
                    } else {
                        // Example: page is 2, load-more sets 3, the reply is empty, page goes back
                        // to 2, and the next load-more asks for 3 again.
                        if (page != 1) page--
                    }
                } else if (page != 1) {
                    page--
                }
            } catch (e: Exception) {
                // A parse error is only printed; page is not rolled back here, and the footer and
                // refresh state below are still reset.
                e.printStackTrace()
            }
            footLoadingView?.visibility = View.GONE
            // True when items are shown; the retry block calls initData again with the current
            // page.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            // Marks the pull-to-refresh or load-more as finished on every success path.
            binding.lrecyclerview.refreshComplete()
        }, Response.ErrorListener {
            // A failed later page is rolled back the same way as an empty one.
            if (page != 1) page--
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false) { initData() }
            binding.lrecyclerview.refreshComplete()
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    // 当监听程序接收下拉刷新的请求时会回调此方法
    override fun onRefresh() {
        // A refresh always restarts from the first page; the list is replaced only when that page
        // arrives with items.
        page = 1
        initData()
    }

    // 当监听程序接收底部加载更多数据的请求时会回调此方法
    override fun onLoadMore() {
        page++
        initData()
    }

    override fun lazyLoad() {

    }

}
