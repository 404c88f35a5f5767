/*
 * Settings screen for the current account. On creation it moves the title below the status bar,
 * routes every control to one click handler and fetches the video-online flag from the server. The
 * notification switches load their stored state when the window first gains focus, and again after
 * a child activity returns RESULT_OK. Each tap writes the switch's new state straight to
 * PreferenceManager. The video control keeps its state in its view tag: a tap posts the inverted
 * value, and only a decoded response updates the preference and the icon. Cache clearing runs on a
 * worker thread guarded by the clearing flag, then hides the loading pop-up on the UI thread.
 */
package com.pelvonor.chat.modules.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.main.activity.TeenagersModelSettingActivity
import com.pelvonor.chat.modules.main.activity.TeenagersModelSettingAgainActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.FileUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.UserUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityMeSettingBinding
import java.io.File

class SettingActivity : BaseActivityKt(), View.OnClickListener {
    //是否正在清理
    private var clearing = false
    /**
     * Starts true so the switches are filled on first focus; onActivityResult sets it again so
     * they are re-read when focus returns.
     */
    private var needRefresh = true

    private lateinit var binding: ActivityMeSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //防止界面被状态栏遮住
        val params = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = OtherUtils.getStatusBarHeight(this)
        // Assigning the params back makes the view lay out again; changing the topMargin field
        // alone would not request a new layout.
        binding.itemTitle.layoutParams = params

        binding.agreementText.text = "《" + getString(R.string.application_name) + "注册协议》"

        binding.itemBack.setOnClickListener(this)
        binding.itemVoiceBtn.setOnClickListener(this)
        binding.itemVibrationBtn.setOnClickListener(this)
        binding.itemTipsBtn.setOnClickListener(this)
        binding.itemVideoBtn.setOnClickListener(this)
        binding.itemUserSelect.setOnClickListener(this)
        binding.itemSafeBtn.setOnClickListener(this)
        binding.itemClearCacheBtn.setOnClickListener(this)
        binding.itemTeenagerBtn.setOnClickListener(this)
        binding.itemLoginOut.setOnClickListener(this)
        binding.agreementText.setOnClickListener(this)
        binding.privateText.setOnClickListener(this)
        // The response can arrive at any later time; it writes the video button's tag, which
        // saveVideoSetting reads.
        initData()
    }

    private fun setData() {
        binding.itemVoiceBtn.isChecked = PreferenceManager.getInstance().getSettingVoiceNotice()
        binding.itemVibrationBtn.isChecked =
            PreferenceManager.getInstance().getSettingVibrationNotice()
        binding.itemTipsBtn.isChecked = PreferenceManager.getInstance().getSettingTipsNotice()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes often, for example when pop-ups open and close, so the flag limits
        // reloading to once per request.
        if (needRefresh && hasFocus) {
            setData()
            needRefresh = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from a child screen causes a reload; a cancelled result leaves the
        // switches as they are.
        if (resultCode == Activity.RESULT_OK) {
            needRefresh = true
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.agreement_text -> MyWebView.getInstance()
                .setTitle("用户注册协议")
                .setNoReplaceUrl(ApiUtils.getApiUserServiceAgreement()).show(this@SettingActivity)
            R.id.item_back -> finish()
            R.id.item_clear_cache_btn -> if (clearing) {
                ToastUtils.getInstance().showToast(this@SettingActivity, "正在清理，请勿重复操作")
            } else {
                // The Glide disk clear below is started on its own thread because this runs on the
                // main thread; the memory clear runs here.
                PopLoading.getInstance().setText("清理中...").show(this@SettingActivity)
                clearImageDiskCache()
                clearImageMemoryCache()
                clearing = true
                Thread(Runnable {
                    // The web, webp and zip cache folders are emptied only if
                    // READ_EXTERNAL_STORAGE is granted; the Fresco caches are cleared either way.
                    if (AppHelper.hasPermission(
                            MyApplication.applicationContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        FileUtils.deleteFileNoDirectory(File(AppHelper.getLBWebCachePathDir()))
                        FileUtils.deleteFileNoDirectory(File(AppHelper.getLBWebpCachePathDir()))
                        FileUtils.deleteFileNoDirectory(File(AppHelper.getLBZipCachePathDir()))
                    }
                    val imagePipeline = Fresco.getImagePipeline()
                    if (imagePipeline != null) {
                        imagePipeline.clearMemoryCaches()
                        imagePipeline.clearDiskCaches()
                        imagePipeline.clearCaches()
                    }
                    try {
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    // Reset on the worker thread before the hide is posted, so a tap can be
                    // accepted again while the pop-up is still showing.
                    clearing = false
                    runOnUiThread {
                        PopLoading.getInstance().hide(this@SettingActivity)
                        ToastUtils.getInstance().showToast(this@SettingActivity, "清理完成")
                    }
                }).start()
            }
            R.id.item_login_out -> loginOut()
            R.id.item_safe_btn -> startActivity(
                Intent(
                    this@SettingActivity,
                    CancelAccountActivity::class.java
                )
            )
            // An empty stored password opens TeenagersModelSettingActivity; any other value opens
            // TeenagersModelSettingAgainActivity.
            R.id.item_teenager_btn -> if (TextUtils.isEmpty(PreferenceManager.getInstance().getTeenagersModelPassward())) {
                startActivity(Intent(this@SettingActivity, TeenagersModelSettingActivity::class.java))
            } else {
                startActivity(
                    Intent(
                        this@SettingActivity,
                        TeenagersModelSettingAgainActivity::class.java
                    )
                )
            }
            // A checkable button has already toggled before onClick runs, so the value saved here
            // is the new state.
            R.id.item_tips_btn -> PreferenceManager.getInstance()
                .setSettingTipsNotice(binding.itemTipsBtn.isChecked)
            R.id.item_user_select -> startActivity(
                Intent(
                    this@SettingActivity,
                    UserSelectActivity::class.java
                )
            )
            R.id.item_vibration_btn -> PreferenceManager.getInstance()
                .setSettingVibrationNotice(binding.itemVibrationBtn.isChecked)
            R.id.item_video_btn -> saveVideoSetting()
            R.id.item_voice_btn -> PreferenceManager.getInstance()
                .setSettingVoiceNotice(binding.itemVoiceBtn.isChecked)
            R.id.private_text -> MyWebView.getInstance()
                .setTitle(resources.getString(R.string.login_private))
                .setNoReplaceUrl(ApiUtils.getApiUserPrivacyAgreement()).show(this@SettingActivity)
        }
    }

    private fun initData() {
        // The response's video_online field counts as on only when it equals 1; any other integer
        // is stored as off.
        val apiUserInfo = ApiUtils.getApiUserInfo("video_online")
        val request = JsonObjectRequest(
            apiUserInfo,
            null,
            { response ->
                try {
                    val rootJson = MySingleton.decodeJson(this@SettingActivity, response)
                    // A null result leaves the preference unchanged, and a missing or non-integer
                    // field is printed and ignored, so the icon keeps its previous state.
                    if (rootJson != null) {
                        val videoOnline = rootJson.getInt("video_online")
                        PreferenceManager.getInstance().setSettingVideoOnline(videoOnline == 1)
                        updateVideSetting()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) { error -> MySingleton.showVolleyError(this@SettingActivity, error) }
        // Timeout of 5000 ms, up to 3 retries, backoff multiplier 1.0; this read-only request is
        // safe to resend.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    private fun saveVideoSetting() {
        // The new value is the inverse of the tag: tag true gives false, and tag false or no tag
        // gives true. Before initData has answered, the tag is null, so a tap sends value=1.
        val isOpen =
            if (binding.itemVideoBtn.getTag() != null) if (binding.itemVideoBtn.getTag() == true) false else true else true
        val apiUserSettingCreate =
            ApiUtils.getApiUserSettingCreate("&key=video_online&value=" + if (isOpen) "1" else "0")
        val request = JsonObjectRequest(
            apiUserSettingCreate,
            null,
            { response ->
                try {
                    val rootJson = MySingleton.decodeJson(this@SettingActivity, response)
                    if (rootJson != null) {
                        // The preference and the icon change only after the server's reply
                        // decodes; on a network error the button shows its old state.
                        PreferenceManager.getInstance().setSettingVideoOnline(isOpen)
                        updateVideSetting()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) { error -> MySingleton.showVolleyError(this@SettingActivity, error) }
        // Zero retries, so a timed-out write is not sent a second time.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * The icon and the tag are always set together, so the tag matches what the user sees.
     */
    private fun updateVideSetting() {
        val settingVideoOnline = PreferenceManager.getInstance().getSettingVideoOnline()
        if (settingVideoOnline) {
            binding.itemVideoBtn.setImageResource(R.drawable.icon_set_on)
            binding.itemVideoBtn.setTag(true)
        } else {
            binding.itemVideoBtn.setImageResource(R.drawable.icon_set_off)
            binding.itemVideoBtn.setTag(false)
        }
    }

    private fun clearImageDiskCache() {
        try {
            // Glide does not allow clearDiskCache on the main thread, so from there it moves to a
            // new thread; from any other thread it runs directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Thread { Glide.get(this@SettingActivity).clearDiskCache() }.start()
            } else {
                Glide.get(this@SettingActivity).clearDiskCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clearImageMemoryCache() {
        try {
            // Glide's clearMemory must run on the main thread; when called from any other thread
            // this does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(this@SettingActivity).clearMemory()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //退出登录
    private fun loginOut() {
        // UserUtils.logout is called only from the "退出登录" (log out) button; the "取消" (cancel)
        // button has no listener set here.
        PopConfirmView.getInstance().setTitle("退出").setText("你是否要退出你当前的账户？")
            .setNoText("取消").setYesText("退出登录").setYesClickListener(
            View.OnClickListener { v -> UserUtils.logout(this@SettingActivity) }
        ).show(this)
    }
}
