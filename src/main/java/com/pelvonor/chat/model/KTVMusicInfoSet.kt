package com.pelvonor.chat.model

data class KTVMusicInfoSet(
     val MusicId:String,
     val Name:String?,
     val SingerSet:List<String>,
     val ComposerSet:List<String>,
     val LyricistSet:List<String>,
     val TagSet:List<String>,
     var is_collect:Int=-1,
     val Duration:String?,
     var isLocal:Boolean=false,
     var addTime: Long=System.currentTimeMillis(),
     var progress:Float=0f,
     var isRandom:Boolean=false,
     var isPay:Boolean=false,
     var isNeedAdd: Int = 0

) {
     // Identity is the music id; a LocalMusic matches when its url equals that id
     override fun equals(other: Any?): Boolean {
          // A LocalMusic counts as equal when its url matches this MusicId.
          return if(other is KTVMusicInfoSet){
               this.MusicId==other.MusicId
          }else if(other is LocalMusic){
               this.MusicId==other.url
          }else{
               false
          }
     }

     /**
      * Only MusicId is hashed, so sets keyed on these objects stay valid while the mutable fields
      * like progress or is_collect change.
      */
     override fun hashCode(): Int {
          return MusicId.hashCode()
     }


}
