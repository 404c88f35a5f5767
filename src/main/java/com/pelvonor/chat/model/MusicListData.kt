/*
 * Wraps a nullable list of KTVMusicInfoSet entries with a status string.
 */
package com.pelvonor.chat.model

data class MusicListData(
    val list: List<KTVMusicInfoSet>?,
    val status: String
)
