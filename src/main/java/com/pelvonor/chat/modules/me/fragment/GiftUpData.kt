/*
 * Immutable record of one gift-up entry, with creator, status fields and optional text and gift
 * lists.
 */
package com.pelvonor.chat.modules.me.fragment

/**
 * The last three fields are nullable.
 */
data class GiftUpData(val created_at_text: String,
                      val created_by_arr: CreatedByArr,
                      val id: String,
                      val safe: Int,
                      val is_up: String,
                      val up_gift_text: String?,
                      val select_gift_arr: List<SelectGiftArr>?,
                      val up_gift_arr: List<UpGiftArr>?) {

}
