/*
 * Item touch listener for the audience list: tapping a row opens the user info popup for that
 * row's uid, and long presses do nothing.
 */
package com.pelvonor.chat.modules.chatroom.widget

import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.customview.FadingRecyclerView
import com.pelvonor.chat.modules.chatroom.module.UserListData
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener

class RoomVoiceViewItemTouchListener(val roomVoiceView: RoomVoiceView, v: FadingRecyclerView) :
    OnItemTouchListener(v) {
    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        // Taps are ignored when there is no adapter or the position is outside 0 to itemCount
        // minus 1. The "as" cast throws if the row's data is not a UserListBean.
        if (roomVoiceView.audienceAdapter != null && position > -1 && position < roomVoiceView.audienceAdapter!!.itemCount) {
            roomVoiceView.showUserInfoPopWindow((roomVoiceView.audienceAdapter!!.data[position] as UserListData.UserListBean).uid)
        }
    }

    override fun onLongItemClick(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
