/*
 * Callbacks reporting background music start, progress against duration, and completion with error
 * codes.
 */
package com.torvalia.trtclibrary.callback;

public interface ITrtcCBgmNotify {
    void onBGMStart(int errCode);

    void onBGMProgress(long progress, long duration);

    void onBGMComplete(int errCode);
}
