/*
 * Immutable profile of one user, with optional avatar and club name, a required nickname, and
 * integer levels.
 */
package com.pelvonor.chat.model

data class MonsterUser(
    val avatar: String?,
    val gender: Int,
    val in_club_level: Int,
    val in_club_name: String?,
    val nickname: String,
    val noble_level: Int,
    val uid: Long,
    val wealth_level: Int
)
