/*
 * Handles account login and account switching against the chat backend. Each login entry first
 * picks a device id: the IMEI, then a cached OAID, then an asynchronous OAID lookup. It then sends
 * a Volley request whose query carries the credentials, two anti-fraud ids and any invite fields
 * copied from the clipboard. A successful reply goes to saveLoginInfo, which stores the uid and
 * server key, opens the per-user Realm file and loads start data through getUserInfo. Replies with
 * no status or error code, and failed requests, go to changeDomain. Known accounts are kept as uid
 * strings with a key per uid, which loginChange and getUserChangeInfo use to switch accounts.
 */
package com.pelvonor.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.torvalia.roomlibrary.RoomApiManager
import com.ishumei.smantifraud.SmAntiFraud
import com.pelvonor.chat.config.Constants
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.db.MigrateDBFromSqlite
import com.pelvonor.chat.db.Migration
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.OpenQQInfo
import com.pelvonor.chat.model.UserStartData
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver
import com.pelvonor.chat.thridparty.ilive.OnLoginListener
import com.pelvonor.chat.thridparty.miit.OAIDListener
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.LocalBroadcastUtil
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.UserUtils
import com.pelvonor.common.db.RealmManager
import com.pelvonor.common.http.HttpDns
import com.tencent.beacon.event.UserAction
import com.tendcloud.tenddata.TCAgent
import com.tendcloud.tenddata.TDAccount
import org.json.JSONException
import org.json.JSONObject

object UserHelper {
    /**
     * The JvmName renames make Java see coins() and coins(long). Without them, the property's
     * generated getCoins/setCoins would clash on the JVM with the explicit functions of the same
     * names.
     */
    @get:JvmName("coins")
    @set:JvmName("coins")
    var coins: Long = 0

    /**
     * The same balance, for callers that read and write it through getCoins/setCoins.
     */
    fun getCoins(): Long = coins

    /**
     * Writes through the property, so both access paths share one stored value.
     */
    fun setCoins(coins: Long) {
        this.coins = coins
    }
    /**
     * 获取国家码
     */
    private val countryIso: () -> String =
        {
            (MyApplication.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso.orEmpty()
        }

    /**
     * Created on first need and then reused by saveLoginInfo and loginChange. Each of them sets
     * the migrate listener again before calling migrateDB, so a listener left by an earlier call
     * never carries over.
     */
    private var migrateDBFromSqlite: MigrateDBFromSqlite? = null
    /**
     * Fired only at the end of a successful getUserInfo, after every start-data preference has
     * been written.
     */
    private var onLoginListener: OnLoginListener? = null
    /**
     * When this is set, saveLoginInfo fires it and calls loginChange for the already stored uid,
     * before it handles the uid in the new reply.
     */
    private var onAddUserListener: OnLoginListener? = null
    var c_appid: String = ""
    var c_ticket: String = ""
    var c_randstr: String = ""

    /**
     * 设置登录完成监听
     */
    fun setOnLoginListener(onLoginListener: OnLoginListener?) {
        this.onLoginListener = onLoginListener
    }

    /**
     * 设置登录完成监听
     */
    fun setAddUserListener(onLoginListener: OnLoginListener?) {
        this.onAddUserListener = onLoginListener
    }

    /**
     * Picks the id to pass on: a non-empty IMEI wins, then a non-empty cached OAID. Only when both
     * are empty does it wait for an asynchronous OAID lookup. That lookup's callback re-enters the
     * three-argument overload, so in that case the request is sent from the callback, not from
     * this call.
     */
    fun loginQQ(context: Context, openQQInfo: OpenQQInfo) {
        if (!TextUtils.isEmpty(MyApplication.getIMEI())) {
            loginQQ(context, openQQInfo, MyApplication.getIMEI())
        } else if (!TextUtils.isEmpty(MyApplication.getInstance().oaid)) {
            loginQQ(context, openQQInfo, MyApplication.getInstance().oaid)
        } else {
            //获取
            MyApplication.getInstance().asyncGetOaid(object : OAIDListener {
                override fun oaid(oaid: String) {
                    loginQQ(context, openQQInfo, oaid)
                }

                override fun err(i: Int) {
                    when (i) {
                        // Error code 1008614 ends the login with no request and no loading dialog.
                        // Any other error code still logs in, passing an empty id.
                        1008614 -> return
                        else -> loginQQ(context, openQQInfo, "")
                    }
                }
            })
        }
    }

    /**
     * The query string starts with "&" and is appended by ApiUtils to the QQ login endpoint. It
     * carries the QQ open id, app id and access token, the SmAntiFraud device id, the SM id and
     * type=qq. The loading dialog shown first is hidden on the error branches below.
     */
    fun loginQQ(activity: Context, openQQInfo: OpenQQInfo, imei: String) {
        PopLoading.getInstance().setText("正在登录...").show(activity)
        var params =
            ("&open_id=" + openQQInfo.openid + "&app_id=" + Constants._TENCENT_APP_ID_ + "&access_token=" + openQQInfo.access_token
                    + "&smei_id=" + SmAntiFraud.getDeviceId() + "&sm_id=" + MyApplication.getSMID()
                    + "&type=qq")
        // Invite fields found on the clipboard are appended as extra &key=value pairs. A null or
        // empty result adds nothing.
        var string = getClipBoardInviter(activity)
        if (!TextUtils.isEmpty(string)) {
            params += string
        }
        val url = ApiUtils.getApiUserQqLogin(params)
        // With a null body, Volley sends this as a GET, so all login data travels in the URL
        // query.
        val request = JsonObjectRequest(url, null,
            Response.Listener { response ->
                val jSONObject = MySingleton.decodeRealJson(activity, response)
                // Success and failure are judged on the decoded object. A null decode result ends
                // the callback with no further step.
                if (jSONObject != null) {
                    if (jSONObject.has("status") && jSONObject.getString("status") == "ok") {
                        // The account type is used only by saveLoginInfo, to report a first
                        // registration.
                        saveLoginInfo(response, TDAccount.AccountType.QQ)
                    } else {
                        // An err_code marks a reply the server rejected, so the dialog is hidden
                        // and the message shown. err_msg is read from the raw response, not the
                        // decoded one, so the toast appears only when that key is at the raw
                        // reply's top level.
                        if (jSONObject.has("err_code")) {
                            PopLoading.getInstance().hide(activity)
                            if (response.has("err_msg")) {
                                ToastUtils.getInstance()
                                    .showToast(activity, response.getString("err_msg").toString(), 0)
                                    .show()
                            }
                        } else {
                            // A reply with neither status ok nor err_code is handled like a
                            // network failure. changeDomain(false) looks for another domain but
                            // does not retry this login.
                            changeDomain(false)
                        }
                    }

                }
            },
            Response.ErrorListener { error ->
                changeDomain(false)
                PopLoading.getInstance().hide(activity)
                MySingleton.showVolleyError(activity, error)
                ToastUtils.getInstance().showToast(activity, "登录失败，请重试")
            })
        request.retryPolicy =
            DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        // When no request queue is available, nothing is sent and neither listener ever runs.
        requestQueue?.add(request)
    }

    /**
     * Uses the same id selection and the same 1008614 rule as the QQ entry point; only the
     * credentials passed on differ.
     */
    fun loginWx(activity: Context, wx_code: String) {
        if (!TextUtils.isEmpty(MyApplication.getIMEI())) {
            loginWx(activity, wx_code, MyApplication.getIMEI())
        } else if (!TextUtils.isEmpty(MyApplication.getInstance().oaid)) {
            loginWx(activity, wx_code, MyApplication.getInstance().oaid)
        } else {
            //获取
            MyApplication.getInstance().asyncGetOaid(object : OAIDListener {
                override fun oaid(oaid: String) {
                    loginWx(activity, wx_code, oaid)
                }

                override fun err(i: Int) {
                    when (i) {
                        1008614 -> return
                        else -> loginWx(activity, wx_code, "")
                    }
                }
            })
        }
    }

    /**
     * Sends the WeChat authorization code with the WeChat app id, both anti-fraud ids and type=wx.
     * The reply is handled exactly as in the QQ overload, and WEIXIN is reported on a first
     * registration.
     */
    fun loginWx(activity: Context, wx_code: String, imei: String) {
        PopLoading.getInstance().setText("正在登录...").show(activity)
        var params =
            ("&code=" + wx_code + "&app_id=" + Constants._WE_CHAT_APP_ID_ + "&smei_id=" + SmAntiFraud.getDeviceId() + "&sm_id=" + MyApplication.getSMID() + "&type=" + "wx")
        var string = getClipBoardInviter(activity)
        if (!TextUtils.isEmpty(string)) {
            params += string
        }
        val url = ApiUtils.getApiUserWxLogin(params)
        val request = JsonObjectRequest(url, null,
            Response.Listener { response ->
                val jSONObject = MySingleton.decodeRealJson(activity, response)
                if (jSONObject != null) {
                    if (jSONObject.has("status") && jSONObject.getString("status") == "ok") {
                        saveLoginInfo(response, TDAccount.AccountType.WEIXIN)
                    } else {
                        if (jSONObject.has("err_code")) {
                            PopLoading.getInstance().hide(activity)
                            if (response.has("err_msg")) {
                                ToastUtils.getInstance()
                                    .showToast(activity, response.getString("err_msg").toString(), 0)
                                    .show()
                            }
                        } else {
                            changeDomain(false)
                        }
                    }
                }
            },
            Response.ErrorListener { error ->
                changeDomain(false)
                PopLoading.getInstance().hide(activity)
                MySingleton.showVolleyError(activity, error)
                ToastUtils.getInstance().showToast(activity, "登录失败，请重试")
            })
        request.retryPolicy =
            DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Uses the same id selection as the QQ entry point; idToken is passed on unchanged, even when
     * it is null.
     */
    fun loginGoogle(activity: Context, idToken: String?) {
        if (!TextUtils.isEmpty(MyApplication.getIMEI())) {
            loginGoogle(activity, idToken, MyApplication.getIMEI())
        } else if (!TextUtils.isEmpty(MyApplication.getInstance().oaid)) {
            loginGoogle(activity, idToken, MyApplication.getInstance().oaid)
        } else {
            //获取
            MyApplication.getInstance().asyncGetOaid(object : OAIDListener {
                override fun oaid(oaid: String) {
                    loginGoogle(activity, idToken, oaid)
                }

                override fun err(i: Int) {
                    when (i) {
                        1008614 -> return
                        else -> loginGoogle(activity, idToken, "")
                    }
                }
            })
        }
    }

    fun loginGoogle(activity: Context, idToken: String?, imei: String) {
        PopLoading.getInstance().setText("正在登录...").show(activity)
        // Sends the id token with type=google. A null idToken is written into the query as the
        // text null, because Kotlin string concatenation prints null that way.
        var params = ("&id_token=" + idToken + "&smei_id=" + SmAntiFraud.getDeviceId() + "&sm_id=" + MyApplication.getSMID()
                + "&type=google")
        var string = getClipBoardInviter(activity)
        if (!TextUtils.isEmpty(string)) {
            params += string
        }
        val url = ApiUtils.getApiUserGoogleLogin(params)
        val request = JsonObjectRequest(url, null,
            Response.Listener { response ->
                val jSONObject = MySingleton.decodeRealJson(activity, response)
                if (jSONObject != null) {
                    if (jSONObject.has("status") && jSONObject.getString("status") == "ok") {
                        // Google, phone and quick logins all report TYPE1 on a first registration.
                        saveLoginInfo(response, TDAccount.AccountType.TYPE1)
                    } else {
                        if (jSONObject.has("err_code")) {
                            PopLoading.getInstance().hide(activity)
                            if (response.has("err_msg")) {
                                ToastUtils.getInstance()
                                    .showToast(activity, response.getString("err_msg").toString(), 0)
                                    .show()
                            }
                        } else {
                            changeDomain(false)
                        }
                    }
                }
            },
            Response.ErrorListener { error ->
                changeDomain(false)
                PopLoading.getInstance().hide(activity)
                MySingleton.showVolleyError(activity, error)
                ToastUtils.getInstance().showToast(activity, "登录失败，请重试")
            }
        )
        request.retryPolicy =
            DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Uses the same id selection and the same 1008614 rule as the QQ entry point, ahead of the
     * phone-code login.
     */
    fun loginPhone(activity: Context, code: String, phoneNum: String) {
        if (!TextUtils.isEmpty(MyApplication.getIMEI())) {
            loginPhone(activity, code, phoneNum, MyApplication.getIMEI())
        } else if (!TextUtils.isEmpty(MyApplication.getInstance().oaid)) {
            loginPhone(activity, code, phoneNum, MyApplication.getInstance().oaid)
        } else {
            //获取
            MyApplication.getInstance().asyncGetOaid(object : OAIDListener {
                override fun oaid(oaid: String) {
                    loginPhone(activity, code, phoneNum, oaid)
                }

                override fun err(i: Int) {
                    when (i) {
                        1008614 -> return
                        else -> loginPhone(activity, code, phoneNum, "")
                    }
                }
            })
        }
    }

    fun loginPhone(activity: Context, code: String, phoneNum: String, imei: String) {
        PopLoading.getInstance().setText("正在登录...").show(activity)
        // The phone number and verification code are inserted as given, with type=phone. Quick
        // login also sends type=phone, but to a different endpoint.
        var params = ("&phone=" + phoneNum + "&code=" + code + "&smei_id=" + SmAntiFraud.getDeviceId() + "&sm_id=" + MyApplication.getSMID()
                + "&type=phone")
        var string = getClipBoardInviter(activity)
        if (!TextUtils.isEmpty(string)) {
            params += string
        }
        val url = ApiUtils.getApiUserPhoneLogin(params)
        val request = JsonObjectRequest(url, null,
            Response.Listener { response ->
                val jSONObject = MySingleton.decodeRealJson(activity, response)
                if (jSONObject != null) {
                    if (jSONObject.has("status") && jSONObject.getString("status") == "ok") {
                        saveLoginInfo(response, TDAccount.AccountType.TYPE1)
                    } else {
                        if (jSONObject.has("err_code")) {
                            PopLoading.getInstance().hide(activity)
                            if (response.has("err_msg")) {
                                ToastUtils.getInstance()
                                    .showToast(activity, response.getString("err_msg").toString(), 0)
                                    .show()
                            }
                        } else {
                            changeDomain(false)
                        }
                    }

                }
            },
            Response.ErrorListener { error ->
                changeDomain(false)
                PopLoading.getInstance().hide(activity)
                MySingleton.showVolleyError(activity, error)
                ToastUtils.getInstance().showToast(activity, "登录失败，请重试")
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Every branch ends in the three-argument call with an empty id. The branches differ only in
     * whether an asynchronous OAID lookup runs first, and error 1008614 still stops the login with
     * no request.
     */
    fun loginQuick(activity: Context, phone_token: String) {
        if (!TextUtils.isEmpty(MyApplication.getIMEI())) {
            loginQuick(activity, phone_token, "")
        } else if (!TextUtils.isEmpty(MyApplication.getInstance().oaid)) {
            loginQuick(activity, phone_token, "")
        } else {
            //获取
            MyApplication.getInstance().asyncGetOaid(object : OAIDListener {
                override fun oaid(oaid: String) {
                    loginQuick(activity, phone_token, "")
                }

                override fun err(i: Int) {
                    when (i) {
                        1008614 -> return
                        else -> loginQuick(activity, phone_token, "")
                    }
                }
            })
        }
    }

    fun loginQuick(activity: Context, phone_token: String, imei: String) {
        PopLoading.getInstance().setText("正在登录...").show(activity)
        // Sends only the phone token and the two anti-fraud ids to the fast phone login endpoint.
        // The reply is handled as in the other logins.
        var params = ("&phone_token=" + phone_token + "&smei_id=" + SmAntiFraud.getDeviceId() + "&sm_id=" + MyApplication.getSMID()
                + "&type=phone")
        var string = getClipBoardInviter(activity)
        if (!TextUtils.isEmpty(string)) {
            params += string
        }
        val url = ApiUtils.getApiUserLoginPhoneFast(params)
        val request = JsonObjectRequest(url, null,
            Response.Listener { response ->
                val jSONObject = MySingleton.decodeRealJson(activity, response)
                if (jSONObject != null) {
                    if (jSONObject.has("status") && jSONObject.getString("status") == "ok") {
                        saveLoginInfo(response, TDAccount.AccountType.TYPE1)
                    } else {
                        if (jSONObject.has("err_code")) {
                            PopLoading.getInstance().hide(activity)
                            if (response.has("err_msg")) {
                                ToastUtils.getInstance()
                                    .showToast(activity, response.getString("err_msg").toString(), 0)
                                    .show()
                            }
                        } else {
                            changeDomain(false)
                        }
                    }

                }
            },
            Response.ErrorListener { error ->
                changeDomain(false)
                PopLoading.getInstance().hide(activity)
                MySingleton.showVolleyError(activity, error)
                ToastUtils.getInstance().showToast(activity, "登录失败，请重试")
            })
        request.retryPolicy =
            DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Applies a successful login reply, in a set order. The stored uid is read for the
     * registration check before it is overwritten, and the server key is stored before
     * userAddToLocal pairs it with the uid. Example: with stored uid 0 and a reply of uid 1234 and
     * is_new 1, a registration is reported and uid 1234 is written. Then chat_1234.realm is
     * opened, and getUserInfo runs only once migration completes. A JSONException stops the
     * remaining steps but keeps the ones already done.
     */
    private fun saveLoginInfo(response: JSONObject, accountType: TDAccount.AccountType) {
        try {
            if (onAddUserListener != null) {
                onAddUserListener?.onComplete()
                // loginChange receives the uid stored before this reply is applied, so it reopens
                // the data of the account that was active when the add-user flow began.
                loginChange(PreferenceManager.getInstance().getUserId())
            }
            if (response.has("public_key")) {
                PreferenceManager.getInstance().setServerPublicKey(response.getString("public_key"))
            }
            // A missing uid counts as 0, which skips the registration report. If a nonzero uid is
            // stored, it is then replaced by 0 in the branch below.
            var uid = if (response.has("uid")) response.getLong("uid") else 0L
            // A registration is reported only when three things hold: no user was stored yet, the
            // reply says is_new 1, and the reply carries a nonzero uid.
            if (PreferenceManager.getInstance().getUserId() == 0L) {
                if (response.has("is_new") && response.getInt("is_new") == 1) {
                    if (uid != 0L) {
                        TCAgent.onRegister(uid.toString(), accountType, uid.toString())
                    }
                }
            }

            // A different uid needs its own Realm file, so getUserInfo waits for the migration
            // listener. The same uid keeps the open data and loads start data at once.
            if (uid != PreferenceManager.getInstance().getUserId()) {
                PreferenceManager.getInstance().setUserId(uid)
                RealmManager.init(
                    MyApplication.applicationContext,
                    "chat_" + PreferenceManager.getInstance().getUserId() + ".realm",
                    AppHelper.getDatabaseCachePathDir(),
                    Migration()
                )
                if (migrateDBFromSqlite == null) {
                    migrateDBFromSqlite = MigrateDBFromSqlite()
                }
                // The listener is registered before migrateDB is called, so it is already in place
                // when the migration finishes.
                migrateDBFromSqlite?.setMigrateListener {
                    getUserInfo()
                }
                migrateDBFromSqlite?.migrateDB()
            } else {
                getUserInfo()
            }

            // Runs right after the migration starts, not after it completes. It records the uid
            // and the server key stored above.
            userAddToLocal()

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads start data for the signed-in user, with the SIM country read at call time; that
     * country is an empty string when there is no telephony service or SIM country. Any failure
     * goes to changeDomain(true), which reruns this method once a new domain answers the probe.
     * Failures include a null decode, an exception while parsing or storing, and a network error.
     */
    fun getUserInfo() {
        val url = ApiUtils.getApiUserPage("&name=start&country_iso=" + countryIso())
        val request: JsonObjectRequest = JsonObjectRequest(
            url, null,
            Response.Listener { response ->
                try {
                    val jSONObject = MySingleton.decodeJson(MyApplication.applicationContext, response)
                    if (jSONObject != null) {
                        // The decoded object is turned back into text so that fastjson can bind it
                        // to UserStartData.
                        val startData: UserStartData = JSON.parseObject(jSONObject.toString(), UserStartData::class.java)
                        MqttReceiver.getInstance().initChatServer()
                        // Domains are written both to HttpDns, for later requests, and to
                        // preferences. The noble domain is replaced only by a non-empty value, so
                        // an empty one keeps the previous domain.
                        HttpDns.DOMAIN = startData.domain
                        PreferenceManager.getInstance().setDomain(startData.domain)
                        HttpDns.FILE_DOMAIN = startData.file_domain
                        if (!TextUtils.isEmpty(startData.noble_server_domain)) {
                            HttpDns.NOBLE_DOMAIN = startData.noble_server_domain
                            PreferenceManager.getInstance().setNobleDomain(startData.noble_server_domain)
                        }
                        // Both hint flags are reset to true on every load of start data.
                        PreferenceManager.getInstance().setLianSongTiShiYu(true)
                        PreferenceManager.getInstance().setEggLianSongTiShiYu(true)
                        PreferenceManager.getInstance().setFirstRoom(startData.first_room)
                        PreferenceManager.getInstance().setFileDomain(startData.file_domain)
                        PreferenceManager.getInstance().setUserTlsSign(startData.tls_sign)
                        PreferenceManager.getInstance().setUserNickName(startData.nickname)
                        PreferenceManager.getInstance().setUserAvatar(startData.avatar)
                        PreferenceManager.getInstance().setUserGender(startData.gender)
                        PreferenceManager.getInstance().setTlsAppId(startData.tls_app_id)
                        PreferenceManager.getInstance().setTlsBizId(startData.tls_biz_id)
                        PreferenceManager.getInstance().setTlsSdkAppId(startData.tls_sdk_app_id)
                        PreferenceManager.getInstance().setLiveBitrate(startData.live_bitrate)
                        PreferenceManager.getInstance().setMinLiveBitrate(startData.min_live_bitrate)
                        PreferenceManager.getInstance().setLiveResolution(startData.live_resolution)
                        PreferenceManager.getInstance().setLiveFps(startData.live_fps)
                        // The Beacon user id is set only for a nonzero uid.
                        if (PreferenceManager.getInstance().getUserId() != 0L)
                            UserAction.setUserID(PreferenceManager.getInstance().getUserId().toString())
                        RoomApiManager.initTCApiManager(MyApplication.applicationContext, MyApplication.BeautyStyle)
                        // The white domain list is copied into a HashSet before it is stored; when
                        // the list is null, the stored set is left unchanged.
                        if (startData.white_domain != null) {
                            PreferenceManager.getInstance().setWhiteDomain(HashSet(startData.white_domain))
                        }
                        PreferenceManager.getInstance().setRoomAnn(startData.room_ann)
                        // The parsed menu model only decides which keys are present. Each submenu
                        // is stored as the raw JSON text taken from the decoded reply, so
                        // preferences keep the server's own form of it.
                        val menuConfig = startData.menu_config
                        if (menuConfig != null) {
                            if (menuConfig.live_menu != null)
                                PreferenceManager.getInstance()
                                    .setIndexLiveMenu(jSONObject.getJSONObject("menu_config").get("live_menu").toString())
                            if (menuConfig.dynamic_menu != null)
                                PreferenceManager.getInstance()
                                    .setDynamicMenu(jSONObject.getJSONObject("menu_config").get("dynamic_menu").toString())
                            if (menuConfig.index_menu != null)
                                PreferenceManager.getInstance()
                                    .setIndexMenu(jSONObject.getJSONObject("menu_config").get("index_menu").toString())
                            if (menuConfig.rank_menu != null)
                                PreferenceManager.getInstance()
                                    .setRankMenu(jSONObject.getJSONObject("menu_config").get("rank_menu").toString())
                            if (menuConfig.room_menu != null)
                                PreferenceManager.getInstance()
                                    .setRoomMenu(jSONObject.getJSONObject("menu_config").get("room_menu").toString())
                            if (menuConfig.in_room_rank_menu != null)
                                PreferenceManager.getInstance()
                                    .setRoomRankMenu(jSONObject.getJSONObject("menu_config").get("in_room_rank_menu").toString())
                        }
                        if (onLoginListener != null) {
                            onLoginListener?.onComplete()
                        }
                        // Returning here skips the changeDomain(true) below. That call runs after
                        // a null decode or a caught exception, so an exception raised after some
                        // preferences were written still triggers a domain switch and a retry.
                        return@Listener
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                changeDomain(true)
            },
            Response.ErrorListener {
                changeDomain(true)
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue: RequestQueue? = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Switches to another API domain and probes it. It returns at once below API 24, when there is
     * no mobile or Wi-Fi connection, or before HttpDns is initialized. The flag is only passed
     * along: true makes a successful probe rerun getUserInfo, while false only settles the domain.
     */
    private fun changeDomain(isLoginSuccess: Boolean) {
        if (Build.VERSION.SDK_INT < 24) {
            return
        }
        val connectivityManager = MyApplication.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            // Only TYPE_MOBILE and TYPE_WIFI are checked, so a connection of any other type counts
            // as no connection here.
            val mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val connectivityInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            var mobileConnected = mobileInfo?.isConnected == true
            var connectivityConnected = connectivityInfo?.isConnected == true
            if ((mobileConnected || connectivityConnected) && HttpDns.isInited) {
                // requestIpInfo is passed as the callback, so the probe runs only when HttpDns
                // calls it back.
                HttpDns.changeDomain { requestIpInfo(isLoginSuccess) }
            }
        }
    }

    /**
     * Probes the current domain through the text API; any reply that holds a status key counts as
     * reachable. A reply without one, an exception or a Volley error calls changeDomain again with
     * the same flag. The switch therefore repeats until a domain answers or changeDomain's own
     * checks stop it.
     */
    fun requestIpInfo(isLoginSuccess: Boolean) {
        val url = ApiUtils.getApiText()
        val request = JsonObjectRequest(url, null,
            Response.Listener { jSONObject ->
                try {
                    if (jSONObject.has("status")) {
                        if (isLoginSuccess) {
                            getUserInfo()
                        }
                        return@Listener
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                changeDomain(isLoginSuccess)
            },
            Response.ErrorListener { error -> changeDomain(isLoginSuccess) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Registers the user with RoomApiManager only when the uid is nonzero. The uid is the id, and
     * the stored nickname is prefixed with A#.
     */
    fun initZegoUserInfo() {
        if (PreferenceManager.getInstance().getUserId() != 0L)
            RoomApiManager.initUserInfo(
                PreferenceManager.getInstance().getUserId().toString(),
                "A#" + PreferenceManager.getInstance().getUserNickName()
            )
    }

    /**
     * 添加登录用户到本地
     */
    private fun addUserSelectSet(uid: String) {
        // The set from preferences is changed in place and written back only when the uid is not
        // already in it, so a uid is never stored twice. For example, adding "1234" to {"1234"}
        // leaves preferences untouched.
        var userSelectSet = PreferenceManager.getInstance().getUserSelectSet()
        var isAddUser = false
        for (user in userSelectSet) {
            if (TextUtils.equals(uid, user)) {
                isAddUser = true
                break
            }
        }
        if (!isAddUser) {
            userSelectSet.add(uid)
            PreferenceManager.getInstance().setUserSelectSet(userSelectSet)
        }
    }

    /**
     * Sends a captcha check with the given fields plus the SM id fetched with the stored uid as
     * its argument. A null route or key becomes the text null in the query. Both callbacks hide
     * the loading dialog first. A non-blank msg in the decoded reply is shown as a toast; a blank
     * or missing msg shows nothing.
     */
    fun needCaptcha(context: Context, c_id: String, c_route: String?, c_key: String?, c_ticket: String, c_rand: String) {
        val URL = ApiUtils.getApiUserIsTrueCaptcha("&c_id=" + c_id
                + "&c_route=" + c_route + "&c_key=" + c_key +
                "&c_ticket=" + c_ticket + "&c_rand=" + c_rand + "&sm_id=" + MyApplication.getSMID(PreferenceManager.getInstance().getUserId().toString()))

        PopLoading.getInstance().setText("验证中").show(context)
        val request = JsonObjectRequest(URL, null,
            Response.Listener { response ->
                try {
                    PopLoading.getInstance().hide(context)
                    val decodeJson = MySingleton.decodeJson(context, response)
                    if (decodeJson != null) {
                        val msg = if (decodeJson.has("msg")) decodeJson.getString("msg") else ""
                        if (msg.trim().isEmpty()) {
                            return@Listener
                        } else {
                            ToastUtils.getInstance().showToast(context, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                PopLoading.getInstance().hide(context)
                error.printStackTrace()

            })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * 获取邀请码
     */
    private fun getClipBoardInviter(context: Context?): String? {
        // Turns clipboard JSON into query pairs. Its outer braces are cut off, quotes removed, and
        // the text split on commas and then on colons. Only pairs with exactly two parts and a key
        // containing hx_ are kept, with hx_ removed from the key. Example:
        // {"hx_inviter":"88","a":"1"} becomes &inviter=88.
        if (context == null) {
            return null
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            if (clipboard.primaryClip != null && clipboard.primaryClip!!.itemCount > 0) {
                val text = clipboard.primaryClip!!.getItemAt(0).text ?: return null
                // Parsing acts as the check that the first clip item is JSON text. Text that fails
                // to parse jumps to the catch, and null is returned.
                val jsonObject = JSONObject(text.toString())
                val jsonObjectString = text.subSequence(1, text.length - 1).toString().replace("\"", "");
                val sb = StringBuilder()
                if (text.subSequence(1, text.length - 1).toString().contains(",")) {
                    val split = jsonObjectString.split(",")
                    for (string in split) {
                        val pair = string.split(":")
                        // A value that itself contains a colon splits into more than two parts, so
                        // that pair is skipped.
                        if (pair.size == 2) {
                            if (pair[0].contains("hx_")) {
                                sb.append("&")
                                sb.append(pair[0].replace("hx_", "").trim { it <= ' ' })
                                sb.append("=")
                                sb.append(pair[1].trim { it <= ' ' })
                            }
                        }
                    }

                } else {
                    val split = jsonObjectString.split(":")
                    if (split.size == 2) {
                        if (split[0].contains("hx_")) {
                            sb.append("&")
                            sb.append(split[0].replace("hx_", "").trim { it <= ' ' })
                            sb.append("=")
                            sb.append(split[1].trim { it <= ' ' })
                        }
                    }
                }
                // With no hx_ keys this returns an empty string, which the login callers treat the
                // same as null.
                return sb.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 添加登录用户到本地
     */
    fun userAddToLocal() {
        // Pairs the stored uid with the currently stored server key, so this must run after that
        // key has been written.
        addUserSelectSet(PreferenceManager.getInstance().getUserId().toString())
        PreferenceManager.getInstance()
            .setUserSelectPublicKey(PreferenceManager.getInstance().getUserId(), PreferenceManager.getInstance().getServerPublicKey())
    }

    /**
     * 删除用户
     */
    fun deleteUid(uid: Long) {
        // Removes the uid and its stored key only when the uid is in the set. The break right
        // after removal stops the loop from stepping on through a set it has just changed.
        var userSelectSet = PreferenceManager.getInstance().getUserSelectSet()
        for (user in userSelectSet) {
            if (TextUtils.equals(uid.toString(), user)) {
                userSelectSet.remove(uid.toString())
                PreferenceManager.getInstance().removeUserSelectPublicKey(uid)
                PreferenceManager.getInstance().setUserSelectSet(userSelectSet)
                break
            }
        }
    }

    /**
     * Switches to a saved account. It needs a nonzero uid and a non-empty key saved for it by
     * userAddToLocal; otherwise only a toast is shown. It logs out the current user, stores the
     * uid and key, and opens chat_<uid>.realm. The migration listener is cleared, so, unlike
     * saveLoginInfo, this method loads no start data itself.
     */
    fun loginChange(uid: Long) {
        val serverPublicKey = PreferenceManager.getInstance().getUserSelectPublicKey(uid)
        if (uid != 0L && !TextUtils.isEmpty(serverPublicKey)) {
            UserUtils.logout(null, false)
            PreferenceManager.getInstance().setUserId(uid)
            PreferenceManager.getInstance().setServerPublicKey(serverPublicKey)
            RealmManager.init(
                MyApplication.applicationContext,
                "chat_" + PreferenceManager.getInstance().getUserId() + ".realm",
                AppHelper.getDatabaseCachePathDir(),
                Migration()
            )
            if (migrateDBFromSqlite == null) {
                migrateDBFromSqlite = MigrateDBFromSqlite()
            }
            migrateDBFromSqlite?.setMigrateListener(null)
            migrateDBFromSqlite?.migrateDB()
        } else {
            ToastUtils.getInstance().showToast("切换失败，该账号存储异常")
        }
    }

    /**
     * 根据uid获取用户信息
     */
    fun getUserChangeInfo(uid: Long) {
        // Fetches start data for a saved account, using its stored key both to build the URL and
        // to decode the reply. A decoded reply first calls loginChange. It then stores the same
        // start data as getUserInfo, except the live stream settings and the hint flags, and
        // restarts MainActivity. Failures only print or toast; they never call changeDomain.
        PopLoading.getInstance().setText("正在切换账号...").show(MyApplication.applicationContext)
        val serverPublicKey = PreferenceManager.getInstance().getUserSelectPublicKey(uid)
        if (uid != 0L && !TextUtils.isEmpty(serverPublicKey)) {
            val extra = "&name=start&country_iso=" + countryIso()
            val url =
                ApiUtils.getApiUserLoginPage(uid.toString(), serverPublicKey, extra)
            val request: JsonObjectRequest = JsonObjectRequest(url, null,
                Response.Listener { response ->
                    try {
                        // The decoder gets the saved key for uid, not the key of the account
                        // currently signed in.
                        val jSONObject =
                            MySingleton.decodeLoginJson(serverPublicKey, MyApplication.applicationContext, response)
                        if (jSONObject != null) {
                            // loginChange runs before the start data is stored, so the preferences
                            // below are written only after the uid and key have switched.
                            loginChange(uid)
                            val startData: UserStartData = JSON.parseObject(jSONObject.toString(), UserStartData::class.java)
                            MqttReceiver.getInstance().initChatServer()
                            HttpDns.DOMAIN = startData.domain
                            PreferenceManager.getInstance().setDomain(startData.domain)
                            HttpDns.FILE_DOMAIN = startData.file_domain
                            if (!TextUtils.isEmpty(startData.noble_server_domain)) {
                                HttpDns.NOBLE_DOMAIN = startData.noble_server_domain
                                PreferenceManager.getInstance().setNobleDomain(startData.noble_server_domain)
                            }
                            PreferenceManager.getInstance().setFirstRoom(startData.first_room)
                            PreferenceManager.getInstance().setFileDomain(startData.file_domain)
                            PreferenceManager.getInstance().setUserTlsSign(startData.tls_sign)
                            PreferenceManager.getInstance().setUserNickName(startData.nickname)
                            PreferenceManager.getInstance().setUserAvatar(startData.avatar)
                            PreferenceManager.getInstance().setUserGender(startData.gender)
                            PreferenceManager.getInstance().setTlsAppId(startData.tls_app_id)
                            PreferenceManager.getInstance().setTlsBizId(startData.tls_biz_id)
                            PreferenceManager.getInstance().setTlsSdkAppId(startData.tls_sdk_app_id)
                            if (PreferenceManager.getInstance().getUserId() != 0L)
                                UserAction.setUserID(PreferenceManager.getInstance().getUserId().toString())
                            RoomApiManager.initTCApiManager(MyApplication.applicationContext, MyApplication.BeautyStyle)
                            if (startData.white_domain != null) {
                                PreferenceManager.getInstance().setWhiteDomain(HashSet(startData.white_domain))
                            }
                            PreferenceManager.getInstance().setRoomAnn(startData.room_ann)
                            if (startData.menu_config != null) {
                                if (startData.menu_config.live_menu != null)
                                    PreferenceManager.getInstance()
                                        .setIndexLiveMenu(jSONObject.getJSONObject("menu_config").get("live_menu").toString())
                                if (startData.menu_config.dynamic_menu != null)
                                    PreferenceManager.getInstance()
                                        .setDynamicMenu(jSONObject.getJSONObject("menu_config").get("dynamic_menu").toString())
                                if (startData.menu_config.index_menu != null)
                                    PreferenceManager.getInstance()
                                        .setIndexMenu(jSONObject.getJSONObject("menu_config").get("index_menu").toString())
                                if (startData.menu_config.rank_menu != null)
                                    PreferenceManager.getInstance()
                                        .setRankMenu(jSONObject.getJSONObject("menu_config").get("rank_menu").toString())
                                if (startData.menu_config.room_menu != null)
                                    PreferenceManager.getInstance()
                                        .setRoomMenu(jSONObject.getJSONObject("menu_config").get("room_menu").toString())
                                if (startData.menu_config.in_room_rank_menu != null)
                                    PreferenceManager.getInstance()
                                        .setRoomRankMenu(
                                            jSONObject.getJSONObject("menu_config").get("in_room_rank_menu").toString()
                                        )
                            }
                            // The application context is not an activity, so
                            // FLAG_ACTIVITY_NEW_TASK is required to start one. CLEAR_TOP with
                            // SINGLE_TOP reuses a MainActivity already on the stack, and the from
                            // extra marks the start as a login.
                            val intent = Intent(MyApplication.applicationContext, MainActivity::class.java)
                            intent.putExtra("from", "login")
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            MyApplication.applicationContext.startActivity(intent)
                            LocalBroadcastUtil.sendLoginReceive()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                },
                Response.ErrorListener {
                    ToastUtils.getInstance().showToast("切换失败，请重试")
                })
            request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
            val requestQueue = MySingleton.getRequestQueue()
            requestQueue?.add(request)
        } else {
            ToastUtils.getInstance().showToast("切换失败，该账号存储异常")
        }
    }

    /**
     * Refreshes only the API and file domains, asking the user info API for just those two fields.
     * Unlike getUserInfo, a failure is only printed, and no domain switch follows.
     */
    fun requestDomain() {
        val URL = ApiUtils.getApiUserInfo("domain|file_domain")
        val request = JsonObjectRequest(URL, null,
            Response.Listener { response ->
                try {
                    val jSONObject = MySingleton.decodeJson(MyApplication.applicationContext, response)
                    if (jSONObject != null) {
                        val startData: UserStartData = JSON.parseObject(jSONObject.toString(), UserStartData::class.java)
                        HttpDns.DOMAIN = startData.domain
                        PreferenceManager.getInstance().setDomain(startData.domain)
                        HttpDns.FILE_DOMAIN = startData.file_domain
                        PreferenceManager.getInstance().setFileDomain(startData.file_domain)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            },
            Response.ErrorListener { error -> error.printStackTrace() })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }
}
