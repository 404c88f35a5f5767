/*
 * Suspends on the dialog's getGift for list entry 6's pic; a list with fewer than seven entries
 * throws.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Bitmap

internal class CardGiftBitmapLoader7(
    private val dialog: RoomCardGameDialog,
    private val list: List<CardGiftArr>
) {
    suspend fun load(): Bitmap? = dialog.getGift(list[6].pic)
}
