/*
 * Pages through the user's "fav_list" entries in an LRecyclerView with pull-to-refresh and
 * load-more. onRefresh resets page to 1 and onLoadMore increments it, then both call initData to
 * fetch that page. A page-1 response replaces the rows, and later pages are appended. The shared
 * page counter is stepped back after an empty or failed later page, so the next load-more asks for
 * the same page again. A response whose page no longer matches the current page is ignored.
 */
package com.pelvonor.chat.modules.homepage.fragment

import android.os.Bundle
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
import com.pelvonor.chat.model.FavListData
import com.pelvonor.chat.modules.homepage.adapter.AddIntimateAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class AddIntimateFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: FragmentCommonKtBinding
    private var footLoadingView: LinearLayout? = null
    private var page = 1
    /**
     * Lazy, so requireContext is only reached after the fragment is attached.
     */
    private val adapter by lazy { AddIntimateAdapter(requireContext(), this) }

    /**
     * Loading does not wait for lazyLoad; the first request starts from onActivityCreated.
     */
    override fun lazyLoad() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        arguments?.let {
            // Bundle.getInt gives 0 when "seat" is absent.
            adapter.updateSeat(it.getInt("seat"))
        }

        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        val loadMoreFooterView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(loadMoreFooterView)
        // This footer spinner is shown only while a page after the first is loading.
        footLoadingView = loadMoreFooterView.findViewById(R.id.loading_view)

        initData()
    }

    fun initData() {
        // The full loading view appears only when no rows exist; later pages use the footer
        // instead.
        if (adapter.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }

        // Snapshot of the requested page. Example: load-more moves page to 3, then a refresh sets
        // it to 1; the page-3 response sees 3 != 1 and changes nothing.
        val requestPage = page
        val url = ApiUtils.getApiUserInfo("fav_list&page=$page")
        val request = JsonObjectRequest(
            url,
            null,
            listener@{ response ->
                if (requestPage != page) return@listener
                try {
                    hideLoadingView()

                    val jsonObject = MySingleton.decodeJson(activity, response)
                    if (jsonObject != null) {
                        val data = JSON.parseObject(jsonObject.toString(), FavListData::class.java)
                        // Rows are cleared only after a page-1 response decodes, so a failed
                        // refresh keeps the old rows.
                        if (page == 1) {
                            adapter.clear()
                        }
                        if (data == null || data.fav_list == null || data.fav_list.size == 0) {
                            // Nothing new: step back so the next load-more asks for this page again
                            if (page != 1) {
                                page -= 1
                            }
                        } else {
                            adapter.addAll(data.fav_list)
                        }
                    } else if (page != 1) {
                        page -= 1
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Passes whether any rows are shown, plus a retry that calls initData again with
                // the current page.
                showNoNetWorkView(adapter.itemCount > 0) { initData() }
                footLoadingView?.visibility = View.GONE
                // Ends the refresh or load-more state on every non-stale response, whatever its
                // outcome.
                binding.lrecyclerview.refreshComplete()
            },
            Response.ErrorListener {
                if (requestPage != page) return@ErrorListener
                hideLoadingView()
                // Example: load-more fails while going from page 2 to 3, so page returns to 2 and
                // the next load-more requests 3 again.
                if (page != 1) {
                    page -= 1
                }
                showNoNetWorkView(adapter.itemCount > 0) { initData() }
                footLoadingView?.visibility = View.GONE
                binding.lrecyclerview.refreshComplete()
            }
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // The page is advanced before the request is made, and the response handlers undo it when
        // the page comes back empty or fails.
        page += 1
        initData()
    }
}
