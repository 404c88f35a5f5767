package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.view.View
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageView
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.manager.RoomManager
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils

class RoomUserCardDialog : BaseFragmentDialog() {

    private var mRoomId: Long = 0
    private var mUid: Long = 0

    private fun initData() {
        // The location is only appended when one is known
        val url = ApiUtils.getApiUserPage(
            "&name=card" +
                    "&uid=$mUid" +
                    "&from_track=user_card" +
                    "&created_in=${CreateInType.ROOM.value}" +
                    "&created_in_id=$mRoomId" +
                    (if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) "&x=${LocateHelper.LATITUDE}&y=${LocateHelper.LONGITUDE}" else "")
        )

        // A null body makes Volley send this as a GET.
        val request = JsonObjectRequest(url, null, { response ->
            onUserPageResponse(this, response)
        }, { error ->
            onUserPageError(error)
        })

        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // With no request queue, the request is dropped and neither callback runs.
        MySingleton.getRequestQueue()?.add(request)
    }

    companion object {
        private fun muteToggleClick(dialog: RoomUserCardDialog, isMute: Boolean, view: View?) {
            dialog.setTempMute(!isMute)
        }

        private fun kickOutClick(dialog: RoomUserCardDialog, view: View?) {
            dialog.kickOut()
        }

        private fun adminToggleClick(dialog: RoomUserCardDialog, isAdmin: Boolean, view: View?) {
            dialog.setAdmin(isAdmin)
        }

        private fun volumeClick(helper: BaseRoomHelper, dialog: RoomUserCardDialog, view: View?) {
            helper.openOrCloseUserVolume(dialog.mUid.toString(), true)
            var roomManager: RoomManager? = RoomController.getInstance().roomManager
            if (roomManager != null) {
                roomManager.switchShieldAudio(true, null, true)
            }
            // The current mic list is passed back in so it is applied again after the audio
            // change.
            helper.setMicList(helper.getMicList())
        }

        private fun micToggleClick(isMicOn: Boolean, roomMessageView: RoomMessageView, view: View?) {
            var helper: BaseRoomHelper? = RoomController.getInstance().baseRoomHelper
            // Each step applies the inverse of isMicOn. A null helper skips its steps, but the
            // message view still updates.
            helper?.toggleMic(!isMicOn)
            roomMessageView.setMicStatus(!isMicOn)
            RoomMusicManager.destory()
            // The helper is read again after the music manager is torn down, so later steps use
            // whatever instance is current then.
            helper = RoomController.getInstance().baseRoomHelper
            helper?.setUserMicToggle(!isMicOn)
            helper = RoomController.getInstance().baseRoomHelper
            helper?.closeMicVoice()
        }
    }
}
