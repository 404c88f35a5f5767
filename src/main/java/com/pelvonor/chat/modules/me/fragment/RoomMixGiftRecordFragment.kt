/*
 * Shows a paged list of gift history records in a pull-to-refresh, load-more list.
 * onActivityCreated sets up the list, the footer spinner and the adapter, and reads the isAll
 * argument, but requests nothing. onRefresh resets page to 1 and onLoadMore advances it, and both
 * call initData, which sends one request for the current page. If a later page fails or comes back
 * empty, page steps back by one, so the next load-more asks for that page again.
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
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomMixGiftRecordAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import org.json.JSONObject

class RoomMixGiftRecordFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * The first data request comes only from here, and only while the fragment is visible.
     */
    override fun lazyLoad() {
        if (isFragmentVisible) onRefresh()
    }

    /**
     * Whether the request asks for all records ("&all=1")
     */
    private var isAll = false

    private var page: Int = 1
    private var adapter: RoomMixGiftRecordAdapter? = null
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
        adapter = activity?.let { RoomMixGiftRecordAdapter(it) }
        val adapterLR = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = adapterLR
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null);
        adapterLR.addFooterView(footView)
        footLoadingView = footView.findViewById(R.id.loading_view)

        val bundle = arguments
        if (bundle != null) {
            // Without this argument isAll stays false, so the query never carries the all flag.
            isAll = bundle.getBoolean("isAll", false)
        }
    }

    fun initData() {
        // The full-screen loading view is only for an empty list; later pages use the footer
        // spinner instead.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // For example, page 2 with isAll set gives the query "&page=2&all=1".
        val result = ApiUtils.getApiGiftUpHistory("&page=" + page +
                if (isAll) "&all=1" else "")
        // A response is dropped without touching the list if page changed after this request was
        // sent, for instance when a refresh reset it to 1 during a load-more.
        val requestPage = page
        val jsonObjectRequest = JsonObjectRequest(result, null, Response.Listener<JSONObject> { response ->
            if (requestPage != page) return@Listener
            try {
                hideLoadingView()
                val result = MySingleton.decodeJson(activity, response)
                if (result != null) {
                    val data = Gson().fromJson(result.toString(), GiftUpHistoryData::class.java)
                    if (data.list != null && !data.list.isEmpty()) {
                        // Page 1 replaces the existing rows instead of appending to them, so a
                        // refresh does not duplicate records.
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(data.list)
                    } else {
                        // An empty later page is treated as the end of the list: if page 3 comes
                        // back empty, page is reset to 2, so the next load-more asks for 3 again.
                        if (page != 1) {
                            page--
                        }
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
            // Passes whether any rows exist, with initData as the retry action.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        }) { volleyError ->
            val failedPage = page
            if (page != 1) {
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false) {
                page = failedPage
                initData()
            }
            binding.lrecyclerview.refreshComplete()
        }
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * A pull-to-refresh starts over at the first page, but the old rows are only cleared once that
     * page returns items.
     */
    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        page++;
        initData();
    }
}
