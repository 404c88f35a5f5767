/*
 * Immutable record of coins, optional audio, an integer is_up flag, an optional Prize list and
 * optional text.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class GiftUpResultData(
    val coins:String,
    val up_audio:String?,
    val is_up:Int,
    val prize: List<Prize>?,
    val text:String?
)
