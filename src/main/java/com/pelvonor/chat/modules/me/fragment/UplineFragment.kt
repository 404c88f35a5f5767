/*
 * Loads pages of upline_make_list from the user-info endpoint into a list with pull-to-refresh and
 * load-more, starting as soon as the activity exists rather than lazily. The page field is the
 * shared state: onRefresh resets it to 1, onLoadMore increments it, and initData requests whatever
 * it holds. When a later page comes back empty or fails, page steps back so the next load-more
 * asks for the same page again.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.UplineMakeListData
import com.pelvonor.chat.modules.me.adapter.UplineAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class UplineFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Starts at 1, and no rollback lowers it below 1.
     */
    private var page = 1
    private var adapter: UplineAdapter? = null
    private var footLoadingView: LinearLayout? = null

    private lateinit var binding: FragmentCommonKtBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.setLayoutManager(LinearLayoutManager(activity))
        adapter = activity?.let { UplineAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.setAdapter(lRecyclerViewAdapter)
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footer = android.view.View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footer)
        footLoadingView = footer.findViewById<LinearLayout>(R.id.loading_view)
        initData()
    }


    fun initData() {
        // The full-screen loading view appears only while the list is still empty; later pages
        // show the footer instead.
        if (adapter != null && adapter!!.getItemCount() == 0) {
            showLoadingView()
        }
        if (page != 1 && footLoadingView != null) {
            footLoadingView!!.setVisibility(android.view.View.VISIBLE)
        }

        // Captured so that a reply for a page that is no longer current is dropped before it can
        // append or roll back. For example, a page 3 reply that arrives after a refresh has reset
        // page to 1 is ignored.
        val requestPage = page
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(ApiUtils.getApiUserInfo("upline_make_list&page=$page"), null, Response.Listener { response ->
            if (requestPage != page) return@Listener
            try {
                val responseObject = MySingleton.decodeJson(activity, response)
                if (responseObject != null) {

                    val uplineMakeListData: UplineMakeListData = Gson().fromJson<UplineMakeListData>(responseObject.toString(), UplineMakeListData::class.java)
                    if (uplineMakeListData.upline_make_list != null && uplineMakeListData.upline_make_list.size > 0) {
                        // Page 1 replaces the list; later pages append.
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(uplineMakeListData.upline_make_list)
                    } else {
                        // An empty first page is not rolled back and clears the list.
                        if (page != 1) {
                            // For example, load-more moved page from 2 to 3 and page 3 came back
                            // empty: page returns to 2, so the next load-more requests 3 again.
                            page -= 1
                        } else {
                            adapter?.clear()
                        }
                    }
                } else if (page != 1) {
                    // Same rollback when the reply could not be decoded.
                    page -= 1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (page != 1) {
                    page -= 1
                }
            }
            if (footLoadingView != null) {
                footLoadingView!!.setVisibility(android.view.View.GONE)
            }
            // Passes whether any rows exist, plus a retry that reloads the current page.
            showNoNetWorkView(adapter?.itemCount!! > 0) {
                initData()
            }
            binding.lrecyclerview.refreshComplete()
        }, Response.ErrorListener {
            // Undo the increment from onLoadMore so the failed page is requested again, by the
            // next load-more or by the retry.
            val failedPage = page
            // For example, if page 3 fails, failedPage is 3 and page drops to 2, so a later
            // load-more increments back to 3.
            if (page != 1) {
                page -= 1
            }
            if (footLoadingView != null) {
                footLoadingView!!.setVisibility(android.view.View.GONE)
            }
            hideLoadingView()
            showNoNetWorkView(false) {
                // The retry sets the failed number back directly, since it does not pass through
                // onLoadMore.
                page = failedPage
                initData()
            }
            binding.lrecyclerview.refreshComplete()
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Left empty because this fragment already loads in onActivityCreated.
     */
    override fun lazyLoad() {

    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // Advances first, so initData requests the next page; a rollback undoes this when that
        // page fails or is empty.
        page++
        initData()
    }
}
