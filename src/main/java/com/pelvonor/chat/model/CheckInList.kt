/*
 * One read-only entry tying a date and ticket to a room.
 */
package com.pelvonor.chat.model

data class CheckInList(
    val date: String,
    val room_data: RoomData,
    val room_id: String,
    val ticket: String,
    val combo: Int,
    val can_pay: Int
)
