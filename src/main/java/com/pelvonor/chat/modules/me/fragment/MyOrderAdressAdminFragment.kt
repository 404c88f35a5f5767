/*
 * Shows the user's address list in a paged pull-to-refresh list, fetching each page from the
 * server and appending the parsed entries to the adapter. onCreateView inflates the binding, then
 * onActivityCreated wires the adapter, listeners and footer before the first load, so binding
 * exists before initData runs. onRefresh and onLoadMore set the shared page counter before each
 * request, and the response handlers step it back when a later page fails or comes back empty.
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
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.UserAddrListData
import com.pelvonor.chat.modules.me.adapter.MyOrderAdressAdminAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonGrayKtBinding

class MyOrderAdressAdminFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Page 1 is a fresh load that replaces the list, while higher pages append to it.
     */
    private var page = 1 // 页码
    private var footLoadingView: LinearLayout? = null
    private var adapter: MyOrderAdressAdminAdapter? = null

    private lateinit var binding: FragmentCommonGrayKtBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommonGrayKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter stays null if the fragment has no activity, and the success handler's
        // adapter!! then throws.
        adapter = activity?.let { MyOrderAdressAdminAdapter(it, this) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter

        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val footer = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footer)

        footLoadingView = footer.findViewById(R.id.loading_view)

        initData()
    }

    fun initData() {
        // The full-screen loader appears only while the list is empty; later pages show the footer
        // spinner instead.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        val api_user_addr_list = ApiUtils.getApiUserAddrList("&page=$page")
        val jsonObjectRequest = JsonObjectRequest(api_user_addr_list,  null,
            { response ->
                try {
                    hideLoadingView()
                    val jsonObject = MySingleton.decodeJson(activity, response)
                    if (jsonObject != null) {
                        val result = JSON.parseObject(jsonObject.toString(), UserAddrListData::class.java)
                        // Clearing only on page 1 keeps earlier pages on screen while more are
                        // appended.
                        if (page == 1) {
                            adapter?.clear()
                        }
                        if (result.data != null && result.data?.isNotEmpty() == true) {
                            adapter?.addAll(result.data!!)
                        } else {
                            // An empty later page rolls the counter back, so an empty page 3
                            // leaves page at 2 and the next load-more asks for page 3 again.
                            if (page != 1) {
                                page--
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                footLoadingView?.visibility = View.GONE
                // The handler passes whether any items are shown, along with a retry callback that
                // reruns initData for the current page.
                showNoNetWorkView(adapter!!.itemCount > 0) { v: View? -> initData() }
                binding.lrecyclerview.refreshComplete()
            },
            { error ->
                if (page != 1) {
                    // A failed later page undoes the increment from onLoadMore, so a retry
                    // refetches that same page.
                    page--
                }
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                showNoNetWorkView(false) { v: View? -> initData() }
                binding.lrecyclerview.refreshComplete()
            })

        val retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        jsonObjectRequest.retryPolicy = retryPolicy
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        // Resetting to 1 makes the success handler clear the old items before adding new ones.
        page = 1
        initData()
    }

    override fun onLoadMore() {
        page++
        initData()
    }

    override fun lazyLoad() {}
}
