/*
 * Holds one entry of CardGameData.card_gift_arr, with every field non-null.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class CardGiftArr(
    val id: String,
    val name: String,
    val is_big: Int,
    val pic: String,
    val price: String
)
