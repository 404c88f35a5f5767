/*
 * Maps progress t to an elastic value. The ends are pinned, a period of 0 becomes 0.3, and s is
 * the phase shift that makes the curve start at 0 on its eased side. s is worked out on each call
 * before the curve for type is picked. type must not be null, because a switch on a null enum
 * throws NullPointerException.
 */
package com.pelvonor.chat.modules.chatroom.animation.interceplator;

import android.view.animation.Interpolator;

/**
 * Elastic easing (overshoots and springs back, like a released spring). amplitude is the size of
 * the overshoot (values below 1 count as 1), period the length of one swing in the 0..1 timeline.
 */
public class ElasticInterpolator implements Interpolator {
    private final EasingType.Type type;
    private final float amplitude;
    private final float period;

    public ElasticInterpolator(EasingType.Type type, float amplitude, float period) {
        this.type = type;
        this.amplitude = amplitude;
        this.period = period;
    }

    @Override
    public float getInterpolation(float t) {
        // The formulas only approach 0 and 1 at the ends, so the exact values are returned there.
        if (t <= 0) return 0;
        if (t >= 1) return 1;
        float p = period == 0 ? 0.3f : period;
        float a = amplitude;
        double s;
        if (a < 1) {
            a = 1;
            // With a at 1, asin(1/a) is π/2, so p/4 equals the shift the other branch would give.
            s = p / 4;
        } else {
            s = p / (2 * Math.PI) * Math.asin(1 / a);
        }
        switch (type) {
            case IN:
                return (float) in(t, a, p, s);
            case INOUT:
                return (float) inOut(t, a, p, s);
            case OUT:
            default:
                return (float) out(t, a, p, s);
        }
    }

    private static double in(double t, float a, float p, double s) {
        t -= 1;
        return -(a * Math.pow(2, 10 * t) * Math.sin((t - s) * (2 * Math.PI) / p));
    }

    private static double out(double t, float a, float p, double s) {
        // With a 1 and p 0.3, s is 0.075; at t 0.5 this gives 2^-5 · sin(8.90) + 1 = 0.03125 · 0.5
        // + 1 ≈ 1.016, just past the target.
        return a * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / p) + 1;
    }

    private static double inOut(double t, float a, float p, double s) {
        // The first half runs the in curve and the second half the out curve, each squeezed into
        // half the time and half the height.
        t *= 2;
        if (t < 1) {
            t -= 1;
            return -0.5 * (a * Math.pow(2, 10 * t) * Math.sin((t - s) * (2 * Math.PI) / p));
        }
        t -= 1;
        return a * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / p) * 0.5 + 1;
    }
}
