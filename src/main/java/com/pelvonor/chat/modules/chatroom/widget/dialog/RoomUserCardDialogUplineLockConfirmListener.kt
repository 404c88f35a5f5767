/*
 * On confirm, asks the user card dialog to make the user named in realJson a downline, then
 * dismisses the dialog; nothing happens when realJson has no "uid".
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.text.TextUtils
import org.json.JSONObject

class RoomUserCardDialogUplineLockConfirmListener(private val realJson: JSONObject, private val dialog: RoomUserCardDialog) :
    ConfirmDialog.OnClickConfirmListener {
    override fun onclick() {
        if (realJson.has("uid")) {
            val upline_uid = realJson.getString("uid")
            var sentPercentRequest = false
            if (!TextUtils.isEmpty(dialog.mUserCardData?.downline_make_percent)) {
                var mMakePercent = 0
                // Only the integer part before the dot counts: "5.50" gives 5 and sends the
                // percent request, while "0.8" gives 0 and falls through to
                // doRoomMakeDownlineTask.
                val split = dialog.mUserCardData?.downline_make_percent?.split("\\.".toRegex())
                if (split != null) {
                    mMakePercent = Integer.parseInt(split[0])
                }
                if (mMakePercent != 0) {
                    sentPercentRequest = true
                    dialog.doRoomMakeDownline(upline_uid)
                }
            }
            if (!sentPercentRequest) dialog.doRoomMakeDownlineTask(upline_uid)
            dialog.dismiss()
        }
    }
}
