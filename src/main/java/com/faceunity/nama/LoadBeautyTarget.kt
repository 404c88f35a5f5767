/*
 * Glide target that takes a loaded bitmap and passes it, with the filter strength lvJingLevel and
 * the optional TXBeautyManager, to FURenderHelp.setTrtcFilter. Clearing the load needs no cleanup
 * because the bitmap is never stored.
 */
package com.faceunity.nama

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.liteav.beauty.TXBeautyManager

class LoadBeautyTarget(
    private val lvJingLevel: Float,
    private val beautyManager: TXBeautyManager?
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        FURenderHelp.setTrtcFilter(
            resource,
            lvJingLevel,
            beautyManager
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
