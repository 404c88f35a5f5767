/*
 * Wraps an optional LiveLogBlock, which may be null, together with a status string.
 */
package com.pelvonor.chat.model

data class LiveLogBlockData(
    val live_log_block: LiveLogBlock?,
    val status: String
)
