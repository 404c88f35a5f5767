/*
 * Keeps one lazily built Volley request queue backed by an OkHttp stack, plus helpers that unwrap
 * server JSON replies and act on server error codes. Response handlers call decodeJson,
 * decodeRealJson or decodeLoginJson. Each first runs showErrorCode on the raw object, then, when
 * both "_sign" and "_random" are present, passes them to ApiUtils to get a decoded JSON string.
 * showErrorCode turns a non-"ok" status that carries an err_code into a UI reaction and returns
 * true so the caller drops the reply. The reactions are navigation, a PopConfirmView prompt, a
 * recharge dialog or a captcha from showTCaptchaDialog. The captcha dialog and the request queue
 * live in object fields that every caller shares.
 */
package com.pelvonor.chat.http

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpStack
import com.android.volley.toolbox.Volley
import com.pelvonor.chat.CheckUpdateVersionHelper
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.modules.avchat.activity.AvChatDatingActivity
import com.pelvonor.chat.modules.captcha.CaptchaListener
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomRechargeDialog
import com.pelvonor.chat.modules.login.LoginActivity
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.me.AuthFaceActivity
import com.pelvonor.chat.modules.me.AuthNameActivity
import com.pelvonor.chat.modules.me.BankActivity
import com.pelvonor.chat.modules.me.PhoneBandActivity
import com.pelvonor.chat.modules.me.UpLoadAuthActivity
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.UserUtils
import com.tencent.captchasdk.TCaptchaDialog
import com.cydatra.huanxin.R
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject

object MySingleton {
    /**
     * At most one captcha dialog is tracked. Each showTCaptchaDialog call replaces it, and a
     * dismiss clears it only while it still points at the dismissed instance.
     */
    private var dialog: TCaptchaDialog? = null
    /**
     * Stays null until the first getRequestQueue call, so cancelAll before then has nothing to
     * cancel.
     */
    private var mRequestQueue: RequestQueue? = null

    /**
     * One listener is shared by every captcha dialog and shows a toast when the user cancels it.
     */
    private val cancelListener = DialogInterface.OnCancelListener { _ ->
        ToastUtils.getInstance().showToast(MyApplication.applicationContext, "安全验证未通过，或被取消");
    }


    /**
     * The first call builds the queue from the application context, with an OkHttp3Stack wrapping
     * a fresh OkHttpClient. Later calls return that same instance.
     */
    fun getRequestQueue(): RequestQueue? {
        return if (null == mRequestQueue) {
            mRequestQueue = Volley.newRequestQueue(
                MyApplication.applicationContext,
                OkHttp3Stack(MyApplication.applicationContext, OkHttpClient()) as HttpStack
            )
            mRequestQueue
        } else {
            mRequestQueue
        }
    }

    /**
     * The same queue, for callers that read it as a property.
     */
    val requestQueue: RequestQueue?
        @JvmName("requestQueue") get() = getRequestQueue()

    /**
     * Goes through getRequestQueue, so adding the first request also creates the queue.
     */
    fun <T> addToRequestQueue(req: Request<T>?) {
        getRequestQueue()?.add(req)
    }

    /**
     * Reads the field directly instead of calling getRequestQueue, so cancelling by tag never
     * creates a queue.
     */
    fun cancelAll(tag: Any?) {
        if (null != mRequestQueue) {
            mRequestQueue!!.cancelAll(tag)
        }
    }

    /**
     * A null context returns without showing anything. Otherwise any captcha still tracked is
     * dismissed first, so only one is on screen.
     */
    fun showTCaptchaDialog(context: Context?, id: String?, route: String?, key: String?, listener: CaptchaListener? = null) {
        if (context == null) {
            return
        }
        try {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            // The callback reads "ret". On 0 it takes appid, ticket and randstr and hands them to
            // the listener if one was passed. With no listener it calls UserHelper.needCaptcha
            // with route and key. On -1001, or on any other value, it shows a retry toast.
            dialog = TCaptchaDialog(
                context,
                true,
                cancelListener,
                id,
                { jsonObject: JSONObject ->
                    try {
                        // getInt and getString throw JSONException when a key is missing. The
                        // catch just below absorbs it, so the user then sees no toast at all.
                        val ret: Int = jsonObject.getInt("ret")
                        when (ret) {
                            0 -> {
                                String.format("验证成功:%s", jsonObject.toString())
                                val appid: String = jsonObject.getString("appid")
                                val ticket: String = jsonObject.getString("ticket")
                                val randStr: String = jsonObject.getString("randstr")
                                if (listener != null) {
                                    listener.onSuccess(appid, ticket, randStr)
                                } else {
                                    UserHelper.needCaptcha(context, appid, route, key, ticket, randStr)
                                }
                            }

                            -1001 -> {
                                String.format("验证码加载错误:%s", jsonObject.toString())
                                ToastUtils.getInstance().showToast(MyApplication.applicationContext, "安全验证发生意外，请重试一下")
                            }

                            else -> {
                                String.format("用戶(可能)关闭验证码未验证成功:%s", jsonObject.toString())
                                ToastUtils.getInstance().showToast(MyApplication.applicationContext, "安全验证未通过，或被取消，请重试")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                },
                null
            )
            val shown = dialog
            // Captures this exact instance. A late dismiss of a dialog that was already replaced
            // then leaves the newer dialog in the field.
            shown?.setOnDismissListener { if (dialog === shown) dialog = null }
            dialog!!.show()
        } catch (e: java.lang.Exception) {
            // Any failure while building or showing the dialog is only printed, and the caller
            // gets no signal.
            e.printStackTrace()
        }
    }

    /**
     * Only prints the error, and context is not used.
     */
    fun showVolleyError(context: Context?, error: VolleyError?) {
        error?.printStackTrace()
        if (error?.networkResponse == null) {
            return
        }
    }

    /**
     * Returns null when showErrorCode handled an error, when a signed payload decodes to an empty
     * string, or when parsing fails. Unsigned replies come back unchanged. For example,
     * {"status":"ok","_random":"r","_sign":"s"} goes to decodeApi("r","s"), and that result is
     * parsed and checked for errors again. The dialog is passed down so a "back" code dismisses it
     * instead of finishing the activity.
     */
    @JvmOverloads
    fun decodeJson(context: Context?, jsonObject: JSONObject?, dialog: Dialog? = null): JSONObject? {
        try {
            if (showErrorCode(context, jsonObject, dialog)) return null
            if (jsonObject != null && jsonObject.has("_sign") && jsonObject.has("_random")) {
                val string: String? = ApiUtils.decodeApi(jsonObject.getString("_random"), jsonObject.getString("_sign"))
                if (!TextUtils.isEmpty(string)) {
                    val decodedJson = JSONObject(string)
                    if (showErrorCode(context, decodedJson, dialog)) return null
                    return decodedJson
                }
                return null
            }
            return jsonObject
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
        return null
    }

    fun decodeRealJson(context: Context?, jsonObject: JSONObject?): JSONObject? {
        try {
            // Unlike decodeJson, a handled error does not return early here. Decoding is simply
            // skipped and control reaches the final return.
            if (!showErrorCode(context, jsonObject) && jsonObject != null && jsonObject.has("_sign") && jsonObject.has("_random")) {
                val string: String? = ApiUtils.decodeApi(jsonObject.getString("_random"), jsonObject.getString("_sign"))
                if (!TextUtils.isEmpty(string)) {
                    return JSONObject(string)
                }
            }
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
        return if (jsonObject?.has("err_code") != null || jsonObject?.has("err_msg") != null) {
            jsonObject
        } else {
            null
        }
    }

    /**
     * Same flow as decodeJson, but the payload is decoded with the caller's publicKey through
     * decodeLoginApi. The input must be non-null.
     */
    fun decodeLoginJson(publicKey: String?, context: Context?, jsonObject: JSONObject): JSONObject? {
        var jsonObject = jsonObject
        try {
            if (showErrorCode(context, jsonObject)) return null
            if (jsonObject.has("_sign") && jsonObject.has("_random")) {
                val string: String? = ApiUtils.decodeLoginApi(publicKey, jsonObject.getString("_random"), jsonObject.getString("_sign"))
                if (TextUtils.isEmpty(string)) return null
                // Reassigning the local lets the error check and the return below apply to the
                // decoded object.
                jsonObject = JSONObject(string)
                if (showErrorCode(context, jsonObject)) return null
            }
            return jsonObject
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
        return null
    }


    /**
     * Returns true only when "status" exists, is not "ok", and "err_code" exists. True means the
     * reply was handled and the caller should ignore it. A null object or a JSONException gives
     * false.
     */
    @JvmOverloads
    fun showErrorCode(context: Context?, jsonObject: JSONObject?, dialog: Dialog? = null): Boolean {
        if (jsonObject == null) {
            return false
        }
        try {
            // {"status":"fail","err_code":"no_coin"} is handled and returns true.
            // {"status":"fail"} without an err_code returns false, and no message is shown.
            if (jsonObject.has("status") && jsonObject.getString("status") != "ok" && jsonObject.has("err_code")) {
                val err_code: String? = jsonObject.getString("err_code")
                var err_msg: String? = ""
                if (jsonObject.has("err_msg")) err_msg = jsonObject.getString("err_msg")

                if (err_code != null) {
                    when (err_code) {
                        "uid_or_token_err" -> {
                            // From MainActivity this opens login. From any other activity it opens
                            // MainActivity. A non-activity context does nothing but still returns
                            // true.
                            if (context is MainActivity) {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                            } else if (context is Activity) {
                                context.startActivity(Intent(context, MainActivity::class.java))
                            }
                            return true
                        }
                        "no_id_card" -> {
                            // Each prompt opens the matching screen when the user taps yes. For
                            // no_face_auth, no_auth and no_bank, RoomHelper.enableCamera() must
                            // also return true.
                            PopConfirmView.getInstance().setText(err_msg).setTitle("补充身份证").setYesClickListener {
                                if (context != null) {
                                    val intent = Intent(context, UpLoadAuthActivity::class.java)
                                    context.startActivity(intent)
                                }
                            }.setYesText("去补充").show(context)
                            return true
                        }
                        "no_face_auth" -> {
                            PopConfirmView.getInstance().setText(err_msg).setTitle("人脸比对").setYesClickListener {
                                if (RoomHelper.enableCamera() && context != null) {
                                    val intent = Intent(context, AuthFaceActivity::class.java)
                                    context.startActivity(intent)
                                }
                            }.setYesText("去比对").show(context)
                            return true
                        }
                        "no_phone" -> {
                            PopConfirmView.getInstance().setText(err_msg).setTitle(context?.resources?.getString(R.string.bind_phone)).setYesClickListener {
                                if (context != null) {
                                    val intent = Intent(context, PhoneBandActivity::class.java)
                                    context.startActivity(intent)
                                }
                            }.setYesText("去绑定").show(context)
                            return true
                        }
                        "no_auth" -> {
                            PopConfirmView.getInstance().setText(err_msg).setTitle(context?.resources?.getString(R.string.auth)).setYesClickListener {
                                if (RoomHelper.enableCamera() && context != null) {
                                    val intent = Intent(context, AuthNameActivity::class.java)
                                    context.startActivity(intent)
                                }
                            }.setYesText("去认证").show(context)
                            return true
                        }
                        "no_bank" -> {
                            PopConfirmView.getInstance().setText(err_msg).setTitle("银行卡绑定").setYesClickListener {
                                if (RoomHelper.enableCamera() && context != null) {
                                    val intent = Intent(context, BankActivity::class.java)
                                    context.startActivity(intent)
                                }
                            }.setYesText("去设置").show(context)
                            return true
                        }
                        "back" -> {
                            // A dialog passed in from decodeJson takes priority over finishing the
                            // activity.
                            if (dialog != null) {
                                dialog.dismiss()
                            } else if (context is AppCompatActivity) {
                                context.finish()
                            }
                            return true
                        }
                        "update" -> {
                            if (context is Activity) {
                                // The update check runs only for an Activity context, but the code
                                // counts as handled either way.
                                CheckUpdateVersionHelper.checkUpdateByNet(context)
                            }
                            return true
                        }
                        "stop" -> return true
                        "no_login" -> {
                            // Deletes the stored uid before logging out, so the saved user id is
                            // read while it still exists.
                            UserHelper.deleteUid(PreferenceManager.getInstance().getUserId())
                            UserUtils.logout(context, true)
                            return true
                        }
                        "no_coin" -> {
                            // Falls back to the application's top activity when the context is not
                            // an AppCompatActivity. The fragment-tag lookup stops repeated no_coin
                            // replies from stacking recharge dialogs.
                            var context1: Context? = null
                            context1 = if (context is AppCompatActivity) {
                                context
                            } else {
                                MyApplication.getInstance().topActivityStance
                            }
                            if (context1 is AppCompatActivity) {
                                if (context1.supportFragmentManager.findFragmentByTag("RoomRechargeDialog") == null) {
                                    val rechargeDialog: RoomRechargeDialog = RoomRechargeDialog()
                                    rechargeDialog.show(context1.supportFragmentManager, "RoomRechargeDialog")
                                }
                            }
                            return true
                        }
                        "inviter_error" -> {
                            ToastUtils.getInstance().showToast(context, jsonObject.getString("err_msg"))
                            return true
                        }
                        "need_captcha" -> {
                            if (context is Activity) {
                                // If "err_msg_detail" or any of its id, route or key fields is
                                // missing, a JSONException is caught below. showErrorCode then
                                // returns false and no captcha appears.
                                val errMsgDetail = jsonObject.getJSONObject("err_msg_detail")
                                showTCaptchaDialog(context, errMsgDetail.getString("id"), errMsgDetail.getString("route"), errMsgDetail.getString("key"))
                            }
                            return true
                        }
                        "error_req_id" -> return true
                        "user_block" -> {
                            // Shows the message. Inside a BaseRoomActivity it also closes the
                            // current user's mic when a room helper exists.
                            ToastUtils.getInstance().showToast(context, jsonObject.getString("err_msg"))
                            if (context is BaseRoomActivity) {
                                val baseRoomHelper: BaseRoomHelper = RoomController.getInstance().baseRoomHelper ?: return true
                                baseRoomHelper.closeUserMic(PreferenceManager.getInstance().getUserId())
                                return true
                            }
                            return true
                        }
                    }
                }
                // Codes without a case of their own land here. err_msg is shown unless it is blank
                // or the context is AvChatDatingActivity, and the reply still counts as handled.
                if (!err_msg.isNullOrEmpty() && err_msg.trim().isNotEmpty()) {
                    if (context !is AvChatDatingActivity) {
                        ToastUtils.getInstance().showToast(context, err_msg, 0).show()
                    }
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
