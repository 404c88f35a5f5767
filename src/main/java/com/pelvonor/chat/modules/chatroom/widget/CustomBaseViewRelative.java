package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * RelativeLayout twin of CustomBaseViewLinear: subclasses supply a layout, inflated into this
 * view, and set up their children in initView(). Both hooks run inside the super constructor.
 */
public abstract class CustomBaseViewRelative extends RelativeLayout {

    public CustomBaseViewRelative(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CustomBaseViewRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        try {
            if (getLayoutId() != -1) {
                LayoutInflater.from(context).inflate(getLayoutId(), this, true);
            }
            initView();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
