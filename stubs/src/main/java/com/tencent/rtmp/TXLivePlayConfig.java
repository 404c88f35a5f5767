// Stand-in for the LiteAV SDK class com.tencent.rtmp.TXLivePlayConfig (player cache settings, kept only).
package com.tencent.rtmp;

public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime;
    private float maxAutoAdjustCacheTime, minAutoAdjustCacheTime;

    public void setAutoAdjustCacheTime(boolean value) { autoAdjustCacheTime = value; }
    public void setMaxAutoAdjustCacheTime(float seconds) { maxAutoAdjustCacheTime = seconds; }
    public void setMinAutoAdjustCacheTime(float seconds) { minAutoAdjustCacheTime = seconds; }
}
