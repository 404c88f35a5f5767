/*
 * A dialog fragment whose four login buttons each pass the privacy-checkbox test before starting
 * phone, WeChat, QQ or one-key login. onCreateView registers two UserHelper listeners and
 * onDestroy clears them; the login listener closes the loading box, opens MainActivity and
 * finishes the host activity. The WeChat and QQ paths set isClick and show the loading box, and
 * onResume shows it again while isClick is still set. The WeChat path owns a local-broadcast
 * receiver that is registered for each request and unregistered on destroy.
 */
package com.pelvonor.chat.modules.me.widget

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.Constants
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.modules.login.ConfigUtils
import com.pelvonor.chat.modules.login.PhoneLoginActivity
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.receiver.WeChatLoginReceiver
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tendinsv.OneKeyLoginManager
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentUserSelectAddBinding

/**
 * Adds another account on the account-switch screen: the login choices of the login screen (phone,
 * WeChat, QQ, one-key) behind the same privacy box. While it is open, a successful login is saved
 * as an added account (UserHelper's add-user listener) and then opens the main screen as that user.
 * isClick is set while a WeChat or QQ login is under way; their callbacks clear it.
 */
class UserSelectAddDialog : BaseFragmentDialog() {

    @JvmField
    var isClick = false
    private lateinit var binding: FragmentUserSelectAddBinding
    /**
     * Created on the first WeChat request and reused afterwards; null again after onDestroy.
     */
    private var weChatLoginReceiver: WeChatLoginReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserSelectAddBinding.inflate(inflater, container, false)
        binding.close.setOnClickListener(this)
        binding.btnPhone.setOnClickListener(this)
        binding.btnWx.setOnClickListener(this)
        binding.btnQq.setOnClickListener(this)
        binding.btnQuick.setOnClickListener(this)
        binding.agreementBtn.setOnClickListener(this)
        binding.tvAgreement.setOnClickListener(this)
        binding.tvPrivate.setOnClickListener(this)
        // An added account only clears the in-progress flag; the screen change comes from the
        // login listener below.
        UserHelper.setAddUserListener { isClick = false }
        UserHelper.setOnLoginListener {
            PopLoading.getInstance().hide(activity)
            isClick = false
            activity?.let {
                val intent = Intent(it, MainActivity::class.java)
                intent.putExtra("from", "login")
                // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity forward and clears
                // what is above it instead of stacking another copy; the host activity is then
                // finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.startActivity(intent)
                it.finish()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Back from the WeChat or QQ app while its login is still under way.
        if (isClick) {
            PopLoading.getInstance().setText("正在登录").show(activity)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> dismiss()
            // The row next to the checkbox toggles it as well.
            R.id.agreementBtn -> binding.authPrivacyCheckbox.isChecked = !binding.authPrivacyCheckbox.isChecked
            R.id.tv_agreement -> MyWebView.getInstance().setTitle("用户注册协议")
                .setNoReplaceUrl(ApiUtils.getApiUserServiceAgreement()).show(activity)
            R.id.tv_private -> MyWebView.getInstance().setTitle(resources.getString(R.string.login_private))
                .setNoReplaceUrl(ApiUtils.getApiUserPrivacyAgreement()).show(activity)
            // Phone login is its own screen, started with user_select set to true.
            R.id.btn_phone -> if (checkPrivacy()) startActivity(Intent(activity, PhoneLoginActivity::class.java).putExtra("user_select", true))
            R.id.btn_wx -> if (checkPrivacy()) wxLogin()
            R.id.btn_qq -> if (checkPrivacy()) {
                // QQ login clears the captcha values, asks the host to start QQ when it is a
                // BaseActivity, then shows the loading box and marks the login as under way.
                clearCaptcha()
                (activity as? BaseActivity)?.openQQLogin()
                PopLoading.getInstance().setText("正在登录").show(activity)
                isClick = true
            }
            R.id.btn_quick -> if (checkPrivacy()) quickLogin()
        }
    }

    /**
     * Shared gate for all four login buttons: shows a toast and returns false while the box is
     * unticked.
     */
    private fun checkPrivacy(): Boolean {
        if (!binding.authPrivacyCheckbox.isChecked) {
            ToastUtils.getInstance().showToast(resources.getString(R.string.login_private_toast))
            return false
        }
        return true
    }

    private fun clearCaptcha() {
        // Blanks the three captcha values held on UserHelper so values from an earlier attempt do
        // not carry into this login.
        UserHelper.c_appid = ""
        UserHelper.c_ticket = ""
        UserHelper.c_randstr = ""
    }

    private fun wxLogin() {
        val wxApi = WXAPIFactory.createWXAPI(activity, Constants._WE_CHAT_APP_ID_, true)
        // A missing WeChat app gets an install prompt and an API level below the one checked here
        // an update prompt; only otherwise is a request sent.
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.getInstance().showToast(activity, "请先安装微信")
        } else if (wxApi.wxAppSupportAPI < 570425345) {
            ToastUtils.getInstance().showToast(activity, "请先更新微信")
        } else {
            clearCaptcha()
            // The receiver must be registered before the request goes out, or the code is missed.
            // The receiver unregisters itself on delivery, so it is registered again (once) for each request.
            if (weChatLoginReceiver == null) {
                weChatLoginReceiver = WeChatLoginReceiver(activity)
            }
            // LocalBroadcastManager ignores unregistering a receiver it does not hold, so this is
            // harmless on the first request.
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).unregisterReceiver(weChatLoginReceiver!!)
            LocalBroadcastManager.getInstance(MyApplication.applicationContext)
                .registerReceiver(weChatLoginReceiver!!, IntentFilter(WeChatLoginReceiver.ACTION_NAME_LOGIN_CODE))
            // The app id is registered with WeChat before the request is sent.
            wxApi.registerApp(Constants._WE_CHAT_APP_ID_)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // WeChat returns the state value unchanged alongside the result.
            req.state = "wx_login"
            wxApi.sendReq(req)
            PopLoading.getInstance().setText("正在登录").show(activity)
            isClick = true
        }
    }

    private fun quickLogin() {
        // Nothing happens once the dialog has no activity.
        val context = activity ?: return
        // oneKeyLoginStatus picks the path: SUCCESS opens the one-key page, EMPTY only asks the
        // user to wait, and any other value falls back to phone login with an error toast.
        when (MyApplication.oneKeyLoginStatus) {
            Constants.OneKeyLogin.SUCCESS -> {
                // The page's theme comes from ConfigUtils, and its callback opens phone login.
                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCConfig(context) {
                    startActivity(Intent(context, PhoneLoginActivity::class.java))
                }, null)
                // The first callback shows result as a toast for any code other than 1000; the
                // second gets the login outcome: on 1000 the token field of the JSON result goes
                // to UserHelper.loginQuick, on 1011 nothing is shown, and on any other code result
                // is shown.
                OneKeyLoginManager.getInstance().openLoginAuth(true,
                    { code, result -> if (code != 1000) ToastUtils.getInstance().showToast(result) },
                    { code, result ->
                        if (code == 1000) {
                            try {
                                // A result with no token, or one that fails to parse, is dropped
                                // without a message.
                                val token = JSON.parseObject(result).getString("token")
                                if (token != null) UserHelper.loginQuick(context, token)
                            } catch (e: Throwable) {
                            }
                        } else if (code != 1011) {
                            ToastUtils.getInstance().showToast(result)
                        }
                    })
            }
            Constants.OneKeyLogin.EMPTY -> ToastUtils.getInstance().showToast("正在初始化,请稍后！")
            else -> {
                startActivity(Intent(context, PhoneLoginActivity::class.java).putExtra("user_select", true))
                ToastUtils.getInstance().showToast("授权错误")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears both UserHelper listeners so a later login cannot call into this destroyed dialog
        // or finish its activity.
        UserHelper.setAddUserListener(null)
        UserHelper.setOnLoginListener(null)
        weChatLoginReceiver?.let {
            // Unregisters the WeChat receiver in case its code never arrived.
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).unregisterReceiver(it)
        }
        weChatLoginReceiver = null
    }
}
