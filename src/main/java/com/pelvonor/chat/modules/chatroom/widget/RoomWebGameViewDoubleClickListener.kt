/*
 * Routes clicks from the web-game room's header, seats and music label to RoomHelper actions or
 * back to the owning RoomWebGameView, with repeat clicks filtered by the NoDoubleClickListener
 * base using 500.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.view.View
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.cydatra.huanxin.R

/**
 * 语聊房 webgame 的防重复点击事件类
 */
class RoomWebGameViewDoubleClickListener internal constructor(private val webGameView: RoomWebGameView) : NoDoubleClickListener(500) {

    override fun onNoDoubleClick(v: View) {
        // Views with any other id fall through and do nothing.
        when (v.id) {
            R.id.room_name -> RoomHelper.clickRoomName(webGameView.context)
            R.id.room_online -> RoomHelper.clickOnline(webGameView.context)
            R.id.room_lock -> RoomHelper.clickRoomLock(webGameView.context)
            R.id.menu -> RoomHelper.clickVoiceTopRightMenu(webGameView.context)

            // The eight guest seats map to indices 1 to 8; the anchor seat is handled separately
            // through RoomHelper.
            R.id.seat1 -> webGameView.clickSeatView(1)
            R.id.seat2 -> webGameView.clickSeatView(2)
            R.id.seat3 -> webGameView.clickSeatView(3)
            R.id.seat4 -> webGameView.clickSeatView(4)
            R.id.seat5 -> webGameView.clickSeatView(5)
            R.id.seat6 -> webGameView.clickSeatView(6)
            R.id.seat7 -> webGameView.clickSeatView(7)
            R.id.seat8 -> webGameView.clickSeatView(8)
            R.id.seat_anchor -> RoomHelper.clickVoiceAnchorAvatar(webGameView.context)

            R.id.music_name -> RoomHelper.clickMusicName(webGameView.context)
        }
    }
}
