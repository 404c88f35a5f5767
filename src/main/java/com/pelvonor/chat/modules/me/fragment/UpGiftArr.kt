/*
 * Holds an id, a numeric count and a picture string, all read-only.
 */
package com.pelvonor.chat.modules.me.fragment

data class UpGiftArr(
    val id: String,
    val num: Int,
    val pic: String
)
