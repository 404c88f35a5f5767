/*
 * Shows the current user's received gift effects in a four-column pull-to-refresh grid, loaded
 * from the "user_get_gift" endpoint. onActivityCreated wires the grid, the item adapter and the
 * refresh listener, then calls initData. Each pull-to-refresh runs initData again. On success the
 * parsed list replaces the adapter's contents and the grid scrolls to the first entry flagged
 * is_homepage_gift == 1. Both the success and the error callbacks end with refreshComplete, so the
 * refresh indicator always stops.
 */
package com.pelvonor.chat.modules.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.util.LuRecyclerViewUtils
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.GiftCollectData
import com.pelvonor.chat.modules.homepage.adapter.HomepageEffectAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

class HomePageEffectFragment : BaseKtFragment(), OnRefreshListener {

    private lateinit var binding: FragmentCommonKtBinding

    private var adapter: HomepageEffectAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun lazyLoad() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.layoutManager = GridLayoutManager(activity, 4)
        // adapter stays null when the fragment has no activity, and every later adapter?. call
        // then does nothing.
        adapter = activity?.let { HomepageEffectAdapter(it, this) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        // There is no load-more footer, because initData fetches the whole list in one request.
        LuRecyclerViewUtils.removeFooterView(binding.lrecyclerview)

        initData()
    }

    fun initData() {
        // The loading view appears only on a first load. With a null adapter, itemCount is null,
        // the comparison is false and no loading view is shown.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("user_get_gift"), null, { jsonObject ->
            try {
                hideLoadingView()
                val responseData = MySingleton.decodeJson(activity, jsonObject)
                if (responseData != null) {
                    val list = JSON.parseArray(responseData.getJSONArray("user_get_gift")
                            .toString(), GiftCollectData.GiftCollect::class.java)
                    // A null or empty list leaves the previous items in place rather than clearing
                    // them.
                    if (list != null && list.isNotEmpty()) {
                        adapter?.clear()
                        adapter?.addAll(list)

                        // Only the first flagged item counts. For example, if items 2 and 5 are
                        // flagged, the grid scrolls to index 1 and stops.
                        for (i in list.indices) {
                            // 跳转到个性装扮位置
                            val giftCollect = list[i]
                            if (giftCollect.is_homepage_gift == 1) {
                                binding.lrecyclerview.scrollToPosition(i)
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This runs after the try block, even when parsing threw. It passes whether any items
            // are shown, plus a retry callback that reruns initData.
            showNoNetWorkView(adapter!!.itemCount > 0) { this.initData() }
            binding.lrecyclerview.refreshComplete()
        }, {
            hideLoadingView()
            showNoNetWorkView(false) { this.initData() }
            binding.lrecyclerview.refreshComplete()
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * The pull-to-refresh callback, registered in onActivityCreated, reloads the same endpoint.
     */
    override fun onRefresh() {
        initData()
    }
}
