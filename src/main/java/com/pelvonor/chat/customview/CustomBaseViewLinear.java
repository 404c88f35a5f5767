/*
 * Abstract LinearLayout base that inflates the subclass's layout into itself, then lets the
 * subclass bind its views. Subclasses supply getLayoutId (returning -1 skips inflation) and
 * initView, and the attribute constructor first calls the init hook so attributes can be read
 * before inflation. All hooks run inside the superclass constructor, before subclass field
 * initializers have executed.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class CustomBaseViewLinear extends LinearLayout {
    public Context context;
    public LayoutInflater layoutInflater;

    public CustomBaseViewLinear(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        try {
            if (getLayoutId() != -1) {
                layoutInflater.inflate(getLayoutId(), this, true);
            }
            // Unlike the attribute constructor, initView runs here even when getLayoutId is -1 and
            // nothing was inflated.
            initView();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
    }

    public CustomBaseViewLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        try {
            init(context, attrs);
            if (getLayoutId() != -1) {
                layoutInflater.inflate(getLayoutId(), this, true);
                initView();
            }
        } catch (OutOfMemoryError err) {
            // An OutOfMemoryError is only printed, so construction finishes with whatever was
            // inflated or bound before the error.
            err.printStackTrace();
        }
    }

    protected void init(Context context, AttributeSet attrs) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

}
