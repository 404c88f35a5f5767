/*
 * Watches the play state of the pet video and makes petVideo fully opaque once playback starts.
 * All other states leave it unchanged.
 */
package com.pelvonor.chat.modules.homepage

import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView

internal class PetPlayStateCallback(private val activity: HomepageActivity) :
    Function1<VideoEffectView.PlayState, Unit> {
    override fun invoke(playState: VideoEffectView.PlayState) {
        if (playState == VideoEffectView.PlayState.PLAYING) {
            activity.binding.petVideo.alpha = 1f
        }
    }
}
