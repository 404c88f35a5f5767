package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.view.View
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.UserCardData
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R

class RoomUserCardDialog : BaseFragmentDialog(), View.OnClickListener {

    private var mRoomId: Long = 0L
    private var mSeat: Int = 0
    private var mUid: Long = 0L
    var mUserCardData: UserCardData? = null

    /* 亲密座位：自己看时显示空座位，有数据的座位显示头像和备注 */
    private fun initIntimate() {
        // This local copy gives a non-null snapshot, so a later reassignment of the property
        // cannot affect this pass.
        val mUserCardData = mUserCardData ?: return
        for (seat in 1..4) {
            getSeatView(seat).root.setOnClickListener(this)
        }
        // On your own card all four seats start out shown as empty. The loop below then overwrites
        // the occupied ones. On another user's card, unoccupied seats keep their layout state.
        if (mUid == PreferenceManager.getInstance().userId) {
            for (seat in 1..4) {
                val seatView = getSeatView(seat)
                seatView.root.visibility = View.VISIBLE
                seatView.itemSeatBg.visibility = View.VISIBLE
                seatView.itemAvatar.visibility = View.GONE
                seatView.itemAvatarBg.visibility = View.GONE
                seatView.itemTip.visibility = View.GONE
            }
        }
        // List position maps to seat number, so index 0 is seat 1. Entries with uid 0L are skipped
        // and keep the state set above, which is the empty seat on your own card.
        mUserCardData.user_intimate_list?.forEachIndexed { index, data ->
            if (data.uid != 0L) {
                val seatView = getSeatView(index + 1)
                seatView.root.visibility = View.VISIBLE
                seatView.itemSeatBg.visibility = View.GONE
                seatView.itemAvatar.visibility = View.VISIBLE
                seatView.itemAvatarBg.visibility = View.VISIBLE
                seatView.itemTip.visibility = View.VISIBLE
                OtherUtils.glideLoadCircleImage(data.avatar, seatView.itemAvatar, context)
                seatView.itemTip.setBackgroundResource(ImageRes.intimateBg[index])
                seatView.itemTip.text = data.comment
            }
        }
    }

    private fun clickSeat(seat: Int) {
        val mUserCardData = mUserCardData ?: return
        val list = mUserCardData.user_intimate_list
        // The uid is read only when the list has at least four entries, so a shorter list sends 0L
        // for every seat. A seat outside 1..4 would index past the list.
        val uid = if (list != null && list.isNotEmpty() && list.size >= 4) list[seat - 1].uid else 0L
        RoomHelper.clickIntimateSeat(context, seat, mUid == PreferenceManager.getInstance().userId, uid)
    }

    /* 取关 */
    private fun doCancelFav() {
        var params = "&to_uid=$mUid&room_id=$mRoomId&created_in=" +
                CreateInType.ROOM.value + "&created_in_id=" + mRoomId
        // Coordinates are appended only when at least one of them is positive. When both are zero,
        // x and y are left off the request.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            params = params + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE
        }
        val url = ApiUtils.getApiUserFavDelete(params)
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                if (data != null) {
                    // The follow state is broadcast only when decodeJson returns non-null data. On
                    // failure the state is left unchanged.
                    LiveDataUtil.updateFavAnchorStatus(false, mUid)
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext,
                            MyApplication.applicationContext.getResources().getString(R.string.do_fav_tips_cancel), 0).show()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }, Response.ErrorListener { error -> })
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000, 3, 1f
            )
        )
        // When requestQueue is null, the request is never sent and no callback fires.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /* 添加关注 */
    private fun doFav() {
        var params = "&to_uid=$mUid&created_in=" + CreateInType.ROOM.value + "&created_in_id=" + mRoomId
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            params = params + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE
        }
        val url = ApiUtils.getApiUserFavCreate(params)
        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            LiveDataUtil.updateFavAnchorStatus(true, mUid)
                            ToastUtils.getInstance().showToast(MyApplication.applicationContext,
                                    MyApplication.applicationContext.resources.getString(R.string.do_fav_tips_ok), 0).show()
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }, Response.ErrorListener { error -> })

        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun setTempMute(isMute: Boolean) {
        // The dialog closes before the request is sent. Callbacks therefore use the application
        // context, since the dialog may already be gone.
        dismiss()
        // isMute is not sent, so both directions hit the same endpoint. The flag only picks the
        // toast text.
        val url = ApiUtils.getApiRoomShutUp("&uid=$mUid&id=$mRoomId&room_id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
                    try {
                        val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                        if (data != null) {
                            ToastUtils.getInstance().showToast(MyApplication.applicationContext, if (isMute) "禁言成功" else "已取消禁言")
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }){ error -> }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /* 踢出房间 */
    private fun kickOut() {
        dismiss()
        var params = "&uid=$mUid&room_id=$mRoomId&id=$mRoomId"
        // The seat is sent only when positive. A value of 0 leaves it out of the kick request.
        if (mSeat > 0) {
            params = params + "&seat=" + mSeat
        }
        val url = ApiUtils.getApiRoomKick(params)
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                if (data != null) {
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, "踢出成功！", 0).show()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * 设为/取消管理员
     * @param isAdmin 是否是管理员
     */
    private fun setAdmin(isAdmin: Boolean) {
        dismiss()
        // isAdmin is the user's current state, so true shows the removal message. The request
        // itself carries no direction.
        val url = ApiUtils.getApiRoomSetAdmin("&uid=$mUid&id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val data = MySingleton.decodeJson(MyApplication.applicationContext, response)
                if (data != null) {
                    ToastUtils.getInstance().showToast(
                        MyApplication.applicationContext,
                        if (isAdmin) "取消管理员成功" else "设置管理员成功",
                        0
                    ).show()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /* 连麦 */
    private fun setRoomToJoin() {
        dismiss()
        val url = ApiUtils.getApiRoomToJoin("&to_uid=$mUid&id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun setQuitJoin() {
        dismiss()
        val url = ApiUtils.getApiRoomQuitJoin("&to_uid=$mUid&id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * 清除积分
     */
    private fun removeScore() {
        dismiss()
        // Only the room id is sent, so mUid plays no part in clearing scores.
        val url = ApiUtils.getApiRoomRemoveSeatScore("&id=$mRoomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * 设置PK对方主播的音视频开关
     * @param closeState video 参数，0 表示关闭视频
     * @param closeEnableRtmp audio 参数，0 表示关闭音频
     * @param isCloseAudioOrVideo 是否需要切换屏蔽视频
     * @param isRtmpAudio 是否需要切换屏蔽音频
     */
    private fun updateAudioVideo(
        closeState: Int,
        closeEnableRtmp: Int,
        isCloseAudioOrVideo: Boolean,
        isRtmpAudio: Boolean
    ) {
        val url = ApiUtils.getApiRoomSetPkVideo("&uid=$mUid&id=$mRoomId&video=$closeState&audio=$closeEnableRtmp")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                // A null decode result returns before any PK state changes, so local flags change
                // only after the server accepts the request.
                val data = MySingleton.decodeJson(MyApplication.applicationContext, response) ?: return@JsonObjectRequest
                // A value of 0 means closed. The flags are stored before the shield toggles below
                // run.
                RoomController.getInstance().isClosePkVideo = closeState == 0
                RoomController.getInstance().isClosePkAudio = closeEnableRtmp == 0

                // These calls toggle the shield rather than setting a value, so the booleans must
                // be true only when a change is wanted.
                if (isRtmpAudio) {
                    RoomController.getInstance().roomManager.switchShieldPKHostAudio()
                }

                if (isCloseAudioOrVideo) {
                    RoomController.getInstance().roomManager.switchShieldPKHostVideo()

                    val baseRoomHelper = RoomController.getInstance().baseRoomHelper
                    if (baseRoomHelper != null) {
                        val pkRoomHelper = baseRoomHelper.pkRoomHelper
                        if (pkRoomHelper != null) {
                            val pkRoomFragment = pkRoomHelper.pkRoomFragment
                            // The fragment is updated only after its onActivityCreated flag is
                            // set. Otherwise it is skipped and only the RoomController flags
                            // record the change.
                            if (pkRoomFragment != null && pkRoomFragment.onActivityCreated) {
                                pkRoomFragment.setPkCloseVideo(closeState == 0)
                            }
                        }
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    /**
     * @param isDown：是否闭麦
     */
    private fun doRequestMic(seat: Int, isDown: Boolean) {
        val param = "&id=$mRoomId&seat=$seat"
        // Setting isDown to true selects the close endpoint. Both endpoints take the same room and
        // seat parameters.
        val url = if (isDown) ApiUtils.getApiRoomCloseMic(param) else ApiUtils.getApiRoomOpenMic(
            param
        )

        val request = JsonObjectRequest(url, null, { response ->
            try {
                MySingleton.decodeJson(MyApplication.applicationContext, response)
            } catch (e: Exception) { e.printStackTrace()}
        }, { error -> MySingleton.showVolleyError(MyApplication.applicationContext, error) })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }
}
