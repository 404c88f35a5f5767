/*
 * Shows the user's owned avatar frames in a two-column pull-to-refresh grid. onCreateView inflates
 * the binding and hands it to the base class's addView, and the binding must exist before
 * onActivityCreated runs. onActivityCreated builds the grid, registers this fragment as the
 * refresh listener and calls initData. Each initData call sends one GET and swaps the adapter's
 * rows for the parsed list. It then ends the refresh and tells the no-network view whether any
 * rows remain, with initData as its retry.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.util.LuRecyclerViewUtils
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.model.MyAvatarFrameData
import com.pelvonor.chat.modules.me.adapter.MyDressUpFrameAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding

/**
 * 我的头饰: the user's avatar frames (my_avatar_frame_list), to renew or wear.
 */
class MyDressUpFrameFragment : BaseKtFragment(), OnRefreshListener {

    private lateinit var binding: FragmentCommonKtBinding
    /**
     * Built only when an activity is present; all later calls use ?. and become no-ops without it.
     */
    private var adapter: MyDressUpFrameAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = GridLayoutManager(activity, 2)
        adapter = activity?.let { MyDressUpFrameAdapter(it, this) }
        binding.lrecyclerview.adapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.setHasFixedSize(true)
        // The whole list comes in one request, so there is no load-more footer.
        LuRecyclerViewUtils.removeFooterView(binding.lrecyclerview)
        binding.lrecyclerview.setOnRefreshListener(this)
        initData()
    }

    private fun initData() {
        // The loading view covers only the first, empty load; refreshes over existing rows skip
        // it.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("my_avatar_frame_list"), null, { response ->
            try {
                hideLoadingView()
                val json = MySingleton.decodeJson(activity, response)
                if (json != null) {
                    adapter?.clear()
                    // fastjson turns the array under my_avatar_frame_list into beans; a missing
                    // key makes getString throw after clear, so the grid ends up empty and the
                    // error is only logged.
                    adapter?.addAll(JSON.parseArray(json.getString("my_avatar_frame_list"), MyAvatarFrameData.MyAvatarFrameListBean::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.lrecyclerview.refreshComplete()
            // 5 rows give true and an empty or missing adapter gives false; the lambda re-runs the
            // same request.
            showNoNetWorkView((adapter?.itemCount ?: 0) > 0) { initData() }
        }, { _ ->
            hideLoadingView()
            binding.lrecyclerview.refreshComplete()
            // The error path always passes false, whatever rows are still in the adapter.
            showNoNetWorkView(false) { initData() }
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Reloads the list; the adapter calls it after a buy or a wear went through.
     */
    override fun onRefresh() {
        initData()
    }

    /**
     * Loading is driven by onActivityCreated and onRefresh instead.
     */
    override fun lazyLoad() {
    }
}
