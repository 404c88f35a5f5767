/*
 * Confirm handler for the user card: it opens the gift activity for the card's user, passing uid,
 * nickname and avatar, with the owning dialog's activity as context.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.Context
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.model.UserCardData

class RoomUserCardDialogLikeConfirmListener(private val dialog: RoomUserCardDialog, private val data: UserCardData) :
    ConfirmDialog.OnClickConfirmListener {
    override fun onclick() {
        ChatViewHelper.startGiftActivity(
            dialog.activity as Context?,
            data.uid,
            data.nickname,
            data.avatar
        )
    }
}
