package com.renredex.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The selection box on a picker grid cell.
 */
public class SuperCheckBox extends CheckBox {
    public SuperCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
