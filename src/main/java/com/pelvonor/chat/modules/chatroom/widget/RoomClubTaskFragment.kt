/*
 * Shows the club task list for the room that RoomController currently holds, fetched in one
 * request over Volley and parsed with fastjson into ClubTaskListData. There is no paging: the list
 * footer is removed, and both pull-to-refresh and lazyLoad call initData directly. Loading waits
 * until onActivityCreated has built the list and set isPrepared. onFragmentRefresh records the
 * request and loads only if the fragment is also visible.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.util.LuRecyclerViewUtils
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ClubTaskListData
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomClubTaskAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class RoomClubTaskFragment : BaseKtFragment(), OnRefreshListener {

    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: RoomClubTaskAdapter? = null
    private var uid = 0L
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    private var isPrepared = false
    /**
     * onFragmentRefresh sets this so that a refresh requested before the views exist is replayed
     * at the end of onActivityCreated.
     */
    private var isNeedRresh = false
    override fun lazyLoad() {
        if (isVisible && isPrepared) {
            initData()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { RoomClubTaskAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        // The task list is loaded whole, so no load-more footer is kept.
        LuRecyclerViewUtils.removeFooterView(binding.lrecyclerview)
        binding.lrecyclerview.setOnRefreshListener(this)

        if (arguments != null)
            uid = arguments!!.getLong("uid")
        isPrepared = true
        if (isNeedRresh) {
            lazyLoad()
        }
    }

    fun initData(){
        // Returns early with no request when there is no room or room state.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomStateInfo = roomManager.roomStateInfo ?: return
        if(adapter?.itemCount == 0){
            showLoadingView()
        }
        val url = ApiUtils.getApiUserInfo("club_task_list&uid=$uid&room_id=${roomStateInfo.id}")
        val request = JsonObjectRequest(url, null, {
            try {
                hideLoadingView()
                val data = MySingleton.decodeJson(activity, it)
                data?.let {
                    val bean = JSON.parseObject(it.toString(), ClubTaskListData::class.java)
                    // Items are replaced only by a non-empty list; an empty or missing list keeps
                    // whatever was shown before.
                    if (!bean.club_task_list.isNullOrEmpty()) {
                        adapter?.clear()
                        adapter?.addAll(bean.club_task_list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This is reached even when decoding or parsing threw, and it gets whether any tasks
            // are shown plus an action that reloads the list.
            showNoNetWorkView(adapter!!.itemCount > 0) {
                initData()
            }
            binding.lrecyclerview.refreshComplete()
        }){
            hideLoadingView()
            // On a request error the current items stay, and the retry action simply calls
            // initData again.
            showNoNetWorkView(false) {
                initData()
            }
            binding.lrecyclerview.refreshComplete()
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onRefresh() {
        initData()
    }

    override fun onFragmentRefresh() {
        super.onFragmentRefresh()
        isNeedRresh = true
        // Unlike the club user list, this loads only when lazyLoad finds the fragment both visible
        // and prepared.
        lazyLoad()
    }
}
