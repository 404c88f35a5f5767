/*
 * A text span that gives the text it covers a drop shadow, using the values last passed to
 * setShadowLayer, and leaves text measurement unchanged.
 */
package com.pelvonor.chat.customview;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class ShadowColorSpan extends MetricAffectingSpan {
    private int mShadowLayerColor;
    private float mShadowLayerRadius;
    private float mShadowLayerDx;
    private float mShadowLayerDy;

    @Override
    public void updateDrawState(TextPaint tp) {

        // Until setShadowLayer is called every value is 0, and a radius of 0 removes the shadow
        // layer.
        tp.setShadowLayer(mShadowLayerRadius, mShadowLayerDx, mShadowLayerDy, mShadowLayerColor);

    }

    @Override
    public void updateMeasureState(TextPaint p) {

    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        this.mShadowLayerRadius = radius;
        this.mShadowLayerDx = dx;
        this.mShadowLayerDy = dy;
        this.mShadowLayerColor = color;
    }
}
