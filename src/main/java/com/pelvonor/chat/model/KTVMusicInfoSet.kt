/*
 * Describes a KTV music track whose Gson-mapped fields come from capitalized JSON keys, plus
 * mutable local fields with defaults; addTime defaults to the creation time in milliseconds.
 * Equality and hashing use only musicId, so copies with different local state count as the same
 * track.
 */
package com.pelvonor.chat.model

import com.google.gson.annotations.SerializedName

data class KTVMusicInfoSet(
     @SerializedName("MusicId") val musicId:String,
     @SerializedName("Name") val name:String?,
     @SerializedName("SingerSet") val singerSet:List<String>,
     @SerializedName("ComposerSet") val composerSet:List<String>,
     @SerializedName("LyricistSet") val lyricistSet:List<String>,
     @SerializedName("TagSet") val tagSet:List<String>,
     var is_collect:Int=-1,
     @SerializedName("Duration") val duration:String?,
     var isLocal:Boolean=false,
     var addTime: Long=System.currentTimeMillis(),
     var progress:Float=0f,
     var isRandom:Boolean=false,
     var isPay:Boolean=false,
     var isNeedAdd: Int = 0

) {
     // Identity is the music id; a LocalMusic matches when its url equals that id
     override fun equals(other: Any?): Boolean {
          return if(other is KTVMusicInfoSet){
               this.musicId==other.musicId
          }else if(other is LocalMusic){
               this.musicId==other.url
          }else{
               false
          }
     }

     /**
      * Hashing only musicId keeps hashCode consistent with equals, so entries that differ only in
      * mutable fields such as progress or isPay land in one slot and replace each other in hash
      * sets.
      */
     override fun hashCode(): Int {
          return musicId.hashCode()
     }


}
