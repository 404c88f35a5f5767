package com.torvalia.roomlibrary;

import com.torvalia.roomlibrary.trtc.TRTCUserInfo;

/**
 * Room events as RoomApiManager hands them on (TRTCApiManagerImpl converts them). The callbacks are
 * those of com.torvalia.trtclibrary.TRTCListener, whose TRTCCloudDef types this library shares;
 * only the CDN user events carry the room library's TRTCUserInfo.
 */
public class TRTCListener extends com.torvalia.trtclibrary.TRTCListener {
    public void onUserAdd(TRTCUserInfo userInfo) {
    }

    public void onUserDel(TRTCUserInfo userInfo) {
    }
}
