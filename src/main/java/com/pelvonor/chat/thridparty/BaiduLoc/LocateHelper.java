/*
 * Wraps the Baidu location service so that one fix is requested, uploaded to the app's user-locate
 * API and reported to an optional callback. The constructor creates the LocationService with the
 * application context and registers a single listener. start applies the default options and
 * begins locating, and the listener stops the service as soon as any result arrives. An accepted
 * fix is written to the static LONGITUDE, LATITUDE and mProvince fields, which all instances
 * share, and then sent as a signed query string through the shared Volley queue. destroy only
 * unregisters the listener and does not stop the service.
 */
package com.pelvonor.chat.thridparty.BaiduLoc;

import android.Manifest;
import android.net.Uri;

import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;

public class LocateHelper {
    /**
     * Shared across all instances. They hold -1 until a fix of an accepted type arrives, and after
     * that they hold the last such fix.
     */
    public static double LONGITUDE = -1;
    public static double LATITUDE = -1;
    public static String mProvince;
    public String[] permissionMustNeedManifest = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public LocationService locationService;
    /**
     * The same listener object is registered in the constructor and unregistered in destroy, so
     * destroy removes exactly what was added.
     */
    private MyLocationListener mListener = new MyLocationListener();
    private LocCallBack locCallBack;

    public LocateHelper() {
        locationService = new LocationService(MyApplication.applicationContext);
        locationService.registerListener(mListener);
    }

    public void start() {
        // Clears any callback left from an earlier run, so a caller must call setLocCallBack after
        // start to hear about this run's result.
        setLocCallBack(null);
        if (locationService != null) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            locationService.start();
        }
    }

    public void setLocCallBack(LocCallBack callBack) {
        this.locCallBack = callBack;
    }

    public void stop() {
        if (locationService != null) {
            locationService.stop(); //停止监听
        }
    }

    public void destroy() {
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
        }
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("doRequestLoc", "onReceiveLocation: code :" + location.getLocType());
            // Stopping on the first result means each start yields a single report, whether the
            // fix succeeds or fails.
            LocateHelper.this.stop();
            try {
                int locType = location.getLocType();

                // Only the GPS, offline, network and offline-with-network-failure types count as a
                // fix. Any other code is passed to locFailed, and nothing is stored or uploaded.
                if (((locType != BDLocation.TypeGpsLocation)
                                && (locType != BDLocation.TypeOffLineLocation)
                                && (locType != BDLocation.TypeNetWorkLocation)
                                && (locType != BDLocation.TypeOffLineLocationNetworkFail)
                        )) {
                    if (locCallBack != null) locCallBack.locFailed(locType);
                    Log.e("doRequestLoc", "onReceiveLocation: " + " locFailed");
                    return;
                }

                double lat = location.getLatitude();
                double lng = location.getLongitude();
                // Written before the upload, so the statics hold this fix even if the request
                // later fails.
                LONGITUDE = location.getLongitude();
                LATITUDE = location.getLatitude();
                double r = location.getRadius();
                String coorType = location.getCoorType();
                String addr = location.getAddrStr();
                String country = location.getCountry();
                String province = location.getProvince();
                String city = location.getCity();
                String district = location.getDistrict();
                String adr = location.getStreet();
                mProvince = province;

                String locationDescribe = location.getLocationDescribe();//位置语义化描述


                long time = System.currentTimeMillis() / 1000;
                // The key is the MD5 of a fixed prefix followed by lat, lng, province, city,
                // address and the Unix time in seconds, joined with no separators. A null province
                // or city is concatenated as the text null.
                String param = "locate!e_e.@\u2014@" + lat + lng + province + city + addr + time;
                String key = OtherUtils.md5_code(param);

                // Coordinates and time go in raw, while text fields are URI-encoded. The string
                // begins with & and is passed to getApiUserLocate to form the full URL.
                String url = "&" + "x" + "=" + lat + "&" + "y" + "=" +lng + "&" + "address" + "=" + Uri.encode(addr) + "&"
                        + "time" + "=" + time + "&"
                        + "key" + "=" + key
                        + "&country" + "=" + Uri.encode(country)
                        + "&province" + "=" + Uri.encode(province)
                        + "&city" + "=" + Uri.encode(city)
                        + "&district" + "=" + Uri.encode(district)
                        + "&street" + "=" + Uri.encode(adr)
                        + "&describe" + "=" + Uri.encode(locationDescribe);

                url = ApiUtils.getApiUserLocate(url);
                // Volley sends a GET when the body is null. locComplete fires only when decodeJson
                // returns non-null; otherwise neither callback runs. Exceptions thrown in this
                // handler, including ones from the callback, are only printed.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
                    try {
                        if (MySingleton.INSTANCE.decodeJson(MyApplication.applicationContext, response) != null) {
                            if (locCallBack != null) locCallBack.locComplete();

                        }
                        Log.e("doRequestLoc", "onReceiveLocation: " + " locComplete");

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }, error -> {
                    error.printStackTrace();
                    // Reports the locType of the fix that was accepted, so on this path the code
                    // is always one of the four accepted types.
                    if (locCallBack != null) locCallBack.locFailed(locType);
                    Log.e("doRequestLoc", "onReceiveLocation: error :" + error.getMessage());
                });

                MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);


            } catch (Exception e) {
                e.printStackTrace();
                // Any exception thrown before the request is queued reports code 0.
                if (locCallBack != null) locCallBack.locFailed(0);
                Log.e("doRequestLoc", "onReceiveLocation: " + " locFailed " + e.getMessage());
            }
        }
    }

    /**
     * locFailed receives a Baidu locType when a fix is rejected or the upload fails, or 0 when
     * building the request throws.
     */
    public interface LocCallBack {
        void locComplete();
        void locFailed(int code);
    }

}
