/*
 * Converts between dp and pixels and reads the screen width and status bar height, all from the
 * system-wide display metrics rather than from any particular window.
 */
package com.pelvonor.chat.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and unit helpers, read from the system display metrics.
 */
public class ScreenUtil {

    /**
     * Set once when the class loads; only getDisplayWidth() refreshes it, so after a rotation it
     * may hold the old width until then.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int getDisplayWidth() {
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return screenWidth;
    }

    public static int dip2px(float dipValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5, cast to 28.
        return (int) (dipValue * metrics.density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Looks up the platform's own dimension by name; an id of 0 means it was not found, and
        // the method returns 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
