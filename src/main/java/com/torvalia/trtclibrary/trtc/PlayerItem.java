/*
 * Record linking a user id and play URL to its live player.
 */
package com.torvalia.trtclibrary.trtc;

import com.tencent.rtmp.TXLivePlayer;

public class PlayerItem {
    public String userId;
    public String playUrl;
    public TXLivePlayer livePlayer;
}
