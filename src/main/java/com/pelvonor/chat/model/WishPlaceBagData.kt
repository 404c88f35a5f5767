/*
 * Holds a status string and a nullable list of WishPlaceBag entries.
 */
package com.pelvonor.chat.model

data class WishPlaceBagData(
    val status: String,
    val wish_place_bag: List<WishPlaceBag>?
)
