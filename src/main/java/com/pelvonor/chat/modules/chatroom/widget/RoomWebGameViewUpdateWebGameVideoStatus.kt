/*
 * Must run inside a coroutine; opening takes about 1000ms in total, closing about 500ms, and both
 * act on the view's liveView.
 */
package com.pelvonor.chat.modules.chatroom.widget

import com.pelvonor.chat.modules.room.manager.RoomManager
import kotlinx.coroutines.delay

/**
 * 开启时先关闭预览再按 isOpen 更新，每步前等待 500ms
 */
internal suspend fun updateWebGameVideoStatus(isOpen: Boolean, roomManager: RoomManager, view: RoomWebGameView) {
    if (isOpen) {
        delay(500)
        roomManager.updateWebGamePreview(view.binding.liveView, false)
    }
    delay(500)
    roomManager.updateWebGamePreview(view.binding.liveView, isOpen)
}
