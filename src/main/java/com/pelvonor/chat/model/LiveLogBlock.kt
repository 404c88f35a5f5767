/*
 * Holds a time block bounded by long start_time and end_time values.
 */
package com.pelvonor.chat.model

data class LiveLogBlock(
    val end_time: Long,
    val start_time: Long
)
