/*
 * Clips the drawing of the children to a rounded rectangle. The four corner radii come from XML
 * (ra_radius, which each corner attribute can override) or from setRoundLayoutRadius. The clip
 * path is rebuilt from the current size on every dispatchDraw. The layout's own background is
 * drawn outside dispatchDraw, so it is not clipped.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cydatra.huanxin.R;

/**
 * FrameLayout that clips its children to rounded corners.
 */
public class RoundAngleFrameLayout extends FrameLayout {
    /**
     * This is the layout Path.addRoundRect reads: x and y radius pairs for top-left, top-right,
     * bottom-right and bottom-left, which matches the corner numbers setCorner uses. Corners never
     * set stay 0 and are square.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Read by position in R.styleable.RoundAngleFrameLayout (alphabetical): 0 bottomLeftRadius,
            // 1 bottomRightRadius, 3 radius (default of each corner), 6 topLeftRadius, 7 topRightRadius.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            // ra_radius (default 0) is the fallback for each corner. For example, radius=8dp with
            // ra_top_left_radius=0 gives three rounded corners and a square top-left one.
            float radius = a.getDimension(R.styleable.RoundAngleFrameLayout_ra_radius, 0);
            setCorner(0, a.getDimension(R.styleable.RoundAngleFrameLayout_ra_top_left_radius, radius));
            setCorner(1, a.getDimension(R.styleable.RoundAngleFrameLayout_ra_top_right_radius, radius));
            setCorner(2, a.getDimension(R.styleable.RoundAngleFrameLayout_ra_bottom_right_radius, radius));
            setCorner(3, a.getDimension(R.styleable.RoundAngleFrameLayout_ra_bottom_left_radius, radius));
            a.recycle();
        }
    }

    public void setRoundLayoutRadius(float radius) {
        for (int corner = 0; corner < 4; corner++) {
            setCorner(corner, radius);
        }
        // Only the drawing changes, not the size, so a redraw is enough and no new layout is
        // requested.
        invalidate();
    }

    /**
     * The x and y radius of a corner are set to the same value, so each corner is a circular arc.
     */
    private void setCorner(int corner, float r) {
        radii[corner * 2] = r;
        radii[corner * 2 + 1] = r;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
