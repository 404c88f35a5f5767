package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the light (thin) system sans-serif face; used for rank numbers and counts.
 */
public class ThinTextView extends AppCompatTextView {
    public ThinTextView(Context context) {
        this(context, null);
    }

    public ThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
