/*
 * Builds a screen with a header pushed below the status bar and the UplineFragment in the shared
 * container, and shows a rule text on demand. onCreate inflates the common layout, sets the title
 * and right-hand label, adds the fragment on first creation only, and routes both header views
 * through onClick. The right-hand view calls requestRule, which sends a Volley request and shows
 * the response's downline_make_intro string in a RankRuleDialog if the decoded payload is
 * non-null.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.me.fragment.UplineFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityCommonBinding

class UplineActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityCommonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The top margin equals the status bar height, so the title starts just under the status
        // bar.
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params
        binding.itemTitle.text = "正在拜师"
        binding.itemRight.visibility = View.VISIBLE
        binding.itemRight.text = "规则"

        // After recreation the fragment manager restores the fragment it added before, so adding
        // again here would put a second copy in the container.
        if (savedInstanceState == null) {
            initFragment()
        }

        binding.itemBack.setOnClickListener(this)
        binding.itemRight.setOnClickListener(this)
    }

    private fun initFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fragment_container, UplineFragment())
        // The commit still goes through even if state was already saved, but then this transaction
        // can be lost on a later restore.
        beginTransaction.commitAllowingStateLoss()
    }

    /**
     * One listener serves both header views by id; any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> {
                finish()
            }
            R.id.item_right -> {
                requestRule()
            }
        }
    }

    private fun requestRule() {
        val infoApi = ApiUtils.getApiUserInfo("downline_make_intro")

        // A null body makes Volley's JsonObjectRequest a GET; the error listener is empty, so a
        // failed request shows nothing.
        val request = JsonObjectRequest(infoApi, null, { response ->
            try {
                // decodeJson yields the payload object or null, and null means no dialog;
                // getString throws on a missing key, and the catch takes that.
                val data = MySingleton.decodeJson(this, response)
                if (data != null) {
                    val dialog = RankRuleDialog(this, data.getString("downline_make_intro"))
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {

        })

        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If the queue is null the request is never sent and the rule button has no effect.
        MySingleton.requestQueue?.add(request) // 使用安全调用操作符 ?.
    }
}
