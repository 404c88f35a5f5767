// Stand-in for LRecyclerView's com.github.jdsjlzx.view.SimpleViewSwitcher, the frame that holds the
// loading indicator in footer layouts; used only as a container here.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SimpleViewSwitcher extends FrameLayout {
    public SimpleViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
