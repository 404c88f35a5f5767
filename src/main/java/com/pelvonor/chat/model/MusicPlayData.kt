package com.pelvonor.chat.model

/**
 * All five fields are non-null, and status sits beside the play details rather than wrapping them.
 */
data class MusicPlayData(val KTVMusicBaseInfo:KTVMusicInfoSet, val LyricsUrl:String, val PlayToken:String, val RequestId:String,
                         val status:String)
