/*
 * Hands a bitmap back to a RoomMonsterDialog once an animation ends, by posting a Message with
 * what = 2 to that dialog's handler; nothing is sent when the handler is null.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Bitmap
import android.os.Message
import android.view.animation.Animation

class RoomMonsterAnimationListener(
    private val resource: Bitmap,
    private val dialog: RoomMonsterDialog
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val msgImg = Message.obtain()
        msgImg.obj = resource
        msgImg.what = 2
        dialog.handler?.sendMessage(msgImg)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
