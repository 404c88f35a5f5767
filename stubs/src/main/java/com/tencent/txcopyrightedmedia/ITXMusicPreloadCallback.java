// Stand-in for Tencent's com.tencent.txcopyrightedmedia.ITXMusicPreloadCallback.
package com.tencent.txcopyrightedmedia;

public interface ITXMusicPreloadCallback {
    void onPreloadStart(String musicId);

    void onPreloadProgress(String musicId, float progress);

    /** errorCode 0 on success. */
    void onPreloadComplete(String musicId, int errorCode, String errMsg);
}
