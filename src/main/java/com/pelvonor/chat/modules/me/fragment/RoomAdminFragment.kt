/*
 * Shows the current user's room admins in a pull-to-refresh list and removes one through the
 * server on request. Loading is lazy: onActivityCreated builds the list and sets isPrepared, and
 * lazyLoad fetches only when the fragment is also visible. initData requests the whole admin list
 * and puts the reply into the adapter. deleteAdmin sends a removal for the current room and drops
 * the row once the server answers. Both requests go through the shared MySingleton queue.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RoomAdmin
import com.pelvonor.chat.modules.chatroom.adapter.RoomKeeperAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentBaseBinding
import org.json.JSONObject

class RoomAdminFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private var page = 1
    private var footLoadingView: LinearLayout? = null
    private lateinit var binding: FragmentBaseBinding
    private var adapter: RoomKeeperAdapter? = null
    /**
     * Set only at the end of onActivityCreated, once the list view is wired, so lazyLoad cannot
     * start a request whose callbacks would reach an uninitialised binding.
     */
    private var isPrepared = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBaseBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter is given this fragment itself; changeType, getType and the request callbacks
        // all reach it through this nullable field.
        adapter = activity?.let { RoomKeeperAdapter(it, this) }
        val mLRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = mLRecyclerViewAdapter
        val animator = binding.lrecyclerview.itemAnimator as SimpleItemAnimator
        // With change animations off, rows that are updated in place are redrawn without a
        // cross-fade.
        animator.supportsChangeAnimations = false
        animator.changeDuration = 0
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val rootView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        mLRecyclerViewAdapter.addFooterView(rootView)
        footLoadingView = rootView.findViewById(R.id.loading_view)
        isPrepared = true
        lazyLoad()
    }

    fun changeType() {
        adapter?.notifyType()
    }

    fun getType() = adapter?.type

    fun initData() {
        val request = JsonObjectRequest(
            ApiUtils.getApiUserInfo("room_admin"),
            null,
            { response ->
                try {
                    hideLoadingView()
                    // When decodeJson returns null the rows stay as they were, but the footer, the
                    // no-network view and the refresh state below are still updated.
                    val data: JSONObject? = MySingleton.decodeJson(activity, response)
                    if (data != null) {
                        val roomAdmin = JSON.parseObject(data.toString(), RoomAdmin::class.java)
                        // On page 1 a non-empty reply replaces the rows, and an empty reply clears
                        // them, so admins removed on the server disappear on refresh. On a later
                        // page an empty reply steps page back by one.
                        if (roomAdmin.room_admin != null && !roomAdmin.room_admin.isEmpty()) {
                            if (page == 1)
                                adapter?.clear()
                            adapter?.addAll(roomAdmin.room_admin)
                        } else if (page != 1)
                            --page
                        else
                            adapter?.clear()
                    }
                } catch (e: Exception) {
                    // A parse failure is only logged; the steps after the try still run, so the
                    // refresh indicator does not stay on.
                    e.printStackTrace()
                }
                footLoadingView?.visibility = View.GONE
                // The flag is true when any rows are shown; the retry action re-runs initData.
                showNoNetWorkView(adapter?.itemCount!! > 0) { initData() }
                binding.lrecyclerview.refreshComplete()
            },
            { error: VolleyError? ->
                if (page != 1)
                    --page
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                // A failed request always passes false, even while rows from an earlier load are
                // still shown.
                showNoNetWorkView(false) { initData() }
                binding.lrecyclerview.refreshComplete()
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onLoadMore() {

    }

    override fun onRefresh() {
        initData()
    }

    fun deleteAdmin(uid: Long, position: Int) {
        // Without a current room manager there is no room id to send, so no request is made.
        var roomData: RoomManager = RoomController.getInstance().roomManager ?: return
        val request = JsonObjectRequest(
            ApiUtils.getApiRoomSetAdmin("&uid=$uid&id=${roomData.roomId}"),
            null,
            { response ->
                try {
                    hideLoadingView()
                    val data: JSONObject? = MySingleton.decodeJson(activity, response)
                    if (data != null)
                        // The row is removed only after a decoded reply, so a failed call leaves
                        // the list unchanged.
                        adapter?.removeAdmin(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { error: VolleyError? ->
                hideLoadingView()
                activity?.let { ToastUtils.getInstance().showToast(it.getString(R.string.no_network_tips)) }
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    override fun lazyLoad() {
        // Runs from onActivityCreated and from wherever the base class calls it, so the first
        // fetch happens when the later of the two conditions becomes true.
        if (!isFragmentVisible || !isPrepared)
            return
        initData()
    }


}
