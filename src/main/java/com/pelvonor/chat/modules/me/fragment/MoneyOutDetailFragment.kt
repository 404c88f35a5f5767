/*
 * Shows a paged list of money records in a pull-to-refresh list, fetching one page per request
 * from a user-info API and adding the rows to the adapter. Refresh resets the shared page counter
 * to 1 and reloads, while load-more increments it before loading. When a later page comes back
 * empty or fails, the counter is moved back, so the next load-more asks for that page again. The
 * loading view, footer spinner and no-network view are switched around each request.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MoneyListData
import com.pelvonor.chat.modules.me.adapter.DetailMoenyAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class MoneyOutDetailFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private var adapter: DetailMoenyAdapter? = null
    /**
     * Page number sent with the next request; page 1 replaces the list, while later pages are
     * appended.
     */
    private var page = 1
    /**
     * Spinner inside the footer, shown only while a page after the first is loading.
     */
    private var footLoadingView: LinearLayout? = null

    private lateinit var binding: FragmentCommonKtBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Adapter stays null if no activity is attached here, which is why later calls use ?.
        adapter = activity?.let { DetailMoenyAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val headView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        // The footer is added once; only its loading_view child is toggled per request.
        lRecyclerViewAdapter.addFooterView(headView)
        footLoadingView = headView.findViewById<LinearLayout>(R.id.loading_view)
        initData()
    }


    fun initData() {
        // The full-screen loading view appears only while nothing is listed, so refreshing a
        // filled list keeps its rows visible.
        if (adapter?.itemCount == 0) { //第一次加载的时候
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // The page goes into the query string; page 3, for example, requests money_list&page=3.
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiUserInfo("money_list&page=" + page), null,
            Response.Listener { response ->
                try {
                    hideLoadingView()
                    val obj = MySingleton.decodeJson(activity, response)
                    // If decoding gives null, the list is left as it was, but the views below are
                    // still reset.
                    if (obj != null) {  //空值防止
                        val m = JSON.parseObject<MoneyListData>(obj.toString(), MoneyListData::class.java)
                        if (m.money_list != null && m.money_list.isNotEmpty()) {
                            if (page == 1) {
                                // Clearing happens only when page 1 has rows, so a refresh that
                                // returns nothing keeps the old list.
                                adapter?.clear()
                            }
                            adapter?.addAll(m.money_list)
                        } else {
                            if (page != 1) {
                                // Undoes the increment from onLoadMore; if page 4 is empty, page
                                // goes back to 3 and the next load-more asks for 4 again.
                                page--
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                footLoadingView?.visibility = View.GONE
                // Passes whether any rows are listed, and the retry lambda reruns initData with
                // the current page.
                showNoNetWorkView(adapter!!.itemCount > 0) { this@MoneyOutDetailFragment.initData() }
                binding.lrecyclerview.refreshComplete()
            },
            Response.ErrorListener {
                // Same rollback as for an empty page, so a failed load-more can be repeated.
                if (page != 1) {
                    page--
                }
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                showNoNetWorkView(false) { this@MoneyOutDetailFragment.initData() }
                binding.lrecyclerview.refreshComplete()
            })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        // Reset before loading so the response replaces the list instead of being appended.
        page = 1
        initData()
    }

    private var isNeedRresh = false

    override fun lazyLoad() {

    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        isNeedRresh = true
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // Raised before the request, and initData lowers it again if that page is empty or fails.
        page++
        initData()
    }
}
