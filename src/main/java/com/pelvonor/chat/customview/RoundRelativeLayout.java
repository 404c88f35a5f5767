/*
 * Clips the children to a circle whose diameter is the view's width, touching the left and top
 * edges. The height is not used, so in a view taller than it is wide, everything below the circle
 * is cut off.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 *  圆形layout
 */
public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Below API 18 no clip is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int r = getWidth() / 2;
            Path path = new Path();
            path.addCircle(r, r, r, Path.Direction.CCW);//CW为顺时针，CCW为逆时针
            path.close();
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }
}
