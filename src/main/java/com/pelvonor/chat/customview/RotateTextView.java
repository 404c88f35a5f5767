/*
 * Rotates the canvas around the view's centre before TextView draws, so the text appears tilted.
 * The measured size and touch area stay upright.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn tilted about its centre (the gift button's combo count).
 */
public class RotateTextView extends AppCompatTextView {
    /**
     * Canvas y points down, so a negative angle turns the drawing counter-clockwise on screen.
     */
    private static final float DEGREES = -15f;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        // Restoring undoes the rotation, so whatever is drawn later on the same canvas is not
        // tilted.
        canvas.restore();
    }
}
