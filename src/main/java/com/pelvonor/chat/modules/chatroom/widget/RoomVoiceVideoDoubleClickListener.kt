/*
 * Routes clicks from the room's top bar, sign-in button and seats by view id. One instance can
 * therefore be attached to all of those views. The listener passes 500 to its
 * NoDoubleClickListener base and handles clicks in onNoDoubleClick. Room-level actions go to
 * RoomHelper with the view's context, while sign-in and seat clicks call back into the view.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.view.View
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.cydatra.huanxin.R

/**
 *
 * @property view RoomVoiceVideoView
 */
class RoomVoiceVideoDoubleClickListener(private val view: RoomVoiceVideoView) : NoDoubleClickListener(500) {

    override fun onNoDoubleClick(v: View) {
        // Ids not listed here fall through with no action.
        when (v.id) {
            R.id.room_lock -> { //房锁
                RoomHelper.clickRoomLock(view.context)
            }
            R.id.room_name -> { //专场名称
                RoomHelper.clickRoomName(view.context)
            }
            R.id.notice -> { //房间公告
                RoomHelper.clickRoomNotice(view.context)
            }
            R.id.room_online -> { //人气
                RoomHelper.clickOnline(view.context)
            }
            R.id.menu -> { //专场配置
                RoomHelper.clickVoiceTopRightMenu(view.context)
            }
            R.id.seat_anchor -> { //房主
                RoomHelper.clickVoiceAnchorAvatar(view.context)
            }
            R.id.music_name -> { //音乐信息
                RoomHelper.clickMusicName(view.context)
            }
            R.id.user_sign_in -> {
                view.clickSign()
            }
            // Seat numbers 1 to 8 are passed to clickSeatView as they are, starting from 1.
            R.id.seat1 -> { //1号位
                view.clickSeatView(1)
            }
            R.id.seat2 -> { //2号位
                view.clickSeatView(2)
            }
            R.id.seat3 -> { //3号位
                view.clickSeatView(3)
            }
            R.id.seat4 -> { //4号位
                view.clickSeatView(4)
            }
            R.id.seat5 -> { //5号位
                view.clickSeatView(5)
            }
            R.id.seat6 -> { //6号位
                view.clickSeatView(6)
            }
            R.id.seat7 -> { //7号位
                view.clickSeatView(7)
            }
            R.id.seat8 -> { //8号位
                view.clickSeatView(8)
            }
        }
    }
}
