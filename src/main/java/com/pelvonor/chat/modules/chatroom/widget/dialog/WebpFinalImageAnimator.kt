/*
 * Starts an optional animation, stops it after 1120 ms and hides the Fresco view, which is hidden
 * even when the animatable is null.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.drawable.Animatable
import android.view.View

import com.facebook.drawee.view.SimpleDraweeView

import kotlinx.coroutines.delay

internal class WebpFinalImageAnimator(
    private val animatable: Animatable?,
    private val view: SimpleDraweeView
) {
    suspend fun run() {
        animatable?.start()
        // If the coroutine is cancelled during this wait, the stop and the hide below do not run.
        delay(1120L)
        animatable?.stop()
        view.visibility = View.GONE
    }
}
