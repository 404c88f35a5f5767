// Stand-in for the LiteAV SDK class com.tencent.rtmp.TXLiveConstants: the player event codes the app uses.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_RENDER_BEGIN = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
}
