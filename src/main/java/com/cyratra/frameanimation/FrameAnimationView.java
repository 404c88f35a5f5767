package com.cyratra.frameanimation;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.List;

/**
 * Transparent TextureView that plays a FrameAnimation (a list of image files) at a fixed frame
 * interval, once or in a loop.
 */
public class FrameAnimationView extends TextureView implements TextureView.SurfaceTextureListener {
    private final FrameAnimation animation = new FrameAnimation(this);

    public FrameAnimationView(Context context) {
        this(context, null);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void playAnimation(List<FrameAnimation.PathData> paths, int startIndex) {
        animation.play(paths, startIndex);
    }

    /** Stops playback and clears the view; the frames are kept. */
    public void stopAnimation() {
        animation.stop();
    }

    /** Stops playback and frees the frames, the worker thread and the bitmap. */
    public void release() {
        animation.release();
    }

    public void onPause() {
        animation.interrupt();
    }

    /** Continues a playback cut by onPause, if restoreEnable. */
    public void onResume() {
        animation.restore();
    }

    public int getFrameInterval() {
        return animation.frameInterval;
    }

    /** Milliseconds per frame. */
    public void setFrameInterval(int frameInterval) {
        animation.frameInterval = frameInterval;
    }

    public FrameAnimation.RepeatMode getRepeatMode() {
        return animation.repeatMode;
    }

    public void setRepeatMode(FrameAnimation.RepeatMode repeatMode) {
        animation.repeatMode = repeatMode;
    }

    public FrameAnimation.ScaleType getScaleType() {
        return animation.scaleType;
    }

    public void setScaleType(FrameAnimation.ScaleType scaleType) {
        animation.scaleType = scaleType;
    }

    /** Decode each frame into the previous frame's bitmap when it fits. */
    public void setSupportInBitmap(boolean supportInBitmap) {
        animation.supportInBitmap = supportInBitmap;
    }

    public boolean isAutoRelease() {
        return animation.autoRelease;
    }

    /** Release everything once a ONCE playback has ended. */
    public void setAutoRelease(boolean autoRelease) {
        animation.autoRelease = autoRelease;
    }

    public boolean isRestoreEnable() {
        return animation.restoreEnable;
    }

    /** Whether a playback cut by onPause or a lost surface goes on from where it stopped. */
    public void setRestoreEnable(boolean restoreEnable) {
        animation.restoreEnable = restoreEnable;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        animation.restore();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        animation.interrupt();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
