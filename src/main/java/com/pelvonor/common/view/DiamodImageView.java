/*
 * Draws the image only inside a diamond whose corners sit at the midpoints of the view's edges, by
 * clipping the canvas before the usual drawing.
 */
package com.pelvonor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a diamond (rhombus) whose corners touch the middle of each side.
 */
public class DiamodImageView extends AppCompatImageView {
    private final Path path = new Path();

    public DiamodImageView(Context context) {
        super(context);
    }

    public DiamodImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The path is rebuilt from the current size on each draw, so it follows resizes. For a
        // 100×60 view the corners are (50,0), (100,30), (50,60) and (0,30).
        path.reset();
        path.moveTo(w / 2, 0);
        path.lineTo(w, h / 2);
        path.lineTo(w / 2, h);
        path.lineTo(0, h / 2);
        path.close();
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
