/*
 * Pairs non-null content text with a non-null MonsterUser.
 */
package com.pelvonor.chat.model

data class MonsterMsgData(
    val content: String,
    val user: MonsterUser
)
