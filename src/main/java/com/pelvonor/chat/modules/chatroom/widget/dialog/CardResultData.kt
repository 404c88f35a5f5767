/*
 * Carries one card result. Nullable fields such as old_data, card_audio and refresh_price need a
 * null check before use, unlike name, pic and status.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class CardResultData(
    val coin: String,
    val is_big: Int,
    val bag_notice: String?,
    val card_audio: String?,
    val up_audio: String?,
    val name: String,
    val num: Int,
    val is_end: Int,
    val is_pool: Int,
    val old_data: OldData?,
    val pic: String,
    val card_tips: String?,
    val refresh_price: String?,
    val status: String
)
