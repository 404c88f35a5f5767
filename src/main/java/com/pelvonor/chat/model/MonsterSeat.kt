/*
 * Only place is val; number and bag fields can be reassigned.
 */
package com.pelvonor.chat.model

data class MonsterSeat(
    var number: Int,
    val place: Int,
    var bag_pic: String?,
    var bag_monster_id: String?
)
