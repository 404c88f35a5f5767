/*
 * Runs a paged "near" search and shows the results in an LRecyclerView with pull-to-refresh and
 * load-more. page is shared state: onRefresh and updateSearch reset it to 1, onLoadMore increments
 * it, and initData reads it to build the URL and to decide whether results replace or extend the
 * list. Loading waits until the view is prepared and visible, and the search text comes from the
 * "text" argument or from updateSearch. When a later page fails or comes back empty, page is
 * rolled back, so the next load-more asks for the same page again.
 */
package com.pelvonor.chat.modules.me.fragment

import android.net.Uri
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
import com.pelvonor.chat.model.NearData
import com.pelvonor.chat.modules.me.adapter.BlackSearchAdapter
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class BlackSearchFragment : BaseKtFragment() , OnRefreshListener, OnLoadMoreListener {
    private var page = 1
    private var searchText: String? = null
    /**
     * Set only after the list, adapter and footer are wired up; until then lazyLoad returns early.
     */
    private var isPrepared = false
    private var adapter: BlackSearchAdapter? = null
    private var footLoadingView: LinearLayout? = null
    private lateinit var binding: FragmentCommonKtBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // adapter stays null if the fragment has no activity at this point.
        adapter = activity?.let { BlackSearchAdapter(it)  }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        // This footer's loading_view is shown only while a page after the first is loading.
        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)

        isPrepared = true
        // Called directly now that isPrepared is true, so a fragment that is already visible
        // starts loading.
        lazyLoad()
    }

    /**
     * Once prepared and visible, reads the search text from the arguments and loads data
     */
    override fun lazyLoad() {
        if (!isPrepared || !isVisible) {
            return
        }
        // With no arguments nothing loads until updateSearch is called.
        if(arguments!=null){
            // An ASCII % in the argument text is swapped for the full-width ％.
            searchText = arguments?.getString("text")?.replace('%','％')
            initData()
        }
    }

    //update search
    fun updateSearch(text: String?) {
        // A new search restarts at page 1, so its response clears the old results instead of
        // appending to them.
        page = 1
        searchText = text
        initData()
    }

    /**
     * get black search data
     *x - x坐标
     *y - y坐标
     */
    fun initData() {
        // The full-screen loading view appears only when the list is empty; otherwise the footer
        // or the refresh header shows progress.
        if (adapter != null && adapter!!.itemCount == 0) {
            showLoadingView()
        }

        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // Uri.encode escapes the text; for example, searchText "a b" on page 2 gives
        // "near&search=a%20b&page=2".
        var query = "near&search=${Uri.encode(searchText)}&page=$page"
        // Coordinates are added only when at least one is positive, with latitude sent as x and
        // longitude as y; a 0,0 location sends neither.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            query = "$query&x=${LocateHelper.LATITUDE}&y=${LocateHelper.LONGITUDE}"
        }
        val url: String = ApiUtils.getApiUserInfo(query)
        val jsonObjectRequest = JsonObjectRequest(
            url, null,
            { responseObj ->
                try {
                    hideLoadingView()
                    val response = MySingleton.decodeJson(activity, responseObj)
                    if (response != null) {
                        val nearData = JSON.parseObject(response.toString(), NearData::class.java)
                        // On page 1, results replace the list, and an empty page 1 empties it. On
                        // a later page, an empty result undoes the increment: if page 3 is empty,
                        // page goes back to 2, so the next load-more asks for 3 again.
                        if (nearData.near != null && !nearData.near.isEmpty()) {
                            if (page == 1) {
                                adapter?.clear()
                            }
                            adapter?.addAll(nearData.near)
                        } else {
                            if (page == 1) {
                                adapter?.clear()
                            }else{
                                page--
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                footLoadingView?.visibility = View.GONE
                // The flag tells the retry view whether the list already has items, and its
                // callback reruns initData with the current page.
                showNoNetWorkView(adapter?.itemCount!! > 0){initData()}
                // refreshComplete is called on both success and error, so the refresh and
                // load-more states always end.
                binding.lrecyclerview.refreshComplete()
            },
            { error ->
                if (page != 1)  page -= 1
                // On error, a later page is rolled back (page 4 failing leaves page at 3) so
                // load-more retries it, and the retry view is always shown with false.
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                showNoNetWorkView(false) { initData()}
                binding.lrecyclerview.refreshComplete()
            })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Pull-to-refresh reloads from page 1, which replaces the list when the response arrives.
     */
    override fun onRefresh() {
        page = 1
        initData()
    }

    /**
     * The increment is undone in initData's callbacks if this page fails or comes back empty.
     */
    override fun onLoadMore() {
        page++
        initData()
    }
}
