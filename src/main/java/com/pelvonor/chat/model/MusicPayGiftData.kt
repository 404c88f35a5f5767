/*
 * Wraps a single paid music gift definition with a status string.
 */
package com.pelvonor.chat.model

data class MusicPayGiftData(
    val music_pay_gift: MusicPayGift,
    val status: String
) {
    /**
     * Only id, name and price are required. Price and rate are kept as strings, send_number holds
     * integer options, and tips holds untyped entries.
     */
    data class MusicPayGift(
        val combo: String?,
        val end_at_text: String?,
        val id: String,
        val intro: String?,
        val luck: String?,
        val name: String,
        val paint: String?,
        val pic: String?,
        val price: String,
        val rate: String?,
        val send_number: List<Int>?,
        val status: String?,
        val tips: List<Any>?,
        val to_myself: String?
    )
}
