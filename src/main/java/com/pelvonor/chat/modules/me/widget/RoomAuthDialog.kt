/*
 * Runs real-name authentication from a bottom-anchored dialog that asks for a name and an ID card
 * number. On click the input is validated and camera permission is checked, and then three chained
 * Volley GET requests run. The first checks the card on the server. The second fetches
 * face-verification parameters, which start the WbCloudFaceVerifySdk login and face check. The
 * third records the authentication using the order number the SDK returns. Each step is started
 * only from the success callback of the step before it. Final success posts an event and dismisses
 * the dialog.
 */
package com.pelvonor.chat.modules.me.widget

import android.Manifest
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.torvalia.roomlibrary.RoomApiManager
import com.google.gson.Gson
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FaceStartData
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.IdcardValidator
import com.pelvonor.chat.utils.ToastUtils
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.process.FaceVerifyStatus
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogFragmentAuthBinding
import androidx.appcompat.app.AppCompatDialog

class RoomAuthDialog : EditBaseFragmentDialog() {

    private lateinit var binding: DialogFragmentAuthBinding
    /**
     * Passed to the host's permissionCheck together with request code 1 before the authentication
     * chain can start.
     */
    val permissionMustNeedManifest = arrayOf(Manifest.permission.CAMERA)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, R.style.BottomDialog)
        binding = DialogFragmentAuthBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true) //外部点击取消
        //设置窗口的高度和宽度
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }

        // This is the same rule as the ID field's watcher, so a change to either field
        // re-evaluates the button. For example, clearing only the ID field disables it.
        binding.itemNicknameEdittext.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // The button is enabled only while both fields are non-empty. Here s is the
                // nickname text itself.
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(binding.itemNicknameEdittext.text) || TextUtils.isEmpty(binding.itemIdEdittext.text)) {
                    // A reduced alpha of 0.3 marks the disabled state visually. isEnabled on the
                    // next line is what actually blocks clicks.
                    binding.itemAuth.alpha = 0.3f
                    binding.itemAuth.isEnabled = false
                } else {
                    binding.itemAuth.alpha = 1f
                    binding.itemAuth.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.itemIdEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(binding.itemNicknameEdittext.text) || TextUtils.isEmpty(binding.itemIdEdittext.text)) {
                    binding.itemAuth.alpha = 0.3f
                    binding.itemAuth.isEnabled = false
                } else {
                    binding.itemAuth.alpha = 1f
                    binding.itemAuth.isEnabled = true
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // The dialog itself handles the click, and onClick dispatches on the view id.
        binding.itemAuth.setOnClickListener(this)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        initSoftInputListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_auth -> {
                // The checks run in this order: empty name, empty ID, then ID format via
                // IdcardValidator. Only the first one that fails shows its toast, and nothing
                // further runs.
                if (TextUtils.isEmpty(binding.itemNicknameEdittext.text.toString())) {
                    ToastUtils.getInstance().showToast("请输入您的真实姓名！")
                } else if (TextUtils.isEmpty(binding.itemIdEdittext.text.toString())) {
                    ToastUtils.getInstance().showToast("请输入您的身份证号码！")
                } else if (!IdcardValidator.isValidatedAllIdcard(binding.itemIdEdittext.text.toString())) {
                    ToastUtils.getInstance().showToast("请输入正确的身份证号码!")
                } else {
                    // If the host is not a BaseActivity, or permissionCheck returns false, this
                    // click stops here and no request is sent.
                    when (activity) {
                        is BaseActivity -> {
                            if ((activity as BaseActivity).permissionCheck(permissionMustNeedManifest, 1)) {
                                authCheckCard()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun authCheckCard() {
        // Each value is URL-encoded so that spaces, & or non-ASCII characters in the input cannot
        // break the query string appended to the API URL.
        val url = ApiUtils.getApiAuthCheckCard(
            "&card_id=" + Uri.encode(binding.itemIdEdittext.text.toString()) +
            "&card_name=" + Uri.encode(binding.itemNicknameEdittext.text.toString()))
        val stringRequest = JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, Response.Listener { response ->
            try {
                // A null result from decodeJson, or an exception, ends the chain at this step.
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    val nickname = binding.itemNicknameEdittext.text.toString()
                    // The name and card number read here are the values later sent with the order
                    // number to authCreateCard.
                    faceCheckCard(nickname, binding.itemIdEdittext.text.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        // The same retry values are used on all three requests in the chain.
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // If the queue is null, the request is never sent.
        MySingleton.getRequestQueue()?.add(stringRequest)
    }

    /** 启动人脸，开始认证  */
    private fun faceCheckCard(nickname: String, idcard: String) {
        // The URL is built from the fields' current text, not from the nickname and idcard
        // parameters. Those parameters are only forwarded to authCreateCard.
        val url = ApiUtils.getApiAuthFaceStart(
            "&card_id=" + Uri.encode(binding.itemIdEdittext.text.toString()) +
                    "&card_name=" + Uri.encode(binding.itemNicknameEdittext.text.toString()))
        val stringRequest = JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, Response.Listener { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    // The room library's local preview is stopped before the face SDK is
                    // initialised.
                    RoomApiManager.trtcStopLocalPreview()
                    // The response fields fill InputData in this order: face_id, order_id, app_id,
                    // version, nonce, uid, sign, the GRADE mode, then licence.
                    val face = Gson().fromJson(jsonObject.toString(), FaceStartData::class.java)
                    val conf = Bundle()
                    conf.putSerializable("inputData", WbCloudFaceVerifySdk.InputData(face.face_id,
                        face.order_id, face.app_id, face.version, face.nonce, face.uid, face.sign, FaceVerifyStatus.Mode.GRADE, face.licence))
                    conf.putBoolean("showSuccessPage", false)
                    conf.putBoolean("showFailPage", false)
                    conf.putString("compareType", "none")
                    conf.putBoolean("videoUpload", true)
                    conf.putString("colorMode", "white")
                    // A second putString with the same key replaces the earlier value, so
                    // compareType ends up as "idCard".
                    conf.putString("compareType", "idCard")
                    conf.putBoolean("playVoice", false)
                    // Face verification starts only after the SDK login succeeds. A failed login
                    // shows the failure toast and ends the chain.
                    WbCloudFaceVerifySdk.getInstance().initSdk(activity, conf, object : WbCloudFaceVerifyLoginListener {
                        override fun onLoginSuccess() {
                            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity, WbCloudFaceVerifyResultListener { result ->
                                if (result.isSuccess) {
                                    // The order number from the verification result ties the face
                                    // check to the create call.
                                    val order_id = result.orderNo
                                    authCreateCard(nickname, idcard, order_id)
                                } else
                                    ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
                            })
                        }
                        override fun onLoginFailed(wbFaceError: WbFaceError?) {
                            ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
                        }
                    })
                    // Returning here skips the failure toast below. That toast is reached only
                    // when decodeJson gives null or an exception is caught.
                    return@Listener
                }
            } catch (e: Exception) { e.printStackTrace() }
            ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
        }, Response.ErrorListener { ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!") })
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(stringRequest)
    }

    /**
     * 人脸校验成功
     * 调用实名认证创建
     */
    internal fun authCreateCard(nickname: String, idcard: String, order_id: String) {
        // The name, card number and order number are all URL-encoded into the create request.
        val url = ApiUtils.getApiAuthCreateCard("&card_id=" + Uri.encode(idcard) + "&card_name=" + Uri.encode(nickname) + "&order_id=" + Uri.encode(order_id))
        val stringRequest = JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, Response.Listener { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    ToastUtils.getInstance().showToast("人脸校验成功!")
                    // Other listeners are notified of the success before the dialog closes itself.
                    EventBusUtils.authNameSuccess()
                    dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
            }
        }, Response.ErrorListener { ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!") })
        stringRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getRequestQueue()?.add(stringRequest)
    }

}
