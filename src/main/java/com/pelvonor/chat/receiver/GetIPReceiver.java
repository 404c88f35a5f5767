/*
 * Responds to any broadcast it receives by asking UserHelper to request the domain again and
 * logging a warning; the intent's contents are ignored.
 */
package com.pelvonor.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvonor.chat.UserHelper;
import com.pelvonor.common.log.Log;

public class GetIPReceiver extends BroadcastReceiver {
    public static final String TAG = GetIPReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        UserHelper.INSTANCE.requestDomain();
        Log.w(TAG, "onReceive: ok");
    }
}
