/*
 * Holds one card game record: creation text, creator, gift, level, id.
 */
package com.pelvonor.chat.modules.me.fragment

data class CardGameData(
    val created_at_text: String,
    val created_by_arr: CreatedByArr,
    val gift: Gift,
    val level: Int,
    val id: String
)
