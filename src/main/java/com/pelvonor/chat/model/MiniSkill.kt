/*
 * Immutable record of eight non-null fields, with equality comparing all of them.
 */
package com.pelvonor.chat.model

data class MiniSkill(
    val code: String,
    val id: String,
    val intro: String,
    val is_add: Int,
    val name: String,
    val number: Int,
    val pic: String,
    val price: String
)
