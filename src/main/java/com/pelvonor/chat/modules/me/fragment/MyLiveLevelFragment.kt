/*
 * Builds a scrolling page for the live level. A header shows the avatar, level badge, tips and
 * progress to the next level, followed by two non-scrolling lists for rights and for the level
 * table. onActivityCreated moves the title below the status bar, wires back and both adapters,
 * attaches a scroll listener that pages the level table, then calls initData. initData makes one
 * GET; on a parsed result it fills the header and replaces both lists. Failures are reported
 * through showVolleyError and leave the page as it was.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.LiveLevelData
import com.pelvonor.chat.modules.me.adapter.MyLevelAdapter
import com.pelvonor.chat.modules.me.adapter.MyLevelPowerAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentMyLiveLevelBinding

/**
 * 主播等级: my live level, progress to the next one, its rights and the table of levels (live_level_list_data).
 */
class MyLiveLevelFragment : BaseKtFragment() {

    private lateinit var binding: FragmentMyLiveLevelBinding
    /**
     * Both adapters stay null if the activity is gone at setup, and every later use goes through
     * ?.
     */
    private var powerAdapter: MyLevelPowerAdapter? = null
    private var levelAdapter: MyLevelAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyLiveLevelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast requires the title to sit directly in a ConstraintLayout; any other parent
        // throws ClassCastException here.
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        // A 72 px status bar gives the title a 72 px top margin, so it starts below the bar.
        params.topMargin = OtherUtils.getStatusBarHeight(activity)
        binding.itemTitle.layoutParams = params
        binding.itemBack.setOnClickListener { activity?.finish() }
        // Without an activity the method stops here: back is wired, but no adapters are set and
        // nothing is requested.
        val context = activity ?: return
        powerAdapter = MyLevelPowerAdapter(context, MyLevelPowerAdapter.Type.LIVE)
        levelAdapter = MyLevelAdapter(context, MyLevelAdapter.Type.LIVE)
        binding.recyclerviewPower.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off on both lists so the outer NestedScrollView moves the whole page
        // and its listener sees every position.
        binding.recyclerviewPower.isNestedScrollingEnabled = false
        binding.recyclerviewPower.adapter = powerAdapter
        binding.recyclerviewExp.layoutManager = LinearLayoutManager(context)
        binding.recyclerviewExp.isNestedScrollingEnabled = false
        binding.recyclerviewExp.adapter = levelAdapter
        // The level table is long, so its rows are added a batch at a time as the page reaches the end.
        binding.itemScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY + v.height >= v.getChildAt(0).measuredHeight) {
                levelAdapter?.showNext()
            }
        })
        initData()
    }

    private fun initData() {
        // A null body makes this a GET.
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("live_level_list_data"), null, { response ->
            try {
                val json = MySingleton.decodeJson(activity, response)
                // The payload is parsed whole and only live_level_list_data is kept; a null json
                // or a missing field leaves data null and the page untouched.
                val data = if (json != null) JSON.parseObject(json.toString(), LiveLevelData::class.java)?.live_level_list_data else null
                if (data != null) {
                    OtherUtils.glideLoadCircleImage(data.avatar, binding.itemAvatar, activity)
                    // ImageRes picks both the badge background and its stroke from the same
                    // live_level.
                    binding.itemLevel.setBackgroundResource(ImageRes.getLiveLevel(data.live_level))
                    binding.itemLevel.setStroke(ImageRes.getLiveLevelShadow(data.live_level))
                    binding.itemLevel.text = data.live_level.toString()
                    binding.itemLevelText.text = String.format(resources.getString(R.string.homepage_level), data.live_level)
                    binding.itemLevelTips.text = data.live_level_tips
                    binding.itemLevelNextText.text = String.format(resources.getString(R.string.homepage_level), data.next_live_level)
                    binding.itemLevelNextTips.text = data.next_live_level_tips
                    // The percent arrives as text: "45.6" becomes 45.6 and then 45 by truncation,
                    // while null or non-numeric text gives 0.
                    binding.itemProgressbar.progress = data.next_live_level_percent?.toDoubleOrNull()?.toInt() ?: 0
                    // The label shows the raw text, so the bar at 45 reads "45.6%"; a null percent
                    // reads "0%".
                    binding.itemProgressbarText.text = (data.next_live_level_percent ?: "0") + "%"
                    binding.itemIntroTitle.text = data.intro_title
                    binding.itemIntro.text = data.intro
                    binding.itemExpIntroTitle.text = data.list_title
                    // Clear-then-add on each list makes a repeat call replace the rows rather than
                    // add to them.
                    powerAdapter?.clear()
                    powerAdapter?.addAll(data.rights_list)
                    levelAdapter?.clear()
                    levelAdapter?.addAll(data.list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> MySingleton.showVolleyError(activity, error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Empty, because onActivityCreated starts the only load.
     */
    override fun lazyLoad() {
    }
}
