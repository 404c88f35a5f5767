package com.pelvonor.chat.modules.room.floating

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * The "draw over other apps" permission that the floating room window needs.
 */
object FloatServiceSetting {

    /** True when the app may show a window over other apps (always true before Android 6). */
    @JvmStatic
    fun checkPermission(context: Context?): Boolean {
        if (context == null) return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    /** Opens the system page where the user grants that permission to this app. */
    @JvmStatic
    fun tryJumpToPermissionPage(context: Context?) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
