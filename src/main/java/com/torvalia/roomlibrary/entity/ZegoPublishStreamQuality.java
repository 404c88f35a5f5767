package com.torvalia.roomlibrary.entity;

/** Quality report of the published stream: quality grade, network frame rate and kbps. */
public class ZegoPublishStreamQuality {
    public int quality;
    public double vnetFps;
    public double vkbps;
}
