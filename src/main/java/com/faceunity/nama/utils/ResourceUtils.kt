package com.faceunity.nama.utils

import android.content.res.Resources
import com.pelvonor.chat.MyApplication

/**
 * The app's resources, and text that may be a resource reference such as "@string/name".
 */
object ResourceUtils {
    fun getResources(): Resources = MyApplication.applicationContext.resources

    /** "@string/name" gives that string (or the text itself if there is none); any other text is returned as it is. */
    fun getString(text: String): String {
        val id = resourceId(text)
        return if (id != 0) getResources().getString(id) else text
    }

    /** The id of a "@type/name" reference, 0 for other text or an unknown name. */
    internal fun resourceId(ref: String): Int {
        if (!ref.startsWith("@") || !ref.contains("/")) return 0
        val type = ref.substring(1, ref.indexOf('/'))
        return getResources().getIdentifier(ref.substringAfter('/'), type, MyApplication.applicationContext.packageName)
    }
}
