// Stand-in for the Baidu location SDK class com.baidu.location.BDLocation (one location result). The stand-in
// client never has a fix, so it only hands out results that carry an error type.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;

    BDLocation(int locType) { this.locType = locType; }

    public int getLocType() { return locType; }
    public double getLatitude() { return 0; }
    public double getLongitude() { return 0; }
    public float getRadius() { return 0; }
    public String getCoorType() { return null; }
    public String getAddrStr() { return null; }
    public String getCountry() { return null; }
    public String getProvince() { return null; }
    public String getCity() { return null; }
    public String getDistrict() { return null; }
    public String getStreet() { return null; }
    public String getLocationDescribe() { return null; }
}
