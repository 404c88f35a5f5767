/*
 * Login screen offering phone, WeChat, QQ and one-key quick login, or only Google sign-in when the
 * stored Google flag is set. A login button tap runs waiteInitDns, which polls until the API host
 * check passes, then isNeedShowPriviteDialog, which blocks the tap until the privacy checkbox is
 * ticked. After that, permissionCheck is called with request code 1. The chosen method is kept in
 * the login field so that onRequestPermissionsResult can resume it after a permission prompt.
 * Third-party SDKs start in initOptions only once privacy is accepted. Every successful path ends
 * in the listener set by setCallBack, which opens MainActivity and finishes this screen.
 */
package com.pelvonor.chat.modules.login

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.Constants
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AppNotice
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.me.widget.AppNoticeDialog
import com.pelvonor.chat.receiver.WeChatLoginReceiver
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.PermissionUtil
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.http.HttpDns
import com.pelvonor.common.log.Log
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tendinsv.OneKeyLoginManager
import com.cydatra.huanxin.databinding.ActivityLoginBinding

import java.io.Serializable

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One onClick implementation serves every clickable view here and dispatches on the view id.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityLoginBinding

    /**
     * 当前选择的登录方式
     */
    private var login: String? = null
    /**
     * Created again on each WeChat attempt in wxLogin and kept so sendAuthRequest can send through
     * the same instance.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Created once on the first WeChat attempt, reused on later ones, and unregistered in
     * onDestroy only if it was created.
     */
    private var weChatLoginReceiver: WeChatLoginReceiver? = null
    /**
     * Holds the notice from initData and stays null until that response is parsed; while null, the
     * privacy gate shows a toast instead of the notice dialog.
     */
    private var mAppNotice: AppNotice? = null
    /**
     * Set while a QQ or WeChat login is pending in another app so onResume shows the loading popup
     * again. It is cleared by the success listener and by loginPhone.
     */
    @JvmField
    var isClick: Boolean = false
    /**
     * Requested before phone, WeChat, QQ and Google login. READ_PHONE_STATE only counts as denied
     * in the result handler on Android Q and lower.
     */
    private val permissionMustNeedManifest = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )

    /**
     * Quick login asks only for storage, so a phone-state denial cannot reach its result unless a
     * grant array from another path is still pending.
     */
    private val permissionQuickLogin = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )


    /**
     * setCallBack runs before initData, so the success listener exists before any login can start.
     * initView runs first because the initData response writes the checkbox that initView wires
     * up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with onKeyDown swallowing the back key, this keeps the user on this screen
        // until a login succeeds.
        setSwipeBackEnable(false)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideStatusBar()
        setCallBack()
        initView()
        initData()
    }

    /**
     * Fetches the app notice before login. The request is built with retry arguments 5000, 3 and
     * 1.0f, and errors are only printed.
     */
    private fun initData() {
        val url = ApiUtils.getApiUserInfoBeforeLogin("app_notice")
        val jsonObjectRequest = JsonObjectRequest(url, null,
            { response ->
                try {
                    // A true result means the server reported an error that showErrorCode has
                    // already handled, so the body is not parsed.
                    if (MySingleton.showErrorCode(this@LoginActivity, response)) {
                        return@JsonObjectRequest
                    }
                    // The response maps onto User, and only its app_notice is read.
                    val user = JSON.parseObject(response.toString(), User::class.java)
                    mAppNotice = user.app_notice
                    Log.w(LoginActivity.TAG, "  initData  mAppNotice:$mAppNotice,jsonObject:$response")
                    if (mAppNotice != null) {
                        // With notices enabled, the server's privacy_checked value (1 means
                        // ticked) presets the checkbox. SDKs then start if it is ticked, and the
                        // notice dialog opens at once if it is not.
                        if (PreferenceManager.getInstance().showAppNotice) {
                            binding.authPrivacyCheckbox.isChecked = (mAppNotice!!.privacy_checked == 1)
                            initOptions()
                            isNeedShowPriviteDialog()
                        }
                    }
                } catch (e: Exception) {
                    // Parse failures are swallowed and mAppNotice keeps its previous value,
                    // usually null.
                    e.printStackTrace()
                }
            }
        ) { error ->
            error.printStackTrace()
        }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000,3 , 1.0f)
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }

    private fun initView() {
        binding.rgSwitchForDebug.visibility = View.GONE
        binding.switchForGoogle.visibility = View.GONE
        // Exactly one of the two radio buttons starts checked, depending on ApiUtils.isOnline.
        binding.rbOnline.isChecked = ApiUtils.isOnline()
        binding.rbTest.isChecked = !ApiUtils.isOnline()

        binding.rgSwitchForDebug.setOnCheckedChangeListener { group, checkedId ->

        }

        // Mirrors the stored Google flag, the same flag changeLoginView uses to choose which
        // buttons appear.
        binding.switchForGoogle.isChecked = PreferenceManager.getInstance().IsGoogle()
        binding.switchForGoogle.setOnCheckedChangeListener { buttonView, isChecked ->

        }
        binding.tvAgreement.text =
            "《" + getString(com.cydatra.huanxin.R.string.application_name) + "注册协议》"
        binding.tvAgreement.setOnClickListener(this)
        binding.authPrivacyCheckbox.setOnClickListener(this)
        /*默认选中*/
        /*隐私权限选择*/
        if (!PreferenceManager.getInstance().showAppNotice) {
            // When notices are disabled, privacy counts as accepted and the SDKs start straight
            // away, with no dialog.
            binding.authPrivacyCheckbox.isChecked = true
            initOptions()
        }
        binding.titleLogo.setImageResource(com.cydatra.huanxin.R.drawable.app_launcher)
        changeLoginView()
        binding.tvPrivate.setOnClickListener(this)
    }

    /**
     * Listeners are attached only to the buttons made visible, so hidden buttons can never reach
     * onClick. initGoogle runs only in the Google branch, so mGoogleSignInClient stays null
     * otherwise.
     */
    private fun changeLoginView() {
        var isGoogle = PreferenceManager.getInstance().IsGoogle()

        if (isGoogle){
            binding.btnPhone.visibility = View.GONE
            binding.btnWx.visibility = View.GONE
            binding.btnQq.visibility = View.GONE
            binding.btnQuick.visibility = View.GONE
            binding.btnGoogle.visibility = View.VISIBLE
            binding.btnGoogle.setOnClickListener(this)
            initGoogle()
        }else{
            binding.btnPhone.visibility = View.VISIBLE
            binding.btnWx.visibility = View.VISIBLE
            binding.btnQq.visibility = View.VISIBLE
            binding.btnQuick.visibility = View.VISIBLE
            binding.btnGoogle.visibility = View.GONE
            binding.btnPhone.setOnClickListener(this)
            binding.btnWx.setOnClickListener(this)
            binding.btnQq.setOnClickListener(this)
            binding.btnQuick.setOnClickListener(this)
        }
    }

    /**
     * Registers the single success callback for all login methods; onDestroy sets it back to null.
     * SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity and drops anything above it, and
     * the "from" extra tells it the launch came from login.
     */
    private fun setCallBack() {
        UserHelper.setOnLoginListener {
            PopLoading.getInstance().hide(this)
            isClick = false
            val intent = Intent(this@LoginActivity, MainActivity::class.java)
            intent.putExtra("from", "login")
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            startActivity(intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // When the user returns from the QQ or WeChat app with a login still pending, the popup is
        // shown again.
        if (isClick) {
            PopLoading.getInstance().setText("正在登录").show(this)
        }
    }

    /**
     * Reached only through check(). QQ sets isClick here right after opening its login, while
     * WeChat sets it in sendAuthRequest only after the install and version checks pass, so a
     * failed WeChat check leaves no popup.
     */
    private fun login() {
        if (TextUtils.equals("qq", login)) {
            openQQLogin()
            PopLoading.getInstance().setText("正在登录").show(this)
            isClick = true
        } else if (TextUtils.equals("wx", login)) {
            wxLogin()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back press is consumed and answered with a toast. Repeats and other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            ToastUtils.getInstance().showToast(this@LoginActivity, "请选择一个登录方式体验更多精彩")
            return true
        }
        return false
    }

    /**
     * Each check failure ends in a toast. Only when WeChat is installed and its supported API
     * level reaches the threshold does the request go out; any exception is printed and dropped.
     */
    private fun wxLogin() {
        try {
            wxApi = WXAPIFactory.createWXAPI(this, Constants._WE_CHAT_APP_ID_, true)
            if (wxApi != null) {
                //判断是否安装微信
                if (!wxApi!!.isWXAppInstalled) {
                    ToastUtils.getInstance().showToast(this@LoginActivity, "请先安装微信", Toast.LENGTH_SHORT).show()
                } else {
                    //判断微信是否支持登录
                    if (wxApi!!.wxAppSupportAPI < 570425345) {
                        ToastUtils.getInstance().showToast(this@LoginActivity, "请先更新微信", Toast.LENGTH_SHORT).show()
                    } else {
                        // The receiver is registered before the request is sent, so the broadcast
                        // carrying the login code can be received when WeChat returns.
                        registerBroadcastReceiver()
                        wxApi!!.registerApp(Constants._WE_CHAT_APP_ID_)
                        sendAuthRequest()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendAuthRequest() {
        // The state value is echoed back in the WeChat response, alongside the code the receiver
        // picks up.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo" //官方固定写法
        req.state = "wx_login" //官方固定写法
        wxApi!!.sendReq(req)
        isClick = true
        PopLoading.getInstance().setText("正在登录").show(this)

    }

    /**
     * 注册广播接收者
     */
    fun registerBroadcastReceiver() {
        // Listens only for local broadcasts with action com.pelvonor.chat.action.logincode,
        // registered on the application context and removed in onDestroy.
        if (weChatLoginReceiver == null) {
            weChatLoginReceiver = WeChatLoginReceiver(this@LoginActivity)
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.pelvonor.chat.action.logincode")
        LocalBroadcastManager.getInstance(MyApplication.applicationContext).registerReceiver(weChatLoginReceiver!!, intentFilter)
    }

    /**
     * Delegates to check, which resets the UserHelper fields before dispatching by the login
     * field.
     */
    private fun genderOrNot() {
        check()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is the request code every permissionCheck call in this class passes.
        if (requestCode == 1) {
            // The flags start true, so a permission missing from the result arrays counts as
            // granted; quick login, for example, never requests READ_PHONE_STATE.
            var readE = true
            var writeE = true
            var writePhoneState = true
            for (i in permissions.indices) {
                var strResId = 0
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Manifest.permission.READ_EXTERNAL_STORAGE == permissions[i]) {
                        strResId = com.cydatra.huanxin.R.string.no_write_external_storate
                        readE = false
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permissions[i]) {
                        strResId = com.cydatra.huanxin.R.string.no_write_external_storate
                        writeE = false
                    } else {
                        // Above Android Q a READ_PHONE_STATE denial gets no toast and does not
                        // clear writePhoneState.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            if (Manifest.permission.READ_PHONE_STATE == permissions[i]) {
                                strResId = com.cydatra.huanxin.R.string.no_access_read_phone_state
                                writePhoneState = false
                            }
                        }
                    }
                    if (strResId != 0) {
                        Toast.makeText(this, strResId, Toast.LENGTH_LONG).show()
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {    // 用户选择了"不再提示"选项后跳转到权限设置
                        PermissionUtil.gotoPermission(this)
                    }
                }
            }
            // Both storage permissions must be granted before the saved method resumes. For
            // example, with login set to quick_login on Android 9, granted storage but denied
            // phone state, nothing proceeds. Only phone, wx, qq and quick_login resume here, so
            // google does nothing after the grant.
            if (readE && writeE) {
                if (TextUtils.equals("phone", login)) {
                    loginPhone()
                } else if (TextUtils.equals("wx", login)) {
                    genderOrNot()
                } else if (TextUtils.equals("qq", login)) {
                    genderOrNot()
                } else if (TextUtils.equals("quick_login", login)) {
                    if (writePhoneState) {
                        checkQuickLogin()
                    }
                }
            }
        }
    }

    /**
     * login is set first so that a permission prompt raised here resumes quick login in
     * onRequestPermissionsResult.
     */
    private fun checkQuickLogin() {
        login = "quick_login"
        if (permissionCheck(permissionQuickLogin, 1)) {
            AppHelper.getLBRootCachePathDir()
            val oneKeyLoginStatus = MyApplication.oneKeyLoginStatus
            // SUCCESS opens the one-key auth page, EMPTY asks the user to wait, and any other
            // status falls back to phone login with an error toast.
            when (oneKeyLoginStatus) {
                Constants.OneKeyLogin.SUCCESS -> {
                    PopLoading.getInstance().show(this)
                    // The config gets clickPhoneLogin as its callback, giving the auth page a
                    // route to phone login.
                    val cConfig = ConfigUtils.getCConfig(
                        this
                    ) { clickPhoneLogin() }
                    OneKeyLoginManager.getInstance().setAuthThemeConfig(cConfig, null)
                    // The first callback handles opening the page: it hides the popup and toasts
                    // any code except 1000. The second handles authorization: on 1000 its JSON
                    // token goes to UserHelper.loginQuick, while 1011 is silent and other codes
                    // are toasted.
                    OneKeyLoginManager.getInstance().openLoginAuth(true,
                        { code, result ->
                            PopLoading.getInstance().hide(this)
                            when (code) {
                                1000 -> {}
                                else -> ToastUtils.getInstance().showToast(result)
                            }
                        },
                        { code, result ->
                            when (code) {
                                1000 -> {
                                    try {
                                        val jsonObject = JSON.parseObject(result)
                                        // Without a token nothing happens, and JSON errors are
                                        // ignored, leaving the user on the auth result with no
                                        // message.
                                        if (jsonObject.getString("token") != null) {
                                            UserHelper.loginQuick(
                                                this@LoginActivity,
                                                jsonObject.getString("token")
                                            )
                                        }
                                    } catch (e: Throwable) {
                                    }
                                }
                                1011 -> {}
                                else -> ToastUtils.getInstance().showToast(result)
                            }
                        })
                }
                Constants.OneKeyLogin.EMPTY -> {
                    ToastUtils.getInstance().showToast("正在初始化,请稍后！")
                }
                else -> {
                    clickPhoneLogin()
                    ToastUtils.getInstance().showToast("授权错误")
                }
            }
        } else {
            ToastUtils.getInstance().showToast("注册登录需要访问文件权限，保存用户的信息~")
        }
    }

    override fun onClick(v: View) {
        // Each login button cancels any pending host wait before starting a new one, so repeated
        // taps do not queue callbacks. The agreement and privacy links open web views with no
        // gating, and a checkbox click only starts the SDKs when the box is now ticked.
        when (v.id) {
            com.cydatra.huanxin.R.id.auth_privacy_checkbox -> initOptions()
            com.cydatra.huanxin.R.id.btn_phone -> {
                job?.cancel()
                waiteInitDns {
                    if (isNeedShowPriviteDialog()) {
                        clickPhoneLogin()
                    }
                }
            }
            com.cydatra.huanxin.R.id.btn_wx -> {
                job?.cancel()
                waiteInitDns {
                    if (isNeedShowPriviteDialog()) {
                        login = "wx"
                        if (permissionCheck(permissionMustNeedManifest, 1)) {
                            AppHelper.getLBRootCachePathDir()
                            genderOrNot()
                        } else {
                            ToastUtils.getInstance().showToast("注册登录需要访问文件权限，保存用户的信息~")
                        }
                    }
                }
            }
            com.cydatra.huanxin.R.id.btn_qq -> {
                job?.cancel()
                waiteInitDns {
                    if (isNeedShowPriviteDialog()) {
                        login = "qq"
                        if (permissionCheck(permissionMustNeedManifest, 1)) {
                            AppHelper.getLBRootCachePathDir()
                            genderOrNot()
                        } else {
                            ToastUtils.getInstance().showToast("注册登录需要访问文件权限，保存用户的信息~")
                        }
                    }
                }
            }
            com.cydatra.huanxin.R.id.tv_agreement -> MyWebView.getInstance()
                .setTitle("用户注册协议")
                .setNoReplaceUrl(ApiUtils.getApiUserServiceAgreement())
                .show(this)
            com.cydatra.huanxin.R.id.btn_quick -> {
                job?.cancel()
                waiteInitDns {
                    if (isNeedShowPriviteDialog()) {
                        checkQuickLogin()
                    }
                }
            }
            com.cydatra.huanxin.R.id.tv_private -> {
                val url = ApiUtils.getApiUserPrivacyAgreement()
                MyWebView.getInstance()
                    .setTitle(resources.getString(com.cydatra.huanxin.R.string.login_private))
                    .setNoReplaceUrl(url)
                    .show(this)
            }
            com.cydatra.huanxin.R.id.btn_google -> {
                job?.cancel()
                waiteInitDns {
                    if (isNeedShowPriviteDialog()){
                        login = "google"
                        if (permissionCheck(permissionMustNeedManifest, 1)){
                            AppHelper.getLBRootCachePathDir()
                            loginGoogle()
                        }else{
                            ToastUtils.getInstance().showToast("注册登录需要访问文件权限，保存用户的信息~")
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the checkbox is ticked. Otherwise it shows the notice dialog or a
     * toast and returns false, so the tap is dropped and the user must tap again after accepting.
     * Cancelling the dialog exits the app.
     */
    private fun isNeedShowPriviteDialog(): Boolean {
        /*隐私权限选择*/
        if (!binding.authPrivacyCheckbox.isChecked) {
            if (mAppNotice != null) {
                val dialog = AppNoticeDialog()
                val bundle = Bundle()
                // The tag must match the lookup in onDestroy so a dialog still open can be
                // dismissed there.
                bundle.putSerializable("notice", mAppNotice as Serializable)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "AppNoticeDialog")
                dialog.setOnClickConfirmListener(object : AppNoticeDialog.OnOkClickListener {
                    override fun onCancelclick() {
                        MyApplication.getInstance().exit()
                    }

                    override fun onYesclick() {
                        binding.authPrivacyCheckbox.isChecked = true
                        initOptions()
                    }

                })
            } else {
                ToastUtils.getInstance().showToast(resources.getString(com.cydatra.huanxin.R.string.login_private_toast))
            }
            return false
        }
        return true
    }

    /**
     * Always holds the latest polling coroutine, because each retry reassigns it; cancel therefore
     * stops the current wait.
     */
    private var job: Job? = null

    /**
     * Polls every 100 ms. If the host check passes it runs the callback; otherwise it toasts and
     * launches a new coroutine through recursion. lifecycleScope ends the polling when the
     * activity is destroyed.
     */
    private fun waiteInitDns(l: (()->Unit)? = null){
        job = lifecycleScope.launch {
            if (ApiUtils.checkOnlineApiHostAvailable()){
                l?.invoke()
            }else{
                ToastUtils.getInstance().showToast("正在登陆中...")
                delay(100)
                waiteInitDns(l)
            }
        }
    }

    /**
     * Stays null unless changeLoginView took the Google branch, and loginGoogle does nothing while
     * it is null.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null

    companion object {
        /**
         * Kept apart from permission request code 1 and matched in onActivityResult.
         */
        const val REQUESTCODE_RC_SIGN_IN: Int = 100
        private const val TAG = "LoginActivity"
    }

    private fun initGoogle() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * The popup is shown after the sign-in intent starts. A failure hides it in onActivityResult,
     * and success relies on the login listener.
     */
    private fun loginGoogle() {
        mGoogleSignInClient?.let {
            val signInIntent: Intent = it.signInIntent
            startActivityForResult(signInIntent, REQUESTCODE_RC_SIGN_IN)
            PopLoading.getInstance().setText("正在登录...").show(this)
        }
    }


    private fun loginPhone() {
        // Phone login continues on its own screen, so no pending-login popup should come back on
        // resume.
        isClick = false
        startActivity(Intent(this, PhoneLoginActivity::class.java))
    }

    /**
     * Shared by the phone button, the quick-login page callback and the quick-login fallback; it
     * records phone so a permission grant resumes it.
     */
    private fun clickPhoneLogin(){
        login = "phone"
        if (permissionCheck(permissionMustNeedManifest, 1)){
            AppHelper.getLBRootCachePathDir()
            loginPhone()
        }else{
            ToastUtils.getInstance().showToast("注册登录需要访问文件权限，保存用户的信息~")
        }
    }

    /**
     * The QQ, Smid, HttpDns, anti-fraud, TalkingData, one-key and OAID initializers run only when
     * the box is ticked. They run again each time this is called with the box ticked.
     */
    private fun initOptions(){
        if (binding.authPrivacyCheckbox.isChecked) {
            initQq()
            MyApplication.getInstance().initSmid()
            HttpDns.init(this, MyApplication.CHANNEL_NAME)
            MyApplication.getInstance().initSmAntiFraud()
            MyApplication.getInstance().initTalkingData()
            MyApplication.getInstance().initOneKey()
            MyApplication.getInstance().asyncGetOaid(null)
            MyApplication.getSMID()
        }
    }

    private fun check() {
        // These three fields are reset on every WeChat or QQ attempt before login() dispatches.
        UserHelper.c_appid = ""
        UserHelper.c_ticket = ""
        UserHelper.c_randstr = ""
        login()
    }

    /**
     * getResult throws ApiException when sign-in failed, and runCatching turns that into hiding
     * the popup. On success the ID token goes to UserHelper.loginGoogle even if it is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUESTCODE_RC_SIGN_IN){
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            kotlin.runCatching {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                val account = task.getResult(ApiException::class.java)
                var token =  account.idToken
                UserHelper.loginGoogle(this, token)
            }.onFailure {
                PopLoading.getInstance().hide(this)
            }
        }
    }

    /**
     * Dismisses a notice dialog still showing and clears the shared success listener so it cannot
     * start MainActivity from a destroyed screen. The WeChat receiver is unregistered only if one
     * was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        val fragmentByTag = supportFragmentManager.findFragmentByTag("AppNoticeDialog")
        if (fragmentByTag is AppNoticeDialog) {
            fragmentByTag.dismiss()
        }
        UserHelper.setOnLoginListener(null)
        weChatLoginReceiver?.let {
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).unregisterReceiver(it)
        }
    }
}
