/*
 * Wraps an optional MonsterData together with a status and optional seat lists.
 */
package com.pelvonor.chat.model

/**
 * Only status is non-null.
 */
data class MonsterDataData(
    val monster_data: MonsterData?,
    val status: String,
    val monster_place_data: List<MonsterSeat>?,
    val combo_number: String?,
    val bag_notice: String?,
    val monster_place_bag: List<MonsterSeat>?,
    val coins: String?
)
