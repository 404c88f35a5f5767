/*
 * Immutable record whose id, name, pic and num may all be null, so readers must handle their
 * absence.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

data class OldData(
    val id:String?,
    val name:String?,
    val pic:String?,
    val num:Int?
)
