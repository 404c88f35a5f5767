/*
 * Reports a card's new big state for its seat, using the dialog's currentLevel read when invoked.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

internal class ClickCardIsBigCallback(
    private val dialog: RoomCardGameDialog,
    private val seat: Int
) : (Boolean) -> Unit {
    override fun invoke(newIsBig: Boolean) {
        dialog.updateIsBig(dialog.currentLevel, seat, newIsBig)
    }
}
