/*
 * Loads the first gift's picture; an empty list throws IndexOutOfBoundsException.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Bitmap

internal suspend fun RoomCardGameDialog.loadFirstGiftBitmap(list: List<CardGiftArr>): Bitmap? {
    return getGift(list[0].pic)
}
