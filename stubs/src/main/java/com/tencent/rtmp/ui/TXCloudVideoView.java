// Stand-in for the LiteAV SDK view com.tencent.rtmp.ui.TXCloudVideoView (video render surface): an empty
// FrameLayout, since no video is rendered.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) { super(context); }
    public TXCloudVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
