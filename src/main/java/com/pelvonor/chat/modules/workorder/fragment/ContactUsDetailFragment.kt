/*
 * Shows the paged detail of one contact record: a header with the type label, then a list of
 * WorkOrder entries fetched from the server one page at a time. The record id and type text come
 * from the fragment arguments. onActivityCreated wires up the list and calls initData, which
 * requests the current page. Pull-to-refresh resets page to 1 and load-more advances it. The
 * response handlers step page back when a later page comes back empty or fails, so the next
 * load-more asks for the same page again.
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
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentCommonKtBinding
import com.cydatra.huanxin.databinding.HeadContactDetailBinding

class ContactUsDetailFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: FragmentCommonKtBinding
    private lateinit var bindingHead: HeadContactDetailBinding

    private var adapter: ContactUsDetailAdapter? = null
    private var footLoadingView: LinearLayout? = null
    /**
     * The page sent with the next request. Starts at 1, goes back to 1 on refresh, goes up on
     * load-more, and goes down again after an empty or failed later page.
     */
    private var page = 1
    /**
     * Taken from the "detail_id" argument; 0 when the argument is absent.
     */
    private var detailId:Long = 0
    private var typeText:String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonKtBinding.inflate(inflater,container, false)
        // Inflated on its own and attached later as a header of the wrapping adapter, above the
        // rows.
        bindingHead = HeadContactDetailBinding.inflate(inflater,container, false)
        addView(binding.root)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = activity?.let { ContactUsDetailAdapter(it, this) }
        // The wrapper places the header and the loading footer around the rows of the content
        // adapter.
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val loadMoreFooter = View.inflate(activity,R.layout.layout_recyclerview_footer_loading,null)
        lRecyclerViewAdapter.addFooterView(loadMoreFooter)
        lRecyclerViewAdapter.addHeaderView(bindingHead.root)
        // Made visible only while a page after the first is loading.
        footLoadingView = loadMoreFooter.findViewById(R.id.loading_view)

        val bundle = arguments
        if (bundle != null) {
            detailId = bundle.getLong("detail_id", 0)
            typeText = bundle.getString("type_text")
        }
        // Without type text the header label keeps its layout defaults.
        if (!TextUtils.isEmpty(typeText)) {
            bindingHead.type.text = typeText
            bindingHead.type.setBackgroundDrawable(ImageUtils.createBackground("F7F7F7", null, 0.0f, 11))
        }

        initData()
    }

    fun initData(){
        // The full-screen loading view appears only while the list is empty; later pages use the
        // footer instead.
        if (adapter!!.itemCount == 0)
            showLoadingView()

        if (page != 1)
            footLoadingView?.visibility = View.VISIBLE

        // For example, detailId 42 and page 3 pass "&id=42&page=3" to ApiUtils.
        val url = ApiUtils.getApiCustomerView("&id=" + detailId + "&page=" + page)
        val request = JsonObjectRequest(url, null,
                Response.Listener { response ->
                    try {
                        hideLoadingView()
                        val dataResult = MySingleton.decodeJson(activity, response)
                        if (dataResult != null) {
                            val moreData: List<WorkOrder>? = JSON.parseArray(dataResult.getString("list"), WorkOrder::class.java)
                            // On page 1 the old rows are cleared only once a decoded response
                            // arrives, so they stay on screen during the refresh.
                            if (page == 1) {
                                adapter?.clear()
                            }
                            // An empty later page means there are no more rows. Stepping page back
                            // lets a retry ask for it again. For example, if page 4 returns
                            // nothing, page becomes 3 and the next load-more requests 4 again.
                            if (moreData == null || moreData.size == 0) {
                                if (page != 1) {
                                    page--
                                }
                            } else {
                                adapter?.addAll(moreData)
                            }
                        } else if (page != 1) {
                            page--
                        }
                        footLoadingView?.visibility = View.GONE
                        // Passes whether any rows exist, with initData as the retry action, which
                        // reloads the current page.
                        showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
                        // Ends the list's refresh state whether or not rows were added.
                        binding.lrecyclerview.refreshComplete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        footLoadingView?.visibility = View.GONE
                        binding.lrecyclerview.refreshComplete()
                    }
                },
                Response.ErrorListener {
                    hideLoadingView()
                    if (page != 1) {
                        page--
                    }
                    footLoadingView?.visibility = View.GONE
                    hideLoadingView()
                    showNoNetWorkView(false) { initData() }
                    binding.lrecyclerview.refreshComplete()
                }
        )

        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // With no request queue nothing is sent, and the loading views stay as set above.
        if (MySingleton.getRequestQueue() != null)
            MySingleton.getRequestQueue()!!.add(request)
    }

    override fun onRefresh() {
        // The old rows remain until page 1's response clears them.
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // If the request fails or returns nothing, the handlers undo this increment.
        page++
        initData()
    }

    override fun lazyLoad() {}
}
