/*
 * Clips its children to a shape with rounded top corners and a top edge that sits topCoupRadius
 * below the view's top. That edge can carry a semicircular notch in the middle, with optional
 * smaller notches to its left and right. The area inside the shape is painted white before the
 * children draw. The radii are read once from XML attributes, and setHasLeftOrRightRank toggles
 * the side notches at run time.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class RoundCoupeLinerLayout extends LinearLayout {
    /**
     * All radii are in pixels, as TypedArray.getDimension returns them, and each stays 0 when no
     * attributes are passed.
     */
    private float topLeftRadius = 0, topRightRadius = 0, topCoupRadius = 0, leftAvatarRadius = 0, rightAvatarRadius = 0;
    private boolean hasLeft, hasRight;

    public RoundCoupeLinerLayout(Context context) {
        this(context, null);
    }

    public RoundCoupeLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCoupeLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            // ra_radius is the fallback for both top corner radii; the other radii fall back to 0.
            float defaultAngle = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_ra_radius, 0);
            topLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_ra_top_left_radius, defaultAngle);
            topRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_ra_top_right_radius, defaultAngle);
            topCoupRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_ra_top_coup_radius, 0);
            leftAvatarRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_ra_left_avatar_radius, 0);
            rightAvatarRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_ra_right_avatar_radius, 0);
            typedArray.recycle();
        }
    }

    /**
     * These flags only take effect when topCoupRadius is non-zero, because the side notches are
     * drawn inside that branch.
     */
    public void setHasLeftOrRightRank(boolean hasLeft, boolean hasRight) {
        this.hasLeft = hasLeft;
        this.hasRight = hasRight;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Below API 18 the shape is skipped, so the children draw unclipped and no white
        // background is painted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int w = getWidth();
            int h = getHeight();

            Path path = new Path();
            path.moveTo(0, topLeftRadius + topCoupRadius);
            // 左上角
            path.arcTo(new RectF(0, topCoupRadius, topLeftRadius * 2, topCoupRadius + topLeftRadius * 2), -180, 90);
            if (topCoupRadius != 0) {
                if (hasLeft) {
                    // 左侧半圆
                    float left = w / 2 - topCoupRadius - OtherUtils.dpToPx(21) - leftAvatarRadius * 2;
                    // The side notch ends 21dp short of the middle notch's left edge and is two
                    // leftAvatarRadius wide, centred on the top-edge line.
                    float right = w / 2 - topCoupRadius - OtherUtils.dpToPx(21);
                    path.lineTo(left, topCoupRadius);
                    path.arcTo(new RectF(left, topCoupRadius - leftAvatarRadius, right, topCoupRadius - leftAvatarRadius + leftAvatarRadius * 2), 180, -180);
                }

                // 中间半圆
                path.lineTo(w / 2 - topCoupRadius, topCoupRadius);
                // w / 2 is integer division, so on an odd width the notch sits half a pixel left
                // of centre. For example, w = 400 and topCoupRadius = 24 give a rect from x 176 to
                // 224, and sweeping -180 from its left point runs counterclockwise through the
                // lowest point, so the arc scoops down to y = 48 from the edge at y = 24.
                path.arcTo(new RectF(w / 2 - topCoupRadius, 0, w / 2 + topCoupRadius, topCoupRadius * 2), 180, -180);

                if (hasRight) {
                    // 右侧半圆
                    float left = w / 2 + topCoupRadius + OtherUtils.dpToPx(21);
                    float right = w / 2 + topCoupRadius + OtherUtils.dpToPx(21) + rightAvatarRadius * 2;
                    path.lineTo(left, topCoupRadius);
                    path.arcTo(new RectF(left, topCoupRadius - rightAvatarRadius, right, topCoupRadius - rightAvatarRadius + rightAvatarRadius * 2), 180, -180);
                }
            }
            path.lineTo(w - topRightRadius, topCoupRadius);
            // 右上角
            path.arcTo(new RectF(w - topRightRadius * 2, topCoupRadius, w, topCoupRadius + topRightRadius * 2), -90, 90);
            // 右下角
            path.lineTo(w, h);
            // 左下角
            path.lineTo(0, h);

            path.close();
            canvas.clipPath(path);
            // The fill is limited to the clip, so the corners and notches stay transparent while
            // the area behind the children turns white.
            canvas.drawColor(Color.WHITE);
        }
        super.dispatchDraw(canvas);
    }
}
