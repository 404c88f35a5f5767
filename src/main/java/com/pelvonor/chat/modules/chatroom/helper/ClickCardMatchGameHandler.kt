/*
 * Opens the match-3 game dialog for a url. If a dialog is already attached under the tag
 * "RoomMatch3GameDialog", it refreshes and reshows that one, so repeated clicks don't stack
 * copies.
 */
package com.pelvonor.chat.modules.chatroom.helper

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMatch3GameDialog

internal class ClickCardMatchGameHandler constructor(
private val context: Context,
) : (String) -> Unit {
override fun invoke(url: String) {
    // An empty url does nothing: no lookup and no dialog.
    if (!TextUtils.isEmpty(url)) {
        // The context must be an AppCompatActivity, or this cast throws.
        val fragmentByTag =
            (context as AppCompatActivity).supportFragmentManager.findFragmentByTag(
                "RoomMatch3GameDialog"
            )
        if (fragmentByTag is RoomMatch3GameDialog) {
            fragmentByTag.refreshUrl(url)
            fragmentByTag.show()
        } else {
            val roomMatch3GameDialog = RoomMatch3GameDialog()
            val bundle = Bundle()
            bundle.putString("url", url)
            roomMatch3GameDialog.arguments = bundle
            roomMatch3GameDialog.show(
                context.supportFragmentManager,
                "RoomMatch3GameDialog"
            )
        }
    }
}
}
