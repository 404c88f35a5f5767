/*
 * Confirm-dialog listener that accepts a room join request by calling agreeJoin with true and the
 * requesting user's uid; nothing happens when there is no baseRoomHelper.
 */
package com.pelvonor.chat.modules.chatroom.widget

import com.pelvonor.chat.model.ToJoinRoomData
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.room.manager.RoomController

class AcceptJoinRoomListener(private val data: ToJoinRoomData) : ConfirmDialog.OnClickConfirmListener {
    override fun onclick() {
        RoomController.getInstance().baseRoomHelper?.agreeJoin(true, data.user.uid)
    }
}
