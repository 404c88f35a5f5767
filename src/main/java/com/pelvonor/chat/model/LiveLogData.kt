/*
 * Wraps a non-null list of LiveLog entries, optional valid-day text and a status string.
 */
package com.pelvonor.chat.model

data class LiveLogData(
    val live_log: List<LiveLog>,
    val live_log_valid_day_text: String?,
    val status: String
)
