package com.faceunity.nama.utils

import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.faceunity.nama.R

/**
 * Puts an item's title and icon, as the beauty config gives them, on the item views.
 */
object BeautyUtils {
    fun setTextViewText(view: TextView, text: String) {
        view.text = text
    }

    /** Size in sp. */
    fun setTextViewSize(view: TextView, size: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    /** A colour such as "#4c000000". */
    fun setTextViewColor(view: TextView, color: String) {
        view.setTextColor(Color.parseColor(color))
    }

    /** A drawable reference such as "@drawable/name"; an unknown one shows beauty_icon_none. */
    fun setImageResource(view: ImageView, ref: String) {
        val id = ResourceUtils.resourceId(ref)
        view.setImageResource(if (id != 0) id else R.drawable.beauty_icon_none)
    }
}
