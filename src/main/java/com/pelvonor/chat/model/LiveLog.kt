/*
 * Holds one live log entry: a long date, length text, integer state and text.
 */
package com.pelvonor.chat.model

data class LiveLog(
    val date: Long,
    val length: String,
    val state: Int,
    val text: String
)
