/*
 * Shows a paged list of club users for the room that RoomController currently holds. It fetches
 * one page at a time over Volley and parses it with fastjson into ClubUserListData.
 * Pull-to-refresh resets page to 1 and replaces the list, while load-more advances page and
 * appends, with a footer spinner while a later page loads. Nothing is requested until
 * onActivityCreated has built the list and set isPrepared. A page that fails or comes back empty
 * is rolled back, so the next load-more asks for it again.
 */
package com.pelvonor.chat.modules.chatroom.widget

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
import com.pelvonor.chat.model.ClubUserListData
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomClubListAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class RoomClubListFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: RoomClubListAdapter? = null
    private var uid = 0L
    private var footLoadingView: LinearLayout? = null
    /**
     * This is the 1-based page sent to the server; onRefresh sets it to 1 and onLoadMore
     * increments it before calling initData.
     */
    private var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    /**
     * isPrepared turns true once the list and uid are set up, and isNeedRresh records a refresh
     * request that arrived earlier so that onActivityCreated can replay it.
     */
    private var isPrepared = false
    private var isNeedRresh = false
    override fun lazyLoad() {
        if (isVisible && isPrepared) {
            onRefresh()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { RoomClubListAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        //添加脚布局
        val footView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footView)
        footLoadingView = footView.findViewById(R.id.loading_view)
        if (arguments != null)
            // Without arguments, uid stays 0 and is still sent in the request.
            uid = arguments!!.getLong("uid")
        isPrepared = true
        if (isNeedRresh) {
            lazyLoad()
        }
    }

    fun initData(){
        // With no room or room state, nothing is requested and the refresh indicator is not
        // completed.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        if(adapter?.itemCount == 0){
            showLoadingView()
        }
        if(page != 1){
            if(footLoadingView != null){
                footLoadingView?.visibility = View.VISIBLE
            }
        }
        val url = ApiUtils.getApiUserInfo("club_user_list&page=$page&uid=$uid&room_id=${roomStateInfo.id}")
        val request = JsonObjectRequest(url, null, {
            try {
                hideLoadingView()
                val data = MySingleton.decodeJson(activity, it)
                data?.let {
                    val bean = JSON.parseObject(it.toString(), ClubUserListData::class.java)
                    // An empty page beyond the first undoes the increment: asking for page 3 and
                    // getting no users sets page back to 2, so the next load-more requests 3
                    // again. An empty page 1 leaves the current items in place.
                    if (bean.club_user_list.isNullOrEmpty()) {
                        if (page != 1) {
                            page--
                        }
                    } else {
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(bean.club_user_list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            footLoadingView?.visibility = View.GONE
            // This runs after parsing even if parsing threw, and it passes whether any items are
            // shown along with an action that reloads the current page.
            showNoNetWorkView(adapter!!.itemCount > 0) {
                initData()
            }
            binding.lrecyclerview.refreshComplete()
        }){
            // The page is remembered before the rollback so that the retry action can request the
            // same page: a failed page 3 leaves page at 2, and retrying sets it back to 3 before
            // calling initData.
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
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        isNeedRresh = true
        if (isPrepared) {
            onRefresh()
        }
    }

    override fun onLoadMore() {
        page++
        initData()
    }
}
