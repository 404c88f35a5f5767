/*
 * Suspends on the dialog's getGift for list entry 4's pic; a list with fewer than five entries
 * throws.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Bitmap

internal class CardGiftBitmapLoader5(
    private val dialog: RoomCardGameDialog,
    private val list: List<CardGiftArr>
) {
    suspend fun load(): Bitmap? = dialog.getGift(list[4].pic)
}
