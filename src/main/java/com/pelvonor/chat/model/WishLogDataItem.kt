/*
 * One log entry with a nullable date and gift list and a non-null wish picture.
 */
package com.pelvonor.chat.model

data class WishLogDataItem(
    val date: String?,
    val send_gift_List: List<WishSendGiftListData>?,
    val wish_pic: String
)
