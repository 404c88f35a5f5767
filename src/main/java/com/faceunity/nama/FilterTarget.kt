/*
 * Glide target that applies each loaded bitmap as a TRTC filter through FURenderHelp, at the level
 * given to the constructor.
 */
package com.faceunity.nama

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.liteav.beauty.TXBeautyManager

/**
 * 滤镜图片加载完成后设置为 TRTC 滤镜
 */
class FilterTarget(private val level: Float, private val beautyManager: TXBeautyManager) :
    CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}

    /**
     * Only a successful load reaches this, and clearing does nothing.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        FURenderHelp.setTrtcFilter(resource, level, beautyManager)
    }

}
