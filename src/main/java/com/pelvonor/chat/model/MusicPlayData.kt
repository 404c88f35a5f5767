/*
 * Holds a music play response read with Gson; the capitalized JSON keys map through
 * SerializedName, while status binds by its own name.
 */
package com.pelvonor.chat.model

import com.google.gson.annotations.SerializedName

data class MusicPlayData(@SerializedName("KTVMusicBaseInfo") val kTVMusicBaseInfo:KTVMusicInfoSet, @SerializedName("LyricsUrl") val lyricsUrl:String,
                         @SerializedName("PlayToken") val playToken:String, @SerializedName("RequestId") val requestId:String,
                         val status:String)
