/*
 * Suspends on the dialog's getGift for list entry 5's pic; a list with fewer than six entries
 * throws.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Bitmap

internal class CardGiftBitmapLoader6(
    private val dialog: RoomCardGameDialog,
    private val list: List<CardGiftArr>
) {
    suspend fun load(): Bitmap? = dialog.getGift(list[5].pic)
}
