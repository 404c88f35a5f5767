/*
 * Holds one user's profile and status values as an immutable record; in_room, is_live,
 * avatar_frame and avatar_frame_pro may be null, the rest may not.
 */
package com.pelvonor.chat.modules.me.fragment

data class CreatedByArr(
    val age: String,
    val avatar: String,
    val gender: Int,
    val in_club_level: String,
    val in_club_name: String,
    val in_room: String?,
    val is_live: String?,
    val live_level: Int,
    val nickname: String,
    val noble_level: Int,
    val uid: Long,
    val avatar_frame: String?,
    val avatar_frame_pro: String?,
    val wealth_level: Int,
    val in_club_ward: Int
)
