package com.pelvonor.chat.modules.chatroom.widget.dialog

/**
 * Both gift lists may be null, so callers must check them before use.
 */
data class CardGameData(
    val card_gift_arr: List<CardGiftArr>?,
    val has_gift_arr: List<HasGiftArr>?,
    val bottom_tips: String,
    val coin: String,
    val level: Int?,
    val refresh_price: String,
    val rule: String?,
    val tips: String?,
    val is_end: Int,
    val card_tips: String?,
    val id: String?
)
