package com.torvalia.roomlibrary;

/**
 * The room library's name for com.torvalia.trtclibrary.TRTCLivePlayerListener.
 */
public class TRTCLivePlayerListener extends com.torvalia.trtclibrary.TRTCLivePlayerListener {
}
