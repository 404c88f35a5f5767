/*
 * Shows a paged list of downline records from the user-info API in a pull-to-refresh list.
 * onActivityCreated wires up the list, the adapter and a loading footer, then calls initData for
 * page 1. onRefresh resets page to 1 and onLoadMore advances it, and both then call initData
 * again. A page-1 response replaces the rows and a later page appends to them. An empty or failed
 * later page steps page back so that the same page number is requested next time.
 */
package com.pelvonor.chat.modules.me.fragment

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
import com.pelvonor.chat.model.DownlineMakeListData
import com.pelvonor.chat.modules.me.adapter.UplineInviteAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class UplineInviteFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: UplineInviteAdapter? = null
    private var page: Int = 1
    private var footLoadingView: LinearLayout? = null

    /**
     * Left empty because the first load starts from onActivityCreated instead.
     */
    override fun lazyLoad() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)

        addView(binding.root)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.setLayoutManager(LinearLayoutManager(activity))
        // The adapter is built only when the fragment is attached to an activity, and it also
        // receives this fragment.
        adapter = activity?.let { UplineInviteAdapter(it, this) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.setAdapter(lRecyclerViewAdapter)
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        //初始化加载更多的View
        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)

        initData()
    }


    fun initData() {
        // With a null adapter this comparison is false, so the full-screen loading view appears
        // only when an existing adapter is empty.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1){
            footLoadingView?.visibility = View.VISIBLE
        }
        // The page number is sent as an extra query parameter on the downline_make_list action.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("downline_make_list&page=$page"), null,
            { response ->
                try {
                    var jsonObject = MySingleton.decodeJson(activity, response)
                    if (jsonObject == null) return@JsonObjectRequest
                    var apiUserInfo = Gson().fromJson(jsonObject.toString(), DownlineMakeListData::class.java)
                    // Stepping page back on an empty later page makes the next load-more ask for
                    // that page again: if page 3 comes back empty, page returns to 2, and the next
                    // onLoadMore requests 3 again.
                    if (apiUserInfo.downline_make_list == null || apiUserInfo.downline_make_list.isEmpty()) {
                        if (page != 1){
                            page--
                        }
                        return@JsonObjectRequest
                    }
                    // Page 1 replaces all rows, so a pull-to-refresh drops stale entries, while
                    // later pages are appended.
                    if (page == 1) {
                        adapter?.clear()
                    }
                    adapter?.addAll(apiUserInfo.downline_make_list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }finally {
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
                    // A failed request undoes the page step taken by onLoadMore and always shows
                    // the no-network view, with a retry that calls initData again.
                    page--
                }
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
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

    override fun onRefresh() {
        page = 1
        initData()
    }

    /**
     * Advances before the request is made; initData's callbacks step it back if that page is empty
     * or the request fails.
     */
    override fun onLoadMore() {
        page++
        initData()
    }

}
