// Stand-in for the LiteAV SDK interface com.tencent.rtmp.ITXLivePlayListener (player event callbacks).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);
    void onNetStatus(Bundle status);
}
