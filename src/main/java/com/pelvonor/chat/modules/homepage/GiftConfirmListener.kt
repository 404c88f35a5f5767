/*
 * When the user confirms the dialog, it opens the gift screen for the homepage owner, using the
 * uid, nickname and avatar from the HomepageData given at construction.
 */
package com.pelvonor.chat.modules.homepage

import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.model.HomepageData
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog

internal class GiftConfirmListener(
    private val activity: HomepageActivity,
    private val data: HomepageData
) : ConfirmDialog.OnClickConfirmListener {
    override fun onclick() {
        ChatViewHelper.startGiftActivity(activity, data.uid, data.nickname, data.avatar)
    }
}
