/*
 * An Animation that mirrors its target horizontally on every frame, whatever the interpolated
 * time: x is scaled by -1 and then shifted by twice mCenterX, so the flip is about the vertical
 * line x = mCenterX, which maps to itself.
 */
package com.pelvonor.chat.customview;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MirrorAnimation extends Animation {

    private Camera mCamera = new Camera();
    private final float mCenterX;
    private final float mCenterY;
    public MirrorAnimation(float centerX, float centerY) {
        super();
        mCenterX = centerX;
        mCenterY = centerY;
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        matrix.postScale(-1f, 1f);
        matrix.postTranslate(mCenterX * 2, 0);

    }

}
