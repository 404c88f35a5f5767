/*
 * Shows a paged list fetched from the user-info API in a pull-to-refresh, load-more list, with a
 * loading footer for later pages. onActivityCreated builds the list and marks the fragment
 * prepared. lazyLoad then calls initData once the fragment is visible. onRefresh and onLoadMore
 * set the shared page counter before calling initData. The reply handler clears or appends rows
 * and moves page back when nothing new arrived, so page tracks the last page actually loaded.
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
import com.pelvonor.chat.model.WardListData
import com.pelvonor.chat.modules.me.adapter.ProtectMeAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import org.json.JSONObject

class ProtectMeFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: ProtectMeAdapter? = null
    private var footLoadingView: LinearLayout? = null
    /**
     * One-based number of the page to request. It is read again inside the reply handlers, so
     * refresh and load-more change what a late reply sees.
     */
    private var page = 1
    /**
     * Set only after the list and footer exist, so lazyLoad cannot start a request against unbuilt
     * views.
     */
    private var isPrepared = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { ProtectMeAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        // The footer spinner is shown only while a page after the first is loading. Every finished
        // reply or error hides it again.
        val footLoadingLayout = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footLoadingLayout)
        footLoadingView = footLoadingLayout.findViewById<View>(R.id.loading_view) as LinearLayout
        isPrepared = true
        lazyLoad()
    }

    fun initData() {
        // The full loading view appears only over an empty list, so a refresh does not cover rows
        // already shown.
        if (adapter != null && adapter!!.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // This captures the page the request was sent for. If a refresh or load-more changes page
        // before the reply arrives, the reply is dropped. For example, a page-2 request overtaken
        // by a refresh to page 1 leaves the rows untouched.
        val requestPage = page
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("ward_list&page=$page"), null,
                Response.Listener<JSONObject?> { response ->
                    if (requestPage != page) return@Listener
                    run {
                        try {
                            hideLoadingView()
                            // This is false whenever no rows were added: an undecodable reply, a
                            // missing list, or an empty list.
                            var decodeRequestResult = true
                            val decodeResultJsonObject = MySingleton.decodeJson(activity, response)
                            if (decodeResultJsonObject != null) {
                                val wardListData = JSON.parseObject(decodeResultJsonObject.toString(), WardListData::class.java)
                                if (wardListData.ward_list != null) {
                                    if (wardListData.ward_list.isEmpty()) {
                                        decodeRequestResult = false
                                        // An empty page 1 means nobody guards any more.
                                        if (page == 1) {
                                            adapter?.clear()
                                        }
                                    } else {
                                        // Page 1 replaces the rows; later pages append.
                                        if (page == 1) {
                                            adapter?.clear()
                                        }
                                        adapter?.addAll(wardListData.ward_list)
                                    }
                                } else {
                                    decodeRequestResult = false
                                }
                            }
                            else {
                                decodeRequestResult = false
                            }
                            // Nothing new was loaded: step back so the next load asks for the same page again
                            if (!decodeRequestResult) {
                                if (page != 1) {
                                    page--
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (page != 1) {
                                page--
                            }
                        }
                    }
                    footLoadingView?.visibility = View.GONE
                    // This passes whether any rows are shown, plus a retry that calls initData
                    // with page as it now stands.
                    showNoNetWorkView(adapter!!.itemCount > 0, { initData() })
                    binding.lrecyclerview.refreshComplete()
                }, Response.ErrorListener {
            // On failure, step back so the next load asks for the same page again. Page 1 never
            // drops below 1. The retry asks for the failed page.
            val failedPage = page
            // For example, a failed page 3 leaves page at 2, but the retry sets it back to 3
            // before requesting.
            if (page != 1) {
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false, { page = failedPage; initData() })
            binding.lrecyclerview.refreshComplete()
        })
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        ++page
        initData()
    }

    override fun lazyLoad() {
        // Both conditions are needed: isFragmentVisible comes from the base class and isPrepared
        // from onActivityCreated, whichever becomes true last.
        if (isFragmentVisible && isPrepared) {
            initData()
        }
    }
}
