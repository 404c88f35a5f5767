// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView: an ImageView that fits the image
// and zooms it with a pinch (1x to 3x, around the pinch centre).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private boolean pinching;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                if (next == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    if (getScaleType() != ScaleType.MATRIX) {
                        Matrix m = new Matrix(getImageMatrix());
                        setScaleType(ScaleType.MATRIX);
                        setImageMatrix(m);
                    }
                    Matrix m = new Matrix(getImageMatrix());
                    m.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                    setImageMatrix(m);
                }
                scale = next;
                return true;
            }
        });
    }

    /** A second finger turns the gesture into a pinch: the click/long-click handling is cancelled. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the pinch is handled here: unlike the library, a zoomed image cannot be dragged and
        // a double tap does not zoom.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinching = false;
        } else if (event.getPointerCount() > 1 && !pinching) {
            pinching = true;
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!pinching) super.onTouchEvent(event);
        return true;
    }
}
