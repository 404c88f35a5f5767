package com.pelvonor.chat.customview;

import android.content.Context;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * Root of every BaseActivity screen. The top inset is left out (the activity puts its own status
 * bar view there); only the bottom inset, e.g. the open keyboard, becomes bottom padding.
 */
public class CustomInsetsLinearLayout extends LinearLayout {
    public CustomInsetsLinearLayout(Context context) {
        super(context);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets.consumeSystemWindowInsets();
    }
}
