/*
 * Models one blocked user as returned in a black list, carrying profile, level and presence fields
 * keyed by uid.
 */
package com.pelvonor.chat.model

data class BlackData(
    val age: String,
    val avatar: String,
    val avatar_frame: String?,
    val avatar_frame_pro: String?,
    val gender: Int,
    val in_club_level: String,
    val in_club_name: String,
    val in_club_ward: Int,
    val in_room: String,
    val is_live: String?,
    val last_online_at_text: String?,
    val live_level: Int,
    val nickname: String,
    val noble_level: Int,
    val sign: String,
    val uid: Long,
    val wealth_level: Int
) {
    // Two entries are the same user when their uid matches
    override fun equals(other: Any?): Boolean {
        return other is BlackData && uid == other.uid
    }

    /**
     * Hashes only uid to match equals, so sets and maps treat entries with equal uid as one.
     */
    override fun hashCode(): Int {
        return uid.hashCode()
    }
}
