/*
 * Val-only value holder whose equals, hashCode and copy cover all twelve properties.
 */
package com.pelvonor.chat.model

/**
 * Only monster_config has a default; four lists and monster_bgm accept null.
 */
data class MonsterData(
    val monster_background: String,
    val monster_id: String,
    val monster_max_select: Long,
    val monster_place: Float,
    val monster_ready_time: Long,
    val monster_result_list: List<Int>?,
    val monster_place_list: List<MonsterSeat>?,
    val monster_select_number: List<Int>?,
    val monster_topic: List<String>?,
    val monster_bgm: String?,
    val monster_config: MonsterConfig? = null,
    val monster_result: Int
)
