/*
 * Shows a paged list of voice items whose request key comes from the "params" argument or from
 * setNewData, and loads nothing while that key is empty. Pull-to-refresh and setNewData reset page
 * to 1, and load-more advances it; both then call initData, which sends one request for the
 * current page. A page-1 response replaces the list, while later pages are appended. An empty or
 * failed later page moves the counter back, so the next load-more asks for the same page again.
 */
package com.pelvonor.chat.modules.index

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseLazyFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.IndexVoiceData
import com.pelvonor.chat.modules.index.adapter.IndexVoiceAdapter
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentVoiceItemBinding
import org.json.JSONObject

class IndexVoiceItemFragment : BaseLazyFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentVoiceItemBinding

    private var mParams: String? = null
    /**
     * One-based page number that initData sends with the request; it is moved back when a page
     * beyond 1 comes back empty or fails.
     */
    private var page = 1
    private lateinit var indexVoiceAdapter: IndexVoiceAdapter
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
    private lateinit var loadingView: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVoiceItemBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun lazyLoad() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments are read only while mParams is unset, so a key already given through
        // setNewData is kept.
        if (mParams == null) {
            if (arguments != null) {
                mParams = arguments?.getString("params")
            }
        }

        val avatarUrl: String? = PreferenceManager.getInstance().userAvatar
        OtherUtils.glideLoadCircleImage(avatarUrl, binding.myAvatar, activity)
        binding.myRoomBg.setOnClickListener { RoomController.getInstance().startVoiceRoom(context) }

        //设置下拉刷新
        binding.lrvOneToOneList.setOnRefreshListener(this)
        binding.lrvOneToOneList.setOnRefreshListener(this)
        //设置上拉加载
        binding.lrvOneToOneList.setOnLoadMoreListener(this)

        //初始化layoutManager
        binding.lrvOneToOneList.layoutManager = LinearLayoutManager(activity)
        indexVoiceAdapter = IndexVoiceAdapter(activity!!)
        mLRecyclerViewAdapter = LRecyclerViewAdapter(indexVoiceAdapter)


        binding.lrvOneToOneList.adapter = mLRecyclerViewAdapter

        setScrollTop()

        // Change animations are turned off, and their duration is set to 0.
        val animator = binding.lrvOneToOneList.itemAnimator as SimpleItemAnimator?
        if (animator != null) {
            animator.supportsChangeAnimations = false
            animator.changeDuration = 0

        }
        binding.lrvOneToOneList.setHasFixedSize(true)
        val footView: View = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        mLRecyclerViewAdapter.addFooterView(footView)
        loadingView = footView.findViewById(R.id.loading_view)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParams = LinearLayout.LayoutParams(lp)
        // The footer loader gets a bottom margin of 49 dp, converted to pixels.
        layoutParams.setMargins(0, 0, 0, OtherUtils.dpToPx(49))

        loadingView.layoutParams = layoutParams
        initData()
    }


    override fun onFragmentRefresh() {
        onRefresh()

        // The list scrolls back to the top only when the adapter already holds items.
        if (indexVoiceAdapter.getItemCount() > 0) {
            binding.lrvOneToOneList.scrollToPosition(0)
        }
    }

    /***
     * 更新数据
     */
    fun setNewData(params: String) {
        // An empty key is ignored, and the previous key and list stay as they are.
        if (!TextUtils.isEmpty(params)) {
            mParams = params
            onRefresh()
        }
    }


    fun initData() {
        if (TextUtils.isEmpty(mParams)) {
            return
        }
        // The page is captured when the request is sent. If a refresh resets page to 1 while a
        // page-2 request is in flight, that reply still appends instead of clearing the list.
        val requestPage = page
        if (page != 1) {
            loadingView.setVisibility(View.VISIBLE)
        }
        var apiUserInfo: String? = ApiUtils.getApiUserInfo("&keys=$mParams&page=$page")
        val jsonObjectRequest = JsonObjectRequest(apiUserInfo, null, { response: JSONObject? ->
            try {
                val jsonObject: JSONObject? = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    // The item array is read from the response field named by the current key.
                    val jsonArray: List<IndexVoiceData>? = JSON.parseArray(jsonObject.getString(mParams), IndexVoiceData::class.java)
                    if (requestPage == 1) {
                        indexVoiceAdapter.clear()
                    }
                    // For example, if page 3 comes back empty, page drops back to 2, so the next
                    // load-more requests page 3 again. An empty page 1 leaves page at 1.
                    if (jsonArray == null || jsonArray.size == 0) {
                        if (page != 1) {
                            page--
                        }
                    } else {
                        indexVoiceAdapter.addAll(jsonArray)
                    }
                    // The no-network view state is chosen by whether the list holds any items, and
                    // its retry callback repeats initData for the current page.
                    showNewNoNetWorkView(indexVoiceAdapter.getItemCount() > 0, { b -> initData() })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs after the try block, so the refresh indicator and footer loader are
            // cleared even when decoding returns null or parsing throws.
            binding.lrvOneToOneList.refreshComplete()
            loadingView.setVisibility(View.GONE)
        }, { error: VolleyError ->
            if (page != 1) {
                page--
            }
            binding.lrvOneToOneList.refreshComplete()
            loadingView.setVisibility(View.GONE)
            showNewNoNetWorkView(false, { b ->
                initData()
            })
        })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5 * 1000, 3, 1.0f))
        // If the shared request queue is null, the safe call skips adding the request, and the
        // indicators stay as they were.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }


    override fun onRefresh() {
        // Resetting to page 1 makes the response clear the adapter before the new items are added.
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // The page is advanced before the request is built, so initData asks for the next page.
        page++
        initData()
    }
}
