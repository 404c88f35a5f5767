/*
 * Shows a room-rate panel: it loads summary text and a task list over Volley, lets the user switch
 * the list between two task sets under an animated indicator, and claims a reward.
 * onActivityCreated sets up the RecyclerView, click listeners and indicator offsets, then marks
 * the fragment prepared so lazyLoad may call initData. Each response is decoded through
 * MySingleton, parsed with fastjson on the callback, and replaces the adapter contents as a whole.
 * A claim that returns prizes shows a dialog and then reloads the panel through initData.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseLazyFragment
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.PrizeBean
import com.pelvonor.chat.model.RoomRateToday
import com.pelvonor.chat.model.RoomRateTomorrow
import com.pelvonor.chat.modules.me.adapter.RateTaskAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomRateBinding

import org.json.JSONObject

class RoomRateFragment : BaseLazyFragment(), View.OnClickListener {
    private lateinit var binding: FragmentRoomRateBinding
    private var adapter: RateTaskAdapter? = null
    /**
     * X offset of the indicator under the today tab, set once in initLine and reused by every tap
     * on that tab.
     */
    private var leftScrolX = 0f
    private var rightScrolX = 0f
    /**
     * Set only after the views and adapter exist, so lazyLoad cannot reach initData while binding
     * or adapter is still uninitialised.
     */
    private var isPrepared = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = linearLayoutManager
        // With change animations off and zero change duration, rebound items redraw in place
        // without a cross-fade.
        val itemAnimator = binding.recyclerView.itemAnimator as SimpleItemAnimator?
        itemAnimator?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        // The non-null assertion throws if the fragment is not attached to an activity at this
        // point.
        adapter = RateTaskAdapter(activity!!)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        binding.rateTaskToday.setOnClickListener(this)
        binding.rateTaskTomorrow.setOnClickListener(this)
        binding.itemBtn.setOnClickListener(this)

        this.initLine()

        this.isPrepared = true
        this.lazyLoad()
    }

    // Centers the tab indicator under the left or right half of the screen
    private fun initLine() {
        val width = OtherUtils.getScreenWidth(activity) / 2
        // For a 1080 px screen, width is 540; if dpToPx(16) gave 48, leftScrolX is (540 - 48) / 2
        // = 246 and rightScrolX is 246 + 540 = 786.
        leftScrolX = (width - OtherUtils.dpToPx(16)) / 2 * 1.0f
        rightScrolX = leftScrolX + OtherUtils.getScreenWidth(activity) / 2
        // Starts on the today tab, matching the list that initData loads.
        binding.buttonLine.animate().translationX(leftScrolX).setDuration(50).start()
    }

    override fun lazyLoad() {
        // Both conditions must hold, so a call before onActivityCreated or while hidden does
        // nothing.
        if (this.isFragmentVisible() && this.isPrepared) {
            this.initData()
        }
    }

    private fun initData() {
        val request = JsonObjectRequest(
            ApiUtils.getApiUserPage("&name=room_rate_panel"),
            null,
            Response.Listener { jsonObject: JSONObject? ->
                try {
                    val realJson = MySingleton.decodeJson(activity, jsonObject)
                    // A null decode result leaves all text and the list as they were.
                    if (realJson != null) {
                        val roomRateToday = JSON.parseObject(realJson.toString(), RoomRateToday::class.java)
                        binding.rateNowText.text = roomRateToday.room_rate_tips
                        // A task_room_rate of 12 is shown as "12%".
                        binding.rateTaskText.text = roomRateToday.task_room_rate.toString() + "%"
                        binding.rateIntroduceText.text = roomRateToday.room_rate_intro
                        binding.rateMoney.text = roomRateToday.room_fee_money
                        // Clearing first makes the new list replace the old one instead of
                        // appending to it.
                        adapter?.clear()
                        adapter?.addAll(roomRateToday.today_room_rate_task_list)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { volleyError: VolleyError? -> })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_btn -> this@RoomRateFragment.receive()
            R.id.rate_task_today -> {
                binding.buttonLine.animate().translationX(leftScrolX).setDuration(200).start()
                // The same string is both the request parameter and, in the callback, the selector
                // of which model to parse.
                requestTaskRte("today_room_rate_task_list")
            }
            R.id.rate_task_tomorrow -> {
                binding.buttonLine.animate().translationX(rightScrolX).setDuration(200).start()
                requestTaskRte("next_day_room_rate_task_list")
            }
        }
    }

    private fun requestTaskRte(type: String) {
        val url = ApiUtils.getApiUserInfo(type)
        val request = JsonObjectRequest(
            url, null, Response.Listener { jsonObject: JSONObject? ->
                try {
                    val realJson = MySingleton.decodeJson(activity, jsonObject)
                    if (realJson != null) {
                        // A type matching neither branch leaves the adapter untouched.
                        if (TextUtils.equals(type, "today_room_rate_task_list")) {
                            val roomRateToday =
                                JSON.parseObject(realJson.toString(), RoomRateToday::class.java)
                            adapter?.clear()
                            adapter?.addAll(roomRateToday.today_room_rate_task_list)
                        } else if (TextUtils.equals(type, "next_day_room_rate_task_list")) {
                            val roomRateTomorrow =
                                JSON.parseObject(
                                    realJson.toString(),
                                    RoomRateTomorrow::class.java
                                )
                            adapter?.clear()
                            adapter?.addAll(roomRateTomorrow.next_day_room_rate_task_list)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { volleyError: VolleyError? -> })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    private fun receive() {
        val request = JsonObjectRequest(ApiUtils.getApiUserGetRoomFee(), null,
            Response.Listener { jsonObject: JSONObject? ->
                try {
                    val realJson =
                        MySingleton.decodeJson(activity, jsonObject)
                    if (realJson != null) {
                        val prize = realJson.optString("prize")
                        // When the key is absent the callback returns before parsing, so no dialog
                        // is shown.
                        if (!realJson.has("prize")) {
                            return@Listener
                        }
                        val prizeBeanList =
                            JSON.parseArray(prize, PrizeBean::class.java)
                        // A null or empty prize array shows nothing and skips the reload.
                        if (prizeBeanList != null && prizeBeanList.isNotEmpty()) {
                            val receiveRewardDialog = ReceiveRewardDialog(
                                activity,
                                prizeBeanList
                            )
                            receiveRewardDialog.show()
                            // Refreshes the summary fields and refills the list with today's tasks
                            // after a successful claim.
                            this@RoomRateFragment.initData()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { volleyError: VolleyError? ->
                MySingleton.showVolleyError(
                    activity,
                    volleyError
                )
            })
        // Volley's own policy with zero retries sends the claim once, with a 5000 ms timeout,
        // rather than resending it on timeout.
        request.retryPolicy =
            com.android.volley.DefaultRetryPolicy(5000, 0, 1.0f)
        // Unlike the other two requests, failures here go to showVolleyError instead of being
        // dropped.
        MySingleton.addToRequestQueue(request)
    }
}
