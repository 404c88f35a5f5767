/*
 * Holds a non-null MusicMenu list, a status string and an integer named first.
 */
package com.pelvonor.chat.model

data class MusicMenuData(
    val music_menu: List<MusicMenu>,
    val status: String,
    val first: Int
)
