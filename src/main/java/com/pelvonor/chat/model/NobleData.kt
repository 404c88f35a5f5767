/*
 * Flat record of a user's profile and level values; audio and both avatar frame fields may be
 * null.
 */
package com.pelvonor.chat.model

data class NobleData (
        val avatar: String,
        val nickname: String,
        val noble_level: Int,
        val level: Int,
        val audio: String?,
        val uid: Long,
        val created_in_type: String,
        val avatar_frame: String?,
        val avatar_frame_pro: String?,
        val wealth_level: Int
)
