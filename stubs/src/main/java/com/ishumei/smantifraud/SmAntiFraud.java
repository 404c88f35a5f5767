// Stand-in for the Shumei anti-fraud SDK class com.ishumei.smantifraud.SmAntiFraud (device fingerprint). The
// device id is a UUID derived from ANDROID_ID (a random UUID where there is none), made once by create() and
// kept in SharedPreferences; before create() it is "".
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SmAntiFraud {
    private static String deviceId = "";

    public static class SmOption {
        private String organization;
        private String appId;

        public void setOrganization(String organization) { this.organization = organization; }
        public void setAppId(String appId) { this.appId = appId; }
    }

    public static synchronized void create(Context context, SmOption option) {
        SharedPreferences prefs = context.getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = (TextUtils.isEmpty(androidId) ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))).toString();
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
    }

    public static synchronized String getDeviceId() { return deviceId; }
}
