package com.torvalia.trtclibrary;

import android.os.Bundle;

/**
 * Events of a player started by TRTCLivePlayer. Both callbacks do nothing here.
 */
public class TRTCLivePlayerListener {
    public void onPlayEvent(int event, Bundle params) {
    }

    public void onNetStatus(Bundle status) {
    }
}
