/*
 * Shows a paged list of wish log records in a pull-to-refresh, load-more list, and requests page 1
 * as soon as onActivityCreated has set up the list. onRefresh increments refreshCount and resets
 * page to 1, and onLoadMore advances page. Both then call initData, which sends one request and
 * records the page and refreshCount it was sent with. A response or error recorded with an older
 * refreshCount changes neither the rows nor the page counter, so a refresh started during a load
 * is not overwritten by stale data.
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
import com.pelvonor.chat.model.WishLogData
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomWishRecord2Adapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import org.json.JSONObject

class RoomWishRecordFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private var page: Int = 1
    /**
     * Counts refreshes; a request sent before the latest refresh is recognised because its
     * captured value no longer matches.
     */
    private var refreshCount: Int = 0
    private var adapter: RoomWishRecord2Adapter? = null
    private lateinit var binding: FragmentCommonKtBinding
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { RoomWishRecord2Adapter(it) }
        val adapterLR = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = adapterLR
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null);
        adapterLR.addFooterView(footView)
        footLoadingView = footView.findViewById(R.id.loading_view)

        // The first page is requested here because lazyLoad does nothing in this class.
        initData()
    }

    fun initData() {
        // The full-screen loader is shown only when no rows are on screen; later pages show the
        // footer spinner.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        val requestPage = page
        val requestRefresh = refreshCount
        val result = ApiUtils.getApiWishWishLog("&page=" + page)
        val jsonObjectRequest = JsonObjectRequest(result, null, Response.Listener<JSONObject> { response ->
            try {
                hideLoadingView()
                val result = MySingleton.decodeJson(activity, response)
                // A stale response still hides the loaders, but it skips this block and the
                // rollback below.
                if (result != null && requestRefresh == refreshCount) {
                    val data = Gson().fromJson(result.toString(), WishLogData::class.java)

                    if (data.data != null && !data.data.isEmpty()) {
                        // Checks the page the request was sent with, not the current one, so only
                        // a first-page response replaces the existing rows.
                        if (requestPage == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(data.data)
                    } else {
                        // For example, if page 4 comes back empty, page drops to 3, so the next
                        // load-more asks for 4 again.
                        if (page != 1) {
                            page--
                        }
                        // An empty first page clears the old rows, so the list shows nothing
                        // instead of outdated records.
                        if (requestPage == 1) {
                            adapter?.clear()
                        }
                    }
                } else if (requestRefresh == refreshCount && page != 1) {
                    page--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (requestRefresh == refreshCount && page != 1) {
                    page--
                }
            }

            footLoadingView?.visibility = View.GONE
            // Passes whether any rows remain, with initData as the retry action.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        }) { volleyError ->
            val failedPage = page
            // Rolls back only for the current refresh; if page 3 fails, page stays at 2 until the
            // retry runs.
            if (requestRefresh == refreshCount && page != 1) {
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            // The retry asks for the failed page, not the one before it.
            showNoNetWorkView(false) { page = failedPage; initData() }
            binding.lrecyclerview.refreshComplete()
        }
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        // Incremented before the reset, so any request still in flight is recognised as stale when
        // it returns.
        refreshCount++
        page = 1
        initData()
    }

    override fun onLoadMore() {
        page++;
        initData();
    }

    override fun lazyLoad() {
    }
}
