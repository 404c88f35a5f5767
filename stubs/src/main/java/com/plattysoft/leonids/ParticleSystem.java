// Stand-in for Leonids' com.plattysoft.leonids.ParticleSystem: oneShot emits particles (random
// images of the given drawables) from the centre of a view into the parent view; each moves with a
// random speed/angle, accelerates, spins, scales, fades out at the end of its life and is gone after
// timeToLive ms.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parentView;
    private final Resources resources;
    private final int maxParticles;
    private final int[] drawableIds;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed, maxSpeed;
    private int minAngle, maxAngle;
    private float acceleration;
    private int accelerationAngle;
    private float minRotationSpeed, maxRotationSpeed;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(ViewGroup parentView, Resources resources, int maxParticles, int[] drawableRedIds, long timeToLive) {
        this.parentView = parentView;
        this.resources = resources;
        this.maxParticles = maxParticles;
        this.drawableIds = drawableRedIds;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /** Speeds in pixels per millisecond, angles in degrees (0 = right, 90 = down). */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.minSpeed = speedMin;
        this.maxSpeed = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    /** Acceleration in pixels per millisecond squared, in the direction of angle degrees. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long milisecondsBeforeEnd, Interpolator interpolator) {
        this.fadeOutDuration = milisecondsBeforeEnd;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits numParticles (at most maxParticles) at once from the centre of emitter; interpolator shapes the time. */
    public void oneShot(View emitter, int numParticles, Interpolator interpolator) {
        int[] parentLoc = new int[2], loc = new int[2];
        parentView.getLocationInWindow(parentLoc);
        emitter.getLocationInWindow(loc);
        float x0 = loc[0] - parentLoc[0] + emitter.getWidth() / 2f;
        float y0 = loc[1] - parentLoc[1] + emitter.getHeight() / 2f;
        List<Particle> particles = new ArrayList<>();
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            Particle p = new Particle();
            p.drawable = resources.getDrawable(drawableIds[random.nextInt(drawableIds.length)], null).mutate();
            p.scale = minScale + random.nextFloat() * (maxScale - minScale);
            float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
            double angle = Math.toRadians(minAngle + random.nextInt(Math.max(1, maxAngle - minAngle + 1)));
            p.vx = (float) (speed * Math.cos(angle));
            p.vy = (float) (speed * Math.sin(angle));
            p.rotationSpeed = minRotationSpeed + random.nextFloat() * (maxRotationSpeed - minRotationSpeed);
            particles.add(p);
        }
        double accAngle = Math.toRadians(accelerationAngle);
        float ax = (float) (acceleration * Math.cos(accAngle)), ay = (float) (acceleration * Math.sin(accAngle));
        ParticleField field = new ParticleField(parentView.getContext(), particles, x0, y0, ax, ay);
        parentView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            field.time = (float) a.getAnimatedValue();
            field.invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                parentView.removeView(field);
            }
        });
        animator.start();
    }

    private static class Particle {
        Drawable drawable;
        float scale, vx, vy, rotationSpeed;
    }

    private class ParticleField extends View {
        final List<Particle> particles;
        final float x0, y0, ax, ay;
        float time;

        ParticleField(Context context, List<Particle> particles, float x0, float y0, float ax, float ay) {
            super(context);
            this.particles = particles;
            this.x0 = x0;
            this.y0 = y0;
            this.ax = ax;
            this.ay = ay;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float t = time;
            float fade = 1f;
            if (fadeOutDuration > 0 && t > timeToLive - fadeOutDuration) {
                fade = 1f - fadeOutInterpolator.getInterpolation((t - (timeToLive - fadeOutDuration)) / fadeOutDuration);
            }
            for (Particle p : particles) {
                float x = x0 + p.vx * t + ax * t * t / 2;
                float y = y0 + p.vy * t + ay * t * t / 2;
                int w = p.drawable.getIntrinsicWidth() > 0 ? p.drawable.getIntrinsicWidth() : 32;
                int h = p.drawable.getIntrinsicHeight() > 0 ? p.drawable.getIntrinsicHeight() : 32;
                canvas.save();
                canvas.translate(x, y);
                canvas.rotate(p.rotationSpeed * t / 1000f);
                canvas.scale(p.scale, p.scale);
                p.drawable.setBounds(-w / 2, -h / 2, w / 2, h / 2);
                p.drawable.setAlpha((int) (255 * Math.max(0f, Math.min(1f, fade))));
                p.drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
