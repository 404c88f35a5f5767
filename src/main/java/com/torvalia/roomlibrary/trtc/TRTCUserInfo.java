package com.torvalia.roomlibrary.trtc;

/**
 * The room library's name for com.torvalia.trtclibrary.trtc.TRTCUserInfo (userId, streamId); one
 * copy of the fields serves both.
 */
public class TRTCUserInfo extends com.torvalia.trtclibrary.trtc.TRTCUserInfo {
}
