/*
 * Handles the anchor notice dialog's callbacks. Saving posts a room-notice update through
 * EventBusUtils, and dismissing hides the soft keyboard 100 ms later.
 */
package com.pelvonor.chat.modules.chatroom.helper

import android.content.Context
import android.os.Handler
import android.view.View
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomAnchorNoticeDialogFragment
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils

class ClickRoomNoticeListener(private val context: Context) :
    VoiceRoomAnchorNoticeDialogFragment.DialogSaveClick {

    override fun save() {
        EventBusUtils.updateRoomNotice()
    }

    override fun dismiss() {
        // 隐藏软键盘
        val handler = Handler()
        // The delayed task reads focus after dismiss has returned; Handler() posts to the calling
        // thread's Looper.
        handler.postDelayed(
            {
                // The context must be a BaseActivity, or this cast throws inside the posted task.
                val view = (context as BaseActivity).currentFocus
                if (view != null) {
                    OtherUtils.hideSoftInputFromWindow(view)
                }
            },
            100
        )
    }
}
