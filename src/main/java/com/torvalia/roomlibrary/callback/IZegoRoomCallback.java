/*
 * Callbacks about the connection to a room and what it holds; each one carries the roomID it
 * concerns.
 */
package com.torvalia.roomlibrary.callback;

import com.torvalia.roomlibrary.entity.ZegoStreamInfo;

/** Room events. onStreamUpdated's updateType is 2001 for added streams, 2002 for deleted ones. */
public interface IZegoRoomCallback {
    void onKickOut(int reason, String roomID);

    void onDisconnect(int errorCode, String roomID);

    void onReconnect(int errorCode, String roomID);

    void onTempBroken(int errorCode, String roomID);

    void onStreamUpdated(int updateType, ZegoStreamInfo[] streamList, String roomID);

    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID);

    /**
     * A text command sent by another user, given with that user's id and name.
     */
    void onRecvCustomCommand(String userId, String userName, String content, String roomID);
}
