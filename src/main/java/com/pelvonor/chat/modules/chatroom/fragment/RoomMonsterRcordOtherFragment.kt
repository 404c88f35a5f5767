/*
 * Fetches paged records with Volley and shows them through RoomEggRecordAdapter in an
 * LRecyclerView that has pull-to-refresh and load-more. onActivityCreated wires the list, reads
 * arguments and marks the fragment prepared. onRefresh resets to page 1 and onLoadMore moves to
 * the next page, and both go through initData. The response callbacks replace the rows on page 1,
 * append them on later pages, and step the page counter back when a later page fails or comes back
 * empty. A refresh asked for through onFragmentRefresh before the view exists is replayed by
 * onActivityCreated once the fragment is prepared.
 */
package com.pelvonor.chat.modules.chatroom.fragment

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
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.WheelHistroyData
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomEggRecordAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class RoomMonsterRcordOtherFragment: BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: FragmentCommonKtBinding
    /**
     * Set only at the end of onActivityCreated, after the binding and adapter exist, so lazyLoad
     * and onFragmentRefresh never call initData against an uninitialised binding.
     */
    private var isPrepared: Boolean = false
    private var isNeedRresh: Boolean = false
    private var adapter: RoomEggRecordAdapter? = null
    private var footLoadingView: LinearLayout? = null
    /**
     * One-based page that is sent with the request. It is changed before the request and undone on
     * failure: if page 3 fails, it drops back to 2, so the next load-more asks for 3 again.
     */
    private var page = 1
    /**
     * Falls back to 0 when the "uid" argument is absent.
     */
    private var uid: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater,container,false)
        addView(binding.root)
        return binding.root
    }

    override fun lazyLoad() {
        // If the fragment is hidden or not yet prepared, nothing loads here.
        if (isVisible && isPrepared) {
            onRefresh()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.setLayoutManager(LinearLayoutManager(activity))

        // This stays null when no activity is attached, and the later adapter?. calls then do
        // nothing.
        adapter = activity?.let { RoomEggRecordAdapter(it) }
        val mAdapter =
            LRecyclerViewAdapter(
                adapter
            )

        binding.lrecyclerview.setAdapter(mAdapter)
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val loadingView: View = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        mAdapter.addFooterView(loadingView)
        // The footer is added once; later code only toggles this child's visibility.
        footLoadingView = loadingView.findViewById(R.id.loading_view)

        arguments?.let {
            uid = it.getLong("uid")
        }
        // This must be set before lazyLoad below, because lazyLoad checks it.
        isPrepared = true
        if (isNeedRresh){
            lazyLoad()
        }
    }
    fun initData() {
        // The full-screen loading view appears only for an empty list; a refresh over existing
        // rows relies on the pull header instead.
        if (adapter != null && adapter!!.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // For page 2 the appended query is "&all=1&page=2".
        val request = JsonObjectRequest(
            ApiUtils.getApiGameWheelHistory("&all=1&page="+page), null,
            Response.Listener { response ->
                try {
                    hideLoadingView()
                    val `object` = MySingleton.decodeJson(activity, response)
                    // A null decode result adds nothing and leaves page unchanged.
                    if (`object` != null) {
                        val data: WheelHistroyData = JSON.parseObject(
                            `object`.toString(),
                            WheelHistroyData::class.java
                        )
                        if (data.list != null && data.list.isNotEmpty()) {
                            // Old rows are cleared only once a non-empty first page arrives, so an
                            // empty page-1 response keeps the previous rows on screen.
                            if (page == 1) {
                                adapter?.clear()
                            }
                            adapter?.addAll(data.list)
                        } else if (page != 1) {
                            // nothing more to load, stay on the last loaded page
                            page--
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A parse failure on a later page is undone like an empty page; page 1 is
                    // never decremented below 1.
                    if (page != 1) {
                        page--
                    }
                }
                footLoadingView?.visibility = View.GONE
                // The flag tells the view whether rows exist, and the lambda retries with the
                // current page value.
                showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
                binding.lrecyclerview.refreshComplete()
            },
            Response.ErrorListener {
                if (page != 1) {
                    page--
                }
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                // The Elvis fallback treats a missing adapter as an empty list.
                showNoNetWorkView((adapter?.itemCount ?: 0) > 0) { initData() }
                binding.lrecyclerview.refreshComplete()
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // When the queue is null, no request is sent and neither callback runs, so any loading
        // view shown above stays up.
        MySingleton.getRequestQueue()?.add(request)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        // Records the request so that onActivityCreated carries out the load once the fragment is
        // prepared.
        isNeedRresh = true
        if (isPrepared) {
            // Once prepared, the refresh runs at once instead of waiting for onActivityCreated.
            onRefresh()
        }
    }

    override fun onLoadMore() {
        // This is incremented before the request; both callbacks step it back if the page fails.
        page++
        initData()
    }
}
