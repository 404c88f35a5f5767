/*
 * Reports a card's new big state for a level fixed at construction, unlike ClickCardIsBigCallback,
 * which reads the current level.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

internal class RefreshCardIsBigCallback(
    private val dialog: RoomCardGameDialog,
    private val level: Int,
    private val seat: Int
) : (Boolean) -> Unit {
    override fun invoke(newIsBig: Boolean) {
        dialog.updateIsBig(level, seat, newIsBig)
    }
}
