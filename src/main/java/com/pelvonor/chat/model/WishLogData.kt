/*
 * Pairs a status string with a nullable list of WishLogDataItem entries.
 */
package com.pelvonor.chat.model

data class WishLogData(
    val status: String,
    val data: List<WishLogDataItem>?
)
