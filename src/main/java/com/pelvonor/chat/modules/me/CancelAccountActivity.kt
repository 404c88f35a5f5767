/*
 * Account settings screen with three actions: sign out of all devices, close the account through
 * CloseAccountDialog, and clear location. Signing out and clearing location first ask for
 * confirmation in PopConfirmView. After that they send Volley JsonObjectRequests to ApiUtils URLs
 * on the shared MySingleton queue, and errors go to MySingleton.showVolleyError. Sign-out
 * completes only when the response contains both _sign and _random. Clearing location resets
 * LocateHelper's static coordinates and opens the system location settings in the same tap.
 */
package com.pelvonor.chat.modules.me

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.provider.Settings
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.me.widget.CloseAccountDialog
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.UserUtils
import com.cydatra.huanxin.databinding.ActivityCancelAccountBinding
import org.json.JSONObject

class CancelAccountActivity : BaseActivityKt() {
    private lateinit var binding: ActivityCancelAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //修改title布局的顶边距
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams
        binding.itemBack.setOnClickListener { finish() }
        binding.itemUserOutAllClick.setOnClickListener { loginOutAll() }
        binding.itemCancelAccount.setOnClickListener {
            CloseAccountDialog(this).show()
        }
        binding.itemClearLocation.setOnClickListener {
            PopConfirmView.getInstance().setTitle("提示").setText("点击确定将前往手机设置\n清除位置信息").setNoText("取消").setYesText("确认")
                    .setYesClickListener {
                        // removeLocate only queues an asynchronous request, so closeLocation opens
                        // the settings page before the server answers, whether or not the request
                        // succeeds.
                        removeLocate()
                        closeLocation()
                    }.show(this)
        }
    }

    /**
     * 退出所有设备
     */
    private fun loginOutAll() {
        PopConfirmView.getInstance().setTitle("退出所有设备").setText("点击确定此账号将退出所有设备").setNoText("取消").setYesText("确认")
                .setYesClickListener {
                    requestloginOutAll()
                }.show(this);

    }


    /**
     * 请求退出所有设备
     */
    private fun requestloginOutAll() {
        val url = ApiUtils.getApiUserResetKey();
        // With a null request body, Volley's JsonObjectRequest sends a GET.
        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject?> { response ->
            try {
                // If either key is missing, the response is ignored without any message and the
                // user stays logged in on this device.
                if (response != null && response.has("_sign") && response.has("_random")) {
                    // The user id is read and deleted before logout runs.
                    UserHelper.deleteUid(PreferenceManager.getInstance().userId)

                    UserUtils.logout(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ErrorListener { error -> MySingleton.showVolleyError(this, error) })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1f))
        val queue = MySingleton.getRequestQueue()
        // If getRequestQueue returns null, the request is never sent and no error is shown.
        queue?.add(request)
    }


    /**
     * 清除位置信息
     */
    private fun removeLocate() {
        val url = ApiUtils.getApiUserDelXY();
        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject?> { response ->
            try {
                val jsonObject = MySingleton.decodeJson(this, response)
                // Only a non-null result from decodeJson clears the coordinates; otherwise the old
                // values stay.
                if (jsonObject != null) {
                    // These are static fields, so any code that reads LocateHelper afterwards gets
                    // 0.0 instead of the last position.
                    LocateHelper.LATITUDE = 0.0
                    LocateHelper.LONGITUDE = 0.0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ErrorListener { error -> MySingleton.showVolleyError(this, error) })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1f))
        val queue = MySingleton.getRequestQueue()
        queue?.add(request)
    }


    //跳到手机系统设置定位服务页面
    private fun closeLocation() {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        // The flag opens the settings screen in its own task.
        intent.flags = FLAG_ACTIVITY_NEW_TASK
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 普通情况下找不到的时候需要再特殊处理找一次
            intent.action = Settings.ACTION_SETTINGS
            try {
                startActivity(intent)
            } catch (e1: Exception) {
                // If no settings page can be opened either, the failure is only logged and the
                // user sees nothing.
                e1.printStackTrace()
            }
        }
    }
}
