/*
 * Shows a paged list from the view_list API with type=viewed, fed page by page into
 * VisitorAdapter, which is wrapped in an LRecyclerViewAdapter with a loading footer.
 * Pull-to-refresh resets page to 1 and load-more raises it. Both then call initData, which
 * requests the current page through the shared Volley queue. The success and error callbacks share
 * the page counter with the listeners: a failed or empty later page steps it back, and both
 * callbacks hide the footer and end the list's refresh state. onActivityCreated must run first,
 * because it creates the adapter and footer that initData and the callbacks use.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ViewList
import com.pelvonor.chat.modules.me.adapter.VisitorAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

import org.json.JSONObject

class VisitorFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: VisitorAdapter? = null
    private var footLoadingView: LinearLayout? = null
    /**
     * Page number of the latest request. It starts at 1, onLoadMore raises it before the request,
     * and the callbacks lower it again when that page fails.
     */
    private var page = 1

    override fun lazyLoad() {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter is created only when an activity is attached.
        adapter = activity?.let { VisitorAdapter(it) }
        val lAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        //底部loadingview
        val footLoading = View.inflate(
            activity, R.layout.layout_recyclerview_footer_loading,
            null
        )
        // The footer goes on the wrapper, not on VisitorAdapter, so the getItemCount checks below
        // count only data rows.
        lAdapter.addFooterView(footLoading)
        footLoadingView = footLoading.findViewById<LinearLayout>(R.id.loading_view)
        initData()
    }

    private fun initData() {
        // The full loading view appears only for an empty list, so refreshing a filled list keeps
        // its rows on screen.
        if (adapter?.getItemCount() == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        val string = ApiUtils.getApiUserInfo("view_list&type=viewed&page=$page")
        val requestPage = page
        val mRequest = JsonObjectRequest(
            string,
            null,
            // A reply for a page that a refresh has since replaced is ignored.
            { response -> if (requestPage == page) onInitDataResponse(response) },
        ) { error -> onInitDataError(error) }
        mRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // With a null queue, the safe call skips the add and no callback runs.
        MySingleton.getRequestQueue()?.add(mRequest)
    }

    private fun onInitDataResponse(response: JSONObject?) {
        var isSuccess = false
        try {
            val `object` = MySingleton.decodeJson(
                activity,
                response
            )
            if (`object` != null) {
                val viewList = JSON.parseObject(
                    `object`.toString(),
                    ViewList::class.java
                )
                if (viewList.view_list != null && viewList.view_list.isNotEmpty()) {
                    isSuccess = true
                    // Page 1 clears the list before adding, so a refresh replaces the rows instead
                    // of appending to them.
                    if (page == 1) {
                        adapter?.clear()
                    }
                    adapter?.addAll(viewList.view_list)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // An empty, undecodable or unparsable later page undoes the increment. For example,
        // loading page 3 with no rows sets page back to 2. An empty page 1 stays at 1.
        if (!isSuccess && page != 1) {
            page--
        }
        footLoadingView?.visibility = View.GONE
        // The flag tells whether any rows exist. The retry lambda requests whatever page is
        // current when it runs.
        showNoNetWorkView(adapter!!.getItemCount() > 0) {
            initData()
        }
        binding.lrecyclerview.refreshComplete()
    }

    /**
     * Steps a failed later page back and makes the retry step forward again, so the retry asks for
     * the same page. For example, failing on page 3 sets page to 2, and the retry sets it to 3
     * before calling initData. A failed page 1 is retried as page 1.
     */
    private fun onInitDataError(error: VolleyError?) {
        val failedLaterPage = page != 1
        if (failedLaterPage) {
            page--
        }
        footLoadingView?.visibility = View.GONE
        hideLoadingView()
        showNoNetWorkView(adapter!!.getItemCount() > 0) {
            if (failedLaterPage) {
                page++
            }
            initData()
        }
        binding.lrecyclerview.refreshComplete()
    }

    /**
     * Restarts from page 1. The response for it then clears the old rows.
     */
    override fun onRefresh() {
        page = 1
        initData()
    }

    /**
     * Raises the page before requesting it. The callbacks undo this if the page fails or comes
     * back empty.
     */
    override fun onLoadMore() {
        page++
        initData()
    }
}
