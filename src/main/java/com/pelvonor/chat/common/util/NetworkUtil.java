/*
 * Reports whether the device has an active network that is connected; a null context, a missing
 * connectivity service or no active network all give false.
 */
package com.pelvonor.chat.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check before a network action.
 */
public class NetworkUtil {

    public static boolean isNetAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Active network is null when nothing is connected, e.g. in flight mode.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
