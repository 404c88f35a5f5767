package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.modules.chatroom.adapter.AudienceAdapter
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList
import com.pelvonor.chat.modules.chatroom.module.UserListData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.VoiceRoomSeatViewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Seat-area view of a voice room. It reacts to EventBus messages posted either as a JSONObject
 * with a "type" key or as a HashMap.
 */
class RoomVoiceView : ConstraintLayout, View.OnLongClickListener {

    internal lateinit var binding: VoiceRoomSeatViewBinding
    private var chatRoomMemberList: ChatRoomMemberList? = null
    private var audiencePage = 1
    private var audienceLoading = false
    private var roomGameView: RoomGameView? = null

    constructor(context: Context) : super(context) {
    }

    private fun getRoomPassword() {
        val roomManager = RoomController.getInstance().roomManager
        if (roomManager == null) {
            return
        }

        // The password request is sent only when both the room manager and its state info exist.
        // Otherwise nothing is fetched.
        val roomInfo = roomManager.roomStateInfo ?: return
        val apiUrl = ApiUtils.getApiUserInfo("room_password")
        val request = JsonObjectRequest(apiUrl, null, {
            try {
                val jsonObject = MySingleton.decodeJson(context, it)
                if (jsonObject != null) {
                    // getString throws if "room_password" is absent. The empty catch then leaves
                    // the stored password unchanged.
                    roomInfo.roomPassword = jsonObject.getString("room_password")
                }
            } catch (e: Throwable) {

            }
        }) {

        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) {
            return
        }
        try {
            if (event is JSONObject) {
                if (!event.has("type")) {
                    return
                }

                // While live, every JSONObject event is ignored. The HashMap branch below still
                // runs.
                if (RoomController.getInstance().isLive()) {
                    return
                }
                val str = event.optString("type")
                when (str) {
                    "update_room_name" -> {
                        val roomManager = RoomController.getInstance().roomManager ?: return
                        val roomInfo = roomManager.roomStateInfo ?: return
                        binding.roomName.text = roomInfo.room_title
                    }
                    "update_room_lock" -> updateLockState()
                    "update_room_password" -> {
                        binding.roomLock.setImageResource(R.drawable.icon_hw_suo_off1)
                    }
                    "update_room_notice" -> updateNotice()
                    "update_room_online" -> {
                        // A missing count shows as 0.
                        val count = event.optInt("count", 0)
                        binding.roomOnline.text = count.toString()
                    }
                    "hide_video_view" -> {
                        hideVideoView()
                    }
                    "show_video_view" -> {
                        showVideoView()
                    }
                    "update_room_energy_ball" -> updateBall()
                    "update_room_music" -> {
                        // The parsed list is stored on the view before updateMusic runs.
                        chatRoomMemberList = JSON.parseObject(
                            event.optString("data"),
                            ChatRoomMemberList::class.java
                        )
                        updateMusic()
                    }
                    "update_motion" -> {
                        updateMotion(
                            event.optString("motion_type"),
                            event.optString("room_id"),
                            event.optString("data")
                        )
                    }
                    "update_web_game" -> {
                        // Passes null, not an empty string, when "data_type" is absent.
                        updateGame(event.optString("data_type", null))
                    }
                    "update_web_game_view" -> {
                        // Hiding the game view shows this view again only when no video stream is
                        // playing and no video is being published. Otherwise it stays gone.
                        val isShow = event.optBoolean("is_show", false)
                        if (!isShow) {
                            val roomManager = RoomController.getInstance().roomManager ?: return
                            if (TextUtils.isEmpty(roomManager.currentPlayingVideoStreamID) && !roomManager.isPublishingVideo) {
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.GONE
                            }
                        } else {
                            visibility = View.GONE
                        }
                    }
                    "click_room_seat" -> {
                        // A missing seat index falls back to 1. The other seat events below do the
                        // same.
                        val index = event.optInt("seat", 1)
                        clickSeatView(index)
                    }
                    "long_click_room_seat" -> {
                        val index = event.optInt("seat", 1)
                        longClickSeatView(index)
                    }
                    "room_sign_in_success"->{
                        binding.userSignIn.visibility = View.GONE
                    }
                    "click_voice_video_icon"->{
                        val seat=event.optInt("seat",1)
                        clickVideoIcon(seat)
                    }
                    "play_volume_by_stream"->{
                        val stream=event.optString("stream")
                        playVolumeByStream(stream)
                    }
                    "play_volume_by_uid"->{
                        val uid=event.optString("uid")
                        val volume=event.optInt("volume",0)
                        playVolumeByUid(uid,volume)
                    }
                    "remove_room_password"->{
                        binding.roomLock.setImageResource(R.drawable.icon_hw_suo_on)
                    }
                }
            }

            // 处理直接传递的 Map 对象
            if (event is HashMap<*, *>) {
                val msgType = event["type"]
                if (msgType == "update_room_game") {
                    val list = event["list"]
                    if (list is List<*>) {
                        getRoomGameView()?.updateGame(list)
                        updateMusic()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Success handler for an audience page request. isLoadMore decides whether the adapter is
         * appended to or replaced.
         */
        private fun fetchDataLambda18(
            view: RoomVoiceView,
            isLoadMore: Boolean, 
            audienceAdapter: AudienceAdapter, 
            roomStateInfo: RoomStateInfo, 
            response: JSONObject
        ) {
            try {
                val jsonObject = MySingleton.decodeJson(view.context, response) ?: return

                val roomListData = JSON.parseObject(jsonObject.toString(), UserListData::class.java)
                view.audienceLoading = false
                // An empty or missing user list leaves the adapter, visibility and online count
                // unchanged.
                if (roomListData?.user_list != null && roomListData.user_list.size > 0) {
                    if (!isLoadMore) audienceAdapter.clear()
                    // 加载第一页时，若首个用户是主播，则从观众列表中移除
                    if (view.audiencePage == 1) {
                        val roomUserInfo = roomListData.user_list[0]
                        if (TextUtils.equals(roomUserInfo.uid.toString(), roomStateInfo.getId())) {
                            // 设置主播头像
                            view.updateAnchorAvatar(roomUserInfo.avatar,
                                roomUserInfo.match3,
                                roomUserInfo.avatar_frame,
                                roomUserInfo.avatar_frame_pro)
                            roomListData.user_list.removeAt(0)
                        }
                    }

                    audienceAdapter.addAll(roomListData.user_list)
                    // 观众栏
                    if (roomListData.user_list.size > 0) {
                        view.binding.roomAudienceRecyclerview.visibility = View.VISIBLE
                    } else {
                        view.binding.roomAudienceRecyclerview.visibility = View.GONE
                    }
                    // 在线人数
                    view.binding.roomOnline.text = roomListData.online_count
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun fetchDataLambda19(view: RoomVoiceView, error: VolleyError) {
            // Clears the loading flag so a later page request is not blocked after a failure.
            view.audienceLoading = false
            error.printStackTrace()
        }
    }
}
