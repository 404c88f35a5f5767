/*
 * Saves a url on the room state's user, and if it is non-empty shows a new match-3 game dialog
 * with that url as its "url" argument, without looking for one already shown.
 */
package com.pelvonor.chat.modules.chatroom.helper

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.pelvonor.chat.model.RoomStateInfo
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMatch3GameDialog
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity

internal class ClickRankPkHandler constructor(
private val roomStateInfo: RoomStateInfo,
private val context: Context,
) : (String) -> Unit {
override fun invoke(url: String) {
    // The url is stored even when empty, overwriting any earlier value.
    roomStateInfo.user.match3_web_url = url
    if (!TextUtils.isEmpty(url)) {
        val roomMatch3GameDialog = RoomMatch3GameDialog()
        val bundle = Bundle()
        bundle.putString("url", roomStateInfo.user.match3_web_url)
        roomMatch3GameDialog.arguments = bundle
        // The context must be a BaseRoomActivity, or this cast throws.
        roomMatch3GameDialog.show(
            (context as BaseRoomActivity).supportFragmentManager,
            "RoomMatch3GameDialog"
        )
    }
}
}
