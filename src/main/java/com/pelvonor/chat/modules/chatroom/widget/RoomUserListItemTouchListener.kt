/*
 * Handles taps on the room's user list. A click maps the position to the adapter's row and opens
 * that user's info popup. A long press does nothing.
 */
package com.pelvonor.chat.modules.chatroom.widget

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.customview.FadingRecyclerView
import com.pelvonor.chat.modules.chatroom.adapter.AudienceAdapter
import com.pelvonor.chat.modules.chatroom.module.UserListData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener

class RoomUserListItemTouchListener(private val roomUserList: RoomUserList, view: FadingRecyclerView?) : OnItemTouchListener(view) {

    override fun onItemClick(vh: RecyclerView.ViewHolder?, position: Int) {
        // With no adapter, nothing happens. The position indexes mData directly. If any helper in
        // the controller chain is null, the popup is skipped.
        val userListAdapter: AudienceAdapter = roomUserList.adapter ?: return
        val bean: UserListData.UserListBean = userListAdapter.mData[position]
        RoomController.getInstance().baseRoomHelper?.aRoomPresenter?.widgetsHelper?.showUserInfoPopWindow(bean.uid)
    }

    override fun onLongItemClick(vh: RecyclerView.ViewHolder?, position: Int) {
    }
}
