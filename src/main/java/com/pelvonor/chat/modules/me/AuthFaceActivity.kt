/*
 * Runs face verification in two server round trips around the WbCloudFaceVerifySdk. First,
 * onCreate pauses any room camera and calls initData. initData fetches the start parameters,
 * builds the SDK's InputData and options, and logs in to the SDK. After login it starts
 * verification, and a successful result passes its order number to authTrue. authTrue asks the
 * server to confirm, and when is_auth is "1" it shows a success toast, finishes and posts the
 * auth-success event. Each failure that reaches showError shows a toast and closes the screen.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.FaceStartData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.process.FaceVerifyStatus
import com.cydatra.huanxin.databinding.ActivityMeAuthBinding

class AuthFaceActivity : BaseActivityKt() {

    private lateinit var binding: ActivityMeAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pushes the title down by the status bar height.
        val layoutParams = binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this)
        binding.itemTitle.layoutParams = layoutParams
        binding.itemTitle.text = "人脸比对"
        binding.itemBack.setOnClickListener { finish() }
        // Pauses the room manager's camera if one exists; the safe call skips this when there is
        // none.
        RoomController.getInstance().roomManager?.pauseCamera()
        initData()
    }

    private fun initData() {
        // Passing a null body makes Volley send a GET request. Any network error goes to
        // showError.
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiAuthFaceAuth(), null, { response ->
            try {
                // A null result from decodeJson skips the SDK setup and falls through to the
                // trailing showError.
                val dData = MySingleton.decodeJson(this@AuthFaceActivity, response)
                if (dData != null) {
                    val jsonObject = dData.toString()
                    // The server JSON is mapped onto FaceStartData, and its fields are passed to
                    // InputData in the order the SDK constructor expects, using GRADE mode.
                    val startData = Gson().fromJson(jsonObject, FaceStartData::class.java)
                    val bundle = Bundle()
                    val inputData = WbCloudFaceVerifySdk.InputData(
                        startData.face_id,
                        startData.order_id,
                        startData.app_id,
                        startData.version,
                        startData.nonce,
                        startData.uid,
                        startData.sign,
                        FaceVerifyStatus.Mode.GRADE,
                        startData.licence
                    )
                    // The SDK reads these options from the bundle under these exact keys along
                    // with inputData.
                    bundle.putSerializable("inputData", inputData)
                    bundle.putBoolean("showSuccessPage", false)
                    bundle.putBoolean("showFailPage", false)
                    bundle.putBoolean("videoUpload", true)
                    bundle.putString("colorMode", "white")
                    bundle.putBoolean("playVoice", false)
                    // Verification can start only after SDK login succeeds; a login failure ends
                    // the screen through showError.
                    WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, object : WbCloudFaceVerifyLoginListener {
                        override fun onLoginSuccess() {
                            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(this@AuthFaceActivity) { result ->
                                if (result.isSuccess) {
                                    val orderNo = result.orderNo
                                    authTrue(orderNo)
                                } else {
                                    showError()
                                }
                            }
                        }

                        override fun onLoginFailed(error: WbFaceError?) {
                            showError()
                        }
                    })
                    // Returns early so the trailing showError runs only when the decoded data is
                    // null or an exception was thrown.
                    return@JsonObjectRequest
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showError()
        }, { _ -> showError() })

        // Both requests use the same retry policy. If the request queue is null, nothing is sent
        // and the screen stays open.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Shared failure path for both requests and the SDK callbacks: shows a toast, then finishes
     * the activity.
     */
    internal fun showError() {
        ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
        finish()
    }

    internal fun authTrue(order_id: String) {
        // The order number is appended as an order_id parameter to the URL that ApiUtils returns.
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiAuthTrueFaceAuth("&order_id=$order_id"), null, { response ->
            try {
                val dData = MySingleton.decodeJson(this@AuthFaceActivity, response)
                if (dData != null) {
                    if (dData.has("is_auth")) {
                        val isAuth = dData.getString("is_auth")
                        // Only the exact string "1" counts as confirmed.
                        if (TextUtils.equals(isAuth, "1")) {
                            ToastUtils.getInstance().showToast("人脸校验成功!")
                            // The activity finishes, and then the auth-success event is posted for
                            // other screens to observe.
                            finish()
                            EventBusUtils.authNameSuccess()
                            return@JsonObjectRequest
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError()
            }
        }, { _ -> showError() })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

}
