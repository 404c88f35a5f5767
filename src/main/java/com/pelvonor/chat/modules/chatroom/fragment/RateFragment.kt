/*
 * Displays a rate panel with level, rate figures, a level progress bar and a task list that can be
 * switched between today and the next day. Setup in onActivityCreated marks the view prepared and
 * calls lazyLoad, which loads the panel only if the fragment is also visible. The panel request
 * fills every text field and the list from a RateToday object. The two tabs slide an underline and
 * reload only the list through requestTaskRte. Both requests clear the adapter before adding, so
 * whichever response arrives last defines the list.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseLazyFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RateToday
import com.pelvonor.chat.model.RateTomorrow
import com.pelvonor.chat.modules.me.MyLiveLevelActivity
import com.pelvonor.chat.modules.me.adapter.RateTaskAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentAnchorRateBinding

class RateFragment : BaseLazyFragment(),View.OnClickListener{
    private lateinit var binding: FragmentAnchorRateBinding
    private var adapter: RateTaskAdapter? = null
    /**
     * Set only after the view and adapter exist, so lazyLoad cannot reach binding before
     * onActivityCreated.
     */
    private var isPrepared = false
    private var leftScrolX = 0f
    private var rightScrolX = 0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAnchorRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val manager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager=manager
        val animator = binding.recyclerView.itemAnimator as SimpleItemAnimator?
        animator?.apply {
            // With change animations off, rows are not animated when the list is cleared and
            // refilled.
            supportsChangeAnimations=false
            changeDuration=0L
        }
        adapter= RateTaskAdapter(this.activity!!)
        binding.recyclerView.adapter=adapter
        binding.recyclerView.setHasFixedSize(true)
        binding.rateTaskToday.setOnClickListener(this)
        binding.rateTaskTomorrow.setOnClickListener(this)
        binding.rateLevel.setOnClickListener(this)
        initLine()
        isPrepared = true
        lazyLoad()
    }

    private fun initLine() {
        // Integer maths: with a 1080 px screen and dpToPx(16) returning 48, w = (540 - 48) / 2 =
        // 246. The underline then sits at 246 under the left tab and at 246 + 540 = 786 under the
        // right one.
        val w = (OtherUtils.getScreenWidth(activity) / 2 - OtherUtils.dpToPx(16)) / 2
        leftScrolX = w.toFloat()
        rightScrolX = (w+OtherUtils.getScreenWidth(activity) / 2).toFloat()
        binding.buttonLine.animate().translationX(leftScrolX).setDuration(50).start()
    }

    override fun lazyLoad() {
        // Every call that passes both checks sends a new request, so the panel is fetched again
        // each time.
        if (!isFragmentVisible || !isPrepared) {
            return
        }
        initData()
    }
    private fun initData() {
        val url = ApiUtils.getApiUserPage("&name=rate_panel")
        val jsonObjectRequest = JsonObjectRequest( url, null, { response ->
                try {
                    val resp = MySingleton.decodeJson(activity, response)
                    if (resp != null) {
                        val rateToday = JSON.parseObject(resp.toString(), RateToday::class.java)
                        binding.rateNowText.text=(rateToday.rate_tips)
                        binding.level.text=(String.format(resources.getString(R.string.homepage_level), rateToday.live_level))
                        binding.rateLevelText.text= rateToday.live_level_rate + "%"
                        binding.rateLevelTips.text=(rateToday.live_level_rate_tips)
                        binding.levelProgressText.text= rateToday.next_live_level_percent + "%"
                        // The percent arrives as a string, so "45.8" becomes 45.8 and then 45,
                        // truncated rather than rounded. A non-numeric value throws and is caught
                        // below. The task list then stays unchanged, while the texts set above
                        // keep their new values.
                        binding.levelProgress.progress=((rateToday.next_live_level_percent.toDouble().toInt()))
                        binding.rateTaskText.text= rateToday.task_rate + "%"
                        binding.rateIntroduceText.text = rateToday.rate_intro
                        adapter?.clear()
                        adapter?.addAll(rateToday.today_rate_task_list)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) { }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If requestQueue is null, the request is never sent.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rate_task_today -> {
                binding.buttonLine.animate().translationX(leftScrolX).setDuration(200).start()
                // The string is both the query value for getApiUserInfo and the key that picks the
                // response type in requestTaskRte.
                requestTaskRte("today_rate_task_list")
            }
            R.id.rate_task_tomorrow -> {
                binding.buttonLine.animate().translationX(rightScrolX).setDuration(200).start()
                requestTaskRte("next_day_rate_task_list")
            }
            // Opens the level screen only when the host is an AppCompatActivity; otherwise the
            // click is ignored.
            R.id.rate_level -> if (activity is AppCompatActivity) {
                startActivity(Intent(activity, MyLiveLevelActivity::class.java))
            }
        }
    }

    private fun requestTaskRte(load: String) {
        val url = ApiUtils.getApiUserInfo(load)
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
                try {
                    val `object` = MySingleton.decodeJson(activity, response)
                    `object`?.let {
                        // A load value other than the two tab keys parses nothing and leaves the
                        // list as is.
                        if (TextUtils.equals(load, "today_rate_task_list")) {
                            val rateToday = JSON.parseObject(`object`.toString(), RateToday::class.java)
                            adapter?.clear()
                            adapter?.addAll(rateToday.today_rate_task_list)
                        } else if (TextUtils.equals(load, "next_day_rate_task_list")) {
                            val rateTomorrow = JSON.parseObject(`object`.toString(), RateTomorrow::class.java)
                            adapter?.clear()
                            adapter?.addAll(rateTomorrow.next_day_rate_task_list)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) {}
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }
}
