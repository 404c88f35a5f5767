/*
 * Shows a paged list of games fetched from the server in a pull-to-refresh, load-more list, with a
 * button that opens a dialog for adding a game. onActivityCreated wires up the list, its footer
 * spinner and the button, then calls initData for the first page. onRefresh resets page to 1 and
 * onLoadMore increments it, and both then call initData. The page field is shared state: a
 * response for page 1 replaces the list and later pages append to it. An empty result, a parse
 * exception or a network error on a later page steps page back, so the next load-more asks for the
 * same page again.
 */
package com.pelvonor.chat.modules.me.fragment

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
import com.pelvonor.chat.model.GameListShowData
import com.pelvonor.chat.modules.me.adapter.GameAdapter
import com.pelvonor.chat.modules.me.widget.AddGameSelectDialog
import com.pelvonor.chat.modules.me.widget.MyGameDialog
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentGameBinding

class GameFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private lateinit var binding: FragmentGameBinding
    /**
     * One-based number of the page that initData requests; the response handlers may lower it
     * again.
     */
    private var page = 1
    private var footLoadingView: LinearLayout? = null
    private var adapter: GameAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun lazyLoad() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // The adapter stays null when no activity is attached, so the calls below on the adapter
        // go through safe calls.
        adapter = activity?.let { GameAdapter(it, this) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val footView =
            View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footView)
        // This is the loading row inside the footer, which initData shows only while a page after
        // the first is loading.
        footLoadingView = footView.findViewById<LinearLayout>(R.id.loading_view)

        //添加游戏
        binding.addNewGame.setOnClickListener(this)
        initData()

    }

    fun initData() {
        // The full-screen loader appears only when the list is empty, so a refresh over existing
        // rows keeps them on screen.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) { //如果不是显示第一页而是后面页数，就显示底部正在加载
            footLoadingView?.visibility = View.VISIBLE
        }
        // The page goes into the query, e.g. page 3 gives "game_list&page=3".
        val url = ApiUtils.getApiUserInfo("game_list&page=$page")
        val jsonObjectRequest 	= JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                hideLoadingView()
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val dataBeans = JSON.parseObject(jsonObject.toString(), GameListShowData::class.java)

                    // With no games on page 3, page returns to 2 so the next load-more requests 3
                    // again; on page 1 the list is simply emptied.
                    if (dataBeans.game_list == null || !dataBeans.game_list.isNotEmpty()) { //没数据了
                        if (page != 1)
                            page--
                        else
                            adapter?.clear()
                    } else {//还有数据，则加载
                        // Page 1 replaces the old rows so that a refresh does not duplicate them.
                        if (page == 1) {
                            adapter?.clear()
                        }
                        adapter?.addAll(dataBeans.game_list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (page != 1) {
                    page--
                }
            }
            footLoadingView?.visibility = View.GONE
            // The flag tells whether any rows are shown, and initData is handed over as the retry
            // action.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            binding.lrecyclerview.refreshComplete()
        }, Response.ErrorListener { error ->
            if (page != 1) { //出错时如果不是第一页，就页数减1
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            // Unlike the success path, this always passes false, whatever rows are already shown.
            showNoNetWorkView(false) { initData() }
            binding.lrecyclerview.refreshComplete()
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If the queue is null, the request is never sent and neither listener runs, so the
        // loaders stay as they are.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // The page is raised before the request; initData's handlers lower it again if the page is
        // empty or fails.
        page++
        initData()
    }

    /**
     * 刷新并回到顶部
     */
    override fun onFragmentRefresh() {
        onRefresh()
        // Because binding is lateinit, this check avoids an exception when a refresh arrives
        // before onCreateView.
        if (::binding.isInitialized) {
            binding.lrecyclerview.scrollToPosition(0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_new_game -> {
                val addGameSelectDialog = AddGameSelectDialog()
                addGameSelectDialog.show(childFragmentManager, "AddGameSelectDialog")
                // The listener is attached after show; the dialog calls it back when adding
                // finishes.
                addGameSelectDialog.setOnFinishListener(object : AddGameSelectDialog.onFinishListener {
                    override fun onFinish() {
                        // Reloads from the first page, then passes the finish on to an enclosing
                        // MyGameDialog's listener.
                        onRefresh()
                        val parent = parentFragment
                        // The forward happens only when this fragment sits inside a MyGameDialog
                        // whose listener is set.
                        if (parent is MyGameDialog) {
                            if (parent.listener != null) {
                                parent.listener!!.onFinish()
                            }
                        }
                    }
                })
            }
        }

    }
}
