/*
 * Read-only profile values for one user keyed by uid; city, distance, background and tips may be
 * null.
 */
package com.pelvonor.chat.model

data class ChatToData(
    val avatar: String,
    val city: String?,
    val distance_text: String?,
    val gender: Int,
    val nickname: String,
    val status: String,
    val uid: Long,
    val video_chat_price_text: String,
    val chat_background: String?,
    val chat_to_tips: String?,
    val is_fav: Int
)
