/*
 * Draws a bitmap through a shader, so it fills a circle inscribed in the bounds without copying
 * the bitmap. onBoundsChange fits the bitmap to the bounds by centre-cropping and stores that as
 * the shader's matrix; draw then paints a circle with that shader and, for a guest, strokes a
 * white ring on top. setBounds must have been called before draw, or the shader keeps its default
 * identity matrix.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cropped to a circle that fills the bounds. A guest's avatar gets a white ring.
 */
public class CircleDrawable extends Drawable {
    private final Bitmap bitmap;
    private final boolean isGuest;
    /**
     * Draws the picture through its shader; FILTER_BITMAP_FLAG smooths the bitmap when it is
     * scaled.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleDrawable(Context context, Bitmap bitmap, boolean isGuest) {
        this.bitmap = bitmap;
        this.isGuest = isGuest;
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        // Ring width is 2dp in pixels.
        ringPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Centre-crop the bitmap into the bounds.
        float scale = Math.max(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap: in the example, x moves by (50 - 100) / 2 = -25, so equal
        // parts are cut from left and right.
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
        paint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
        if (isGuest) {
            // Radius less half the stroke keeps the whole 2dp ring inside the picture's circle
            // instead of half of it spilling out.
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius - ringPaint.getStrokeWidth() / 2, ringPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        ringPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the picture is filtered; the guest ring stays white.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
