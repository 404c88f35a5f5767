/*
 * Ordered-song gift, with an optional message, time text and sender, and a required music entry.
 */
package com.pelvonor.chat.model

/**
 * 点单礼物
 */
data class MusicOrderGiftData(
    val content: String? = null,
    val created_at_text: String? = null,
    val music: KTVMusicInfoSet,
    val user: User? = null,
) {
    /**
     * Two gifts are equal when their music entries share a musicId. Content, time and user are
     * ignored, so sets keep one gift per song.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? MusicOrderGiftData)?.let {
            it.music.musicId == music.musicId
        } ?: false
    }

    /**
     * Hashes only musicId, matching equals.
     */
    override fun hashCode(): Int {
        return music.musicId.hashCode()
    }

    data class User(
        val avatar: String? = null,
        val id: Long,
        val nickname: String? = null,
    )
}
