/*
 * Shows a paged history of room music fetched over HTTP, in a list with pull-to-refresh and
 * load-more. onActivityCreated reads the arguments, builds the list with its footer and then loads
 * at once or through lazyLoad once the fragment is visible. initData records the current page and
 * sends a Volley request. Page 1 replaces the list, later pages append to it, and an empty,
 * unparsable or failed response steps page back. onRefresh resets page to 1 and onLoadMore
 * increments it, both before calling initData.
 */
package com.pelvonor.chat.modules.music.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RoomMusicHistoryData
import com.pelvonor.chat.modules.music.adapter.RoomMusicRecordAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class RoomMusicRecordFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentCommonKtBinding
    private var roomId: String? = null
    private var type: String? = null
    private var adapter: RoomMusicRecordAdapter? = null
    /**
     * One-based page number of the most recent request, moved before each request and moved back
     * when a page brings nothing.
     */
    private var page = 1
    /**
     * Set only after the list and adapter exist, so lazyLoad cannot start a request against an
     * unbuilt list.
     */
    private var isPrepared = false
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var need_init = false
        if (arguments != null) {
            type = arguments!!.getString("type")
            roomId = arguments!!.getString("room_id")
            need_init = arguments!!.getBoolean("need_init", false)
        }
        val layoutManager = LinearLayoutManager(activity)
        // For "room", reversed and stacked-from-end layout puts position 0 at the bottom, so
        // scrollToPosition(0) after page 1 shows that end.
        if ("room" == type) {
            layoutManager.stackFromEnd = true
            layoutManager.reverseLayout = true
        }
        binding.lrecyclerview.layoutManager = layoutManager
        adapter = if (activity!=null) RoomMusicRecordAdapter(activity!!) else null
        val mLRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = mLRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        mLRecyclerViewAdapter.addFooterView(footView)
        footLoadingView = footView.findViewById(R.id.loading_view)
        isPrepared = true
        // need_init loads at once whether or not the fragment is visible; otherwise loading waits
        // for visibility.
        if (need_init) {
            initData()
        } else {
            lazyLoad()
        }
    }

    override fun lazyLoad() {
        if (!isFragmentVisible) {
            return
        }
        if (isPrepared) {
            initData()
        }
    }

    internal fun initData() {
        // The full-screen loader appears only while the list is empty; later pages show the footer
        // spinner instead.
        if (adapter?.itemCount == 0) showLoadingView()
        if (page != 1) {
            footLoadingView?.setVisibility(View.VISIBLE)
        }
        // The captured page, not the live field, decides whether the response clears the list and
        // scrolls.
        val requestedPage = page
        val url = ApiUtils.getApiMusicHistory("&type=$type&room_id=$roomId&page=$requestedPage")
        val request = JsonObjectRequest(url, null, { response ->
            try {
                hideLoadingView()
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val data = Gson().fromJson(jsonObject.toString(), RoomMusicHistoryData::class.java)
                    // A first-page response replaces old rows instead of appending to them.
                    if (requestedPage == 1) adapter?.clear()
                    if (data != null && !data.list.isNullOrEmpty()) {
                        adapter?.addAll(data.list)
                        if (requestedPage == 1) binding.lrecyclerview.scrollToPosition(0)
                    } else {
                        // nothing more to show: step back so the next load-more asks for this page again
                        if (page != 1) {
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

            footLoadingView?.setVisibility(View.GONE)
            // Passes whether the list now holds rows, with initData as the retry action.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        }, { error ->
            if (page != 1) {
                page--
            }
            footLoadingView?.setVisibility(View.GONE)
            hideLoadingView()
            showNoNetWorkView(false) { initData() }
            binding.lrecyclerview.refreshComplete()
        })
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onRefresh() {
        // Resetting to 1 makes the response clear the list before adding rows.
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // Advances before the request; if page 2 comes back empty, the success handler steps page
        // back to 1.
        page++
        initData()
    }
}
