/*
 * Image view that builds a tinted heart bitmap: createHeart draws a border image into a new
 * ARGB_8888 bitmap, then draws a heart image centred over it with the color applied. The decoded
 * source bitmaps, the Canvas and the Paint are static, so all HeartViews share one cache and one
 * drawing surface, and createHeart calls must not overlap.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cydatra.huanxin.R;

public class HeartView extends AppCompatImageView {

    private static final Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Canvas sCanvas = new Canvas();
    /**
     * Decoded lazily and reused until setColorAndDrawables receives an id that differs from this
     * instance's own.
     */
    private static Bitmap sHeart, sHeartBorder;

    private int mHeartResId = R.drawable.bini_l;
    private int mHeartBorderResId = R.drawable.lusa_l;

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawable(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // Shows the resource as it is, outside the cache and without tint.
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setColor(int color) {
        Bitmap bitmap = createHeart(color);
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setColorAndDrawables(int color, int heartDrawable, int heartBorderDrawable) {
        // The check compares only against this instance's ids, so the static bitmaps may have been
        // decoded for another instance's ids.
        if (heartDrawable != mHeartResId) {
            sHeart = null;
        }
        if (heartBorderDrawable != mHeartBorderResId) {
            sHeartBorder = null;
        }
        mHeartResId = heartDrawable;
        mHeartBorderResId = heartBorderDrawable;
        setColor(color);
    }

    public Bitmap createHeart(int color) {
        if (sHeart == null) {
            sHeart = BitmapFactory.decodeResource(getResources(), mHeartResId);
        }
        if (sHeartBorder == null) {
            sHeartBorder = BitmapFactory.decodeResource(getResources(), mHeartBorderResId);
        }
        Bitmap heart = sHeart;
        Bitmap heartBorder = sHeartBorder;

        // Sized to the border image; null means the allocation ran out of memory, and createHeart
        // then returns null as well.
        Bitmap bitmap = createBitmapSafely(heartBorder.getWidth(), heartBorder.getHeight());
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = sCanvas;
        canvas.setBitmap(bitmap);
        Paint paint = sPaint;
        canvas.drawBitmap(heartBorder, 0, 0, paint);
        // SRC_ATOP paints the color over the heart's own pixels and keeps their alpha, so
        // transparent areas stay clear.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        // Centres the heart on the border, e.g. a 100x90 border and an 80x70 heart give an offset
        // of (10, 10).
        canvas.drawBitmap(heart, (heartBorder.getWidth() - heart.getWidth()) / 2.0F,
                (heartBorder.getHeight() - heart.getHeight()) / 2.0F, paint);
        // Clearing the filter keeps the tint off the shared paint for the next border draw.
        paint.setColorFilter(null);
        // Detaching stops the shared canvas from holding on to the bitmap being returned.
        canvas.setBitmap(null);

        return bitmap;
    }

    private static Bitmap createBitmapSafely(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
