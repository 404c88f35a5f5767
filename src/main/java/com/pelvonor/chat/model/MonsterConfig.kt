/*
 * Groups nullable png and webp string pairs for boom, fire and three monster states, plus a gift
 * id; any field may be null.
 */
package com.pelvonor.chat.model

data class MonsterConfig(
    val boom_png: String?,
    val boom_webp: String?,
    val fire_png: String?,
    val fire_webp: String?,
    val gift_id: String?,
    val monster_down_png: String?,
    val monster_down_webp: String?,
    val monster_jump_png: String?,
    val monster_jump_webp: String?,
    val monster_move_png: String?,
    val monster_move_webp: String?,
)
