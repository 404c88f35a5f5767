/*
 * Lets the user pick one of their saved addresses for an order and submit it. The order id comes
 * from the fragment arguments, and address pages are fetched by page number into an adapter
 * wrapped in LRecyclerViewAdapter with a loading footer. Pull-to-refresh resets the page to 1 and
 * load-more advances it. The request callbacks roll the page back when a page brings nothing.
 * Confirm sends the adapter's selected address with the order id, and a decoded response closes
 * the activity with RESULT_OK.
 */
package com.pelvonor.chat.modules.me.fragment

import android.app.Activity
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
import com.pelvonor.chat.model.UserAddrListData
import com.pelvonor.chat.modules.me.adapter.MyOrderAdressSelectAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentAddressSelectBinding
import org.json.JSONObject

class MyOrderAdressSelectFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {

    private  var orderId: String? = null
    /**
     * Page number of the latest request, starting at 1. onLoadMore raises it before requesting,
     * and the callbacks lower it on empty, undecodable or failed responses, so the next load-more
     * asks for the same page again; for example, if page 3 is empty, page returns to 2.
     */
    private var page = 1
    private var footLoadingView: LinearLayout? = null
    private var adapter: MyOrderAdressSelectAdapter? = null
    private lateinit var binding: FragmentAddressSelectBinding;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddressSelectBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.confirm.setOnClickListener {
            adapter?.getSelectedAddress()?.let { setAdress(it) }
        }
        // Without an order id the activity is closed before any list setup, so adapter stays null
        // and no request is made.
        if (arguments!=null){
            orderId = arguments?.getString("order_id")
        }
        if (TextUtils.isEmpty(orderId)){
            activity?.finishAfterTransition()
            return
        }

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // adapter stays null if the fragment has no activity, and every later adapter call is
        // null-guarded.
        adapter = activity?.let { MyOrderAdressSelectAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        // The footer's loading view is shown only while a page after the first is loading, and
        // hidden when any response arrives.
        val footerView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footerView)
        footLoadingView = footerView.findViewById(R.id.loading_view)
        initData()
    }

    fun initData() {
        // The full loading view is shown only while the list is still empty, such as on first
        // load.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }

        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }

        val url: String = ApiUtils.getApiUserAddrList("&page=" + page)
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                hideLoadingView()
                val jsonObject: JSONObject? = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val data: UserAddrListData = JSON.parseObject(jsonObject.toString(), UserAddrListData::class.java)
                    // An empty first page clears the list so a refresh shows no stale addresses,
                    // while an empty later page keeps what is shown and steps the page back.
                    if (data.data == null || data.data.isEmpty()) {
                        // Nothing more to load: step back to the last loaded page
                        if (page!=1){
                            page--
                        } else {
                            adapter?.clear()
                        }
                    } else {
                        // Page 1 replaces the list contents and later pages append to them.
                        if (page==1){
                            adapter?.clear()
                        }
                        data.data.let { adapter?.addAll(it) }
                    }
                } else if (page!=1) {
                    page--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (page!=1){
                    page--
                }
            }
            // Confirm is offered only when at least one address is listed.
            binding.confirm.visibility =  if(adapter?.itemCount!! > 0) View.VISIBLE else View.GONE
            footLoadingView?.visibility = View.GONE
            // Passes whether any address is listed, with a retry action that reruns initData for
            // the current page.
            showNoNetWorkView(adapter?.itemCount!! > 0, { initData() })
            binding.lrecyclerview.refreshComplete()
        }, Response.ErrorListener {
            if (page!=1){
                page--
            }
            footLoadingView?.visibility = View.GONE
            binding.confirm.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false, { initData() })
            binding.lrecyclerview.refreshComplete()
        })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Sends the chosen address id with the order id as query parameters. Only a response that
     * decodeJson turns into a non-null object sets RESULT_OK and closes the activity; otherwise
     * the screen stays open.
     */
    private fun setAdress(addrId:String) {
        val url: String = ApiUtils.getApiUserAddrSetOrder("&addr_id=$addrId&order_id=$orderId")
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                val jsonObject: JSONObject? = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    activity?.setResult(Activity.RESULT_OK);
                    activity?.finishAfterTransition()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
            // The toast tells the user the network connection failed and to try again later.
            ToastUtils.getInstance().showToast(activity, "网络连接失败，请稍后再试")
        })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1.0f))
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Resetting to page 1 makes the response clear and replace the list rather than append.
     */
    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        page += 1
        initData()
    }


    /**
     * Loading is started from onActivityCreated, not from here.
     */
    override fun lazyLoad() {

    }


}
