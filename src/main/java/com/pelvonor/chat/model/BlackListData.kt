/*
 * Wraps a status string and an optional list of blocked users.
 */
package com.pelvonor.chat.model

data class BlackListData(
    val black_list: List<BlackData>?,
    val status: String
)
