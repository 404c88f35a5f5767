package com.faceunity.nama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Level bar under a beauty item (xx_beauty_view_item): a horizontal bar whose filled part is the
 * item's level and whose secondary part marks the default level.
 */
class BeautyProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    /** Shows [value] on a 0..[max] scale, with [defaultValue] as the marked default; [min] is where the slider's zero sits. */
    fun setProgress(value: Float, min: Float, max: Int, defaultValue: Float) {
        this.max = max
        progress = value.toInt().coerceIn(0, max)
        secondaryProgress = maxOf(min, defaultValue).toInt().coerceIn(0, max)
    }
}
