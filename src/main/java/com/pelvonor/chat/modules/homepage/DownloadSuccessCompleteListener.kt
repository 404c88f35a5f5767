/*
 * Handles playback events of the homepage luxury gift video. The view becomes fully opaque while
 * playing and is hidden when playback completes, and on error WebpHelper is asked to delete the
 * gift's video file.
 */
package com.pelvonor.chat.modules.homepage

import android.view.View

import com.pelvonor.chat.model.HomepageData
import com.pelvonor.chat.modules.chatroom.helper.WebpHelper
import com.pelvonor.chat.modules.chatroom.widget.videogift.VideoEffectView

internal class DownloadSuccessCompleteListener(
    private val activity: HomepageActivity,
    private val gift: HomepageData.HomepageGiftData
) : VideoEffectView.onCompleteListener {
    override fun onComplete() {
        activity.binding.luxuryVideo.visibility = View.GONE
    }

    override fun onPlaying() {
        activity.binding.luxuryVideo.alpha = 1f
    }

    override fun onError() {
        WebpHelper.getInstance().deleteFile(gift.video)
    }
}
