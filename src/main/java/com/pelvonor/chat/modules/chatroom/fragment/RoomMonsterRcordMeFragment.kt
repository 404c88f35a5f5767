/*
 * Shows a paged wheel history list with pull-to-refresh and load-more on an LRecyclerView.
 * onRefresh resets page to 1 and onLoadMore increments it, then initData requests that page. Page
 * 1 replaces the adapter contents and later pages append. Each response path hides the footer
 * spinner, updates the no-network view and ends the list's refresh state.
 */
package com.pelvonor.chat.modules.chatroom.fragment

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
import com.pelvonor.chat.model.WheelHistroyData
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomEggRecordAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class RoomMonsterRcordMeFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentCommonKtBinding

    /**
     * Nullable because it is created only when activity is non-null. It is wrapped by an
     * LRecyclerViewAdapter that adds the footer row.
     */
    private var adapter: RoomEggRecordAdapter? = null
    /**
     * This spinner in the footer row is shown only while a page after the first is loading.
     */
    private var footLoadingView: LinearLayout? = null
    /**
     * Holds the page most recently requested. It is stepped back by one when a later page returns
     * nothing or fails.
     */
    private var page = 1
    private var uid = 0L
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { RoomEggRecordAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footerView = View.inflate(activity,R.layout.layout_recyclerview_footer_loading,null)
        lRecyclerViewAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)

        arguments?.let{
            // Stays 0 when arguments are missing or lack the key.
            uid = it.getLong("uid")
        }
        initData()
    }

    override fun lazyLoad() {

    }

    fun initData(){
        // The full-screen loader is shown only for an empty list. When adapter is null the
        // comparison is false, so the loader is skipped.
        if (adapter?.itemCount == 0){
            showLoadingView()
        }
        if (page != 1){
            footLoadingView?.visibility = View.VISIBLE
        }
        val url = ApiUtils.getApiGameWheelHistory("&all=0&page=$page")
        val jsonObjectRequest = JsonObjectRequest(url,null,{ response ->
            runCatching {
                hideLoadingView()
                val result = MySingleton.decodeJson(activity, response)
                if (result != null){
                    val wheelHistroyData = JSON.parseObject(result.toString(),WheelHistroyData::class.java) as WheelHistroyData
                    if (wheelHistroyData.list != null && wheelHistroyData.list.isNotEmpty()){
                        // Only a non-empty first page clears old rows, so a refresh that returns
                        // an empty list keeps the previous entries.
                        if (page == 1){
                            adapter?.clear()
                        }
                        adapter?.addAll(wheelHistroyData.list)
                    }else if (page != 1){
                        // nothing more to load, step back to the last loaded page
                        page --
                    }
                }
            }.onFailure {
                // A parse exception also rolls back a later page. For example, a load-more that
                // throws while page is 3 leaves page at 2, so the next load-more asks for 3 again.
                it.printStackTrace()
                if (page != 1){
                    page --
                }
            }
            footLoadingView?.visibility = View.GONE
            // True when rows are present, including rows kept from earlier pages after an empty or
            // failed load.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        },{ _ ->
            if (page != 1){
                // A network error takes the same rollback as a parse failure. The loading view is
                // hidden here because the success path hides it inside runCatching.
                page -- 
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            // Falls back to 0 when adapter is null, which makes the flag false.
            showNoNetWorkView((adapter?.itemCount ?: 0) > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // The page number is advanced before the request. If initData gets nothing back, it
        // decrements the page again, so load-more at the end keeps asking for the same next page.
        page ++
        initData()
    }
}
