/*
 * Each sender builds an Intent with a fixed action, plus the uid and new coin count for a balance
 * change, and passes it to one shared send helper that delivers it only to receivers registered in
 * this process.
 */
package com.pelvonor.chat.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvonor.chat.MyApplication;

/**
 * Sends the in-process broadcasts that BaseActivity listens for.
 */
public class LocalBroadcastUtil {

    public static void sendRefreshCoinsMsgReceive(long uid, long coins) {
        // Receivers filter on this exact action string, so changing it here alone stops delivery.
        Intent intent = new Intent("com.cydatra.huanxin.action_refresh_coins");
        intent.putExtra("uid", uid);
        intent.putExtra("coins", coins);
        send(intent);
    }

    public static void sendLoginReceive() {
        send(new Intent("com.cydatra.huanxin.action_login"));
    }

    public static void sendReadAllMessageReceive() {
        send(new Intent("com.cydatra.huanxin.action_read_all_message"));
    }

    public static void sendMessageLoadFinishReceive() {
        send(new Intent("com.cydatra.huanxin.action_load_finish"));
    }

    private static void send(Intent intent) {
        // The application context keeps sending possible from any caller, with or without an
        // activity.
        LocalBroadcastManager.getInstance(MyApplication.applicationContext).sendBroadcast(intent);
    }
}
