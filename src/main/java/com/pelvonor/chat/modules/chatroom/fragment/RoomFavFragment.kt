/*
 * Shows a paged list from the fav_list endpoint, scoped to the current room and loaded once the
 * fragment is set up and visible. It reads the room manager, room id, voice flag, PK helpers and
 * anchor role from the RoomController singleton. It fetches nothing while the room manager or its
 * state info is missing. onActivityCreated builds the list, footer spinner and listeners before
 * marking the fragment prepared, and lazyLoad and onFragmentRefresh lead to onRefresh, which
 * resets to page 1. initData replaces rows on page 1, appends on later pages, and steps the shared
 * page counter back when a later page comes back empty or fails at the network.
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
import com.pelvonor.chat.model.FavListData
import com.pelvonor.chat.modules.chatroom.adapter.RoomFavAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class RoomFavFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentCommonKtBinding
    private var uid: Long = 0

    private var page = 1
    private var adapter: RoomFavAdapter? = null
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

    private var isNeedRresh: Boolean = false
    private var isPrepared: Boolean = false
    /**
     * Public here, so it can be called from outside the fragment, but it still does nothing until
     * the fragment is visible and prepared.
     */
    public override fun lazyLoad() {
        if (!isVisible || !isPrepared) return
        onRefresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter also receives this fragment; it stays null when the fragment has no
        // activity.
        adapter = activity?.let { RoomFavAdapter(it, this) }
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

        // Set only after the adapter, footer and listeners exist, so lazyLoad and
        // onFragmentRefresh wait for a built list.
        isPrepared = true
        if (isNeedRresh) lazyLoad()

    }

    fun initData() {
        val roomManager = RoomController.getInstance().roomManager
        // With no room manager or state info, no request is made and none of the loading views
        // change.
        if (roomManager == null || roomManager.roomStateInfo == null) return
        // The full loading view appears only while the list is empty; later pages use the footer
        // spinner instead.
        if (adapter?.itemCount == 0) showLoadingView()
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }

        // Example: page 2 in room 55 gives "fav_list&page=2&created_in=room&created_in_id=55"
        // before any extra parameters.
        var url = "fav_list&page=" + page + "&created_in=room&created_in_id=" + roomManager.roomId
        // Voice rooms send only the base query; other rooms add created_in_event=pk when either PK
        // helper reports PK mode, and created_in_action=live when the user is the anchor.
        if (!RoomController.getInstance().isVoice) {
            if (RoomController.getInstance().baseRoomHelper != null
                && RoomController.getInstance().baseRoomHelper.pkRoomHelper != null
                && RoomController.getInstance().baseRoomHelper.pkRoomHelper.isPKMode
            ) {
                url += "&created_in_event=pk"
            }
            if (RoomController.getInstance().baseRoomHelper != null
                && RoomController.getInstance().baseRoomHelper.pkHelper != null
                && RoomController.getInstance().baseRoomHelper.pkHelper.isPkMode
            ) {
                url += "&created_in_event=pk"
            }
            if (RoomController.getInstance().isAnchor) {
                url += "&created_in_action=live"
            }
        }
        // The built query is turned into the request URL by ApiUtils.getApiUserInfo.
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiUserInfo(url), null, { response ->
            try {
                hideLoadingView()
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val fav = JSON.parseObject(
                        jsonObject.toString(),
                        FavListData::class.java
                    )
                    // Page 1 clears the old rows, even when the reply has no entries.
                    if (page == 1) {
                        adapter?.clear()
                    }
                    // Example: a load-more to page 4 that returns an empty fav_list puts page back
                    // to 3, so the next scroll asks for page 4 again.
                    if (fav.fav_list != null && fav.fav_list.isNotEmpty()) {
                        adapter?.addAll(fav.fav_list)
                    } else {
                        if (page != 1) {
                            page--
                        }
                    }
                }
            } catch (e: Exception) {
                // A parse failure only logs; unlike the empty-list and network-error paths, it
                // leaves the page counter where onLoadMore set it.
                e.printStackTrace()
            }
            footLoadingView?.visibility = View.GONE
            // Passes whether any rows remain and a retry callback that re-runs initData for the
            // current page; adapter is asserted non-null here.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        }, {
            // A network error on a later page rolls page back, so the next load-more repeats the
            // failed page.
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
        // Makes onActivityCreated trigger lazyLoad if it has not run yet. Once set up, it also
        // fetches at once from page 1.
        isNeedRresh = true
        if (isPrepared) onRefresh()
    }

    override fun onLoadMore() {
        page++
        initData()
    }

}
