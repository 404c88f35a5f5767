/*
 * Wraps one Baidu LocationClient. Callers register listeners, apply an option such as the one from
 * getDefaultLocationClientOption, then start and stop the client. An option should be set before
 * start, since setLocationOption stops a running client and does not restart it.
 */
package com.pelvonor.chat.thridparty.BaiduLoc;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient with the app's request settings: a single high-accuracy fix in Baidu
 * coordinates (bd09ll), with address and place description.
 */
public class LocationService {

    private final LocationClient client;
    /**
     * Built on the first request and then reused, so changes made to the returned object show up
     * in later calls.
     */
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * Returns false only for a null listener; registering does not start the client.
     */
    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    /**
     * Takes effect on the next start; a running client is stopped first.
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    public void start() {
        // A start call while the client is running is ignored.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        // Called whatever the client's state, unlike start.
        client.stop();
    }
}
