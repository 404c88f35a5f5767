/*
 * Loads a paged list of history records from the URL built by ApiUtils.getApiGameWheelHistory with
 * Volley, and fills a pull-to-refresh list with them. A page counter drives every request:
 * onRefresh resets it to 1, onLoadMore raises it, and initData asks for whatever page is current.
 * Page 1 results replace the list and later pages append to it. An empty later page, a parse
 * failure or a network error steps the counter back, so the same page is requested again next
 * time. Both callbacks end by hiding the footer, passing a no-network hook that reruns initData,
 * and stopping the refresh animation.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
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
import org.json.JSONObject

class RoomEggRcordMeFragment :BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding:FragmentCommonKtBinding
    /**
     * The page the next request asks for. It starts at 1 and only drops back after a failed or
     * empty page beyond the first.
     */
    private var page: Int=1
    private var uid:Long=0
    /**
     * Loading view inside the list footer. It is shown only while a page after the first is being
     * fetched.
     */
    private var footLoadingView: LinearLayout? = null
    private var adapter: RoomEggRecordAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= FragmentCommonKtBinding.inflate(inflater,container,false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager= LinearLayoutManager(activity)
        adapter= activity?.let { RoomEggRecordAdapter(it) }
        val lRecyclerAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)
        arguments?.let {
            uid=it.getLong("uid")
        }
        initData()
    }


    fun initData(){
        // A null adapter makes this comparison false, so the full-screen loading view appears only
        // for an existing but empty list.
        if (adapter?.itemCount==0)
            showLoadingView()
        if (page != 1) footLoadingView?.visibility=View.VISIBLE
        // For page 2 the query suffix is "&all=0&page=2".
        val apiGameWheelHistory = ApiUtils.getApiGameWheelHistory("&all=0&page="+page)
        val request = JsonObjectRequest(apiGameWheelHistory, null, Response.Listener { response -> onHistoryResponse(response) },
                Response.ErrorListener { error -> onHistoryError(error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If no queue is returned, the request is never sent and neither callback runs, so the
        // loading views stay as they are.
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun onHistoryResponse(response: JSONObject?) {
        try {
            hideLoadingView()
            val responseString = MySingleton.decodeJson(activity, response)
            // A null decode result leaves both the list and the page counter untouched.
            if (responseString != null) {
                val result = JSON.parseObject(responseString.toString(), WheelHistroyData::class.java)
                if (result.list!=null && !result.list.isEmpty())
                {
                    // Clearing the adapter on page 1 makes a refresh replace the rows instead of
                    // appending to them.
                    if (page == 1)
                        adapter?.clear()
                    adapter?.addAll(result.list)
                }
                // Nothing new came back: step back to the previous page
                else if (page != 1)
                    page--
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Same rollback as for an empty page, so a later load-more asks again for the page
            // that failed to parse.
            if (page != 1)
                page--
        }

        footLoadingView?.visibility = View.GONE
        // The retry lambda reruns initData with the current page, which has already been rolled
        // back.
        showNoNetWorkView(adapter!!.itemCount > 0) {
            initData()
        }
        binding.lrecyclerview.refreshComplete()

    }

    private fun onHistoryError(error: VolleyError) {
        // If page 3 fails, the counter returns to 2, so the next onLoadMore requests page 3 again.
        if (page != 1)
            page--

        footLoadingView?.visibility = View.GONE
        hideLoadingView()
        // Reports whether rows are already loaded, so loaded content stays visible.
        showNoNetWorkView((adapter?.itemCount ?: 0) > 0) {
            initData()
        }
        binding.lrecyclerview.refreshComplete()
    }

    override fun lazyLoad() {

    }

    override fun onRefresh() {
        // Resetting to 1 makes the response handler clear the adapter before adding rows.
        page=1
        initData()
    }

    override fun onLoadMore() {
        page++
        initData()
    }
}
