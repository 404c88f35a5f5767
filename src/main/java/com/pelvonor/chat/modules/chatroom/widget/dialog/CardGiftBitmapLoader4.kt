/*
 * Suspends on the dialog's getGift for list entry 3's pic; a list with fewer than four entries
 * throws.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Bitmap

internal class CardGiftBitmapLoader4(
    private val dialog: RoomCardGameDialog,
    private val list: List<CardGiftArr>
) {
    suspend fun load(): Bitmap? = dialog.getGift(list[3].pic)
}
