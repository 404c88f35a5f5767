/*
 * Shows a paged list of nearby users, fetched from the server with the device's coordinates, and
 * supports pull-to-refresh and load-more. initData chooses the path: if LocateHelper already holds
 * a positive coordinate, it calls requestData directly. Otherwise initLocation checks permissions,
 * starts locating and calls requestData from the location callback. requestData reads the shared
 * page counter; it clears the adapter on page 1, appends on later pages and rolls the counter back
 * when a later page is empty or fails. onActivityResult re-enters initLocation after the settings
 * screen, and onDestroy detaches the location callback.
 */
package com.pelvonor.chat.modules.index

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.NearData
import com.pelvonor.chat.modules.index.adapter.IndexNearAdapter
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.rank.activity.RankActivity
import com.pelvonor.chat.modules.search.SearchActivity
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.PermissionUtil
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentNearBinding

import org.json.JSONObject

class NearFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private lateinit var binding: FragmentNearBinding
    private var footLoadingView: LinearLayout? = null
    private var indexNearAdapter: IndexNearAdapter? = null
    /**
     * A 1-based page number sent with each request. onRefresh resets it to 1 and onLoadMore raises
     * it before loading. requestData lowers it again when a later page brings nothing or fails, so
     * the next load-more asks for the same page.
     */
    private var page = 1
    /**
     * Sent unchanged as the online_in query value on every request.
     */
    private val mTime = 900

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNearBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.search.setOnClickListener(this)
        binding.rank.setOnClickListener(this)
        // Pushes the title down by the status bar height so it starts below the status bar.
        val layoutParams = binding.title.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(activity), 0, 0)
        binding.title.layoutParams = layoutParams
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Stays null when the fragment has no activity; the later !! uses of the adapter would
        // then throw.
        indexNearAdapter = activity?.let { IndexNearAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(indexNearAdapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        setScrollTop()
        val itemAnimator = binding.lrecyclerview.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        binding.lrecyclerview.setHasFixedSize(true)
        // The footer holds the loading view, which requestData shows only while a page after the
        // first is loading.
        val footLoadingViewFooter = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footLoadingViewFooter)
        footLoadingView = footLoadingViewFooter.findViewById(R.id.loading_view)
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        param.setMargins(0, 0, 0, OtherUtils.dpToPx(49))
        footLoadingView?.layoutParams = param
        // The first load runs once the views and adapter are ready.
        initData()
    }

    fun initLocation() {
        if (activity !is BaseActivity) return
        // Locating starts only when permissionCheck, called with request code 3, reports that the
        // required permissions are granted.
        if ((activity as BaseActivity).permissionCheck(MyApplication.locateHelper.permissionMustNeedManifest, 3)) {
            MyApplication.locateHelper.start()
            MyApplication.locateHelper.setLocCallBack(object : LocateHelper.LocCallBack {
                override fun locComplete() {
                    requestData()
                }

                override fun locFailed(errorCode: Int) {
                    // Send the user to the system location settings for this error code
                    if (errorCode == 62) {
                        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 501)
                    }
                    // Shows the no-location state view; the first argument tells it whether the
                    // list already has items, and the lambda retries initLocation.
                    showNoNetWorkView(indexNearAdapter!!.itemCount > 0, resources.getString(R.string.no_location), R.drawable.kongbai_guanzhu) { initLocation() }
                }
            })
        } else {
            showNoNetWorkView(indexNearAdapter!!.itemCount > 0, resources.getString(R.string.no_location), R.drawable.kongbai_guanzhu) { initLocation() }
            // If any required permission should show a rationale, opens the permission screen once
            // and stops looping.
            for (p in MyApplication.locateHelper.permissionMustNeedManifest) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), p)) {
                    PermissionUtil.gotoPermission(activity)
                    return
                }
            }
        }
    }

    fun requestData() {
        // A full-screen loader is shown only for an empty list; later pages use the footer spinner
        // instead.
        if (indexNearAdapter!!.itemCount == 0) showLoadingView()
        if (page != 1) footLoadingView!!.visibility = View.VISIBLE
        // The query sends LocateHelper.LATITUDE as x and LONGITUDE as y, together with the current
        // page and mTime.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("near&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE + "&page=" + page + "&online_in=" + mTime), null,
                Response.Listener { response: JSONObject ->
                    try {
                        hideLoadingView()
                        // When decodeJson returns null, the list is left unchanged, but the state
                        // view, refresh indicator and footer are still reset below.
                        val `object` = MySingleton.decodeJson(activity, response)
                        if (`object` != null) {
                            val nearData = JSON.parseObject(`object`.toString(), NearData::class.java)
                            // Old items are cleared only after a page-1 response arrives, so they
                            // stay visible during a refresh.
                            if (page == 1) {
                                indexNearAdapter!!.clear()
                            }
                            if (nearData != null && nearData.near != null && nearData.near.isNotEmpty()) {
                                val near = nearData.near
                                indexNearAdapter!!.addAll(near)
                            } else {
                                // For example, an empty page 3 sets page back to 2, and the next
                                // load-more requests page 3 again.
                                if (page != 1) {
                                    page--
                                }
                            }
                        }
                        // Picks the empty placeholder or the list from the adapter's item count;
                        // tapping retry calls requestData again.
                        showNoNetWorkView(indexNearAdapter!!.itemCount > 0, resources.getString(R.string.no_data_click), R.drawable.kongbai_guanzhu) { requestData() }
                        binding.lrecyclerview.refreshComplete()
                        footLoadingView!!.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (page != 1) {
                            page--
                        }
                        binding.lrecyclerview.refreshComplete()
                        footLoadingView!!.visibility = View.GONE
                    }
                }, Response.ErrorListener { error: VolleyError? ->
            hideLoadingView()
            if (page != 1) {
                page--
            }
            binding.lrecyclerview.refreshComplete()
            footLoadingView!!.visibility = View.GONE
            // Network errors show the no-network view with a retry that calls requestData.
            showNoNetWorkView(indexNearAdapter!!.itemCount > 0) { requestData() }
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // Because of the safe call, nothing is sent if no request queue is returned.
        MySingleton.getRequestQueue()?.add(request)
    }

    public override fun onRefresh() {
        page = 1
        initData()
    }

    /**
     * The page is raised before loading; requestData undoes this if the load fails.
     */
    override fun onLoadMore() {
        page++
        initData()
    }

    /**
     * Treats an outside refresh request as a pull-to-refresh from page 1.
     */
    override fun onFragmentRefresh() {
        onRefresh()
    }

    override fun lazyLoad() {}

    private fun initData() {
        // Only a positive latitude or longitude counts as a known position. For example, latitude
        // -30 with longitude -70 fails both tests and goes to initLocation.
        if (LocateHelper.LONGITUDE > 0 || LocateHelper.LATITUDE > 0) {
            requestData()
        } else {
            initLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity is MainActivity) {
            (activity as MainActivity).setMsgUnread()
        }
    }

    /**
     * Runs for any request or result code and retries locating only when the GPS provider is
     * enabled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (activity != null) {
            val service = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (service != null && service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                initLocation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback so that a location completing after destruction no longer calls
        // requestData on this fragment.
        MyApplication.locateHelper.setLocCallBack(null)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search -> startActivity(Intent(activity, SearchActivity::class.java))
            R.id.rank -> startActivity(Intent(activity, RankActivity::class.java))
        }
    }
}
