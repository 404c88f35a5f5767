// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient. Each start reports, on the main
// thread, the device's last known position (android.location.LocationManager, GPS then network) as a
// TypeGpsLocation fix, or a BDLocation of type TypeServerError when there is none, as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Context context;

    public LocationClient(Context context) { this.context = context; }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }

    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    private void report() {
        if (!started) return;
        BDLocation location = new BDLocation(BDLocation.TypeServerError);
        android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            android.location.Location l = lm == null ? null : lm.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            if (l == null && lm != null) l = lm.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
            if (l != null) location = new BDLocation(BDLocation.TypeGpsLocation, l.getLatitude(), l.getLongitude());
        } catch (SecurityException e) {
            // no location permission: no fix
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
    }
}
