/*
 * Shows one feedback thread: a header with the user's avatar, nickname, id and feedback type,
 * above a paged list of messages. onActivityCreated reads detail_id and type_text from the
 * arguments before the first initData, and every request sends that id together with the shared
 * page counter. Each reply may refresh the header from its "user" object. Page 1 clears the list
 * before new items are added and later pages append. An empty or failed later page decrements
 * page, and onRefresh and onLoadMore set page before calling initData.
 */
package com.pelvonor.chat.modules.workorder.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.workorder.adapter.ContactUsDetailAdapter
import com.pelvonor.chat.modules.workorder.model.WorkOrder
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import com.cydatra.huanxin.databinding.HeadReportDetailBinding
import org.json.JSONObject

/**
 * function：反馈页面 反馈详情 聊天记录 Fragment
 */
class ReportDetailFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * 1-based page of the thread; rolled back when a later page returns nothing or fails.
     */
    private var page = 1
    /**
     * Comes from the "detail_id" argument and stays 0 when it is missing; sent as the id query
     * value.
     */
    private var detailId: Long = 0
    /**
     * Label for the header's type view; when it is null or empty the view is left as inflated.
     */
    private var typeText: String? = null
    private var adapter: ContactUsDetailAdapter? = null
    private var footLoadingView: LinearLayout? = null
    private lateinit var binding: FragmentCommonKtBinding
    private lateinit var bindingHead: HeadReportDetailBinding

    // 创建fragment的View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        // Inflated separately and attached below as a header of the wrapping adapter, so it
        // scrolls with the messages.
        bindingHead = HeadReportDetailBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Gets the fragment itself as well as the activity; stays null when the fragment has no
        // activity.
        adapter = activity?.let { ContactUsDetailAdapter(it, this) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val rootView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(rootView)
        lRecyclerViewAdapter.addHeaderView(bindingHead.root)
        footLoadingView = rootView.findViewById(R.id.loading_view) as LinearLayout?
        arguments?.let { args ->
            detailId = args.getLong("detail_id", 0L)
            typeText = args.getString("type_text")
        }
        // TextUtils.isEmpty is true for both null and "", so the label and its background are set
        // only for real text.
        if (!TextUtils.isEmpty(typeText)) {
            bindingHead.type.text = typeText
            bindingHead.type.setBackgroundDrawable(ImageUtils.createBackground("F7F7F7", null, 0.0f, 11))
        }
        // Runs after the arguments are read, because the request URL is built from detailId.
        initData()
    }

    // 初始化数据
    private fun initData() {
        // The full-screen loader appears only while the list is still empty.
        if (adapter!!.itemCount == 0) showLoadingView()
        if (page != 1) footLoadingView?.visibility = View.VISIBLE

        // With id 42 and page 2 this gives "&id=42&page=2".
        val url = ApiUtils.getApiCustomerView("&id=$detailId&page=$page")
        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            try {
                // Hidden at once on any successful reply, even if parsing below then throws.
                hideLoadingView()
                val responseObject = MySingleton.decodeJson(activity, response)
                if (responseObject != null) {
                    val listJson = responseObject.getString("list")
                    val listData: List<WorkOrder>? = JSON.parseArray(listJson, WorkOrder::class.java)
                    // Page 1 clears the list before checking the new items, so a refresh that
                    // returns no messages leaves the list empty.
                    if (page == 1) adapter?.clear()
                    // "user" is optional, and the header is updated from any page that includes
                    // it, not only page 1.
                    if (responseObject.has("user")) {
                        val userJson = responseObject.getString("user")
                        val user: WorkOrder.User? = JSON.parseObject(userJson, WorkOrder.User::class.java)
                        if (user != null) {
                            val avatar = user.avatar
                            OtherUtils.glideLoadCircleImage(avatar, bindingHead.avatar, activity)
                            bindingHead.nickname.text = user.nickname
                            // Fills the homepage_id format string with the user's id.
                            bindingHead.id.text = String.format(resources.getString(R.string.homepage_id), user.id)
                        }
                    }
                    if (listData != null && listData.isNotEmpty()) {
                        adapter?.addAll(listData)
                    } else {
                        // Example: page 3 comes back empty, so page returns to 2 and the next
                        // load-more asks for 3 again.
                        if (page != 1) page--
                    }
                } else {
                    if (page != 1) page--
                }
                footLoadingView?.visibility = View.GONE
                // True when messages are shown; the retry block calls initData again with the
                // current page.
                showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
                binding.lrecyclerview.refreshComplete()
            } catch (e: Exception) {
                // On a parse error the footer and refresh state are reset, but page is not rolled
                // back and showNoNetWorkView is not called.
                e.printStackTrace()
                footLoadingView?.visibility = View.GONE
                binding.lrecyclerview.refreshComplete()
            }
        }, Response.ErrorListener {
            hideLoadingView()
            // A failed later page is stepped back so it is asked for again.
            if (page != 1) page--
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false) { initData() }
            binding.lrecyclerview.refreshComplete()
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    // 当监听程序接收下拉刷新的请求时会回调此方法
    override fun onRefresh() {
        // A refresh reloads the thread and the header from page 1.
        page = 1
        initData()
    }

    // 当监听程序接收底部加载更多数据的请求时会回调此方法
    override fun onLoadMore() {
        // Asks for the next page; initData undoes this if that page comes back empty or fails.
        page++
        initData()
    }

    override fun lazyLoad() {

    }

}
