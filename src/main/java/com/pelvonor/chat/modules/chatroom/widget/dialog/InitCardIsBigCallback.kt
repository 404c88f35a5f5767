/*
 * Reports a card's new big state using the level in its CardGameData, and skips the update when
 * that level is null.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

internal class InitCardIsBigCallback(
    private val dialog: RoomCardGameDialog,
    private val data: CardGameData,
    private val seat: Int
) : (Boolean) -> Unit {
    override fun invoke(newIsBig: Boolean) {
        dialog.updateIsBig(data.level ?: return, seat, newIsBig)
    }
}
