package com.renredex.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture view of the avatar crop layout.
 */
public class SuperImageView extends ImageView {
    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
