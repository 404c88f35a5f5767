/*
 * Shows a paged list of wheel history records, loaded only once the fragment is both set up and
 * visible. onActivityCreated wires the list, its footer spinner and the refresh and load-more
 * listeners, then marks the fragment prepared. onFragmentRefresh and lazyLoad lead into onRefresh,
 * which resets to page 1 and calls initData. initData requests the current page through Volley,
 * replaces the rows on page 1 and appends them on later pages. The page counter is shared state:
 * onLoadMore raises it before the request, and an empty, unparsable or failed later page steps it
 * back so that page is asked for again.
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

class RoomEggRcordOtherFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: FragmentCommonKtBinding
    private var uid: Long = 0

    private var page = 1
    private var adapter: RoomEggRecordAdapter? = null
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)

        return binding.root
    }

    /**
     * isNeedRresh records that a refresh was asked for; isPrepared turns true only at the end of
     * onActivityCreated, so lazyLoad and onFragmentRefresh wait until the list and adapter exist.
     */
    private var isNeedRresh: Boolean = false
    private var isPrepared: Boolean = false
    override fun lazyLoad() {
        if (!isVisible || !isPrepared) return
        onRefresh()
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
        val footView = View.inflate(
            activity,
            R.layout.layout_recyclerview_footer_loading,
            null
        )
        lRecyclerViewAdapter.addFooterView(footView)
        footLoadingView = footView.findViewById(R.id.loading_view)
        arguments?.let { uid = it.getLong("uid") }
        isPrepared = true
        // A refresh requested before setup is replayed here, but it still has to pass the
        // visibility check in lazyLoad.
        if (isNeedRresh) lazyLoad()

    }

    fun initData() {
        // The full loading view appears only while the list is empty; later pages show the footer
        // spinner instead.
        if (adapter?.itemCount == 0) showLoadingView()
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }

        // Example: the third page sends "&all=1&page=3" to the wheel history endpoint.
        var url = ApiUtils.getApiGameWheelHistory("&all=1" + "&page=" + page)
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                hideLoadingView()
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val data = JSON.parseObject(
                        jsonObject.toString(),
                        WheelHistroyData::class.java
                    )
                    // On page 1 the old rows are cleared only when the reply has entries, so an
                    // empty first page keeps whatever was already shown.
                    if (data.list != null && data.list.isNotEmpty()) {
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(data.list)
                    } else {
                        if (page != 1) {
                            // Example: a load-more from page 2 to 3 that returns nothing puts page
                            // back to 2, so the next scroll asks for page 3 again.
                            page--
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (page != 1) {
                    page--
                }
            }
            footLoadingView?.visibility = View.GONE
            // Passes whether any rows exist and a retry callback that re-runs initData for the
            // current page; adapter is asserted non-null here.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            // Ends the list's pull-to-refresh or load-more state on both the success and the error
            // path.
            binding.lrecyclerview.refreshComplete()
        }, {
            if (page != 1) {
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView((adapter?.itemCount ?: 0) > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        // Once the list is set up, also fetches at once from page 1.
        isNeedRresh = true
        if (isPrepared) onRefresh()
    }

    override fun onLoadMore() {
        page++
        initData()
    }

}
