/*
 * Shows a paged list of follow entries in a pull-to-refresh, load-more list and lets a row be
 * deleted. onActivityCreated wires the list, footer and listeners, then calls initData for page 1.
 * onRefresh resets page to 1 and onLoadMore increments it, and both then call initData, which
 * fetches that page and adds the results to the adapter. The shared page counter is rolled back
 * whenever a later page fails or comes back empty. deleteFans sends a separate request and removes
 * the row only once the response decodes.
 */
package com.pelvonor.chat.modules.fav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FollowListData
import com.pelvonor.chat.modules.fav.adapter.FansAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

class FansFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: FansAdapter? = null
    private var footLoadingView: LinearLayout? = null
    /**
     * Page currently requested; it starts at 1 and is changed only by onRefresh, onLoadMore and
     * the rollbacks in initData.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container,false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter stays null if the fragment has no activity, and every later use goes through
        // ?. calls.
        adapter = activity?.let { FansAdapter(it, this) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.run {
            setOnRefreshListener(this@FansFragment)
            setOnLoadMoreListener(this@FansFragment)
        }

        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        // The footer sits below all rows; only its loading_view child is shown or hidden per page
        // load.
        lRecyclerViewAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)

        initData()
    }

    override fun lazyLoad() {
    }

    fun initData() {
        // The full-screen loading view appears only while the list is still empty, which is
        // normally the first load.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1)
            footLoadingView?.visibility = View.VISIBLE
        val string = ApiUtils.getApiUserInfo("follow_list&page=$page")
        val jsonObjectRequest = JsonObjectRequest(string, null, Response.Listener { response ->
            try {
                hideLoadingView()
                val decodeJson = MySingleton.decodeJson(activity, response)
                if (decodeJson != null) {
                    val data = JSON.parseObject(decodeJson.toString(), FollowListData::class.java)
                    // A page 1 response with rows clears the old rows first, so a refresh replaces
                    // the list instead of appending to it.
                    if (data.follow_list != null && data.follow_list.isNotEmpty()) {
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(data.follow_list)
                    } else {
                        // A later page that comes back empty is undone so the next load-more asks
                        // for the same page again; for example, an empty page 3 sets page back to
                        // 2, and the next scroll requests 3 again.
                        if (page != 1) page--
                    }
                } else if (page != 1) {
                    page--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (page != 1) page--
            }

            footLoadingView?.visibility = View.GONE
            // Passes whether any rows are shown, and initData as the retry action.
            showNoNetWorkView(adapter?.itemCount!! > 0) { this@FansFragment.initData() }
            // Ends the refresh indicator on every path, including failures, so pull-to-refresh can
            // run again.
            binding.lrecyclerview.refreshComplete()
        }, Response.ErrorListener {
            // A network error on a later page rolls page back in the same way as an empty page.
            if (page != 1)
                page--
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false) { this@FansFragment.initData() }
            binding.lrecyclerview.refreshComplete()
        })

        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        page++
        initData()
    }

    fun changeType() {
        adapter?.notifyType()
    }

    fun getType(): FansAdapter.Type? {
        return adapter?.type
    }

    /**
     * Position must still point at the row for uid when the response arrives, because removal goes
     * by index. Errors leave the list unchanged.
     */
    fun deleteFans(uid: Long, position: Int) {
        val string = ApiUtils.getApiUserFavDeleteFollow("&to_uid=$uid")
        val jsonObjectRequest = JsonObjectRequest(string, null,
                Response.Listener { response ->
            try {
                hideLoadingView()
                val decodeJson = MySingleton.decodeJson(activity, response)
                if (decodeJson != null) {
                    adapter?.removeFans(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }
}
