/*
 * Image span that carries its own tap handler; it does nothing on its own and needs
 * ClickableMovementMethod on the TextView.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * Image span that can be tapped; ClickableMovementMethod delivers the tap to onClick.
 */
public abstract class ClickableImageSpan extends ImageSpan {
    public ClickableImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public ClickableImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    /**
     * Called on finger release over the span's character; the widget is the TextView holding the
     * text.
     */
    public abstract void onClick(View widget);
}
