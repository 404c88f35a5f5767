/*
 * Draws a bitmap as a circle with a thin white ring around it. The bitmap is painted through a
 * clamped BitmapShader, so it appears at its own pixel origin without scaling, and the circles are
 * placed from the width and height given at construction rather than from the drawable's bounds.
 */
package com.pelvonor.chat.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonor.chat.utils.OtherUtils;

public class PaodaoDrawable extends Drawable {

    private Paint mPaint;
    private float bitmapHeight;
    private float bitmapWidth;
    /**
     * Shrinks the image circle inside the ring so the stroke does not cover its edge.
     */
    private int radiusMore = OtherUtils.dpToPx(1);
    private int strokeWidth = OtherUtils.dpToPx(1);
    private Paint paintAvatarBg;

    public PaodaoDrawable(Bitmap bitmap, float height, float width) {
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapHeight = height;
        bitmapWidth = width;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(bitmapShader);

        paintAvatarBg = new Paint();
        paintAvatarBg.setAntiAlias(true);
        paintAvatarBg.setColor(Color.WHITE);
        paintAvatarBg.setStrokeWidth(strokeWidth);
        paintAvatarBg.setStyle(Paint.Style.STROKE);

    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Example, if 1dp is 2px: width and height 100 give center (52, 50), an image radius of 48
        // and a ring of radius 50 whose stroke spans 49 to 51.
        canvas.drawCircle(bitmapWidth / 2+strokeWidth, bitmapHeight / 2, bitmapWidth / 2 - radiusMore, mPaint);
        canvas.drawCircle(bitmapWidth / 2+strokeWidth, bitmapHeight / 2, bitmapWidth / 2, paintAvatarBg);
    }

    @Override
    public void setAlpha(int i) {
        // Alpha and the color filter apply only to the image paint, not to the white ring.
        mPaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
