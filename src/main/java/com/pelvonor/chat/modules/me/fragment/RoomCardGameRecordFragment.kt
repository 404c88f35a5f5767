/*
 * Shows a paged list of card game history records, fetched with Volley and parsed with Gson.
 * onActivityCreated wires the recycler, a loading footer and the isAll flag, and lazyLoad starts a
 * refresh once the fragment is visible. onRefresh resets page to 1 and onLoadMore advances it;
 * both then call initData, which requests whatever page the shared counter holds. Whenever a later
 * page brings nothing, the counter is rolled back, so the next load-more asks for the same page
 * again.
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
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomCardGameRecordAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

import org.json.JSONObject

class RoomCardGameRecordFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentCommonKtBinding

    private var adapter: RoomCardGameRecordAdapter? = null
    private var isAll = false
    private var page = 1
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.setLayoutManager(LinearLayoutManager(activity))
        // The adapter stays null when the fragment has no activity. The LRecyclerViewAdapter wraps
        // it so a footer can be added after its rows.
        adapter = activity?.let { RoomCardGameRecordAdapter(it) }

        val lAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lAdapter
        binding.lrecyclerview.setHasFixedSize(true)

        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById<LinearLayout>(R.id.loading_view)

        if (arguments != null) {
            // Missing arguments leave isAll false. When it is true, every request carries the
            // all=1 parameter.
            isAll = arguments?.getBoolean("isAll", false) ?: false
        }
    }

    override fun lazyLoad() {
        if (isFragmentVisible) {
            onRefresh()
        }
    }

    fun initData() {
        // The full-screen loading view appears only for an empty list. A null adapter makes this
        // comparison false, so no loading view is shown then.
        if (adapter?.getItemCount() == 0) {
            showLoadingView()
        }

        if (page != 1) {
            footLoadingView?.setVisibility(View.VISIBLE)
        }

        // The if expression runs to the end of the concatenation. For example, page 2 with isAll
        // true gives "&page=2&all=1", and page 2 with isAll false gives "&page=2".
        val url = ApiUtils.getApiCardHistory("&page=" + page + if (isAll) "&all=1" else "")
        val requestPage = page
        val jsonObjectRequest = JsonObjectRequest(url, null,
                Response.Listener<JSONObject> { response ->
                    if (requestPage != page) return@Listener
                    try {
                        hideLoadingView()
                        val jsonObject = MySingleton.decodeJson(getActivity(), response)
                        if (jsonObject != null) {
                            val cardGameHistoryData = Gson().fromJson(jsonObject.toString(), CardGameHistoryData::class.java)
                            if (cardGameHistoryData.list != null && cardGameHistoryData.list.size > 0) {
                                // Only a first-page result replaces the list; later pages are
                                // appended.
                                if (page == 1) {
                                    adapter?.clear()
                                }
                                adapter?.addAll(cardGameHistoryData.list.toMutableList())
                            } else {
                                // An empty later page rolls the counter back. For example, page 3
                                // returning no rows sets page to 2, so the next load-more asks for
                                // page 3 again. An empty first page leaves the list as it was.
                                if (page != 1) page--
                            }
                        } else if (page != 1) page--
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (page != 1) page--
                    }

                    footLoadingView?.setVisibility(View.GONE)
                    // The flag tells the base view whether any rows exist. The retry callback
                    // reloads whatever page the counter holds at the time it runs.
                    showNoNetWorkView(adapter!!.getItemCount() > 0) { initData() }
                    binding.lrecyclerview.refreshComplete()
                },
                Response.ErrorListener {
                    // A failed later page rolls page back, so the next load-more re-requests that
                    // page and doesn't skip it. The retry callback asks for the failed page.
                    val failedPage = page
                    if (page != 1) page--
                    footLoadingView?.setVisibility(View.GONE)
                    hideLoadingView()
                    showNoNetWorkView(false) { page = failedPage; initData() }
                    binding.lrecyclerview.refreshComplete()
                })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        val mRequestQueue = MySingleton.getRequestQueue()
        // If the queue is null, nothing is sent and neither callback runs.
        mRequestQueue?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        page++
        initData()
    }
}
