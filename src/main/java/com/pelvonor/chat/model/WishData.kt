/*
 * Immutable wish record in which only the id and the result picture may be null.
 */
package com.pelvonor.chat.model

data class WishData(
    val wish_id: String?,
    val wish_result: Long,
    val wish_result_pic: String?,
    val wish_ready_time: Float,
)
