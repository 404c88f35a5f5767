/*
 * Shows one category of task panels, chosen by the "type" argument, in a pull-to-refresh list, and
 * lets a task be claimed for its reward. Requests start only when setup has finished and the base
 * class reports the fragment visible. initData asks the user-info endpoint for that key and reads
 * the array stored under the same key. prizeTask posts a task id, shows any prizes in a dialog,
 * then reloads the list through onRefresh.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.util.LuRecyclerViewUtils
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.TaskData
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.modules.me.adapter.TaskAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentBaseBinding

class TaskItemFragment : BaseKtFragment(), OnRefreshListener {

    /**
     * Used both as the keys query value and as the name of the response field holding the list, so
     * the two must name the same key.
     */
    private var type: String? = null
    private var adapter: TaskAdapter? = null
    /**
     * Set only once the list is wired up, so lazyLoad cannot request before the binding and
     * adapter exist.
     */
    private var isPrepared = false

    private lateinit var binding: FragmentBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBaseBinding.inflate(inflater, container, false)
        binding.root.setBackgroundColor(resources.getColor(R.color.transparent))
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getString("type")
        }
        binding.lrecyclerview.setLayoutManager(LinearLayoutManager(activity))
        // The adapter gets this fragment as well as the activity; with no activity it stays null.
        adapter = activity?.let { TaskAdapter(this, it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.setAdapter(lRecyclerViewAdapter)
        val defaultItemAnimator = binding.lrecyclerview.itemAnimator as SimpleItemAnimator?
        defaultItemAnimator?.let {
            it.supportsChangeAnimations = false
            it.changeDuration = 0
        }
        binding.lrecyclerview.setHasFixedSize(true)
        LuRecyclerViewUtils.removeFooterView(binding.lrecyclerview)
        binding.lrecyclerview.setOnRefreshListener(this)
        isPrepared = true
        // Also called here because lazyLoad ignores any visibility callback that arrived before
        // isPrepared was set.
        lazyLoad()
    }

    override fun lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            initData()
        }
    }


    fun initData() {

        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(ApiUtils.getApiUserInfo("&keys=$type"), null, Response.Listener { response ->
            try {
                val responseObject = MySingleton.decodeJson(activity, response)
                if (responseObject != null) {
                    // The list sits under the field named by type; its text is parsed into
                    // TaskPanelBean items that replace the current ones. A parse failure goes to
                    // the catch and leaves the list as it was.
                    val list = JSON.parseArray(responseObject.getString(type).toString(), TaskData.TaskPanelBean::class.java)
                    adapter?.clear()
                    adapter?.addAll(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached after success, a null decode or a caught exception alike, so the refresh
            // indicator is always told to stop. The retry calls initData again.
            binding.lrecyclerview.refreshComplete()
            showNoNetWorkView(adapter?.itemCount!! > 0) {
                initData()
            }
        }, Response.ErrorListener {
            binding.lrecyclerview.refreshComplete()
            showNoNetWorkView(false) {
                initData()
            }
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)

    }

    /**
     * Posts the task id to the task-log endpoint; the error listener is empty, so a failed request
     * changes nothing.
     */
    fun prizeTask(task_id: String) {
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(ApiUtils.getApiTaskLogCreat("&task_id=$task_id"), null, Response.Listener { response ->
            try {
                val responseObject = MySingleton.decodeJson(activity, response)
                if (responseObject != null) {

                    val upGift = JSON.parseObject(responseObject.toString(), User_Vip_Gift::class.java)
                    val prizeList = upGift.prize
                    if (prizeList != null && prizeList.isNotEmpty()) {
                        ReceiveRewardDialog(activity, prizeList).show()
                    }
                    // Runs whether or not prizes came back, so every decoded reply reloads the
                    // list.
                    onRefresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    override fun onRefresh() {
        initData()
    }
}
