package com.torvalia.roomlibrary.callback;

/** A capture device (camera, microphone) failed. */
public interface IZegoDeviceEventCallback {
    void onDeviceError(String deviceName, int errorCode);
}
