/*
 * Lets the user enter an 11-character phone number and request an SMS code to bind it, then hands
 * off to VerificationCodeActivity. Each edit toggles the clear button and enables the request
 * button only at 11 trimmed characters. A tap on that button re-checks the length and the network,
 * resets the UserHelper captcha values in check(), and sendSms builds a signed GET query. A
 * non-null decoded response opens the verification screen for a result, and a RESULT_OK from it is
 * passed on to this activity's caller before it closes.
 */
package com.pelvonor.chat.modules.me

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.ishumei.smantifraud.SmAntiFraud
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.common.util.NetworkUtil
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.VerificationCodeActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMeBandPhoneBinding

class PhoneBandActivity : BaseActivityKt(),View.OnClickListener {
    private lateinit var binding: ActivityMeBandPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeBandPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar; the cast assumes the title sits directly in a ConstraintLayout.
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams

        binding.itemBack.setOnClickListener(this)
        binding.btnClearPhone.setOnClickListener(this)
        binding.etInputPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                // Runs after every edit and reads the field again rather than s; both checks use
                // the trimmed text, so "   " hides the clear button, and "13800138000" (11 chars)
                // enables the request button while 10 or 12 chars disable it.
                binding.btnClearPhone.visibility = if (binding.etInputPhone.text.toString().trim().length==0) View.GONE else View.VISIBLE
                binding.btnGetVerificationCode.isEnabled = binding.etInputPhone.text.toString().trim().length==11
            }
        })
        binding.btnGetVerificationCode.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.btn_clear_phone ->{
                binding.etInputPhone.setText("")
            }
            R.id.btn_get_verification_code ->{
                // Length is checked again on tap, so a request goes out only for exactly 11
                // trimmed characters, and only when NetworkUtil reports a connection.
                if (binding.etInputPhone.text.toString().trim().length==11){
                    if (NetworkUtil.isNetAvailable(this)) {
                        check()
                    } else
                        ToastUtils.getInstance().showToast(this, "网络不可用，请先连接网络")
                }else{
                    ToastUtils.getInstance().showToast(this, "请输入手机号")
                }
            }
            R.id.item_back ->{
                finish()
            }

        }
    }
    /**
     * Empties the three UserHelper captcha values, which are shared state, before every send.
     */
    private fun check() {
        UserHelper.c_appid = ""
        UserHelper.c_ticket = ""
        UserHelper.c_randstr = ""
        sendSms()
    }

    private fun sendSms() {
        // Stays disabled for the whole request so repeated taps cannot queue duplicates; the
        // success and error listeners both turn it back on.
        binding.btnGetVerificationCode.isEnabled = false
        val phone  = binding.etInputPhone.text.toString().trim()
        // Seconds since the epoch, sent as time and also fed into the key, so both must come from
        // this one value.
        val timestamp: Long = System.currentTimeMillis() / 1000
        val key: String = OtherUtils.md5_code("sms!e_e" + phone + timestamp)
        PopLoading.getInstance().show(this)

        // Query fragment that starts with '&' and is passed to ApiUtils.getApiUserSmsBind;
        // type=bind here, where the change screen sends type=check to the same endpoint.
        var url = "&type=bind&phone=$phone&time=${timestamp}&key=${key}"
        url += "&smei_id=${SmAntiFraud.getDeviceId()}&sm_id=${MyApplication.getSMID()}" //数美

        //验证码校验参数
        if (!TextUtils.isEmpty(UserHelper.c_appid) && !TextUtils.isEmpty(UserHelper.c_ticket)
            && !TextUtils.isEmpty(UserHelper.c_randstr)
        ) {
            // Captcha parameters are added only when all three UserHelper values are non-empty.
            url += "&c_id=" + UserHelper.c_appid + "&c_ticket=" + UserHelper.c_ticket +
                    "&c_rand=" + UserHelper.c_randstr + "&c_route=/user/sms"
        }

        val getCodeRequest = JsonObjectRequest(
            Request.Method.GET, ApiUtils.getApiUserSmsBind(url), null,
            Response.Listener { response ->
                try {
                    // Loading popup and button are restored before decoding, so an exception
                    // caught below still leaves the screen usable.
                    PopLoading.getInstance().hide(this)
                    binding.btnGetVerificationCode.isEnabled = true
                    // Only a non-null result from MySingleton.decodeJson opens the verification
                    // screen; a null result leaves the user here to try again.
                    val result = MySingleton.decodeJson(this, response)
                    if (null != result) {
                        startVerificationCodeActivity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                binding.btnGetVerificationCode.isEnabled = true
                PopLoading.getInstance().hide(this)
                // Shows the Volley error through MySingleton and then a generic failure toast.
                MySingleton.showVolleyError(this, error)
                ToastUtils.getInstance().showToast(this, "获取验证码失败，请重试")
            })
        //重发机制
        getCodeRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        // The request is enqueued only when the shared queue exists.
        MySingleton.requestQueue?.let { it.add(getCodeRequest) }
    }

    private fun startVerificationCodeActivity() {
        val intent = Intent(this, VerificationCodeActivity::class.java)
        intent.putExtra("from_type", "bind")
        // Trims characters up to and including space, so the number passed on is the same 11
        // characters that were validated.
        intent.putExtra("phone_num", binding.etInputPhone.text.toString().trim { it <= ' ' })
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful verification started with REQUEST_CODE closes this screen, reporting
        // RESULT_OK to whoever opened it.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object{
        /**
         * Request code shared by startActivityForResult and the check in onActivityResult.
         */
        const val REQUEST_CODE = 0X65
    }
}
