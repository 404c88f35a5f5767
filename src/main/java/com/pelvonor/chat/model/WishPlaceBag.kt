/*
 * Only bag_pic is var and can be reassigned after construction, while place is never null.
 */
package com.pelvonor.chat.model

data class WishPlaceBag(
    var bag_pic: String?,
    val bag_wish_id: String?,
    val place: Int,
    val bag_audio: String?
)
