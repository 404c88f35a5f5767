/*
 * Groups a number, a state code and a pic string.
 */
package com.pelvonor.chat.model

data class WishSendGiftListData(
    val number: Int,
    val state: Int,
    val pic: String
)
