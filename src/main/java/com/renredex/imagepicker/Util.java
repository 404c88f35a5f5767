/*
 * Turns dp into whole pixels, rounded to nearest: 10 dp at density 1.5 gives 15.
 */
package com.renredex.imagepicker;

import android.content.Context;

public class Util {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
