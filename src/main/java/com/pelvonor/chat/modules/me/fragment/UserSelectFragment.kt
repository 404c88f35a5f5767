/*
 * Shows the online state of the user ids saved in PreferenceManager's userSelectSet, with an add
 * button that opens UserSelectAddDialog. The list is fetched in onResume, so it is reloaded each
 * time the fragment resumes, and pull-to-refresh runs the same initData with page reset to 1.
 * There is no load-more listener, so page stays at 1 and each non-empty response replaces every
 * row. changeType and getType pass through to the adapter's type.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.util.LuRecyclerViewUtils
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.OnlineState
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.me.adapter.UserSelectAdapter
import com.pelvonor.chat.modules.me.widget.UserSelectAddDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentUserSelectBinding

class UserSelectFragment : BaseKtFragment(), OnRefreshListener {

    private lateinit var binding: FragmentUserSelectBinding
    private var adapter: UserSelectAdapter? = null
    private var page: Int = 1
    private var footLoadingView: LinearLayout? = null

    override fun lazyLoad() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserSelectBinding.inflate(inflater, container, false)

        addView(binding.root)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The dialog opens only when no audio/video call is busy and no room is live; a busy call
        // returns silently, while a live room shows a toast asking the user to end the live stream
        // before switching.
        binding.add.setOnClickListener {
            if (AvChatViewController.get().isAvBusy()) {
                return@setOnClickListener
            }
            if (RoomController.getInstance().isLiving) {
                ToastUtils.getInstance().showToast(
                    context,
                    "结束直播了再切换！", 1
                ).show()
                return@setOnClickListener
            }
            if (AvChatViewController.get().isAvBusy()) {
                return@setOnClickListener
            }
            UserSelectAddDialog().show(childFragmentManager, "UserSelectAddDialog")
        }

        binding.lrecyclerview.setLayoutManager(LinearLayoutManager(activity))
        adapter = activity?.let { UserSelectAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.setAdapter(lRecyclerViewAdapter)
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        // Removes any footer already on the list before the custom loading footer is added.
        LuRecyclerViewUtils.removeFooterView(binding.lrecyclerview)
        //初始化加载更多的View
        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)
    }


    fun initData() {
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1){
            footLoadingView?.visibility = View.VISIBLE
        }
        // Each saved id is followed by a comma: a set holding 12 and 34 gives 12,34, or 34,12,
        // depending on the set's iteration order, and an empty set sends an empty uid value.
        val builder = StringBuilder()
        val userSelectSet: Set<String> = PreferenceManager.getInstance().userSelectSet
        for (uId in userSelectSet) {
            builder.append(uId).append(",")
        }
        val request = JsonObjectRequest(ApiUtils.getApiUserGetOnlineState("&uid=$builder"), null,
            { response ->
                try {
                    // Hides the full-screen loading view as soon as any response arrives, before
                    // decoding; the error branch hides it as well.
                    hideLoadingView()
                    var jsonObject = MySingleton.decodeJson(activity, response)
                    if (jsonObject == null) return@JsonObjectRequest
                    var onlineState: OnlineState = JSON.parseObject(jsonObject.toString(), OnlineState::class.java)
                    // A missing or empty list returns early and leaves the current rows in place,
                    // and the finally block still runs.
                    if (onlineState.list == null || onlineState.list.isEmpty()) {
                        if (page != 1){
                            page--
                        }
                        return@JsonObjectRequest
                    }
                    if (page == 1) {
                        adapter?.clear()
                    }
                    adapter?.addAll(onlineState.list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }finally {
                    // Runs after every response, including the early returns: it hides the footer,
                    // shows the no-network view with a retry that reruns initData, and ends the
                    // refresh.
                    footLoadingView?.visibility = View.GONE
                    showNoNetWorkView(
                        adapter!!.getItemCount() > 0
                    ) {
                        this.initData()
                    }
                    binding.lrecyclerview.refreshComplete()
                }
            },
            { error ->
                if (page != 1){
                    page--
                }
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                // On failure the no-network view is always shown, whatever rows the adapter
                // already holds.
                showNoNetWorkView(
                    false
                ) {
                    this.initData()
                }
                binding.lrecyclerview.refreshComplete()
            }
        )

        //设置请求的超时时间和请求次数
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Only asks the adapter to change its type; the adapter decides what changes on screen.
     */
    fun changeType() {
        adapter?.notifyType()
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    /**
     * Returns null until onActivityCreated has built the adapter, or when it was never built
     * because no activity was attached.
     */
    fun getType(): UserSelectAdapter.Type? {
        return adapter?.type
    }

    /**
     * onActivityCreated runs earlier in the lifecycle, so the adapter and footer already exist
     * when this load starts.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }
}
