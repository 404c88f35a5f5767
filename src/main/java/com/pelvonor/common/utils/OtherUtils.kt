package com.pelvonor.common.utils

import android.content.Context

/**
 * The screen and unit helpers of [com.pelvonor.chat.utils.OtherUtils], under the name the beauty
 * panels and a few views import.
 */
object OtherUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = com.pelvonor.chat.utils.OtherUtils.dpToPx(dp)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = com.pelvonor.chat.utils.OtherUtils.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = com.pelvonor.chat.utils.OtherUtils.getScreenHeight(context)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = com.pelvonor.chat.utils.OtherUtils.getStatusBarHeight(context)
}
