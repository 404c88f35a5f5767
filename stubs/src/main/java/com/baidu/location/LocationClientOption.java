// Stand-in for the Baidu location SDK class com.baidu.location.LocationClientOption (request settings, kept only).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean isNeedAddress, isNeedLocationDescribe, openGps;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    /**
     * Only stored; unlike the Baidu SDK, no repeated fix at this interval follows a start.
     */
    public void setScanSpan(int scanSpanMs) { scanSpan = scanSpanMs; }
    public void setIsNeedAddress(boolean need) { isNeedAddress = need; }
    public void setIsNeedLocationDescribe(boolean need) { isNeedLocationDescribe = need; }
    public void setOpenGps(boolean open) { openGps = open; }
}
