package com.pelvonor.chat.modules.chatroom.helper.giftEffect

internal class SoundLoadCallback constructor(
    private val loop: Int,
    private val url: String,
) : (String?) -> Unit {
    /**
     * A null or empty path skips loading. The loaded sample reaches RoomSoundPool through its
     * load-complete listener.
     */
    override fun invoke(filePath: String?) {
        if (!filePath.isNullOrEmpty()) {
            RoomSoundPool.soundPool?.load(filePath, 1)
            // -1 marks a looping sound started from a downloaded url
            if (loop == -1) RoomSoundPool.urlMusic[url] = -1
        }
    }
}
