/*
 * Holds one selected gift as its id, chosen count and picture.
 */
package com.pelvonor.chat.modules.me.fragment

data class SelectGiftArr(val id: String, val num: Int, val pic: String)
