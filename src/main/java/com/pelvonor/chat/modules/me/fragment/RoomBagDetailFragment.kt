/*
 * Shows the user's item list page by page: pull-to-refresh starts again at page 1, and load-more
 * moves on one page. onRefresh and onLoadMore set page and call initData. initData requests that
 * page, adds its rows (clearing first on page 1) and moves page back when a later page comes back
 * empty or fails. Loading starts at once in onActivityCreated because lazyLoad does nothing here.
 * The full loading view covers an empty list, and the footer spinner marks a later page being
 * fetched.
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
import com.pelvonor.chat.model.ItemListData
import com.pelvonor.chat.modules.me.adapter.RoomBagDetailAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import org.json.JSONObject

class RoomBagDetailFragment : BaseKtFragment() , OnRefreshListener, OnLoadMoreListener {

    private var page = 1
    private var footLoadingView: LinearLayout? = null
    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: RoomBagDetailAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { RoomBagDetailAdapter(it) }
        val mLRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = mLRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val rootView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        mLRecyclerViewAdapter.addFooterView(rootView)
        footLoadingView = rootView.findViewById(R.id.loading_view)
        initData()
    }

    fun initData() {
        // The full loading view appears only over an empty list, so a refresh of a filled list
        // keeps its rows visible.
        if (adapter?.getItemCount() == 0)
            showLoadingView()
        if (page != 1)
            footLoadingView?.visibility = View.VISIBLE
        // requestPage holds the page this request was sent for. Example: load-more sends page 3,
        // then a refresh sets page to 1 before the reply comes. The reply's requestPage 3 differs
        // from page 1, so its rows are dropped and page is not decremented.
        val requestPage = page
        val request = JsonObjectRequest(
            ApiUtils.getApiUserInfo("item_list&page=$page"),
            null,
            { response ->
                try {
                    hideLoadingView()
                    val data: JSONObject? = MySingleton.decodeJson(activity, response)
                    if (data != null && requestPage == page) {
                        val dres = JSON.parseObject(data.toString(), ItemListData::class.java);
                        // Page 1 clears even when the reply has no items, so a refresh that finds
                        // nothing empties the list.
                        if (page == 1)
                            adapter?.clear();
                        if (dres.item_list != null && !dres.item_list.isEmpty()) {
                            adapter?.addAll(dres.item_list);
                        } else if (page != 1)
                            // An empty later page undoes the increment from onLoadMore. For
                            // example, if page 2 comes back empty, page returns to 1 and the next
                            // load-more asks for page 2 again.
                            --page;
                    } else if (requestPage == page && page != 1)
                        --page
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (requestPage == page && page != 1)
                        --page
                }
                footLoadingView?.visibility = View.GONE
                showNoNetWorkView(adapter?.getItemCount()!! > 0) { initData() }
                binding.lrecyclerview.refreshComplete()
            },
            { error: VolleyError? ->
                val failedPage = page
                // Example: a failure on page 3 sets page to 2, so the next load-more asks for page
                // 3 again.
                if (page != 1)
                    --page
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                // The retry asks for the failed page, not the one before it.
                showNoNetWorkView(false) { page = failedPage; initData() }
                binding.lrecyclerview.refreshComplete()
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    override fun lazyLoad() {

    }

    override fun onLoadMore() {
        ++page
        initData()
    }

    override fun onRefresh() {
        page = 1
        initData()
    }
}
