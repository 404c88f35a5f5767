package com.torvalia.roomlibrary.callback;

import com.torvalia.roomlibrary.entity.AuxData;
import com.torvalia.roomlibrary.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

/** Events of the stream this client publishes. */
public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> streamInfo);

    void onCaptureVideoSizeChangedTo(int width, int height);

    void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId);

    void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality streamQuality);

    /** Extra audio to mix into the published stream, or null for none. */
    AuxData onAuxCallback(int dataLen);

    void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> streamInfo);
}
