/*
 * Both the history list and status are nullable.
 */
package com.pelvonor.chat.model

data class MonsterMsgHistoryData(
    val monster_msg_history: List<MonsterMsgHistory>?,
    val status: String?
)
