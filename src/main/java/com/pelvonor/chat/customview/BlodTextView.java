/*
 * Text view that loads fonts/lkfont.ttf from the app assets and applies it as the typeface. Each
 * constructor reads the asset again through Typeface.createFromAsset, so every instance builds its
 * own Typeface object.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BlodTextView extends AppCompatTextView {
    public BlodTextView(Context context) {
        super(context);
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/lkfont.ttf");
        setTypeface(mTypeface);
    }

    public BlodTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/lkfont.ttf");
        setTypeface(mTypeface);
    }

    public  BlodTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/lkfont.ttf");
        setTypeface(mTypeface);
    }


}
