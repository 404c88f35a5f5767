/*
 * Shows the user's joined clubs in a paged list with pull-to-refresh and load-more, fetching each
 * page with a Volley request. initData reads the shared page counter. onRefresh sets it to 1
 * before calling initData, and onLoadMore increments it first. Page 1 replaces the list and later
 * pages are appended. An empty or failed later page steps the counter back. Badge and join
 * requests reload from page 1 on success, while the notify toggle flips the item's flag locally
 * and redraws.
 */
package com.pelvonor.chat.modules.me.fragment

import android.app.Activity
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
import com.pelvonor.chat.model.JoinClubListData
import com.pelvonor.chat.modules.me.adapter.MyClubAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.utils.PushUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class MyClubFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private var adapter: MyClubAdapter? = null
    /**
     * One-based number of the page requested most recently; rollbacks on empty or failed pages
     * keep it at the last page that actually loaded.
     */
    private var page = 1
    /**
     * Loading indicator inside the footer; it is shown only while a page after the first is
     * loading.
     */
    private var footLoadingView: LinearLayout? = null
    private lateinit var binding: FragmentCommonKtBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, then handed to the base class through addView; the same root
        // is returned as the fragment's view.
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
            .also { addView(it.root) }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Null when no activity is attached; later calls go through ?., so nothing is listed in
        // that case.
        adapter = activity?.let { MyClubAdapter(it, this) }

        // The wrapper is what allows the loading footer to be added below the club items.
        val recyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = recyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)

        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val footView = View.inflate(
            activity,
            R.layout.layout_recyclerview_footer_loading,
            null
        )
        recyclerViewAdapter.addFooterView(footView)
        footLoadingView = footView.findViewById(R.id.loading_view)

        // Runs last, so the listeners and footLoadingView already exist when the first response
        // arrives.
        initData()

    }

    fun initData() {
        // The full-screen loader appears only for an empty list; a refresh over existing items
        // keeps them visible.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }

        // The page goes into the query string; for example, page 3 gives "join_club_list&page=3".
        val request = JsonObjectRequest(
            ApiUtils.getApiUserInfo("join_club_list&page=$page"),
            null,
            Response.Listener { response ->
                try {
                    hideLoadingView()
                    val responseObj = MySingleton.decodeJson(activity, response)
                    if (responseObj != null) {
                        val data = JSON.parseObject(
                            responseObj.toString(),
                            JoinClubListData::class.java
                        )
                        if (data.join_club_list != null && !data.join_club_list.isEmpty()) {
                            // Clearing only on page 1 lets a refresh replace the list instead of
                            // duplicating it.
                            if (page == 1) {
                                adapter?.clear()
                            }
                            adapter?.addAll(data.join_club_list)
                        } else {
                            // Nothing came back for this page, so step back to the previous one
                            if (page != 1) page--
                        }
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Both the success and error paths hide the footer and call refreshComplete, so
                // the recycler's spinners always stop.
                footLoadingView?.visibility = View.GONE
                // Whether the no-network view applies depends on whether any items are listed; its
                // retry callback reloads the current page.
                showNoNetWorkView(adapter?.itemCount!! > 0) {
                    initData()
                }
                binding.lrecyclerview.refreshComplete()

            },
            Response.ErrorListener {
                // A failed load-more rolls back; for example, going from 2 to 3 and failing leaves
                // page at 2, so the next load-more asks for 3 again. Page never drops below 1.
                if (page != 1) page--
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                showNoNetWorkView(false) {
                    initData()
                }
                binding.lrecyclerview.refreshComplete()
            }
        )

        request.retryPolicy = (DefaultRetryPolicy(5000, 3, 1.0f))
        // If the queue is null, the request is never sent and no callback runs.
        MySingleton.requestQueue?.add(request)

    }

    /**
     * On a decoded success this shows a toast and reloads from page 1; network errors are ignored.
     */
    fun badgeClub(uid: Long) {
        val request = JsonObjectRequest(
            ApiUtils.getApiClubSetBadge("&to_uid=$uid"),
            null,
            Response.Listener { response ->
                try {
                    if (MySingleton.decodeJson(activity, response) != null) {
                        ToastUtils.getInstance().showToast("操作成功!")
                        onRefresh()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {

            }
        )

        request.retryPolicy = (DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(request)

    }

    fun clubNotify(data: JoinClubListData.JoinClubListBean) {
        // Captured before sending, so the response handler flips the flag from the state at
        // request time. A value of 1 picks the close endpoint and success sets it to 0; any other
        // value picks open and sets it to 1.
        val toUserClubNotify: Int = data.to_user_club_notify
        val parames = "&to_uid=" + data.uid
        val apiUrl: String
        apiUrl = if (toUserClubNotify == 1) {
            ApiUtils.getApiClubCloseNotify(parames)
        } else {
            ApiUtils.getApiClubOpenNotify(parames)
        }

        val request = JsonObjectRequest(
            apiUrl,
            null,
            Response.Listener { response ->
                try {
                    if (MySingleton.decodeJson(activity, response) != null) {
                        // The local item is updated instead of reloading the list, and the redraw
                        // shows the new state.
                        data.to_user_club_notify = if (toUserClubNotify == 1) 0 else 1
                        adapter?.notifyDataSetChanged()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {

            }
        )

        request.retryPolicy = (DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(request)
    }

    /**
     * On success this shows a toast, calls PushUtils.settingPermission with the host activity,
     * then reloads from page 1.
     */
    fun joinClub(uid: Long) {
        val request = JsonObjectRequest(
            ApiUtils.getApiClubJoin("&to_uid=$uid"),
            null,
            Response.Listener { response ->
                try {
                    if (MySingleton.decodeJson(activity, response) != null) {
                        ToastUtils.getInstance().showToast("续费成功!")
                        PushUtils.settingPermission(activity as Activity?)
                        onRefresh()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {

            }
        )

        request.retryPolicy = (DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(request)

    }


    override fun onRefresh() {
        page = 1
        initData()
    }

    /**
     * The counter is incremented before initData, which reads it to build the URL.
     */
    override fun onLoadMore() {
        page++
        initData()
    }

    /**
     * Left empty; loading starts from onActivityCreated instead.
     */
    override fun lazyLoad() {

    }

}
