package com.torvalia.roomlibrary.callback;

/**
 * The room library's name for com.torvalia.trtclibrary.callback.ITrtcCBgmNotify (same three
 * callbacks: onBGMStart, onBGMProgress, onBGMComplete).
 */
public interface ITrtcCBgmNotify extends com.torvalia.trtclibrary.callback.ITrtcCBgmNotify {
}
