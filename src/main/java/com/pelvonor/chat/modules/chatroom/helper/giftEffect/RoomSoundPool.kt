/*
 * Plays room sounds keyed by url through one shared SoundPool. A url with both a known sample and
 * a past stream replays at once. Any other url is loaded from a resource or downloaded, then
 * played when loading completes. Looping downloads are tracked for stopUrlLoopMusic, and stopAll
 * forgets everything.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.modules.chatroom.helper.DownLoadHelper

object RoomSoundPool {
    private val soundIdMusic = HashMap<String, Int>()
    private val streamMusic = HashMap<String, Int>()
    internal val urlMusic = HashMap<String, Int>()
    internal var soundPool: SoundPool? = null

    fun startSound(
        context: Context?,
        url: String,
        loop: Int,
        resId: Int = 0,
        volume: Float = 0.6f,
        l: (() -> Unit)? = null
    ) {
        if (soundPool == null) {
            // The pool is created lazily with up to 13 streams; after stopAll, the next call
            // builds a new one.
            soundPool = SoundPool(13, AudioManager.STREAM_MUSIC, 0)
        }
        // Replay directly only when both the sample and a previous stream are known
        if (!soundIdMusic.containsKey(url) || soundIdMusic[url] == null
            || !streamMusic.containsKey(url) || streamMusic[url] == null
        ) {
            // SoundPool holds a single listener, so this call's url, volume, loop and callback
            // apply to whichever load completes next.
            soundPool?.setOnLoadCompleteListener { _, sampleId, status ->
                runCatching {
                    if (status == 0) {
                        soundIdMusic[url] = sampleId
                        l?.invoke()
                        val streamId: Int =
                            soundPool?.play(sampleId, volume, volume, sampleId, loop, 1f) ?: 0
                        if (streamId != 0) {
                            streamMusic[url] = streamId
                            // Only urls marked -1 by SoundLoadCallback get their sample id here.
                            if (urlMusic.containsKey(url)) {
                                urlMusic[url] = sampleId
                            }
                        }
                    }
                }
            }
            // A nonzero resId loads a resource unless the activity is finishing or there is no
            // context; otherwise the url is downloaded and SoundLoadCallback loads the file.
            if (resId != 0) {
                if (context is AppCompatActivity) {
                    if (!context.isFinishing) {
                        soundPool?.load(context, resId, 1)
                    }
                } else if (context != null) {
                    soundPool?.load(context, resId, 1)
                }
            } else
                DownLoadHelper.downLoad(
                    url,
                    DownLoadHelper.SOUND_DIR,
                    SoundLoadCallback(loop, url)
                )
        } else {
            val soundId = soundIdMusic[url]!!
            val streamId: Int = soundPool?.play(soundId, volume, volume, soundId, loop, 1f) ?: 0
            if (streamId != 0) {
                streamMusic[url] = streamId
            }
        }
    }

    fun startSound(url: String, loop: Int) {
        startSound(
            context = null,
            url = url,
            loop = loop,
            resId = 0,
            volume = 0.6f,
            l = null
        )
    }

    fun startSound(url: String, loop: Int, volume: Float = 0.6f) {
        startSound(
            context = null,
            url = url,
            loop = loop,
            resId = 0,
            volume = volume,
            l = null
        )
    }

    fun stopSound(url: String) {
        // A url with no recorded stream, or stream 0, is ignored.
        if (streamMusic.containsKey(url) && streamMusic[url] != 0) {
            soundPool?.stop(streamMusic[url]!!)
        }
    }

    fun stopUrlLoopMusic() {
        for ((key, value) in urlMusic) {
            // Entries still at -1 never got a sample id from the load listener, so they are
            // skipped.
            if (!TextUtils.isEmpty(key) && value != -1) {
                stopSound(key)
            }
        }
        urlMusic.clear()
    }

    fun stopAll() {
        // Released ids become invalid, so every map is cleared along with the pool.
        soundPool?.release()
        soundIdMusic.clear()
        streamMusic.clear()
        urlMusic.clear()
        soundPool = null
    }
}
