/*
 * Immutable record of an id, name and picture string, compared by all three values.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class GiftUpComputeDataSelect(
    val id:String,
    val name:String,
    val pic:String,
)
