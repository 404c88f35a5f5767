/*
 * Shows a confirm/cancel dialog about one user, whose avatar, nickname and id are fetched by uid
 * once the view is built. Labels, an optional tips line, an optional rule link, an optional
 * progress bar and an optional 10-second auto-close all come from the arguments, and empty strings
 * keep the layout's defaults. Callers register listeners through the two setters; each listener
 * runs on confirm or cancel just before the dialog closes. The rule link fetches rule text and
 * opens it in a RankRuleDialog, and any running countdown is stopped in onDestroy.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogConfirmBinding
import org.json.JSONObject

class ConfirmDialog : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogConfirmBinding
    private var uid: String? = null
    /**
     * Both listeners are optional; when unset, confirm and cancel only dismiss. They are set
     * through the setters and must be in place before the user taps.
     */
    private var listener: OnClickConfirmListener? = null
    private var listenerRefuse: OnClickConfirmListener? = null

    /**
     * Serves both as the request parameter sent for the rule text and as the key read from the
     * reply.
     */
    private var rule: String? = null

    interface OnClickConfirmListener {
        fun onclick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogConfirmBinding.inflate(inflater, container, false)

        arguments?.let {
            uid = it.getString("uid")
            binding.title.text = it.getString("title")
            val tipsStr = it.getString("tips", "")
            if (!TextUtils.isEmpty(tipsStr)) {
                binding.tips.text = tipsStr
            }
            val confirmStr = it.getString("confirm", "")
            val cancelStr = it.getString("cancel", "")
            rule = it.getString("rule", "")
            val progressStr = it.getString("progress", "")
            if (!TextUtils.isEmpty(confirmStr)) {
                binding.confirm.text = confirmStr
            }
            if (!TextUtils.isEmpty(cancelStr)) {
                binding.cancel.text = cancelStr
            }
            if (!TextUtils.isEmpty(rule)) {
                binding.rule.visibility = View.VISIBLE
            }
            // Only the integer part is used for the bar and the zero check. "42.5" sets progress
            // 42 and shows "42.5%", while "0.8" counts as zero, so the bar stays hidden and the
            // avatar background stays visible.
            if (!TextUtils.isEmpty(progressStr) && progressStr.split(".")[0].toInt() != 0) {
                binding.progress.visibility = View.VISIBLE
                binding.progressText.visibility = View.VISIBLE
                binding.progress.progress = progressStr.split(".")[0].toInt()
                binding.progressText.text = "$progressStr%"
                binding.avatarBg.visibility = View.GONE
            }
            binding.tips.visibility = if (TextUtils.isEmpty(tipsStr)) View.GONE else View.VISIBLE
            // 10-second countdown, then the dialog closes itself
            val time = it.getBoolean("time", false);
            if (time) {
                binding.countDownTime.visibility = View.VISIBLE
                val startTime = SystemClock.elapsedRealtime();
                binding.countDownTime.setOnChronometerTickListener {
                    val nowTime = SystemClock.elapsedRealtime();
                    // Whole seconds since start are subtracted from 10. Starting at 12.7 s elapsed
                    // and ticking at 17.2 s gives 12 and 17, so times is 5 and the label reads
                    // "(5s)".
                    val second = startTime / 1000;
                    val nowSecond = nowTime / 1000;
                    val times = 10 - (nowSecond - second);
                    val hh = (times / 3600).toInt()
                    val mm = (times - hh * 3600).toInt() / 60
                    val ss = (times - hh * 3600 - mm * 60).toInt()
                    val timeStr = "(" + ss.toString() + "s)";
                    binding.countDownTime.text = timeStr
                    // Reaching zero, or a negative part after a late tick, stops the chronometer
                    // and closes the dialog.
                    if (hh == 0 && mm == 0 && ss == 0 || hh < 0 || mm < 0 || ss < 0) {
                        binding.countDownTime.stop();
                        dismiss();
                    }
                }
                binding.countDownTime.start();
            }
        }
        // With no uid there is no user to load, so the dialog closes.
        if (TextUtils.isEmpty(uid)) {
            dismiss()
        }

        binding.rule.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        binding.confirmView.setOnClickListener(this)

        // Runs after the click listeners are set; the avatar, nickname and id fill in
        // asynchronously when the reply arrives.
        init()
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.3f
        gravity = Gravity.CENTER
        super.onStart()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.confirm_view -> {
                listener?.onclick()
                dismiss()
            }

            R.id.cancel -> {
                listenerRefuse?.onclick()
                dismiss()
            }

            R.id.rule -> {
                requestRule()
            }
        }
    }

    private fun init() {
        val request: JsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserInfo("avatar|nickname&uid=$uid"),
            null,
            Response.Listener { response: JSONObject? ->
                try {
                    val obj = MySingleton.decodeJson(activity, response)
                    // Avatar, nickname and the bracketed id appear only on a non-null decoded
                    // reply; otherwise the layout keeps its defaults.
                    if (obj != null) {
                        val avatar = obj.getString("avatar")
                        OtherUtils.glideLoadCircleImage(avatar, binding.avatar, activity)
                        binding.nickname.text = obj.getString("nickname")
                        binding.id.text = "($uid)"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { }
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Reached only from the rule link, which is shown only when the rule argument is non-empty.
     */
    private fun requestRule() {
        val request: JsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserInfo(rule),
            null,
            { response: JSONObject? ->
                try {
                    val obj = MySingleton.decodeJson(activity, response)
                    if (obj != null) {
                        RankRuleDialog(activity, obj.getString(rule)).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { }
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    fun setOnClickConfirmListener(l: OnClickConfirmListener) {
        this.listener = l
    }

    fun setOnClickRefuseListener(l: OnClickConfirmListener) {
        listenerRefuse = l
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreateView may never have run, so binding is checked before the countdown is stopped.
        // Stopping it keeps the tick listener from calling dismiss after destruction.
        if (this::binding.isInitialized) {
            binding.countDownTime.stop();
        }
    }

}
