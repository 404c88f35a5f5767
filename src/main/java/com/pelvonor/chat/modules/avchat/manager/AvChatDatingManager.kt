/*
 * Runs a matching flow for video calls. `startCall` admits the user only when the shared
 * `AvChatViewController` status is EMPTY, the network is up, any room is left and permissions are
 * granted; it then opens `AvChatDatingActivity`, after which `startDating` sets the shared status
 * to ENTER. Each `addDating` call records a `DatingUser` in `datingUserList` and posts a calling
 * request. Its reply can start a coroutine that re-posts after `retry_mtime` and another that
 * cancels after `display_mtime`. `endAVChat` drops one user and its jobs, `removeAll` drops every
 * user, and `chatStart` copies the matched user's stream data into `AvChatViewController` before
 * opening `AvChatViewActivity`.
 */
package com.pelvonor.chat.modules.avchat.manager

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.common.util.NetworkUtil
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.avchat.activity.AvChatDatingActivity
import com.pelvonor.chat.modules.avchat.activity.AvChatViewActivity
import com.pelvonor.chat.modules.room.floating.FloatManager
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.UUID

//匹配 管理
@OptIn(DelicateCoroutinesApi::class)
object AvChatDatingManager {

    /**
     * `checkPermissions` passes the whole array, with request code 1, to the host activity's
     * `permissionCheck`.
     */
    val permissionManifest = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.DISABLE_KEYGUARD,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Lookups by uid always take the first match. If the same uid is added twice, only the earlier
     * entry is touched until it is removed.
     */
    var datingUserList: MutableList<DatingUser> = ArrayList()
    /**
     * Set by `startDating`, or by an ok calling reply while the shared status is ENTER, and
     * cleared only by `removeAll`. `addDating` does nothing while it is false, and `endAVChat`
     * posts `repeatDatingFind` only while it is true.
     */
    var isDating = false

    /**
     * Call state for one candidate. `endAVChat` and `removeAll` cancel all three of its jobs.
     */
    class DatingUser {
        var uid: Long = 0
        /**
         * Set to ENTER when added, WATING after an ok reply, EMPTY after an error reply and END by
         * `chatCancel`.
         */
        var nowAvStatus: AvChatViewController.AvStatus = AvChatViewController.AvStatus.EMPTY
        /**
         * Tested both before a retry is scheduled and again after its delay. Clearing it in
         * `chatCancel` therefore stops a pending re-post.
         */
        var needCallAgain: Boolean = false
        /**
         * These four values come from the ok calling reply, and `chatStart` copies them into
         * `AvChatViewController`.
         */
        var timeRelateText: String? = null
        var livePushPrefix: String? = null
        var livePushSuffix: String? = null
        var streamId: String? = null
        var retryTimeJob: Job? = null
        var displayTimeJob: Job? = null
        var calledTimeJob: Job? = null
    }

    /**
     * Public entry point; all gating happens in `startCall`.
     */
    fun enterDating(context: Context?) {
        startCall(context)
    }

    private fun startCall(context: Context?) {
        if (context==null) return
        // Any non-EMPTY shared status means a call or a match is already in progress.
        if (AvChatViewController.get().nowAvStatus != AvChatViewController.AvStatus.EMPTY){
            ToastUtils.getInstance().showToast(context,context.resources.getString(R.string.avchat_is_dating_tost),1).show()
            return
        }
        if (NetworkUtil.isNetAvailable(context)) {
            // An anchor is told to leave the room first. Other room members get a confirmation
            // dialog, and its yes button leaves the room.
            if (RoomController.getInstance()?.isInRoom() == true) {
                if (RoomController.getInstance()?.isAnchor() == true) {
                    Toast.makeText(context, R.string.out_room_ann, Toast.LENGTH_SHORT).show()
                    return
                } else {
                    PopConfirmView.getInstance()
                        .setTitle("确认通话？")
                        .setText("当前正在房间中，确认通话会退出当前房间！")
                        .setNoText("取消")
                        .setYesText("确定")
                        .setYesClickListener {
                            // With a floating room window, the code logs out and closes the float.
                            // Otherwise it closes the room helper, finishes its activity and
                            // detaches it.
                            if (RoomController.getInstance().isNeedFloat()) {
                                RoomController.getInstance().logoutBeforeRoom()
                                RoomController.getInstance().isClose = true
                                FloatManager.get().close(MyApplication.applicationContext)
                            } else {
                                RoomController.getInstance().baseRoomHelper?.onClose()
                                val activity = RoomController.getInstance().baseRoomHelper?.getActivity()
                                activity?.finish()
                                RoomController.getInstance().baseRoomHelper?.setActivity(null)
                            }
                            // Runs only after the user confirms. Cancelling the dialog ends the
                            // flow.
                            checkPermissions(context)
                        }
                        .show(context)
                    return
                }

            } else {
                checkPermissions(context)
            }
        } else {
            Toast.makeText(context, R.string.network_is_not_available, Toast.LENGTH_SHORT).show()
            return
        }
    }

    /**
     * Only `BaseActivity` and `BaseActivityKt` can run the permission check. Any other Context,
     * such as the application context, counts as lacking permission and just gets a toast.
     */
    private fun checkPermissions(context: Context) {
        var hasPermission=false
        when (context) {
            is BaseActivity -> {
               hasPermission = context.permissionCheck(permissionManifest,1)
            }
            is BaseActivityKt -> {
                hasPermission = context.permissionCheck(permissionManifest,1)
            }
            else -> {
                hasPermission = false
            }
        }
        if (hasPermission) {
            // Checked again because time may have passed while the dialog or permission prompt was
            // open.
            if (AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.EMPTY) {
                context.startActivity(Intent(context, AvChatDatingActivity::class.java))
            } else
                Toast.makeText(
                    context,
                    "已在通话中，请勿重复操作",
                    Toast.LENGTH_SHORT
                )
                    .show()
        } else {
            Toast.makeText(context, "请先获取权限", Toast.LENGTH_SHORT).show()
        }
    }

    // 开启匹配界面（检测通过）
    fun startDating(){
        // Only EMPTY moves to ENTER. Otherwise the shared status and `isDating` stay as they were.
        if (AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.EMPTY){
            AvChatViewController.get().nowAvStatus = AvChatViewController.AvStatus.ENTER
            isDating = true
        }
    }

    /**
     * Ignored unless `isDating` is set. The entry is added before the request goes out so the
     * reply listener can find it by uid. The dashless UUID (32 hex characters) becomes
     * `chat_to_id`, and every retry for this user reuses it.
     */
    fun addDating(context: Context,toUid: Long) {
        if (isDating){
            val datingUser = DatingUser()
            datingUser.uid = toUid
            datingUser.needCallAgain = true
            datingUser.nowAvStatus = AvChatViewController.AvStatus.ENTER
            datingUserList.add(datingUser)
            val uuid = UUID.randomUUID().toString()
            requestCalling(context,toUid,"1",uuid.replace("-",""))
        }

    }

    /**
     * Builds the query; for example, toUid 42 with isNew "1" gives
     * "&type=video&chat_to_id=<id>&to_uid=42&new=1&t=<millis>". Retries pass null, so "new" is
     * left out, and a toUid of 0 leaves out `to_uid`.
     */
    private fun requestCalling(context: Context,toUid: Long, isNew: String?, chatToId: String) {
        val api = StringBuilder().apply {
            append("&type=video")
            append("&chat_to_id=$chatToId")
            if (toUid != 0L) {
                append("&to_uid=$toUid")
            }
            if (isNew != null && isNew.isNotEmpty())
                append("&new=$isNew")
            append("&t=${System.currentTimeMillis()}")
        }.toString()

        val request = JsonObjectRequest(ApiUtils.getApiMsgChatTo(api), null,
            Response.Listener { response ->
                val datingUser = datingUserList.firstOrNull { it.uid == toUid } ?: return@Listener
                try {
                    val responseObject = MySingleton.decodeJson(context, response)
                    if (responseObject != null) {
                        if (responseObject.has("status")) {
                            if (TextUtils.equals("ok", responseObject.getString("status"))) {
                                if (responseObject.has("stream_id")) {
                                    datingUser.streamId = responseObject.getString("stream_id")
                                }
                                datingUser.nowAvStatus = AvChatViewController.AvStatus.WATING
                                // The shared status moves only from ENTER. The first ok reply
                                // among several candidates promotes it, and later replies leave it
                                // alone.
                                if (AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.ENTER){
                                    AvChatViewController.get().nowAvStatus = AvChatViewController.AvStatus.WATING
                                    isDating = true
                                }

                                datingUser.timeRelateText =
                                    responseObject.optString("time_relate_text")
                                datingUser.livePushPrefix =
                                    responseObject.optString("live_push_prefix")
                                datingUser.livePushSuffix =
                                    responseObject.optString("live_push_suffix")
                            } else if ("err" == responseObject.getString("status")
                                && "no_coin" == responseObject.getString("err_code")
                            ) {
                                //拨打视频没钱
                                datingUser.nowAvStatus = AvChatViewController.AvStatus.EMPTY
                                // Reached only for status "err" with `err_code` "no_coin". An err
                                // reply without `err_code` makes `getString` throw, which lands in
                                // the catch and ends this user.
                                AvChatViewController.get()
                                    .nowAvStatus = AvChatViewController.AvStatus.EMPTY
                            } else {
                                // Both statuses reset, but the user stays in the list, so the
                                // timers below can still be scheduled from this reply.
                                datingUser.nowAvStatus = AvChatViewController.AvStatus.EMPTY
                                AvChatViewController.get()
                                    .nowAvStatus = AvChatViewController.AvStatus.EMPTY
                            }
                        }

                        // Read whatever the status is. The value is a delay in milliseconds: 3000
                        // re-posts after 3 s. Each re-post's reply can schedule the next, so
                        // polling continues until `retry_mtime` is 0 or absent, `needCallAgain` is
                        // false, or the user is gone.
                        if (responseObject.has("retry_mtime")) {
                            val retryTime = responseObject.getLong("retry_mtime")
                            if (retryTime != 0L && datingUser.needCallAgain) {
                                datingUser.retryTimeJob = GlobalScope.launch(Dispatchers.Main) {
                                    val job = async(Dispatchers.IO) {
                                        delay(retryTime)
                                    }
                                    job.await()
                                    // `chatCancel` may have cleared the flag during the delay.
                                    if (datingUser.needCallAgain) {
                                        requestCalling(context,toUid, null, chatToId)
                                    }
                                }
                            }
                        }

                        if (responseObject.has("display_mtime")) {
                            val displayTimeStr = responseObject.getString("display_mtime")
                            if (displayTimeStr.isNotEmpty()) {
                                // Only the latest reply's deadline applies. For example, "15000"
                                // calls `chatCancel` 15 s after this reply.
                                datingUser.displayTimeJob?.cancel()
                                datingUser.displayTimeJob = GlobalScope.launch(Dispatchers.Main) {
                                    val job = async(Dispatchers.IO) {
                                        delay(displayTimeStr.toLong())
                                    }
                                    job.await()
                                    chatCancel(toUid)
                                }
                            }
                        }
                    }else{
                        // `decodeJson` returned null, so this candidate is dropped.
                        endAVChat(datingUser.uid)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    endAVChat(datingUser.uid)
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                // The reply never arrived, so toUid is used directly.
                endAVChat(toUid)
            })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.addToRequestQueue(request)
    }

    /**
     * Stops retries and asks the server to cancel. The user leaves the list only when that request
     * finishes and calls `endAVChat`.
     */
    private fun chatCancel(toUid: Long) {
        for (user in datingUserList) {
            if (user.uid == toUid) {
                user.nowAvStatus = AvChatViewController.AvStatus.END
                user.needCallAgain = false
                user.retryTimeJob?.cancel()
                cancelCalling(toUid)
                break
            }
        }

    }

    @Throws(JSONException::class)
    fun chatStart(jsonObject: JSONObject) {
        // A missing uid reads as 0. If no entry matches, no call screen opens, but the list is
        // still cleared and the dating activity finished.
        val uid = jsonObject.optLong("uid", 0)
        for (user in datingUserList) {
            if (user.uid == uid) {
                AvChatViewManager.logoutRoom()
                // Copied before `removeAll` below clears the list that holds these values.
                AvChatViewController.get().livePushPrefix = user.livePushPrefix
                AvChatViewController.get().livePushSuffix = user.livePushSuffix
                AvChatViewController.get().timeRelateText = user.timeRelateText
                AvChatViewController.get().streamId = user.streamId
                val intent = Intent(MyApplication.applicationContext, AvChatViewActivity::class.java)
                // Needed because the activity is started from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("to_uid", uid)
                intent.putExtra("host_uid", PreferenceManager.getInstance().getUserId())
                intent.putExtra("created_from", AvChatViewController.AvType.DATING)
                MyApplication.applicationContext.startActivity(intent)
                break
            }
        }
        removeAll()
        EventBusUtils.finishDatingActivity()
    }


    //接受通话
    @Throws(JSONException::class)
    fun acceptCall(){
        // Clears matching state and closes the dating screen without opening the call screen here.
        AvChatViewManager.logoutRoom()
        removeAll()
        EventBusUtils.finishDatingActivity()
    }




    /**
     * Cancels the first matching user's jobs and removes it, notifying the dating screen only
     * while `isDating` is set. An unknown uid is a no-op, so a second call for the same uid does
     * nothing.
     */
    fun endAVChat(toUid: Long) {
        var exist = -1
        for (i in datingUserList.indices) {
            if (datingUserList[i].uid == toUid) {
                exist = i
                datingUserList[i].retryTimeJob?.cancel()
                datingUserList[i].displayTimeJob?.cancel()
                datingUserList[i].calledTimeJob?.cancel()
                break
            }
        }
        if (exist > -1) {
            if (isDating){
                EventBusUtils.repeatDatingFind(toUid)
            }
            datingUserList.removeAt(exist)
        }
    }

    /**
     * Every job is cancelled before the list is cleared, so no timer fires on a removed user.
     * Pending replies then find no user and return. The shared `AvChatViewController` status is
     * not touched.
     */
    fun removeAll() {
        datingUserList.forEach {
            it.retryTimeJob?.cancel()
            it.displayTimeJob?.cancel()
            it.calledTimeJob?.cancel()
        }
        datingUserList.clear()
        isDating = false
    }

    //取消通话
    fun cancelCalling(toUid: Long) {
        // For toUid 42 this gives "&type=video&to_uid=42".
        val api = StringBuilder().apply {
            append("&type=video")
            append("&to_uid=$toUid")
        }.toString()
        val myReq: JsonObjectRequest = JsonObjectRequest(ApiUtils.getApiMsgChatCancel(api), null,
            Response.Listener { response: JSONObject ->
                try {
                    // A reply that decodes to null ends the user too.
                    MySingleton.decodeJson(MyApplication.applicationContext, response)
                    // Success, an exception and a network error all end the user the same way.
                    endAVChat(toUid)
                } catch (e: Exception) {
                    e.printStackTrace()
                    endAVChat(toUid)
                }
            },
            Response.ErrorListener { error: VolleyError ->
                endAVChat(toUid)
                error.printStackTrace()
            })
        myReq.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1.0f))
        MySingleton.addToRequestQueue(myReq)
    }



}
