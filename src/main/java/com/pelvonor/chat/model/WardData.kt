/*
 * Holds a level, an optional audio string and two nested participant records, user and to_user.
 */
package com.pelvonor.chat.model

data class WardData(
    val level: Int,
    val audio: String?,
    val to_user: ToUser,
    val user: User
){
    /**
     * Has the same fields as ToUser yet is a separate type, so neither can stand in for the other.
     */
    data class User(
        val avatar: String,
        val nickname: String,
        val noble_level: Int,
        val uid: Long,
        val avatar_frame: String?,
        val avatar_frame_pro: String?,
        val wealth_level: Int
    )
    data class ToUser(
        val avatar: String,
        val nickname: String,
        val noble_level: Int,
        val uid: Long,
        val avatar_frame: String?,
        val avatar_frame_pro: String?,
        val wealth_level: Int
    )
}
