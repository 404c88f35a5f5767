/*
 * Shows the partner (contribution) level page, built the same way as the broker level page but
 * reading partner_level_list_data and its partner_ fields. onCreate wires the two adapters into
 * non-scrolling lists inside one NestedScrollView, then initData sends a single request. Its
 * callback fills the header, the progress and the intro, and replaces both lists. Scrolling to the
 * bottom asks the level adapter for its next batch of rows.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.LevelItemData
import com.pelvonor.chat.model.RightsListData
import com.pelvonor.chat.modules.me.adapter.MyContributionLevelAdapter
import com.pelvonor.chat.modules.me.adapter.MyLevelPowerAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentMyContributionLevelBinding

/**
 * 贡献等级: my partner (contribution) level, progress to the next one, its rights and the table of levels (partner_level_list_data).
 */
class MyContributionLevelActivity : BaseActivityKt() {

    private lateinit var binding: FragmentMyContributionLevelBinding
    /**
     * Nullable so the ?. calls in the callback are no-ops if unset. onCreate assigns both adapters
     * before initData runs.
     */
    private var powerAdapter: MyLevelPowerAdapter? = null
    private var levelAdapter: MyContributionLevelAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMyContributionLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params
        binding.itemBack.setOnClickListener { finish() }
        // Uses the same Type.LIVE as the broker level page.
        powerAdapter = MyLevelPowerAdapter(this, MyLevelPowerAdapter.Type.LIVE)
        levelAdapter = MyContributionLevelAdapter(this)
        binding.recyclerviewPower.layoutManager = LinearLayoutManager(this)
        binding.recyclerviewPower.isNestedScrollingEnabled = false
        binding.recyclerviewPower.adapter = powerAdapter
        binding.recyclerviewExp.layoutManager = LinearLayoutManager(this)
        // With nested scrolling off, the outer scroll view owns scrolling, which its bottom check
        // depends on.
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
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("partner_level_list_data"), null, { response ->
            try {
                // A null decode result or a missing key leaves every view unchanged.
                val data = MySingleton.decodeJson(this, response)?.optJSONObject("partner_level_list_data")
                if (data != null) {
                    OtherUtils.glideLoadCircleImage(data.optString("avatar"), binding.itemAvatar, this)
                    binding.itemLevelText.text = String.format(resources.getString(R.string.homepage_level), data.optString("partner_level"))
                    binding.itemLevelTips.text = data.optString("partner_level_tips")
                    binding.itemLevelNextText.text = String.format(resources.getString(R.string.homepage_level), data.optString("next_partner_level"))
                    binding.itemLevelNextTips.text = data.optString("next_partner_level_tips")
                    // Parsed leniently. "45.5" sets progress 45 and shows "45.5%". Text that is
                    // not a number sets progress 0 but is still shown with a % sign.
                    val percent = data.optString("next_partner_level_percent", "0")
                    binding.itemProgressbar.progress = percent.toDoubleOrNull()?.toInt() ?: 0
                    binding.itemProgressbarText.text = "$percent%"
                    binding.itemIntroTitle.text = data.optString("intro_title")
                    binding.itemIntro.text = data.optString("intro")
                    binding.itemExpIntroTitle.text = data.optString("list_title")
                    // Cleared before adding, so the rights list holds only this response's rows.
                    powerAdapter?.clear()
                    // Absent keys parse as "[]", an empty list. Bad JSON throws into the catch,
                    // and the level list after it is then left empty.
                    powerAdapter?.addAll(JSON.parseArray(data.optString("rights_list", "[]"), RightsListData::class.java))
                    levelAdapter?.clear()
                    levelAdapter?.addAll(JSON.parseArray(data.optString("list", "[]"), LevelItemData::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> MySingleton.showVolleyError(this, error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // A null queue means the request is silently skipped.
        MySingleton.requestQueue?.add(request)
    }
}
