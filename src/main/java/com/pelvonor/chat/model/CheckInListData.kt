/*
 * Wraps a nullable list of CheckInList entries with a Long coin amount and status.
 */
package com.pelvonor.chat.model

data class CheckInListData(
    val is_make_check_in: Int,
    val list: List<CheckInList>?,
    val make_check_in_coin: Long,
    val status: String?

)
