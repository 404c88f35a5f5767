/*
 * Shows the account's current phone number and starts an SMS check of that number from the modify
 * button. Each onResume fetches the phone field into phoneNumber and shows it with a +86 prefix.
 * The modify button sends a type=check SMS request for that stored number, and on a non-null
 * decoded response opens VerificationCodeActivity with from_type check. A RESULT_OK from that
 * screen simply closes this one. phoneNumber stays null until a fetch succeeds, and sendSms falls
 * back to fetching in that case.
 */
package com.pelvonor.chat.modules.me

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.ishumei.smantifraud.SmAntiFraud
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.VerificationCodeActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityPhoneModifyBandBinding

class PhoneModifyBandActivity : BaseActivityKt(), View.OnClickListener {
    private lateinit var binding: ActivityPhoneModifyBandBinding
    /**
     * Null until initData gets a non-null decoded response; sendSms and
     * startVerificationCodeActivity both read it.
     */
    private var phoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneModifyBandBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams
        binding.itemBack.setOnClickListener(this)
        binding.modifyPhone.setOnClickListener(this)

    }

    /**
     * Refetched on every resume, including when the verification screen returns without success.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initData() {
        val getUserDataRequest = JsonObjectRequest(
            Request.Method.GET, ApiUtils.getApiUserInfo("phone"), null,
            Response.Listener { response ->
                try {
                    val result = MySingleton.decodeJson(this, response)
                    if (null != result) {
                        phoneNumber = result.getString("phone")
                        // Shown with a fixed +86 prefix; the stored value has no prefix and is
                        // what gets hashed into the key and sent.
                        binding.phoneNumber.text = "+86 $phoneNumber"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { ToastUtils.getInstance().showToast(this, getString(R.string.no_network_tips)) })

        // The profile fetch passes 3 as the second argument, where the SMS request below passes 0.
        getUserDataRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.let { it.add(getUserDataRequest) }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_back -> finish()
            R.id.modify_phone -> sendSms()
        }
    }

    /*发送验证码*/
    private fun sendSms() {
        // With no number loaded, a tap starts a fetch and returns; the user must tap again once
        // the number has arrived.
        if (null == phoneNumber) {
            initData()
            return
        }
        // Stays disabled until either listener runs, which blocks duplicate sends.
        binding.modifyPhone.isEnabled = false
        val timestamp: Long = System.currentTimeMillis() / 1000
        val key: String = OtherUtils.md5_code("sms!e_e" + phoneNumber + timestamp)
        PopLoading.getInstance().show(this)
        // type=check targets the number already on the account; the key covers phoneNumber and the
        // same timestamp sent as time.
        var url = "&type=check&phone=$phoneNumber&time=${timestamp}&key=${key}"
        url += "&smei_id=${SmAntiFraud.getDeviceId()}&sm_id=${MyApplication.getSMID()}" //数美
        //验证码校验参数
        if (!TextUtils.isEmpty(UserHelper.c_appid) && !TextUtils.isEmpty(UserHelper.c_ticket)
            && !TextUtils.isEmpty(UserHelper.c_randstr)
        ) {
            url += "&c_id=" + UserHelper.c_appid + "&c_ticket=" + UserHelper.c_ticket +
                    "&c_rand=" + UserHelper.c_randstr + "&c_route=/user/sms"
        }
        val getCodeRequest = JsonObjectRequest(
            Request.Method.GET, ApiUtils.getApiUserSmsBind(url), null,
            Response.Listener { response ->
                try {
                    // Restored before decoding so an exception caught below does not leave the
                    // button disabled.
                    PopLoading.getInstance().hide(this)
                    binding.modifyPhone.isEnabled = true
                    val result = MySingleton.decodeJson(this, response)
                    if (null != result) {
                        startVerificationCodeActivity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                binding.modifyPhone.isEnabled = true
                // On failure only the loading popup and button are reset; no message is shown.
                PopLoading.getInstance().hide(this)
            })
        //重发机制
        getCodeRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        // Enqueued only when the shared queue exists.
        MySingleton.requestQueue?.let { it.add(getCodeRequest) }
    }

    private fun startVerificationCodeActivity() {
        val intent = Intent(this, VerificationCodeActivity::class.java)
        intent.putExtra("from_type", "check")
        intent.putExtra("phone_num", phoneNumber)
        // The literal request code 101 must match the check in onActivityResult.
        startActivityForResult(intent, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes on successful verification without setting a result of its own.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish()
        }
    }
}
