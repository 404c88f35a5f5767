package com.pelvonor.chat.modules.avchat.manager

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.common.util.NetworkUtil
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.avchat.AVChatSoundPlayer
import com.pelvonor.chat.modules.avchat.activity.AvChatViewActivity
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatAvChatManager
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatCallingManager
import com.pelvonor.chat.modules.chatroom.model.RoomStateType
import com.pelvonor.chat.modules.room.floating.FloatManager
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.log.Log
import com.cydatra.huanxin.R
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

//音视频通话相关页面的控制类
class AvChatViewController private constructor() {
    //通话所需权限
    val permissionManifest = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.DISABLE_KEYGUARD,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)

    companion object {
        private const val TAG = "AvChatViewController"

        fun get(): AvChatViewController {
            return Holder.instance
        }
    }

    //拨打/被叫 页面参数
    var nowAvStatus = AvStatus.EMPTY
    var avatar: String? = null
    var nickname: String? = null
    var needCallAgain: Boolean = false
    var micEnable: Boolean = false
    var streamId: String? = null
    var livePushPrefix: String? = null
    var livePushSuffix: String? = null
    var timeRelateText: String? = null
    var retryTimeJob: Job? = null
    var displayTimeJob: Job? = null
    var calledTimeJob: Job? = null
    var isHasFloatService: Boolean = false
    var isToUserPreview: Boolean = false

    enum class AvStatus {
        //空闲
        EMPTY,
        //被叫中
        COMING,
        //进入拨打中
        ENTER,
        //拨打等待中
        WATING,
        //接听中
        ACCEPT,
        //通话中
        ESTABLISH,
        //结束
        END,
    }

    enum class AvType {
        EMPTY,      //空闲
        CALLING,    //打电话拨打中
        DATING,     //约会拨打中
        FLOAT,      //约会悬浮窗
        CALLED,     //被动接听
    }

    @JvmOverloads
    fun startCall(context: Context?, toUid: Long, createdFrom: AvType = AvType.CALLING) {
        if (toUid == 0L || context == null) {
            return
        }
        if (nowAvStatus != AvStatus.EMPTY) {
            ToastUtils.getInstance().showToast(
                context, context.resources.getString(R.string.avchat_is_dating_tost), Toast.LENGTH_LONG
            ).show()
            return
        }
        if (NetworkUtil.isNetAvailable(context)) {
            if (RoomController.getInstance().isInRoom) {
                // Anchors only get a toast and must leave the room themselves. Other members
                // confirm, which closes the room, and only then go on to the permission check.
                if (RoomController.getInstance().isAnchor) {
                    Toast.makeText(context, R.string.out_room_ann, Toast.LENGTH_SHORT).show()
                } else {
                    var confirmView =
                        PopConfirmView.getInstance().setTitle("确认通话？")
                            .setText("当前正在房间中，确认通话会退出当前房间！")
                            .setNoText("取消").setYesText("确定").setYesClickListener {
                                if (RoomController.getInstance().isNeedFloat) {
                                    RoomController.getInstance().logoutBeforeRoom()
                                    RoomController.getInstance().isClose = true
                                    FloatManager.get().close(MyApplication.applicationContext)
                                } else {
                                    RoomController.getInstance().getBaseRoomHelper().onClose()
                                    val activity =
                                        RoomController.getInstance().getBaseRoomHelper().getActivity()
                                    if (activity != null) {
                                        activity.finish()
                                    }
                                    RoomController.getInstance().getBaseRoomHelper().setActivity(null)
                                }
                                checkPermissions(context, toUid, createdFrom)
                            }
                    confirmView.show(context)
                }
            } else {
                checkPermissions(context, toUid, createdFrom)
            }
        } else {
            Toast.makeText(context, R.string.network_is_not_available, Toast.LENGTH_SHORT).show()
        }
    }

    //检查权限后发起拨打
    private fun checkPermissions(
        context: Context, toUid: Long, createdFrom: AvType
    ) {
        // Any context that is not one of the two base activities counts as lacking permission, so
        // the call is refused with a toast.
        val havePermissions = when (context) {
            is BaseActivity -> context.permissionCheck(permissionManifest, 1)
            is BaseActivityKt -> context.permissionCheck(permissionManifest, 1)
            else -> false
        }
        if (havePermissions) {
            // This is checked again because the room confirm dialog may stay open while another
            // call begins or arrives.
            if (nowAvStatus == AvStatus.EMPTY) {
                startCalling(context, toUid, createdFrom)
            } else {
                Toast.makeText(context, "已在通话中，请勿重复操作", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "请先获取权限", Toast.LENGTH_SHORT).show()
        }
    }

    fun checkPermissionsByReceive(): Boolean {
        val topActivityStance = MyApplication.getInstance().getTopActivityStance()
        var res = topActivityStance.let {
            when (it) {
                is BaseActivity -> it.permissionCheck(permissionManifest, 1)
                is BaseActivityKt -> it.permissionCheck(permissionManifest, 1)
                else -> false
            }
        }
        if (!res) {
            Toast.makeText(topActivityStance, "请先获取权限", Toast.LENGTH_SHORT).show()
        }
        return res
    }

    //发起拨打
    private fun startCalling(
        context: Context, toUid: Long, createdFrom: AvType
    ) {
        // The status is set to ENTER before the request is sent, so a second startCall made while
        // the request is in flight is rejected by the EMPTY check.
        nowAvStatus = AvStatus.ENTER
        needCallAgain = true
        // The call id is a 32-character hex UUID without hyphens. It is made once per outgoing
        // call and passed unchanged to every retry, so all repeated requests carry the same
        // chat_to_id.
        val uuid = UUID.randomUUID()
        requestCalling(context, toUid, createdFrom, "1", uuid.toString().replace("-", ""))
    }

    //请求拨打接口
    internal fun requestCalling(
        context: Context, toUid: Long, createdFrom: AvType, isNew: String?, chatToId: String
    ) {
        var url = "&type=video&chat_to_id=$chatToId"
        if (toUid != 0L) {
            url = "$url&to_uid=$toUid"
        }
        if (!isNew.isNullOrEmpty()) {
            url = "$url&new=$isNew"
        }
        // The timestamp makes every request URL different, including retries with identical
        // parameters.
        url = "$url&t=" + System.currentTimeMillis()

        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiMsgChatTo(url),
            null,
            Response.Listener { response ->
                try {
                    val json = MySingleton.decodeJson(context, response)

                    if (json != null) {
                        // A response without "status" leaves the state at ENTER. Any status other
                        // than "ok", including no_coin, returns to EMPTY.
                        if (json.has("status")) {
                            if (TextUtils.equals("ok", json.getString("status"))) {
                                if (json.has("stream_id")) {
                                    streamId = json.getString("stream_id")
                                }
                                nowAvStatus = AvStatus.WATING
                                timeRelateText = json.optString("time_relate_text")
                                livePushPrefix = json.optString("live_push_prefix")
                                livePushSuffix = json.optString("live_push_suffix")

                                startAudioChatActivity(
                                    context,
                                    PreferenceManager.getInstance().userId,
                                    toUid,
                                    createdFrom
                                )
                            } else if ("err".equals(json.getString("status")) && "no_coin".equals(json.getString(
                                    "err_code"
                                ))
                            ) {
                                nowAvStatus = AvStatus.EMPTY
                            } else {
                                nowAvStatus = AvStatus.EMPTY
                            }
                        }

                        if (json.has("retry_mtime")) {
                            val retryMtime = json.getLong("retry_mtime")
                            // A retry_mtime of 0 means no retry is scheduled. When retrying, each
                            // response may schedule the next request, which keeps polling until
                            // needCallAgain turns false.
                            if (retryMtime != 0L && needCallAgain) {
                                retryTimeJob = GlobalScope.launch(Dispatchers.Main) {
                                    async(Dispatchers.IO) {
                                        delay(retryMtime)
                                    }.await()
                                    // needCallAgain is read again after the delay because a
                                    // chat-start message, endAVChat or refuseEnd can clear it
                                    // while the timer runs. In that case the pending retry sends
                                    // nothing.
                                    if (needCallAgain) {
                                        // Retries pass null for isNew, so the "new" parameter is
                                        // left out; only the first request sends new=1.
                                        requestCalling(context, toUid, createdFrom, null, chatToId)
                                    }
                                }
                            }

                        }

                        if (json.has("display_mtime")) {
                            val displayMtime = json.getString("display_mtime")
                            if (!TextUtils.isEmpty(displayMtime)) {
                                // Each response restarts the no-answer timer, so only the latest
                                // display_mtime counts. For example, 30000 means 30 s after the
                                // last response.
                                displayTimeJob?.cancel()
                                displayTimeJob = GlobalScope.launch(Dispatchers.Main) {
                                    async(Dispatchers.IO) {
                                        delay(displayMtime.toLong())
                                    }.await()
                                    Toast.makeText(context, "对方无响应", Toast.LENGTH_SHORT).show()
                                    // On timeout the state becomes END first, then the server is
                                    // told to cancel. The reset to EMPTY happens in
                                    // cancelCalling's callbacks.
                                    chatCancel(toUid)
                                }
                            }
                        }
                    } else {
                        // A response that cannot be decoded ends the call completely.
                        endAVChat("")
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    endAVChat("apiChatTo e.toString(): $e")
                }
            },
            Response.ErrorListener { volleyError ->
                volleyError.printStackTrace()
                endAVChat("apiChatTo onErrorResponse volleyError.toString(): $volleyError")
            })
        // 设置超时时间
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }

    //拨打取消，通知服务端chat
    fun cancelCalling(toUid: Long) {
        val url = "&type=video&to_uid=$toUid"
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiMsgChatCancel(url),
            null,
            Response.Listener { response ->
                try {
                    // A reply that decodes to null ends the call too.
                    MySingleton.decodeJson(MyApplication.applicationContext, response)
                    endAVChat("cancelCalling")

                } catch (e: Exception) {
                    e.printStackTrace()
                    endAVChat("cancelCalling e:${e.printStackTrace()}")
                }
            },
            Response.ErrorListener { volleyError ->
                Log.w(TAG, "cancelCalling : onErrorResponse: ")
                endAVChat("cancelCalling onErrorResponse volleyError.toString(): $volleyError")
                volleyError.printStackTrace()
            })
        // 设置超时时间
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }

    //拒绝被叫通知
    fun refuseCalling(type: String?, toUid: Long, action: String?) {
        var url = "&to_uid=$toUid"
        if (!type.isNullOrEmpty()) {
            url = "$url&type=$type"
        }
        if (!action.isNullOrEmpty()) {
            url = "$url&action=$action"
        }

        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiMsgChatRefuse(url),
            null,
            Response.Listener { response ->
                try {
                    MySingleton.decodeJson(
                        MyApplication.applicationContext, response
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { volleyError ->
                Log.w(TAG, "apiChatRefuse : onErrorResponse: ")
                volleyError.printStackTrace()
            })
        // 设置超时时间
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }

    @Throws(JSONException::class)
    fun onNewMessageByChatTo(json: JSONObject) {
        // Messages without a uid or a data object are ignored. A non-numeric uid makes toLong
        // throw below.
        val uid = json.optString("uid")
        if (TextUtils.isEmpty(uid)) {
            return
        }
        val jsonData = json.optJSONObject("data") ?: return
        val type = jsonData.optString("type")
        //有新信息进入
        val isNew = jsonData.optString("new")
        //服务器消息时间
        val mtime = jsonData.optString("mtime")

        // "1" marks a new incoming call, and "0" an update to the current one.
        if ("1" == isNew) {
            //自己当前状态
            if (!isEnableCall()) {
                // "live" is sent when busy in a room, "chat" when already busy with another call.
                refuseCalling(type, uid.toLong(), "live")
                return
            }
            if (nowAvStatus == AvStatus.EMPTY) {
                //空闲
                nowAvStatus = AvStatus.COMING
                val refuseAvatar = json.optString("avatar")
                val refuseNickname = json.optString("nickname")
                val age = jsonData.optString("sign")
                val gender = json.optInt("gender", 1)
                FloatCallingManager.showByData(
                    refuseAvatar,
                    refuseNickname,
                    age,
                    gender,
                    uid.toLong(),
                    PreferenceManager.getInstance().userId,
                    AvType.CALLED,
                    MyApplication.getInstance().getTopActivityStance()
                )
                timeRelateText = jsonData.optString("time_relate_text")
                livePushPrefix = jsonData.optString("live_push_prefix")
                livePushSuffix = jsonData.optString("live_push_suffix")
                if (jsonData.has("stream_id")) {
                    streamId = jsonData.optString("stream_id")
                }
                if (!TextUtils.isEmpty(mtime)) {
                    calledTimeJob?.cancel()
                    calledTimeJob = GlobalScope.launch(Dispatchers.Main) {
                        async(Dispatchers.IO) {
                            delay(mtime.toLong())
                        }.await()
                        // An incoming call that times out is cleared locally; no request is sent
                        // to the server.
                        refuseEnd("_WHAT_INCOMING_TIME_OUT_")
                    }
                }
            } else if (nowAvStatus == AvStatus.WATING && AvChatDatingManager.isDating) {
                timeRelateText = jsonData.optString("time_relate_text")
                livePushPrefix = jsonData.optString("live_push_prefix")
                livePushSuffix = jsonData.optString("live_push_suffix")
                if (jsonData.has("stream_id")) {
                    streamId = jsonData.optString("stream_id")
                }
                AvChatDatingManager.acceptCall()
                startAudioChatActivity(
                    MyApplication.applicationContext, uid.toLong(),
                    PreferenceManager.getInstance().userId,
                    AvType.DATING
                )
            } else {
                //非空闲，拒绝被叫
                refuseCalling(type, uid.toLong(), "chat")
            }
        } else if ("0" == isNew) {
            //自己当前状态
            if (!isEnableCall()) {
                refuseCalling(type, uid.toLong(), "live")
                return
            }
            // A "0" update only restarts the ring timeout, and only while an incoming call is
            // still ringing.
            if (nowAvStatus == AvStatus.COMING && !TextUtils.isEmpty(mtime)) {
                calledTimeJob?.cancel()
                calledTimeJob = GlobalScope.launch(Dispatchers.Main) {
                    async(Dispatchers.IO) {
                        delay(mtime.toLong())
                    }.await()
                    refuseEnd("_WHAT_INCOMING_TIME_OUT_")
                }
            }
        }
    }

    fun chatEnd() {
        nowAvStatus = AvStatus.END
    }

    @Throws(JSONException::class)
    fun onNewMessageByChatStart(
        jsonObject: JSONObject
    ) {
        // Any start message stops the retry loop, whether or not the page reacts to it.
        needCallAgain = false
        if (nowAvStatus == AvStatus.WATING) {
            //等待，开始
            EventBusUtils.onNewMessageByChatStart(jsonObject)
            //从call变为约会
            AvChatDatingManager.chatStart(jsonObject)
        }
    }

    fun startAudioChatActivity(
        context: Context, hostUid: Long, toUid: Long, createdFrom: AvType
    ) {
        val intent = Intent(context, AvChatViewActivity::class.java)
        // NEW_TASK is required because callers may pass the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("to_uid", toUid)
        intent.putExtra("host_uid", hostUid)
        // AvType is an enum, so it is stored as a Serializable extra.
        intent.putExtra("created_from", createdFrom)
        context.startActivity(intent)
    }

    /**
     * No extras are set; the page reopened from the floating window has to read this controller's
     * fields.
     */
    fun startAudioChatActivityFromFloat(context: Context) {
        val intent = Intent(context, AvChatViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Besides returning the state, this shows a toast whenever a call is active.
     */
    fun isAvBusy(): Boolean {
        if (nowAvStatus != AvStatus.EMPTY) {
            ToastUtils.getInstance().showToast(
                MyApplication.applicationContext,
                "通话时，禁止切换！",
                Toast.LENGTH_LONG
            ).show()
            return true
        }
        return false
    }

    //约会通知取消
    internal fun chatCancel(toUid: Long) {
        nowAvStatus = AvStatus.END
        needCallAgain = false
        retryTimeJob?.cancel()
        cancelCalling(toUid)
    }

    /**
     * Resets every call field to the idle state and cancels all timers. Unlike refuseEnd, it also
     * logs out of the call room.
     */
    fun endAVChat(reason: String = "") {
        streamId = null
        livePushPrefix = null
        livePushSuffix = null
        timeRelateText = null
        needCallAgain = false
        micEnable = false
        isHasFloatService = false
        isToUserPreview = false
        nowAvStatus = AvStatus.EMPTY
        avatar = null
        nickname = null
        removeAllJob()
        AVChatSoundPlayer.instance().stop()
        AvChatViewManager.logoutRoom()
        EventBusUtils.finishActivity()
        //关闭浮动窗口
        FloatCallingManager.close()
        FloatAvChatManager.get().close()
    }

    //拒绝结束通话
    fun refuseEnd(reason: String = "") {
        streamId = null
        livePushPrefix = null
        livePushSuffix = null
        timeRelateText = null
        needCallAgain = false
        micEnable = false
        isToUserPreview = false
        nowAvStatus = AvStatus.EMPTY
        avatar = null
        nickname = null
        isHasFloatService = false
        //移除所有任务
        removeAllJob()
        //停止所有音频
        AVChatSoundPlayer.instance().stop()
        //通话界面关闭
        EventBusUtils.finishActivity()
        //关闭浮动窗口
        FloatCallingManager.close()
        FloatAvChatManager.get().close()
    }


    /**
     * Incoming calls are refused while this user is the room anchor, while the room state is
     * anything but STATE_UNKNOWN, or after connect-mic was clicked.
     */
    private fun isEnableCall(): Boolean {
        val roomManager = RoomController.getInstance().roomManager
        if (roomManager != null && RoomController.getInstance().isInRoom) {
            if (TextUtils.equals("anchor", roomManager.roomRole)) {
                return false
            }
            if (RoomStateType.STATE_UNKNOWN != roomManager.roomStateType) {
                return false
            }
            if (roomManager.isClickConntectMic) {
                return false
            }
        }

        // The call is also refused while a BaseRoomActivity exists and the entering-room flag
        // equals 1.
        return (!MyApplication.getInstance().hasActivity("BaseRoomActivity") || RoomController.getInstance().getIsEnteringRoom() != 1)
    }

    //在通话页
    fun isEstablish(): Boolean {
        return nowAvStatus == AvStatus.ESTABLISH
    }

    fun removeAllJob() {
        retryTimeJob?.cancel()
        displayTimeJob?.cancel()
        calledTimeJob?.cancel()
    }

    /**
     * The single instance is created when Holder is first loaded, which happens on the first
     * get().
     */
    private object Holder {
        val instance: AvChatViewController = AvChatViewController()
    }
}
