/*
 * Shows the games of the user whose uid comes in the fragment arguments, as a paged list with
 * pull-to-refresh and load-more. Setup matches a plain list with a footer spinner, and initData
 * sends no request when the uid is missing or empty. Each request stores its page number, and the
 * success handler ignores any reply whose page no longer matches the current one. On later pages,
 * a reply that is empty, fails to decode or fails to parse lowers page by one. The error handler
 * does the same, but its retry action first restores the failed number.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GameListShowData
import com.pelvonor.chat.modules.me.adapter.OtherGameAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class OtherGameFragment :BaseKtFragment(),OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentCommonKtBinding
    private var adapter: OtherGameAdapter? = null
    /**
     * One-based page number shared by refresh, load-more and both handlers; it never goes below 1.
     */
    private var page = 1
    private var footLoadingView: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { OtherGameAdapter(it) }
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
        // With no uid, nothing is shown or sent and refreshComplete is never called.
        if (arguments == null || TextUtils.isEmpty(arguments!!.getString("uid"))) {
            return
        }
        // A null adapter gives null, which does not equal 0, so no loading view shows.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // Stores the page this request is for, so the success handler can spot a reply that is out
        // of date.
        val requestPage = page
        // For example, if page 3 is still loading when a refresh sets page to 1, the page 3 reply
        // is dropped and not added to the fresh list.
        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserInfo("game_list&uid=" + arguments!!.getString("uid") + "&page=" + page), null,
            com.android.volley.Response.Listener { response ->
                if (requestPage != page) return@Listener
                try {
                    hideLoadingView()
                    val `object` = MySingleton.decodeJson(activity, response)
                    // A null decode on a later page also lowers page (else branch), so the next
                    // load-more asks for that page again.
                    if (`object` != null) {
                        val gameListData = JSON.parseObject(`object`.toString(), GameListShowData::class.java)
                        if(gameListData.game_list != null && gameListData.game_list.isNotEmpty()){
                            if (page == 1) {
                                adapter?.clear()
                            }
                            adapter?.addAll(gameListData.game_list)
                        }else {
                            if (page != 1) page -= 1 else adapter?.clear()
                        }
                    } else if (page != 1) page -= 1
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A parse failure rolls back the same way as an empty page.
                    if (page != 1) page -= 1
                }
                footLoadingView?.visibility = View.GONE
                // The flag is whether any rows are shown; the retry action reloads the current
                // page.
                showNoNetWorkView(adapter?.itemCount!! > 0) {
                    initData()
                }

                binding.lrecyclerview.refreshComplete()
            },
            com.android.volley.Response.ErrorListener { error: VolleyError? ->
                val failedPage = page
                // failedPage holds the number before the rollback; for example, page 4 fails, page
                // becomes 3, and the retry action below sets it back to 4.
                if (page != 1) {
                    // This rolls back the increment from onLoadMore, so the next load-more asks
                    // for the failed page again; the retry action asks for it too.
                    page--
                }
                footLoadingView?.visibility = View.GONE
                hideLoadingView()
                showNoNetWorkView(false) {
                    // Without this, the retry would ask for the page before the one that failed.
                    page = failedPage
                    initData()
                }
                binding.lrecyclerview.refreshComplete()
            })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // If the queue is null, nothing is sent and neither handler runs.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        page = 1
        initData()

    }

    override fun onLoadMore() {
        // The increment comes first, so initData requests the next page.
        page++
        initData()
    }

    /**
     * Nothing happens here; loading starts from onActivityCreated.
     */
    override fun lazyLoad() {

    }

}
