/*
 * Forwards the PK select dialog's confirm to RoomHelper.startMatching, passing the chosen type and
 * the context given at construction.
 */
package com.pelvonor.chat.modules.chatroom.helper

import android.content.Context
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomPkSelectDialog

class ClickRankPkConfirmListener(private val context: Context) :
    RoomPkSelectDialog.onClickConfirmListener {


    override fun startMatch(type: String) {
        RoomHelper.startMatching(context, type)
    }
}
