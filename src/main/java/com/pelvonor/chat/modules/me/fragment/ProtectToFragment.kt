/*
 * Shows a paged list in an LRecyclerView, loaded one page at a time from the user-info API into a
 * ProtectToAdapter. onActivityCreated builds the list and its footer, marks the fragment prepared
 * and calls lazyLoad, which starts initData only when the fragment is also visible.
 * Pull-to-refresh resets the shared page counter to 1, and load-more raises it before initData
 * sends a Volley request. The response handlers either replace or append items, and they lower
 * page again when nothing new arrives. openOrRenew sends a separate action request and, once it
 * succeeds, reloads from page 1.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.text.TextUtils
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
import com.pelvonor.chat.model.ToWardListData
import com.pelvonor.chat.modules.me.adapter.ProtectToAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class ProtectToFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * The page number is 1-based. It is raised before a load-more request and lowered when that
     * page brings no items, so it ends on the last page that returned data.
     */
    private var page = 1
    private var adapter: ProtectToAdapter? = null
    private var footLoadingView: LinearLayout? = null
    private lateinit var binding: FragmentCommonKtBinding
    /**
     * This flag is set only after the list, adapter and footer exist, so lazyLoad cannot start a
     * request against views that are not yet set up.
     */
    private var isPrepared = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.setLayoutManager(LinearLayoutManager(activity))
        adapter = activity?.let { ProtectToAdapter(it, this) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.setAdapter(lRecyclerViewAdapter)
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val footView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footView)
        // The footer's loading view is shown only while a page after the first is loading.
        footLoadingView = footView.findViewById(R.id.loading_view)

        isPrepared = true
        lazyLoad()
    }

    fun initData() {
        // The full-screen loading view is shown only while the list is empty, as on the first
        // load.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }

        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }

        val data = ApiUtils.getApiUserInfo("to_ward_list&page=$page")

        // The page is captured at send time so a stale reply can be dropped. For example, if a
        // refresh sets page to 1 while the request for page 3 is still pending, the page-3 reply
        // is ignored.
        val requestPage = page
        val request = JsonObjectRequest(data, null, Response.Listener { response ->
            if (requestPage != page) return@Listener
            try {
                hideLoadingView()
                val decode = MySingleton.decodeJson(activity, response)
                if (decode != null) {
                    val toWardListData = JSON.parseObject(decode.toString(), ToWardListData::class.java)
                    val toWardList = toWardListData.to_ward_list
                    if (toWardList == null || toWardList.isEmpty()) {
                        // Nothing more to show: step back to the last page that had data
                        if (page != 1) {
                            page--
                        } else {
                            adapter?.clear()
                        }
                    } else {
                        // Page 1 replaces the whole list, and later pages append to it.
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(toWardList)
                    }
                } else if (page != 1) {
                    page--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (page != 1) {
                    page--
                }
            }

            footLoadingView?.visibility = View.GONE
            val size = adapter?.itemCount!!
            // Passes whether the list now has items, together with a retry that reloads the
            // current page.
            showNoNetWorkView(size > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        }, Response.ErrorListener {
            // For example, if page 4 fails, page drops to 3, and the retry sets it back to 4
            // before reloading.
            val failedPage = page
            if (page != 1) {
                // A failed request steps the page back, so the next load-more asks for the same
                // page again instead of skipping it. The retry asks for the failed page.
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false) { page = failedPage; initData() }
            binding.lrecyclerview.refreshComplete()
        })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.requestQueue?.add(request)
    }

    fun openOrRenew(uid: Long, level: Int, action: String) {
        // The request is sent only when uid and level are non-zero and action is non-empty.
        // Otherwise the call does nothing and gives no feedback.
        if (uid != 0L && !TextUtils.isEmpty(action) && level != 0) {
            val data = ApiUtils.getApiCommonAction(action, "&to_uid=$uid&level=$level")
            val request = JsonObjectRequest(data, null, Response.Listener { response ->
                try {
                    hideLoadingView()
                    val decode = MySingleton.decodeJson(activity, response)
                    if (decode != null) {
                        ToastUtils.getInstance().showToast(resources.getString(R.string.renew_tips))
                        // Reloading from page 1 makes the list show the state after the action.
                        onRefresh()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                footLoadingView?.visibility = View.GONE
                val size: Int = adapter?.itemCount!!
                showNoNetWorkView(size > 0) { initData() }
                binding.lrecyclerview.refreshComplete()
            }, Response.ErrorListener { })
            request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
            MySingleton.requestQueue?.add(request)
        }
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // The page is raised before loading, and initData lowers it again if that page comes back
        // empty or fails.
        page++
        initData()
    }

    override fun lazyLoad() {
        // The list loads only when the fragment is both visible and prepared.
        if (isFragmentVisible && isPrepared) {
            initData()
        }
    }
}
