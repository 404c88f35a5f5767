/*
 * Loads a gift image through Glide as a Bitmap and blocks until it is decoded.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.pelvonor.chat.utils.OtherUtils

internal fun FragmentActivity.loadGiftBitmap(url: String?): Bitmap {
    // Because get() waits for the load, call this off the main thread; RGB_565 drops alpha to save
    // memory.
    return Glide.with(this)
        .asBitmap()
        .load(OtherUtils.getFileDomainUrl(url))
        .format(DecodeFormat.PREFER_RGB_565)
        .skipMemoryCache(false)
        .submit()
        .get()
}
