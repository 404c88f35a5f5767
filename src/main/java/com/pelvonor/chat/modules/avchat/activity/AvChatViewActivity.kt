/*
 * Runs the one-to-one video call screen. It reads the two user ids and the entry type from the
 * intent and asks the server to start the call. Once the start reply arrives while
 * AvChatViewController is still COMING, ACCEPT or WATING, it marks the call established, closes
 * any open room, subscribes to the call's MQTT topics and navigates to the call view. A
 * once-a-second Timer then drives chat-in requests to the server, tracks first, second and
 * errorCheck under the activity's lock, and calls apiChatEnd when replies stop. Server messages
 * arrive as EventBus JSONObject events and are dispatched by type to call control, gift and award
 * display, or beauty list downloads. onDestroy unregisters, unsubscribes the topics, stops the
 * timer, and either refuses or ends the call depending on the current status.
 */
package com.pelvonor.chat.modules.avchat.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.navigation.Navigation

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.avchat.AVChatSoundPlayer
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatAvChatManager
import com.pelvonor.chat.modules.avchat.fragment.AVChatGiftPickerDialogFragment
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.avchat.manager.AvChatViewManager
import com.pelvonor.chat.modules.avchat.model.Msg
import com.pelvonor.chat.modules.chatroom.helper.RoomContinueGiftsManager
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager
import com.pelvonor.chat.modules.chatroom.model.chatEntity.AwardChatEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntityFactory
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleGiftView
import com.pelvonor.chat.modules.chatroom.widget.RoomIslandBigView
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryGiftView
import com.pelvonor.chat.modules.me.RechargeActivity
import com.pelvonor.chat.modules.room.floating.FloatManager
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.LocalBroadcastUtil
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.log.Log
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityAvChatViewBinding

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class AvChatViewActivity : BaseActivityKt() {
    /**
     * Set only from the to_uid extra. With hostUid it names the two sides of the call, and
     * getToUserUid picks whichever is not the current user.
     */
    var toUid: Long = 0
        private set
    /**
     * Uid of the side that started the call. It is compared with the current user's id to decide
     * whether this device is the host (apiChatEnd calls chatEnd) or the answerer (requests carry
     * answer=1).
     */
    var hostUid: Long = 0
        private set

    /**
     * Heartbeat phase: 0 until a decoded reply arrives for a chat-in sent with new=1, then 1. It
     * is read and written under the activity's lock because both the Timer thread and the Volley
     * reply touch it.
     */
    private var first = 0
    /**
     * Ticks counted since the phase began or since the last heartbeat went out. It is reset to 0
     * by callStart, by the first chat-in reply and by each phase-1 heartbeat.
     */
    private var second: Long = 0
    /**
     * Number of chat-in requests that failed at the network level since the last decoded reply;
     * once it passes 3, the next heartbeat tick ends the call.
     */
    private var errorCheck = 0
    /**
     * Only one Timer is held; callStart cancels the old one before creating a new one.
     */
    private var timer: Timer? = null

    private lateinit var binding: ActivityAvChatViewBinding

    /**
     * Created on first use and reused for every showGiftDialog call.
     */
    private val giftDialog: AVChatGiftPickerDialogFragment by lazy { AVChatGiftPickerDialogFragment() }

    /**
     * Null when the created_from extra is missing or is not an AvType; in that case init sends no
     * start request.
     */
    private var createFrom: AvChatViewController.AvType? = null

    fun getCreateFrom(): AvChatViewController.AvType? {
        return createFrom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvChatViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSwipeBackEnable(false)
        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        forbiddenScreenCapture()
        keepScreenOn()

        intent?.apply {
            toUid = getLongExtra("to_uid", 0)
            hostUid = getLongExtra("host_uid", 0)
            createFrom = getSerializableExtra("created_from") as? AvChatViewController.AvType
        }
        // A zero id means the extra was missing, so the screen closes before init sends any
        // request.
        if (toUid == 0L || hostUid == 0L) {
            finishAfterTransition()
            return
        }

        // Cached from the layout before init runs, and exposed through
        // getRoomContinueGiftsManager.
        roomContinueGiftsManager = binding.continueGiftContainer.roomGiftsManager

        init()
    }

    private fun init() {
        // Only DATING and FLOAT entries start the call here, answering the other party.
        if (createFrom == AvChatViewController.AvType.DATING || createFrom == AvChatViewController.AvType.FLOAT) {
            acceptChatStart(getToUserUid(), "video", "1")
        }
    }

    /**
     * A still-ringing incoming call is refused and the screen closed. An established call is moved
     * to the background and the floating window shown. In any other status the press does nothing,
     * because super is not called.
     */
    override fun onBackPressed() {
        when {
            AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.COMING -> {
                AvChatViewController.get().refuseCalling("video", hostUid, "default")
                AvChatViewController.get().refuseEnd("refuse")
                finishAfterTransition()
            }

            AvChatViewController.get().isEstablish() -> {
                //无需关闭，只需要最小化
                moveTaskToBack(true)
                FloatAvChatManager.get().showByData()
            }

            else -> {}
        }
    }

    /**
     * Leaving the screen while the call is still COMING counts as refusing it, with the same three
     * steps as the back press.
     */
    override fun onStop() {
        super.onStop()
        if (AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.COMING) {
            AvChatViewController.get().refuseCalling("video", hostUid, "default")
            AvChatViewController.get().refuseEnd("refuse")
            finishAfterTransition()
        }
    }

    /**
     * Returns the other party. Example: hostUid 42, toUid 7 and current user 7 gives 42; if the
     * current user were 42, it gives 7.
     */
    fun getToUserUid(): Long {
        return if (hostUid == PreferenceManager.getInstance().userId) {
            toUid
        } else {
            hostUid
        }
    }

    /**
     * Passes an empty tag and the other party's uid, together with the given nickname and avatar.
     */
    fun showGiftDialog(nickname: String, avatar: String) {
        giftDialog.show(this, supportFragmentManager, "", getToUserUid(), nickname, avatar)
    }

    /**
     * Receives every JSONObject posted to the default EventBus, on the main thread, and dispatches
     * on its type field. Unknown types are ignored, and any exception in a branch is caught and
     * only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(jsonData: JSONObject?) {
        if (jsonData == null) return
        try {
            val type = jsonData.optString("type")
            when (type) {
                "custom_prize" -> {
                    // The bag notice is checked before the prize is handed to mqttMsg; both read
                    // the same message.
                    refreshBagNotice(jsonData)
                    mqttMsg(jsonData)
                }

                "gift_log" -> {
                    mqttMsg(jsonData)
                }

                "beauty_sticker_request" -> {
                    // The page defaults to 1 when the message carries none.
                    initSticker(jsonData.optInt("page", 1))
                }

                "beauty_filter_request" -> {
                    initFilter(jsonData.optInt("page", 1))
                }

                "beauty_system_makeup_request" -> {
                    initSystemMakeUp()
                }

                "finish_avchat_activity" -> {
                    finish()
                }

                "chat_cancel" -> {
                    val msg = JSON.parseObject(jsonData.toString(), Msg::class.java)
                    // A cancel is acted on only when it comes from hostUid.
                    if (msg.uid.toLong() == hostUid) {
                        Toast.makeText(this, "对方取消了通话", Toast.LENGTH_SHORT).show()
                        AvChatViewController.get().refuseEnd("onNewMessageByChatCancel")
                    }
                }

                "chat_end" -> {
                    // Ended whichever uid sent it, unlike the cancel and refuse branches, which
                    // check the sender.
                    AvChatViewController.get().endAVChat("onNewMessageByChatEnd")
                    Toast.makeText(this, "对方结束了通话", Toast.LENGTH_SHORT).show()
                }

                "chat_refuse" -> {
                    val msg = JSON.parseObject(jsonData.toString(), Msg::class.java)
                    // A refuse comes from the callee, the other party of the caller who gets it.
                    if (msg.uid.toLong() == getToUserUid()) {
                        // The refuse payload carries a JSON string in data. Its optional text is
                        // shown as a toast before the call ends.
                        val data = JSON.parseObject(msg.getData())
                        var text = data.getString("text")
                        if (!TextUtils.isEmpty(text)) {
                            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
                        }
                        AvChatViewController.get().endAVChat("onNewMessageByChatRefuse")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the heartbeat state and ticks at once (delay 0, period 1000 ms) on a Timer thread,
     * and each tick ends the call if the controller has left ESTABLISH. Phase 0 example: ticks 1,
     * 2 and 3 each send chat-in with new=1, and if no reply has set first to 1 by tick 4,
     * apiChatEnd is called. Phase 1 example: second counts 1, 2, 3; at 3 a plain chat-in goes out
     * and second returns to 0, so a heartbeat is sent every 3 s.
     */
    private fun callStart() {
        first = 0
        second = 0
        errorCheck = 0
        stopTimer()
        timer = Timer("Timer-AVChat")
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (AvChatViewController.get().nowAvStatus != AvChatViewController.AvStatus.ESTABLISH) {
                    AvChatViewController.get().endAVChat("TimerTask nowAvStatus != AvStatus.ESTABLISH")
                    return
                }
                // Locks the activity, the same monitor the chat-in reply uses, so a reply that
                // resets first and second cannot interleave with this tick's update.
                synchronized(this@AvChatViewActivity) {
                    second++
                    Log.d(TAG, "timerTask: second: $second")
                    if (first == 0) {
                        if (second <= 3) {
                            apiChatIn(getChatType(), "1")
                        } else {
                            apiChatEnd(getChatType(), "网络状况不佳，已断开!!!")
                        }
                    } else if (first == 1 && second >= 3) {
                        // errorCheck is written by the Volley callbacks. At 4 or more failures in
                        // a row, the call is ended with the fixed tip text.
                        if (errorCheck <= 3) {
                            second = 0
                            apiChatIn(getChatType(), null)
                        } else {
                            apiChatEnd(getChatType(), "网络状况不佳，已断开!!!")
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Cancels the current Timer if there is one. The field keeps pointing at the cancelled Timer,
     * and cancelling it again has no effect.
     */
    private fun stopTimer() {
        timer?.cancel()
    }

    /**
     * Sends one chat-in request with the query built in this order: type, to_uid when non-zero,
     * new when given, answer=1 when this side is not the host, then a millisecond timestamp.
     * Example: hostUid 42, current user 7, type video and isNew 1 gives
     * &type=video&to_uid=42&new=1&answer=1&t=<now>.
     */
    private fun apiChatIn(type: String?, isNew: String?) {
        val toUserUid = getToUserUid()

        var answer: String? = null
        if (hostUid != PreferenceManager.getInstance().userId) {
            answer = "1"
        }

        var data = ""
        if (!type.isNullOrEmpty()) {
            data += "&type=$type"
        }

        if (toUserUid != 0L) {
            data += "&to_uid=$toUserUid"
        }

        if (!isNew.isNullOrEmpty()) {
            data += "&new=$isNew"
        }

        if (!answer.isNullOrEmpty()) {
            data += "&answer=$answer"
        }

        data += "&t=" + System.currentTimeMillis()

        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiMsgChatIn(data),
            null,
            { response: JSONObject? ->
                try {
                    // Uses decodeRealJson rather than decodeJson. A null result returns early and
                    // leaves errorCheck unchanged.
                    val jsonObject =
                        MySingleton.decodeRealJson(
                            this,
                            response
                        ) ?: return@JsonObjectRequest
                    // Any decoded reply to a new=1 request moves the heartbeat to phase 1 whatever
                    // its status; only plain heartbeats check status.
                    if (!isNew.isNullOrEmpty()) {
                        synchronized(this) {
                            this.first = 1
                            this.second = 0
                        }
                    } else if (!TextUtils.equals(jsonObject.getString("status"), "ok")) {
                        // Stopped before apiChatEnd so the Timer sends no more chat-in while the
                        // end request is in flight.
                        stopTimer()

                        var err_msg: String? = null
                        if (jsonObject.has("err_msg")) {
                            err_msg = jsonObject.optString("err_msg")
                        }
                        apiChatEnd(type, err_msg)

                        // On err_code no_coin, the recharge screen opens after the end request is
                        // queued, tagged with the video-chat entry type.
                        if (jsonObject.has("err_code") && TextUtils.equals(
                                jsonObject.optString("err_code"),
                                "no_coin"
                            )
                        ) {
                            val intent = Intent(this, RechargeActivity::class.java)
                            intent.putExtra("from", CreateInType.VIDEO_CHAT.value)
                            startActivity(intent)
                        }
                    }
                    // Any decoded reply, ok or not, clears the failure count.
                    this.errorCheck = 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { volleyError: VolleyError? ->
                Log.w(TAG, "apiChatIn : onErrorResponse: ")
                // Counted only on network-level failure; the Timer ends the call once this passes
                // 3.
                this.errorCheck++
                volleyError!!.printStackTrace()
            }
        )
        // A 5000 ms timeout with no retries, so a lost heartbeat surfaces as an error within 5 s
        // instead of being resent.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            0,
            1.0f
        )
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Ends the call on the server and locally. The host side calls chatEnd on the controller
     * first, while the answering side sends answer=1 instead. When the request succeeds or fails
     * at the network level, endAVChat runs with tips in its reason, and tips is shown as a toast,
     * or a default end text when tips is empty.
     */
    fun apiChatEnd(type: String?, tips: String?) {

        val toUserUid = getToUserUid()

        var answer: String? = null
        if (hostUid == PreferenceManager.getInstance().userId) {
            AvChatViewController.get().chatEnd()
        } else {
            answer = "1"
        }

        var data = ""
        if (!type.isNullOrEmpty()) {
            data += "&type=$type"
        }

        if (toUserUid != 0L) {
            data += "&to_uid=$toUserUid"
        }

        if (!answer.isNullOrEmpty()) {
            data += "&answer=$answer"
        }

        data += "&t=" + System.currentTimeMillis()

        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiMsgChatEnd(data),
            null,
            { response: JSONObject? ->
                try {
                    // If decodeJson yields null, this ends the call locally and returns without
                    // showing a toast.
                    val jsonDataObject = MySingleton.decodeJson(
                        MyApplication.applicationContext,
                        response
                    )
                        ?: run {
                            AvChatViewController.get().endAVChat("apiChatEnd $tips")
                            return@JsonObjectRequest
                        }
                    AvChatViewController.get().endAVChat("apiChatEnd $tips")
                    if (!TextUtils.isEmpty(tips)) {
                        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "通话结束", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { volleyError: VolleyError? ->
                Log.w(TAG, "apiChatEnd : onErrorResponse: ")
                // A network failure still ends the call locally and shows the same toast as a
                // successful reply.
                AvChatViewController.get()
                    .endAVChat("apiChatEnd $tips onErrorResponse volleyError.toString(): $volleyError")
                if (!TextUtils.isEmpty(tips)) {
                    Toast.makeText(this, tips, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "通话结束", Toast.LENGTH_SHORT).show()
                }
                volleyError!!.printStackTrace()
            }
        )
        // Same 5000 ms, no-retry policy as chat-in.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            0,
            1.0f
        )
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Asks the server to start the call; unlike chat-in and chat-end, no timestamp is added. The
     * reply is acted on only if decodeJson returns non-null and the controller is still COMING,
     * ACCEPT or WATING, so a reply arriving after the status has moved elsewhere does nothing. A
     * thrown exception or a network error ends the call.
     */
    fun acceptChatStart(
        toUid: Long,
        chatType: String? = "video",
        answer: String? = null,
    ) {
        var data = ""
        if (!chatType.isNullOrEmpty()) {
            data += "&type=$chatType"
        }
        if (toUid != 0L) {
            data += "&to_uid=$toUid"
        }
        if (!answer.isNullOrEmpty()) {
            data += "&answer=$answer"
        }

        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiMsgChatStart(data),
            null,
            { response: JSONObject? ->
                try {
                    val jSONObject = MySingleton.decodeJson(
                        MyApplication.applicationContext,
                        response
                    )
                    if (jSONObject != null) {
                        //防止用户AvStatus不对还走
                        if (AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.COMING
                            || AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.ACCEPT
                            || AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.WATING
                        ) {

                            // Set before onCallEstablish so the Timer's first tick, which runs
                            // immediately and checks for ESTABLISH, does not end the call.
                            AvChatViewController.get().nowAvStatus = AvChatViewController.AvStatus.ESTABLISH
                            AvChatViewController.get().removeAllJob()
                            onCallEstablish(jSONObject)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AvChatViewController.get().endAVChat("acceptChatStart error:" + e.printStackTrace())
                }
            },
            { volleyError: VolleyError? ->
                AvChatViewController.get().endAVChat("当前状态不正确 mAvChatStatus:")
                volleyError!!.printStackTrace()
            }
        )
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            0,
            1.0f
        )
        MySingleton.addToRequestQueue(jsonObjectRequest)
    }


    /**
     * Stops the ring sound and tears down any room the user is in: the floating window is closed
     * when flagged, and the helper is closed and its activity finished and dropped. It then binds
     * AvChatViewManager to hostUid, clears queued room gifts, subscribes to the call topics and
     * switches the nav graph to the call view. callStart runs last, after the status is already
     * ESTABLISH.
     */
    private fun onCallEstablish(jsonObject: JSONObject?) {
        AVChatSoundPlayer.instance().stop()

        if (RoomController.getInstance().isInRoom) {
            if (RoomController.getInstance().isNeedFloat) {
                RoomController.getInstance().isClose = true
                FloatManager.get().close(MyApplication.applicationContext)
            }

            val roomHelper = RoomController.getInstance().baseRoomHelper
            if (roomHelper != null) {
                roomHelper.onClose()
                if (roomHelper.activity != null) {
                    roomHelper.activity?.finish()
                    roomHelper.activity = null
                }
            }
        }
        AvChatViewManager.init(hostUid)

        RoomGiftsManager.getInstance().clear()
        // acceptChatStart passes a non-null object, but the heartbeat would still start without
        // one.
        if (jsonObject != null) {
            subscribe(jsonObject)
            Navigation.findNavController(this, R.id.nav_host_fragment)
                .navigate(R.id.action_call_to_audio)
        }
        callStart()
    }

    /**
     * The reply is decoded only for decodeJson's own handling, and errors are ignored. Unlike the
     * call-control requests, this allows 3 retries; if getRequestQueue returns null, nothing is
     * sent.
     */
    fun startVideo() {
        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiMsgStartVideo("&to_uid=" + getToUserUid()),
            null,
            { response: JSONObject? ->
                try {
                    MySingleton.decodeJson(this, response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { _: VolleyError? -> })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Runs l only after a reply that decodes to non-null, right after the sent toast; network
     * failures call nothing.
     */
    fun inviteVideo(l: () -> Unit) {
        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiMsgInviteVideo("&to_uid=" + getToUserUid()),
            null,
            { response: JSONObject? ->
                try {
                    val jSONObject = MySingleton.decodeJson(this, response)
                    if (jSONObject != null) {
                        ToastUtils.getInstance().showToast(this, "视频请求发送成功！", 1).show()
                        l()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { _: VolleyError? -> })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(jsonObjectRequest)
    }

    //订阅
    private val topicList: ArrayList<String> = ArrayList<String>()

    /**
     * Reads dating_chat_topic as a string array and passes it to subscribe2. If the key is
     * missing, getJSONArray throws before clear, so the earlier topics stay in the list.
     */
    private fun subscribe(jsonObject: JSONObject) {
        try {
            val jsonArray = jsonObject.getJSONArray("dating_chat_topic")
            val strings = JSON.parseArray(jsonArray.toString(), String::class.java)
            topicList.clear()
            topicList.addAll(strings)
            MqttReceiver.getInstance().subscribe2(topicList)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //注销
    private fun unSubscribe() {
        // Skipped when nothing was subscribed, for example when the call never reached
        // onCallEstablish.
        if (topicList.isNotEmpty()) {
            MqttReceiver.getInstance().unSubscribe(topicList)
        }
    }

    /**
     * Set in onCreate from the layout's continue-gift container; null until then.
     */
    private var roomContinueGiftsManager: RoomContinueGiftsManager? = null
    /**
     * Handles gift_log and custom_prize messages meant for this call, where room_id must equal the
     * current user's id or the other party's. Example: with current user 7 and other party 42,
     * room_id 42 is handled and room_id 99 is dropped. A null entity ends handling, and a failed
     * cast is caught with any other exception.
     */
    private fun mqttMsg(data: JSONObject) {
        try {
            val msgType = data.optString("type")
            val roomId = data.optString("room_id")
            if (TextUtils.equals(roomId, PreferenceManager.getInstance().getUserId().toString())
                || TextUtils.equals(roomId, getToUserUid().toString())
            ) {
                val entity =
                    ChatEntityFactory.createChatEntity(msgType, roomId, data.toString())
                        ?: return
                when (msgType) {
                    "gift_log" -> {
                        val model = (entity as GiftChatEntity).giftModel
                        if (model != null) {
                            // Money-only updates return before reaching the gift queue.
                            if (entity.giftModel.isOnlyUpdateMoney) {
                                return
                            }
                            RoomGiftsManager.getInstance().addGiftInfo(model)
                            // When the current user received the gift, a coin refresh broadcast
                            // goes out with the coin count from UserHelper.
                            if (model.to_uid == PreferenceManager.getInstance().userId) {
                                LocalBroadcastUtil.sendRefreshCoinsMsgReceive(
                                    PreferenceManager.getInstance().userId,
                                    UserHelper.getCoins()
                                )
                            }
                        }
                    }

                    "custom_prize" -> {
                        if (entity is AwardChatEntity) {
                            val model = entity.awardModel
                            if (model != null) {
                                // The room id is set on RoomGiftsManager before the award is
                                // added.
                                RoomGiftsManager.getInstance().setRoomId(model.roomid)
                                RoomGiftsManager.getInstance().addAwardInfo(model)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the bag as new only when data.user.uid is the current user and data.effect.bag_notice
     * is the string 1. Missing keys leave the preference untouched.
     */
    private fun refreshBagNotice(data: JSONObject) {
        try {
            if (data.has("data")) {
                val jsonObject = data.getJSONObject("data")
                if (jsonObject.has("user") && jsonObject.has("effect")) {
                    val objUser = jsonObject.getJSONObject("user")
                    val objEffect = jsonObject.getJSONObject("effect")
                    if (objUser.has("uid") && objUser.getLong("uid") == PreferenceManager.getInstance().userId) {
                        if (objEffect.has("bag_notice")) {
                            if (TextUtils.equals(objEffect.getString("bag_notice"), "1")) {
                                PreferenceManager.getInstance().setBagNewTip("new_bag")
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests a sticker page and posts the result through EventBusUtils, exactly one event per
     * request. The decoded JSON is posted on success; a null decode, an exception or a network
     * error posts the no-argument form instead.
     */
    private fun initSticker(page: Int) {
        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserInfo("sticker_list&page=$page"),
            null,
            { response: JSONObject? ->
                try {
                    val jsonObject = MySingleton.decodeJson(this, response)
                    if (jsonObject != null) {
                        EventBusUtils.beautyStickerDownload(jsonObject.toString())
                        return@JsonObjectRequest
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventBusUtils.beautyStickerDownload()
            },
            { _: VolleyError? ->
                EventBusUtils.beautyStickerDownload()
            }
        )
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Same pattern as initSticker, for the filter list.
     */
    private fun initFilter(page: Int) {
        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserInfo("filter_list&page=$page"),
            null,
            { response: JSONObject? ->
                try {
                    val jsonObject = MySingleton.decodeJson(this, response)
                    if (jsonObject != null) {
                        EventBusUtils.beautyFilterDownload(jsonObject.toString())
                        return@JsonObjectRequest
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventBusUtils.beautyFilterDownload()
            },
            { _: VolleyError? ->
                EventBusUtils.beautyFilterDownload()
            }
        )
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Same pattern again for the makeup list, which takes no page.
     */
    private fun initSystemMakeUp() {
        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserInfo("makeup_list"),
            null,
            { response: JSONObject? ->
                try {
                    val jsonObject = MySingleton.decodeJson(this, response)
                    if (jsonObject != null) {
                        EventBusUtils.beautySystemMakeUpDownload(jsonObject.toString())
                        return@JsonObjectRequest
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventBusUtils.beautySystemMakeUpDownload()
            },
            { _: VolleyError? ->
                EventBusUtils.beautySystemMakeUpDownload()
            }
        )
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Follows the other party with created_in=video_chat; l runs only after a reply that decodes
     * to non-null, and network errors are ignored.
     */
    fun fav(l: () -> Unit) {
        var data = "&to_uid=" + getToUserUid()
        data += "&created_in=video_chat"
        val jsonObjectRequest = JsonObjectRequest(
            ApiUtils.getApiUserFavCreate(data),
            null,
            { response: JSONObject? ->
                try {
                    val jSONObject = MySingleton.decodeJson(this, response)
                    if (jSONObject != null) {
                        ToastUtils.getInstance().showToast(this, "关注成功")
                        l()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { _: VolleyError? -> })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(jsonObjectRequest)
    }

    /**
     * Cached so the stub is inflated at most once, since a ViewStub cannot be inflated a second
     * time.
     */
    private var mRoomIslandBigView: RoomIslandBigView? = null
    /**
     * Inflates the stub on the first call and returns the cached view afterwards. Any exception,
     * such as a failed cast, makes it return null.
     */
    fun getRoomIslandBigView(): RoomIslandBigView? {
        try {
            if (mRoomIslandBigView == null) {
                val viewStub = binding.islandBigView.inflate()
                mRoomIslandBigView = viewStub as RoomIslandBigView
            }
            return mRoomIslandBigView
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }


    private var mRoomLuxuryGiftView: RoomLuxuryGiftView? = null
    /**
     * Same inflate-once caching as getRoomIslandBigView, for the luxury gift stub.
     */
    fun getRoomLuxuryGiftView(): RoomLuxuryGiftView? {
        try {
            if (mRoomLuxuryGiftView == null) {
                val viewStub = binding.luxuryGiftView.inflate()
                mRoomLuxuryGiftView = viewStub as RoomLuxuryGiftView
            }
            return mRoomLuxuryGiftView
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    private var mRoomDoodleGiftView: RoomDoodleGiftView? = null
    /**
     * Same inflate-once caching, for the doodle gift stub.
     */
    fun getRoomDoodleGiftView(): RoomDoodleGiftView? {
        try {
            if (mRoomDoodleGiftView == null) {
                val viewStub = binding.doodleGiftView.inflate()
                mRoomDoodleGiftView = viewStub as RoomDoodleGiftView
            }
            return mRoomDoodleGiftView
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    private var mRoomCommonAwardView: RoomCommonAwardView? = null
    /**
     * Same inflate-once caching, for the common award stub.
     */
    fun getRoomCommonAwardView(): RoomCommonAwardView? {
        try {
            if (mRoomCommonAwardView == null) {
                val viewStub = binding.commonAwardView.inflate()
                mRoomCommonAwardView = viewStub as RoomCommonAwardView
            }
            return mRoomCommonAwardView
        } catch (e: Exception) {
            e.stackTrace
        }
        return null
    }

    fun getRoomContinueGiftsManager(): RoomContinueGiftsManager? {
        return roomContinueGiftsManager
    }

    /**
     * EventBus is unregistered first so no messages reach the activity during teardown. After the
     * topics are unsubscribed and the timer stopped, the client role is set to 2. A call still
     * EMPTY or COMING is refused; any other status is ended.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()

        unSubscribe()
        stopTimer()
        AvChatViewManager.setClientRole(2)

        if (AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.EMPTY
            || AvChatViewController.get().nowAvStatus == AvChatViewController.AvStatus.COMING
        ) {
            AvChatViewController.get().refuseEnd()
        } else {
            AvChatViewController.get().endAVChat()
        }
    }

    /**
     * Fixed to video; used by the Timer for every chat-in and chat-end it sends.
     */
    private fun getChatType(): String {
        return "video"
    }
}
