package com.pelvonor.chat.modules.dynamic;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The inline video player of dynamics, feedback records and video lists (layout tag
 * com.pelvonor.chat.modules.dynamic.MyVideo): the JiaoZi standard player.
 */
public class MyVideo extends JzvdStd {

    /**
     * Used by Jzvd itself (cloneAJzvd, by reflection) when the player goes full screen.
     */
    public MyVideo(Context context) {
        super(context);
    }

    public MyVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
