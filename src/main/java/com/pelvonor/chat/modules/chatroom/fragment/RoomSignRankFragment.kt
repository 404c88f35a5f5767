/*
 * Loads a paged list of room check-in entries from the server and shows it in a pull-to-refresh
 * list that also loads more pages. The `page` field is shared by every request: `onRefresh` resets
 * it to 1 and `onLoadMore` raises it, then both call `initData`. A later page that comes back
 * empty or fails steps `page` back by one. On the first page, a check-in reward in the response is
 * passed to the parent dialog.
 */
package com.pelvonor.chat.modules.chatroom.fragment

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
import com.pelvonor.chat.model.CheckInListData
import com.pelvonor.chat.modules.chatroom.adapter.RoomSignRankAdapter
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomSignRankDialog
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import org.json.JSONObject

class RoomSignRankFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private var adapter: RoomSignRankAdapter? = null
    /**
     * One-based page to request next; since it is stepped back after an empty or failed later
     * page, the next load-more asks for that same page again.
     */
    private var page = 1
    private var footLoadingView: LinearLayout? = null

    private lateinit var binding: FragmentCommonKtBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        activity?.let {
            adapter = RoomSignRankAdapter(it, this)
        }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val footerView = View.inflate(
            activity,
            R.layout.layout_recyclerview_footer_loading,
            null
        )
        lRecyclerViewAdapter.addFooterView(footerView)
        // Loading row inside the footer, shown only while a page after the first is in flight.
        footLoadingView = footerView.findViewById<View>(R.id.loading_view) as LinearLayout?
        initData()
    }

    fun initData() {
        // The full-screen loader appears only when the list is empty, e.g. on first open; a
        // refresh over existing rows keeps them visible.
        if (adapter != null && adapter!!.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // The page goes in as a query fragment, e.g. page 3 gives "&page=3".
        val url = ApiUtils.getApiRoomCheckInList("&page=$page")
        val request = JsonObjectRequest(
            url,
            null,
            Response.Listener { response ->
                try {
                    hideLoadingView()
                    val result = MySingleton.decodeJson(activity, response)
                    // When decoding yields null the list is left as it is, but the footer, empty
                    // state and refresh state below are still reset.
                    if (result != null) {
                        val checkInListData: CheckInListData =
                            Gson().fromJson(result.toString(), CheckInListData::class.java)
                        // The reward is checked only on page 1, so load-more responses do not
                        // report it again.
                        if (page == 1) {
                            //用户签到成功
                            if ((checkInListData.is_make_check_in == 1) && (checkInListData.make_check_in_coin != 0L)) {
                                val dialogFragment = parentFragment
                                // The reward is forwarded only when this fragment is hosted by
                                // RoomSignRankDialog; otherwise it is ignored.
                                if (dialogFragment is RoomSignRankDialog) {
                                    dialogFragment.updateSignInfo(checkInListData.make_check_in_coin)
                                }
                            }
                        }
                        if (checkInListData.list != null && !checkInListData.list.isEmpty()) {
                            // Page 1 replaces the list contents and later pages append to them.
                            if (this.page == 1) {
                                adapter?.clear()
                            }
                            adapter?.addAll(checkInListData.list)
                        } else {
                            // E.g. page 3 returns no rows, so page goes back to 2 and the next
                            // load-more requests 3 again.
                            if (page != 1) {
                                //没有更多数据，回退页码
                                page--
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This runs after the try block whether parsing succeeded or threw.
                if (footLoadingView != null) {
                    footLoadingView!!.visibility = View.GONE
                }
                val itemCount = adapter!!.itemCount
                // Shows the no-network view according to whether any rows exist; its retry action
                // calls initData again with the current page.
                showNoNetWorkView(itemCount > 0) {
                    initData()
                }
                // Ends the list's refresh or load-more state so another one can start.
                binding.lrecyclerview.refreshComplete()
            },
            Response.ErrorListener {
                // The failure path mirrors the success cleanup, but first undoes the page
                // increment from onLoadMore.
                if (page != 1) {
                    //请求失败，回退页码
                    page--
                }
                if (footLoadingView != null) {
                    footLoadingView!!.visibility = View.GONE
                }
                hideLoadingView()
                showNoNetWorkView((adapter?.itemCount ?: 0) > 0) {
                    initData()
                }
                binding.lrecyclerview.refreshComplete()
            })
        request.retryPolicy =
            DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add<JSONObject>(request)
    }

    override fun onRefresh() {
        // Resetting to 1 makes the response clear the adapter before adding rows.
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // The page is raised before the request and lowered again if the page is empty or the
        // request fails.
        page++
        initData()
    }

    /**
     * Left empty; loading starts from onActivityCreated instead.
     */
    override fun lazyLoad() {
    }
}
