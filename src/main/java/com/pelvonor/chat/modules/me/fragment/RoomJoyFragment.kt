/*
 * Lists the entries returned under room_join_list by the user info endpoint, parsed with fastjson,
 * and lets single entries be deleted. onActivityCreated builds the recycler and footer, then sets
 * isPrepared and calls lazyLoad. Loading therefore starts only once the views exist and the
 * fragment is visible. Pull-to-refresh and both retry callbacks go through initData, which fetches
 * the whole list in one request. deleteJoy sends a delete for one uid and removes the adapter row
 * at the given position when the reply decodes. changeType and getType pass through to the
 * adapter's type.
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
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RoomJoinListData
import com.pelvonor.chat.modules.me.adapter.RoomJoyAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentBaseBinding

import org.json.JSONObject

class RoomJoyFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentBaseBinding

    private var adapter: RoomJoyAdapter?=null
    private var page = 1
    private var isPrepared = false
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBaseBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { RoomJoyAdapter(it, this) }
        val lAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lAdapter

        // Turning off change animations makes rows that change in place, such as after notifyType,
        // rebind without a cross-fade. The cast requires the recycler's item animator to be a
        // SimpleItemAnimator.
        val animator = binding!!.lrecyclerview.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
        animator.changeDuration = 0

        binding.lrecyclerview.setHasFixedSize(true)

        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById<LinearLayout>(R.id.loading_view)

        // The flag is set only after the recycler, adapter and footer are ready, so a visibility
        // change that reaches lazyLoad earlier does nothing. The call right after covers a
        // fragment that was already visible before this point.
        isPrepared = true
        lazyLoad()
    }

    /**
     * Refresh needs no page reset, since the counter stays at 1.
     */
    override fun onRefresh() {
        initData()
    }

    override fun onLoadMore() {

    }

    override fun lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            initData()
        }
    }

    fun changeType() {
        // Does nothing before the adapter exists.
        adapter?.notifyType()
    }

    fun getType(): RoomJoyAdapter.Type? {
        // Null until onActivityCreated has built the adapter, and null when no activity was
        // present then.
        return adapter?.type
    }

    fun initData() {
        // No page parameter is sent, and page is never changed in this class. It stays 1, so every
        // response replaces the whole list. An empty response clears it, and the page-- branches
        // never run.
        val url = ApiUtils.getApiUserInfo("room_join_list")
        val jsonObjectRequest = JsonObjectRequest(url, null,
                Response.Listener<JSONObject> { response ->
                    try {
                        hideLoadingView()
                        val jsonObject = MySingleton.decodeJson(activity, response)
                        // A reply that decodes to null, or one that throws while parsing, leaves
                        // the current list untouched.
                        if (jsonObject != null) {
                            val roomJoinListData = JSON.parseObject(jsonObject.toString(), RoomJoinListData::class.java)
                            if (roomJoinListData.room_join_list != null && roomJoinListData.room_join_list.size > 0) {
                                if (page == 1) {
                                    adapter?.clear()
                                }
                                adapter?.addAll(roomJoinListData.room_join_list)
                            } else {
                                if (page != 1) page-- else adapter?.clear()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    footLoadingView?.setVisibility(View.GONE)
                    // The retry callback runs the full-list request again.
                    showNoNetWorkView(adapter!!.itemCount > 0) { this.initData() }
                    binding.lrecyclerview.refreshComplete()
                },
                Response.ErrorListener { error ->
                    if (page != 1) page--
                    footLoadingView?.setVisibility(View.GONE)
                    hideLoadingView()
                    showNoNetWorkView(false) { this.initData() }
                    binding.lrecyclerview.refreshComplete()
                })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        val mRequestQueue = MySingleton.getRequestQueue()
        mRequestQueue?.add(jsonObjectRequest)
    }

    fun deleteJoy(uid: Long, position: Int) {
        // For uid 42, the extra parameter is "&to_uid=42".
        val url = ApiUtils.getApiRoomDeleteJoin("&to_uid=$uid")
        val jsonObjectRequest = JsonObjectRequest(url, null,
                Response.Listener<JSONObject> { response ->
                    try {
                        hideLoadingView()
                        val jsonObject = MySingleton.decodeJson(activity, response)
                        if (jsonObject != null) {
                            // The row removed is the position passed in when the request was made.
                            // A reply that decodes to null keeps the row.
                            adapter?.removeJoy(position)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error ->
                    hideLoadingView()
                    // A failed delete only shows the no-network toast, and only while an activity
                    // is attached; the list is not changed.
                    activity?.let { ToastUtils.getInstance().showToast(it.getString(R.string.no_network_tips)) }
                })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        val mRequestQueue = MySingleton.getRequestQueue()
        // If the queue is null, the delete is never sent and neither callback runs.
        mRequestQueue?.add(jsonObjectRequest)
    }
}
