/*
 * Shows a withdrawal panel: it loads panel data from the server and fills in the balance, fee
 * text, rules, task list and an optional agreement line, then submits a withdrawal once the user
 * confirms. Control runs from onCreate to initData, whose response fills the views and stores the
 * panel in withdrawPanelData. A tap on the withdraw button passes through checkPrivacy, then the
 * confirm dialog in exChargeCash, then initExcharge, which calls initData again after a decoded
 * response. checkPrivacy reads withdrawPanelData, so until the first load succeeds it finds no
 * notices and lets the withdrawal go ahead without the agreement prompt.
 */
package com.pelvonor.chat.modules.me

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.customview.PopInfoView
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.WithdrawPanel
import com.pelvonor.chat.modules.me.adapter.RateTaskAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMeExchargeBinding
import org.json.JSONObject

class ExchargeActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityMeExchargeBinding
    private var adapter: RateTaskAdapter? = null
    /**
     * Last panel returned by initData, or null before any load succeeds. checkPrivacy reads it to
     * decide whether the agreement must be confirmed first.
     */
    private var withdrawPanelData: WithdrawPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeExchargeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pushes the title bar down by the status bar height so it sits below the status bar
        // rather than under it.
        val titleLayoutParams = binding.title.layoutParams as ConstraintLayout.LayoutParams
        titleLayoutParams.topMargin = OtherUtils.getStatusBarHeight(this@ExchargeActivity)
        binding.title.layoutParams = titleLayoutParams

        val myLayoutManager = LinearLayoutManager(this@ExchargeActivity)
        binding.recyclerView.layoutManager = myLayoutManager

        // Turning off change animations and setting their duration to zero stops rows from
        // flashing when the list is refilled. The safe cast leaves both settings skipped if there
        // is no SimpleItemAnimator.
        val itemAnimator =
            binding.recyclerView.itemAnimator as SimpleItemAnimator?
        itemAnimator?.supportsChangeAnimations = false
        itemAnimator?.changeDuration = 0

        adapter = RateTaskAdapter(this@ExchargeActivity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        binding.detail.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.withdrawCash.setOnClickListener(this)
        binding.jifenChange.setOnClickListener(this)
        initData()
    }

    private fun initData() {
        // Requests the panel by name. The response callback runs on the main thread, so it can
        // touch the views directly.
        val apiUserPage = ApiUtils.getApiUserPage("&name=withdraw_panel")
        val request = JsonObjectRequest(apiUserPage, null, { response ->
            try {
                // Only a non-null decoded object updates anything. Otherwise the current views and
                // withdrawPanelData stay as they were.
                val `object` = MySingleton.decodeJson(this@ExchargeActivity, response)
                if (`object` != null) {
                    val withdrawPanel = JSON.parseObject(
                        `object`.toString(),
                        WithdrawPanel::class.java
                    )
                    // Stored before the null check, so a parse that yields null also clears the
                    // data that checkPrivacy relies on.
                    withdrawPanelData = withdrawPanel
                    if (withdrawPanel != null) {
                        binding.moneyText.text = withdrawPanel.rmb
                        binding.withdrawText.text =
                            String.format(
                                resources.getString(R.string.withdraw_text),
                                withdrawPanel.withdraw_fee_rate
                            )
                        binding.ruleText.text = withdrawPanel.withdraw_intro
                        // Clearing before adding keeps reloads, such as the one after a
                        // withdrawal, from appending duplicate tasks.
                        if (adapter != null) {
                            adapter!!.clear()
                        }
                        if (adapter != null) {
                            adapter!!.addAll(withdrawPanel.withdraw_task_list)
                        }
                        // The exchange entry is visible only when show_pay_exchange is exactly 1.
                        // Any other value hides it.
                        binding.jifenChange.visibility = if (withdrawPanel.show_pay_exchange == 1) View.VISIBLE else View.GONE


                        val withdrawNotice = withdrawPanel.withdraw_notice
                        // With no notice list, or an empty one, the checkbox and agreement text
                        // keep whatever visibility the layout gives them.
                        if (withdrawNotice?.notice != null && withdrawNotice.notice.isNotEmpty()) {
                            binding.privacyCheckbox.visibility = View.VISIBLE
                            binding.privacyText.visibility = View.VISIBLE
                            // The names are joined with a one-character comma, which is why each
                            // later span start moves past the name length plus 1.
                            val s = "我已阅读并同意 " + TextUtils.join(
                                ",",
                                withdrawNotice.notice.map { it.name }
                            )
                            val spanableInfo = SpannableString(s)
                            // first notice name begins right after the 8-char prefix
                            var start = 8
                            // Worked example: with names of length 4 and 6, the first name is
                            // colored and clickable over 8 to 12, start becomes 13, and the second
                            // covers 13 to 19.
                            for (i in withdrawNotice.notice.indices) {
                                spanableInfo.setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(this@ExchargeActivity, R.color.mainColor)),
                                    start,
                                    start + withdrawNotice.notice[i].name.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // Each click span captures its own index i, so tapping a name
                                // opens that notice's title and url in the web view.
                                spanableInfo.setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        MyWebView.getInstance()
                                            .setTitle(withdrawNotice.notice[i].name)
                                            .setNoReplaceUrl(withdrawNotice.notice[i].url)
                                            .show(this@ExchargeActivity)
                                    }

                                    // Forces the main color with no underline, so links look the
                                    // same as the plain colored span.
                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        ds.color = ContextCompat.getColor(this@ExchargeActivity, R.color.mainColor)
                                        ds.isUnderlineText = false
                                    }
                                }, start, start + withdrawNotice.notice[i].name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                // The 1 skips the comma separator. It must match the join
                                // separator above, or later spans will drift off their names.
                                start += withdrawNotice.notice[i].name.length + 1
                            }
                            binding.privacyText.text = spanableInfo
                            // Without LinkMovementMethod the ClickableSpans would not get taps.
                            // The transparent highlight hides the press background.
                            binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
                            binding.privacyText.highlightColor = Color.TRANSPARENT
                            // The checkbox starts in the server's checked state, and checkPrivacy
                            // reads it later.
                            binding.privacyCheckbox.isChecked = withdrawNotice.isPrivacy_checked
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { error -> }
        // Panel loads pass 3 here, while the withdrawal request below passes 0.
        request.retryPolicy = DefaultRetryPolicy(
            5 * 1000,
            3,
            1.0f
        )
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun initExcharge() {
        // The create request has no body, so the server works out the withdrawal from the current
        // session.
        val apiWithdrawCreate = ApiUtils.getApiWithdrawCreate()
        val request = JsonObjectRequest(apiWithdrawCreate, null, { response ->
            try {
                val `object` = MySingleton.decodeJson(this@ExchargeActivity, response)
                if (`object` != null) {
                    // A popup appears only when ok_msg is present and non-empty. The panel reloads
                    // either way, as long as decoding returned an object.
                    if (`object`.has("ok_msg") && !TextUtils.isEmpty(`object`.getString("ok_msg"))) {
                        PopInfoView.getInstance()
                            .setText(`object`.getString("ok_msg"))
                            .setYesText("我知道了")
                            .show(this@ExchargeActivity)
                    }

                    // Reloads so the balance, tasks and notices reflect the new state after the
                    // withdrawal.
                    initData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { error ->
            PopInfoView.getInstance()
                .setText("提现失败，请稍后重试")
                .setYesText("我知道了")
                .show(this@ExchargeActivity)
        }
        // The second argument is 0 here, whereas the panel load passes 3.
        request.retryPolicy = DefaultRetryPolicy(
            5 * 1000,
            0,
            1.0f
        )
        MySingleton.getRequestQueue()?.add(request)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.detail -> startActivity(Intent(this@ExchargeActivity, MoneyDetailActivity::class.java))
            // The agreement check runs before the confirm dialog, so exChargeCash opens only after
            // the notices are accepted or when none apply.
            R.id.withdraw_cash -> checkPrivacy { exChargeCash() }
            // Opens the exchange screen and closes this one, so Back from there does not return
            // here.
            R.id.jifen_change -> {
                startActivity(Intent(this, MoneyExchangeCoinActivity::class.java))
                finish()
            }
        }
    }

    private fun exChargeCash() {
        val roomCustomDialog = RoomCustomDialog()
        val bundle = Bundle()
        bundle.putString("title", "提示")
        bundle.putString("content", "您是否确定提现?")
        roomCustomDialog.arguments = bundle
        roomCustomDialog.show(this@ExchargeActivity.supportFragmentManager, "RoomCustomDialog")
        // The listener is set after show() is called. Only the yes action is handled, and it sends
        // the withdrawal.
        roomCustomDialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
            override fun onYesClick() {
                initExcharge()
            }
        })
    }

    /**
     * Runs listener right away when there are no notices or the box is checked. Otherwise it shows
     * a prompt and runs listener only from that prompt's yes action.
     */
    private fun checkPrivacy(listener: () -> Unit) {
        val withdrawNotice = withdrawPanelData?.withdraw_notice
        if (withdrawNotice?.notice != null && withdrawNotice.notice.isNotEmpty()) {
            if (!binding.privacyCheckbox.isChecked) {
                // The prompt joins names with "、" instead of the comma used in the checkbox text,
                // and no spans depend on it.
                val s = "请确认已阅读并同意\n " + TextUtils.join(
                    "、",
                    withdrawNotice.notice.map { it.name }
                )
                PopConfirmView.getInstance()
                    .setLayoutId(R.layout.customview_popconfirmview_pay_agreement)
                    .setText(s)
                    .setNoText(resources.getString(R.string.agreement_re_read))
                    .setYesText(resources.getString(R.string.agreement_read))
                    .setOnNoClickListener {
                        // The re-read action opens only the first notice, even when several are
                        // listed.
                        MyWebView.getInstance()
                            .setTitle(withdrawNotice.notice[0].name)
                            .setNoReplaceUrl(withdrawNotice.notice[0].url)
                            .show(this)
                    }
                    .setYesClickListener {
                        // Ticking the box before calling listener means the next tap skips the
                        // prompt.
                        binding.privacyCheckbox.isChecked = true
                        listener()
                    }
                    .show(this)
                // Returning here keeps the withdrawal from starting while the prompt is still
                // open.
                return
            }
        }
        listener()
    }
}
