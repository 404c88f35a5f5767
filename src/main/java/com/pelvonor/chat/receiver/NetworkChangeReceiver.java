/*
 * Responds to a broadcast by reading the mobile and Wi-Fi network states from ConnectivityManager
 * and, when either counts as connected, resets HttpDns's domain if HttpDns is initialized.
 */
package com.pelvonor.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelvonor.common.http.HttpDns;
import com.pelvonor.common.log.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String TAG = NetworkChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            boolean mob;
            boolean wif;

            NetworkInfo activeNetwork = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A missing NetworkInfo for a type counts as connected, so a device without that
            // network type yields true and passes the check below.
            mob = activeNetwork == null || activeNetwork.isConnected();
            activeNetwork = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wif = activeNetwork == null || activeNetwork.isConnected();
            Log.w(TAG, "NetworkChange: mob: " + mob + " wifi: " + wif);

            if (mob || wif) {
                // Before HttpDns is initialized the broadcast only produces the log line.
                if (HttpDns.INSTANCE.isInited()) {
                    HttpDns.INSTANCE.resetDomain();
                }
            }
        }

    }
}
