package com.pelvonor.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.me.PhotoViewerActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image helpers: animated WebP in drawees, avatar frames, shape backgrounds, the photo viewer,
 * and bitmap files for uploads and covers.
 */
public class ImageUtils {

    private static final long MAX_UPLOAD_BYTES = 1024 * 1024;
    private static final int MAX_UPLOAD_EDGE = 1920;

    /**
     * Plays an animated image (WebP/GIF) from a server file name or URL, looping.
     */
    public static void setWebpUrl(String url, SimpleDraweeView view) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(OtherUtils.getFileUrl(url)))
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Shows the animation once for durationMs, then hides the view (posted on handler when given).
     */
    public static void setSingleWebpUrl(String url, SimpleDraweeView view, int durationMs, Handler handler) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        setWebpUrl(url, view);
        Runnable hide = () -> {
            OtherUtils.stopViewAnimation(view);
            view.setVisibility(View.GONE);
        };
        if (handler != null) {
            handler.postDelayed(hide, durationMs);
        } else {
            view.postDelayed(hide, durationMs);
        }
    }

    public static void setAvatarFrame(String avatarFrame, String avatarFramePro, SimpleDraweeView frameView, View avatarBg) {
        setAvatarFrame(avatarFrame, avatarFramePro, frameView, avatarBg, false);
    }

    /**
     * The animated frame (avatarFramePro) wins over the still one (avatarFrame). With a frame the
     * plain avatar background is hidden unless keepBg; without one the frame view is hidden and the
     * background shown.
     */
    public static void setAvatarFrame(String avatarFrame, String avatarFramePro, SimpleDraweeView frameView, View avatarBg, boolean keepBg) {
        boolean hasFrame = !TextUtils.isEmpty(avatarFramePro) || !TextUtils.isEmpty(avatarFrame);
        if (frameView != null) {
            if (!TextUtils.isEmpty(avatarFramePro)) {
                frameView.setVisibility(View.VISIBLE);
                setWebpUrl(avatarFramePro, frameView);
            } else if (!TextUtils.isEmpty(avatarFrame)) {
                frameView.setVisibility(View.VISIBLE);
                frameView.setImageURI(Uri.parse(OtherUtils.getFileUrl(avatarFrame)));
            } else {
                frameView.setVisibility(View.GONE);
            }
        }
        if (avatarBg != null) {
            avatarBg.setVisibility(hasFrame && !keepBg ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A rounded rectangle: solidColor and strokeColor are hex without "#" (RRGGBB or AARRGGBB),
     * either may be null; strokeWidthDp and radiusDp are in dp.
     */
    public static GradientDrawable createBackground(String solidColor, String strokeColor, float strokeWidthDp, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(OtherUtils.dpToPx(radiusDp));
        if (!TextUtils.isEmpty(solidColor)) {
            drawable.setColor(Color.parseColor("#" + solidColor));
        }
        if (!TextUtils.isEmpty(strokeColor)) {
            float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
            drawable.setStroke(Math.max(1, (int) (strokeWidthDp * density + 0.5f)), Color.parseColor("#" + strokeColor));
        }
        return drawable;
    }

    /**
     * Opens the full-screen viewer on the photo at position.
     */
    public static void previewPhoto(Context context, List<String> photos, int position) {
        if (context == null || photos == null || photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putStringArrayListExtra("photo_list", new ArrayList<>(photos));
        intent.putExtra("position", position);
        if (OtherUtils.scanForActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Decodes a local image file, scaled down so its longer edge is at most 1920 pixels.
     */
    public static Bitmap getBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_UPLOAD_EDGE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Rewrites srcPath as a JPEG of at most 1 MiB at destPath (the two may be the same file),
     * lowering the quality step by step; deleteSrc removes a different source afterwards.
     */
    public static boolean compressAndGenImage(String srcPath, String destPath, boolean deleteSrc) {
        Bitmap bitmap = getBitmap(srcPath);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > MAX_UPLOAD_BYTES && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        try (OutputStream out = new FileOutputStream(destPath)) {
            bytes.writeTo(out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (deleteSrc && !TextUtils.equals(srcPath, destPath)) {
            OtherUtils.deleteFile(srcPath);
        }
        return true;
    }

    /**
     * Writes the bitmap as a JPEG file; false when it cannot be written.
     */
    public static boolean storeImage(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A copy turned clockwise by degrees.
     */
    public static Bitmap photoRotation(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * PNG bytes of the bitmap (e.g. a share thumbnail); needRecycle frees the bitmap afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
