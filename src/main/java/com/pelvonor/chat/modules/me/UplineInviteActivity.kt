/*
 * Same header and rule flow as UplineActivity, but the title differs and the container holds
 * UplineInviteFragment. onCreate calls initFragment on every creation and leaves the duplicate
 * check to initFragment, which tests the container itself rather than savedInstanceState. A tap on
 * the right-hand view runs requestRule, which asks the user-info API for downline_make_intro and
 * shows the returned text in a RankRuleDialog.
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
import com.pelvonor.chat.modules.me.fragment.UplineInviteFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityCommonBinding

class UplineInviteActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityCommonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = params
        binding.itemTitle.text = "正在收徒"
        binding.itemRight.visibility = View.VISIBLE
        binding.itemRight.text = "规则"

        // Runs on recreation too; initFragment decides whether anything is added.
        initFragment()

        binding.itemBack.setOnClickListener(this)
        binding.itemRight.setOnClickListener(this)
    }

    private fun initFragment() {
        // A fragment restored after recreation already sits in the container, so returning here
        // keeps it the only one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fragment_container, UplineInviteFragment())
        beginTransaction.commitAllowingStateLoss()
    }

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
        // The same key names both the API field requested and the JSON field read in the callback.
        val infoApi = ApiUtils.getApiUserInfo("downline_make_intro")

        // With a null body this is a GET; errors go to the empty listener, so nothing is shown on
        // failure.
        val request = JsonObjectRequest(infoApi, null, { response ->
            try {
                // A null payload skips the dialog; a missing key makes getString throw, caught
                // below.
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
        // When requestQueue is null the request is dropped and no dialog appears.
        MySingleton.requestQueue?.add(request)
    }
}
