/*
 * Collects a real name and ID card number, checks them, and runs real-name verification through
 * three chained server requests around the WeBank face verification SDK. After the view is
 * created, text watchers enable the submit button only while both fields hold text, and a status
 * query either hands off to the host activity's success screen or reveals the form. A tap on
 * submit checks the input locally, asks the host activity for camera permission, and then runs
 * authCheckCard, faceCheckCard (SDK login and face scan) and authCreateCard in that order, each
 * step started from the previous one's success callback. Every request is added to MySingleton's
 * shared Volley queue with the same retry values, and host callbacks run only when the activity is
 * an AuthNameActivity.
 */
package com.pelvonor.chat.modules.me.fragment

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseLazyFragment
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AuthSuccessData
import com.pelvonor.chat.model.FaceStartData
import com.pelvonor.chat.modules.me.AuthNameActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.IdcardValidator
import com.pelvonor.chat.utils.ToastUtils
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.process.FaceVerifyStatus
import com.cydatra.huanxin.databinding.FragmentAuthNameBinding
import org.libpag.R

class AuthNameFragment : BaseLazyFragment(), View.OnClickListener {
    /**
     * Passed to the host's permissionCheck with request code 1 before the face step, since the SDK
     * scan uses the camera.
     */
    val permissionMustNeedManifest = arrayOf(Manifest.permission.CAMERA)

    // 添加ViewBinding引用
    private lateinit var binding: FragmentAuthNameBinding

    /**
     * The lateinit binding is assigned here; any access to it before this point throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 使用ViewBinding
        binding = FragmentAuthNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after onCreateView, so the binding is ready for wiring the listeners and starting the
     * status query.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 使用ViewBinding访问视图
        binding.itemNicknameEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // The button turns on only when neither field is empty; for example, name "A" with
                // an empty ID gives alpha 0.3 and a disabled button.
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(binding.itemNicknameEdittext.text.toString()) || TextUtils.isEmpty(binding.itemIdEdittext.text.toString())) {
                    binding.itemAuth.alpha = 0.3f
                    binding.itemAuth.isEnabled = false
                } else {
                    binding.itemAuth.alpha = 1f
                    binding.itemAuth.isEnabled = true
                }
            }
        })

        // Repeats the same rule for the ID field, so editing either field updates the button
        // state.
        binding.itemIdEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(binding.itemNicknameEdittext.text.toString()) || TextUtils.isEmpty(binding.itemIdEdittext.text.toString())) {
                    binding.itemAuth.alpha = 0.3f
                    binding.itemAuth.isEnabled = false
                } else {
                    binding.itemAuth.alpha = 1f
                    binding.itemAuth.isEnabled = true
                }
            }
        })
        binding.itemAuth.setOnClickListener(this)
        // This label text is reused as the web page title when the agreement is opened.
        binding.itemAgreement.text = "《" + resources.getString(R.string.app_name) + "服务协议》"
        binding.itemAgreement.setOnClickListener(this)
        binding.itemAgreePrivate.setOnClickListener(this)

        initData()
    }

    /**
     * Asks the server only for the is_auth key; a value of 1 means the user is already verified,
     * and any other parsed result shows the form. If decodeJson returns null, neither path runs
     * and the form stays in its default state.
     */
    private fun initData() {
        val url = ApiUtils.getApiUserInfo("&keys=is_auth")
        val request = JsonObjectRequest(url, null, Response.Listener { respose ->
            try {
                val dataObject = MySingleton.decodeJson(activity, respose)
                if (dataObject != null) {
                    val backData = com.alibaba.fastjson.JSON.parseObject(dataObject.toString(), AuthSuccessData::class.java)
                    if (backData != null && backData.is_auth == 1) {
                        if(activity is AuthNameActivity) {
                            (activity as AuthNameActivity).showAuthScuessFragment()
                            (activity as AuthNameActivity).setRightBtnStatus()
                        }
                    } else {
                        binding.itemAuthLayout.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
            // A network failure shows the no-network view, and its retry action runs this whole
            // query again.
            showNewNoNetWorkView(false) {
                initData()
            }
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // When the queue is null, the request is never sent and neither callback fires.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Left empty because loading starts from onActivityCreated instead.
     */
    override fun lazyLoad() {
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Checks run in order (empty name, empty ID, invalid ID format), and only the first
            // failing one shows its toast.
            com.cydatra.huanxin.R.id.item_auth -> {
                if (TextUtils.isEmpty(binding.itemNicknameEdittext.text.toString())) {
                    ToastUtils.getInstance().showToast("请输入您的真实姓名！")
                } else if (TextUtils.isEmpty(binding.itemIdEdittext.text.toString())) {
                    ToastUtils.getInstance().showToast("请输入您的身份证号码！")
                } else if (!IdcardValidator.isValidatedAllIdcard(binding.itemIdEdittext.text.toString())) {
                    ToastUtils.getInstance().showToast("请输入正确的身份证号码!")
                } else {
                    if(activity is AuthNameActivity) {
                        // Verification starts only when permissionCheck returns true; on false
                        // this click does nothing more.
                        if ((activity as AuthNameActivity).permissionCheck(permissionMustNeedManifest, 1)) {
                            authCheckCard()
                        }
                    }
                }
            }
            com.cydatra.huanxin.R.id.item_agreement -> {
                val url = ApiUtils.getApiUserServiceAgreement()
                // Uses the agreement label text as the page title.
                MyWebView.getInstance().setTitle(binding.itemAgreement.text.toString()).setNoReplaceUrl(url).show(activity)
            }
            com.cydatra.huanxin.R.id.item_agree_private -> {
                val url = ApiUtils.getApiUserPrivacyAgreement()
                MyWebView.getInstance().setTitle(resources.getString(com.cydatra.huanxin.R.string.login_private)).setNoReplaceUrl(url).show(activity)
            }
        }
    }

    /**
     * Shows a loading popup, then sends the ID number and name for a server-side check. The popup
     * is hidden on both success and error, and an error shows no message.
     */
    private fun authCheckCard() {
        PopLoading.getInstance().setText("正在校验").show(activity)

        // Uri.encode escapes characters such as '&' or Chinese text so they cannot break the query
        // string.
        val params = "&card_id=${Uri.encode(binding.itemIdEdittext.text.toString())}&card_name=${Uri.encode(binding.itemNicknameEdittext.text.toString())}"

        val url = ApiUtils.getApiAuthCheckCard(params)
        val abc = JsonObjectRequest(url, null, { respose ->
            try {
                PopLoading.getInstance().hide(activity)
                val dataObject = MySingleton.decodeJson(activity, respose)
                if (dataObject != null) {
                    val nickname = binding.itemNicknameEdittext.text.toString()
                    // The fields are read again when the response arrives, so text edited during
                    // the request is what goes to the face step.
                    faceCheckCard(nickname, binding.itemIdEdittext.text.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { volleyError ->
            PopLoading.getInstance().hide(activity)
        })
        abc.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(abc)
    }
    /**
     * The name and idcard arguments are kept only for the final authCreateCard call. This request
     * rebuilds its query from the current field text.
     */
    private fun faceCheckCard(name: String, idcard: String) {
        val params = "&card_id=${Uri.encode(binding.itemIdEdittext.text.toString())}&card_name=${Uri.encode(binding.itemNicknameEdittext.text.toString())}"

        val url = ApiUtils.getApiAuthFaceStart(params)
        val abc = JsonObjectRequest(url, null, { respose ->
            try {
                val dataObject = MySingleton.decodeJson(activity, respose)
                if (dataObject != null) {
                    // The server's face-start data supplies each value the SDK InputData needs.
                    val backData = Gson().fromJson(dataObject.toString(), FaceStartData::class.java)

                    var bundle = Bundle()
                    // GRADE mode and the server-issued licence, sign and nonce are handed to the
                    // SDK as one serializable object under the "inputData" key.
                    var inputData = WbCloudFaceVerifySdk.InputData(backData.face_id, backData.order_id, backData.app_id, backData.version, backData.nonce, backData.uid, backData.sign, FaceVerifyStatus.Mode.GRADE, backData.licence)
                    bundle.putSerializable("inputData", inputData)
                    bundle.putBoolean("showSuccessPage", false) //是否显示刷脸成功页面
                    bundle.putBoolean("showFailPage", false) //是否显示刷脸失败页面
                    bundle.putString("compareType", "none")
                    bundle.putBoolean("videoUpload", true) //是否录制上传视频
                    bundle.putString("colorMode", "white") //设置动作活体阶段背景色模式

                    // Bundle keeps the last value for a key, so "idCard" replaces the earlier
                    // "none" and is the value the SDK reads.
                    bundle.putString("compareType", "idCard") // 用于确认该次姓名身份证号是否一致
                    bundle.putBoolean("playVoice", false) // 是否播放动作活体阶段语音指导
                    // initSdk reports through this listener, and only onLoginSuccess goes on to
                    // start the actual face scan.
                    WbCloudFaceVerifySdk.getInstance().initSdk(activity, bundle, object : WbCloudFaceVerifyLoginListener {
                        //监听初始化接口返回
                        override fun onLoginFailed(error: WbFaceError?) {
                            ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
                        }

                        override fun onLoginSuccess() {
                            // A successful scan yields the order number that the final request
                            // sends to the server.
                            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity) { wbFaceVerifyResult ->
                                if (wbFaceVerifyResult.isSuccess) {
                                    //刷脸成功
                                    val orderNo = wbFaceVerifyResult.orderNo
                                    authCreateCard(name, idcard, orderNo)
                                } else {
                                    ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
                                }
                            }
                        }
                    })

                } else {
                    // A null decode result ends the flow here with the failure toast.
                    ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Parse or SDK setup exceptions end the flow with the same failure message as
                // every other failed step.
                ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
            }
        }, { volleyError ->
            ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
        })
        abc.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(abc)
    }

    /**
     * Final step: submits the name, ID and face-scan order number. On a decoded success it shows
     * the success toast and, when hosted by AuthNameActivity, switches to the success fragment,
     * updates the right button and posts the auth-success event.
     */
    internal fun authCreateCard(name: String, idcard: String, order_id: String) {

        // Uses the name and ID captured before the scan rather than the current field text.
        val params = "&card_id=${Uri.encode(idcard)}&card_name=${Uri.encode(name)}&order_id=${Uri.encode(order_id)}"
        val url = ApiUtils.getApiAuthCreateCard(params)
        val abc = JsonObjectRequest(url, null, { respose ->
            try {
                val dataObject = MySingleton.decodeJson(activity, respose)
                if (dataObject != null) {
                    ToastUtils.getInstance().showToast("人脸校验成功!")
                    if(activity is AuthNameActivity) {
                        (activity as AuthNameActivity).showAuthScuessFragment()
                        (activity as AuthNameActivity).setRightBtnStatus()
                        // The event is posted only inside the AuthNameActivity branch, so another
                        // host gets the toast but no broadcast.
                        EventBusUtils.authNameSuccess()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
            }
        }, { volleyError ->
            ToastUtils.getInstance().showToast("人脸校验失败，请重新再试!")
        })
        abc.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(abc)
    }
}
