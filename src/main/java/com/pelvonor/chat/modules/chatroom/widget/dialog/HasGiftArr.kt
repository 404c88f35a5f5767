/*
 * Immutable record with an optional card key, id, name and picture, plus integer is_big, num and
 * seats fields.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class HasGiftArr(
    val card_gift_key: String?,
    val id:String,
    val is_big:Int,
    val name:String,
    val pic:String,
    val num:Int,
    val seats:Int,
)
