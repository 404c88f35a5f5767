/*
 * Callbacks keyed by streamID report the state, quality and frame size of each played stream; two
 * more carry join-live invitations and end commands from other users.
 */
package com.torvalia.roomlibrary.callback;

import com.torvalia.roomlibrary.entity.ZegoPlayStreamQuality;

/** Events of the streams this client plays. */
public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int errorCode, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality streamQuality);

    void onInviteJoinLiveRequest(int requestID, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID);

    void onVideoSizeChangedTo(String streamID, int width, int height);
}
