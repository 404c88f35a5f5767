/*
 * Shows the signed-in user's gift orders as a paged list with pull-to-refresh and load-more.
 * onActivityCreated sets up the list, wraps the adapter to add a footer spinner, then calls
 * initData. initData requests the current page, and its success handler parses the reply into
 * GiftOrderListData, replacing rows on page 1 and appending them on later pages. The page field is
 * shared by every path: onRefresh sets it to 1, onLoadMore raises it before calling initData, and
 * the handlers lower it again after an empty or failed load.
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
import com.pelvonor.chat.model.GiftOrderListData
import com.pelvonor.chat.modules.me.adapter.MyOrderAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class MyOrderFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: MyOrderAdapter? = null
    /**
     * One-based page number sent in the request; the handlers lower it after an empty or failed
     * load but never below 1.
     */
    private var page = 1
    /**
     * Spinner inside the footer; it shows only while a page after the first is loading and hides
     * when any reply arrives.
     */
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Stays null if the fragment has no activity; later calls go through ?. and do nothing in
        // that case.
        adapter = activity?.let { MyOrderAdapter(it, this) }
        // The wrapper lets a footer view sit below the order rows.
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footer = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footer)
        footLoadingView = footer.findViewById(R.id.loading_view)
        initData()
    }

    fun initData() {
        // The full-screen loading view shows only when the list is empty; a null adapter gives
        // null, which does not equal 0.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserInfo("gift_order_list&page=$page"), null,
            com.android.volley.Response.Listener { response ->
                try {
                    // Hidden before parsing, so it is also hidden when parsing throws.
                    hideLoadingView()
                    val `object` = MySingleton.decodeJson(activity, response)
                    if (`object` != null) {
                        val giftOrderListData = JSON.parseObject(`object`.toString(), GiftOrderListData::class.java)
                        if(giftOrderListData.gift_order_list != null && giftOrderListData.gift_order_list.isNotEmpty()){
                            // Page 1 replaces all rows; for example, a refresh after three loaded
                            // pages leaves only the first page's rows.
                            if (page == 1) {
                                adapter?.clear()
                            }
                            adapter?.addAll(giftOrderListData.gift_order_list)
                        }else {
                            // An empty page steps the counter back, so the next load-more asks for
                            // the same page again. Page 1 never goes below 1, and an empty page 1
                            // clears the old rows.
                            if (page != 1) page -= 1 else adapter?.clear()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                footLoadingView?.visibility = View.GONE
                // The flag is whether any rows are shown; the retry action reloads whatever page
                // is current.
                showNoNetWorkView(adapter?.itemCount!! > 0) {
                    initData()
                }

                // Ends the pull-to-refresh state; the error path calls it too.
                binding.lrecyclerview.refreshComplete()
            },
            com.android.volley.Response.ErrorListener { error: VolleyError? ->
                if (page != 1) {
                    // Undoes onLoadMore's increment; for example, a failed page 3 leaves page at
                    // 2, so the next load-more asks for 3 again.
                    page--
                }
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                showNoNetWorkView(false) {
                    initData()
                }
                binding.lrecyclerview.refreshComplete()
            })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // If the queue is null, nothing is sent and neither handler runs.
        MySingleton.requestQueue?.add(jsonObjectRequest)

    }

    override fun onRefresh() {
        page = 1
        initData()

    }

    override fun onLoadMore() {
        // The increment comes first, so initData requests the next page.
        page++
        initData()
    }

    /**
     * Nothing happens here; loading starts from onActivityCreated.
     */
    override fun lazyLoad() {

    }


}
