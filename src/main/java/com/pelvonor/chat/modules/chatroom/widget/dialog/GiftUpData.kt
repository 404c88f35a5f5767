/*
 * Immutable record of a coin string, an integer selection limit, and optional rule and tips text.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class GiftUpData(
    val coin:String,
    val max_select:Int,
    val rule:String?,
    val tips:String?
)
