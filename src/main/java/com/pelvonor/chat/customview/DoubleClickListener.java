package com.pelvonor.chat.customview;

import android.view.View;

/**
 * NoDoubleClickListener under the name its Java callers use: onDoubleClick runs only for clicks
 * at least the interval apart.
 */
public abstract class DoubleClickListener extends NoDoubleClickListener {
    public DoubleClickListener(int interval) {
        super(interval);
    }

    @Override
    public void onNoDoubleClick(View v) {
        onDoubleClick(v);
    }

    public abstract void onDoubleClick(View v);
}
