/*
 * Data holder pairing price strings and a status with a selected-gift list.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class GiftUpComputeData(
    val price: String,
    val select_gift: List<GiftUpComputeDataSelect>,
    val select_price: String,
    val status: String
)
