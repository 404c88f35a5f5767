/*
 * Sends clicks on the voice room's views, matched by view id, either to static RoomHelper actions
 * that take the view's context or to methods on the owning RoomVoiceView. The
 * NoDoubleClickListener base class is built with 500, and only the clicks it passes on reach
 * onNoDoubleClick.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.view.View
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.cydatra.huanxin.R

class DoubleClickListener(private val roomVoiceView: RoomVoiceView) : NoDoubleClickListener(500) {

    override fun onNoDoubleClick(v: View) {
        // Ids not listed here go to the empty else branch and are ignored.
        when (v.id) {
            R.id.room_name -> RoomHelper.clickRoomName(roomVoiceView.context)
            R.id.room_online -> roomVoiceView.clickOnline()
            R.id.room_lock -> RoomHelper.clickRoomLock(roomVoiceView.context)
            // The anchor avatar and the top anchor avatar share one handler.
            R.id.anchor_avatar, R.id.top_anchor_avatar -> roomVoiceView.clickAnchorAvatar()
            R.id.music_name -> RoomHelper.clickMusicName(roomVoiceView.context)
            R.id.notice -> RoomHelper.clickRoomNotice(roomVoiceView.context)
            R.id.anchor_label -> roomVoiceView.clickAnchorLabel()
            R.id.anchor_club -> RoomHelper.clickClub(roomVoiceView.context)
            R.id.anchor_task -> roomVoiceView.clickAnchorTask()
            R.id.user_sign_in -> roomVoiceView.clickSign()
            R.id.anchor_video_icon -> roomVoiceView.clickHostVideoIcon()
            R.id.top_right_menu -> RoomHelper.clickVoiceTopRightMenu(roomVoiceView.context)
            // The eight seat ids map to the numbers 1 through 8, which are passed to
            // clickSeatView.
            R.id.seat1 -> roomVoiceView.clickSeatView(1)
            R.id.seat2 -> roomVoiceView.clickSeatView(2)
            R.id.seat3 -> roomVoiceView.clickSeatView(3)
            R.id.seat4 -> roomVoiceView.clickSeatView(4)
            R.id.seat5 -> roomVoiceView.clickSeatView(5)
            R.id.seat6 -> roomVoiceView.clickSeatView(6)
            R.id.seat7 -> roomVoiceView.clickSeatView(7)
            R.id.seat8 -> roomVoiceView.clickSeatView(8)
            else -> {}
        }
    }
}
