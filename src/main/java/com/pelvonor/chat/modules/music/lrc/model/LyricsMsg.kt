/*
 * Serializable holder for a lyrics status, playback time and music URL.
 */
package com.pelvonor.chat.modules.music.lrc.model

import java.io.Serializable

class LyricsMsg : Serializable {
    var status: String? = null
    var currentTime: Long = 0
    var musicUrl: String? = null
}
