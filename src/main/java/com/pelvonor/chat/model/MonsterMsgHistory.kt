/*
 * Tags one MonsterMsgData with a type string; both are required.
 */
package com.pelvonor.chat.model

data class MonsterMsgHistory(
    val data: MonsterMsgData,
    val type: String
)
