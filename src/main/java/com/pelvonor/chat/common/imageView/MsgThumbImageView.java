package com.pelvonor.chat.common.imageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The picture of an image, gif or video message, drawn on the given rounded background. A load
 * reports the loaded picture's size so the message can size its bubble; a recycled view only
 * reports the load it was last given (matched by its tag, the message id).
 */
public class MsgThumbImageView extends AppCompatImageView {

    public interface Callback {
        void success(int[] bounds);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAsResource(int resId, int maskId) {
        setTag(null);
        Glide.with(getContext()).clear(this);
        setBackgroundResource(maskId);
        setImageResource(resId);
    }

    /** path is a file or a URL; width and height bound the picture. */
    public void loadAsPath(String path, final String tag, int width, int height, int maskId, final Callback callback) {
        setTag(tag);
        setBackgroundResource(maskId);
        Glide.with(getContext()).load(path).override(width, height).fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null && tag != null && tag.equals(getTag())) {
                            callback.success(new int[]{resource.getIntrinsicWidth(), resource.getIntrinsicHeight()});
                        }
                        return false;
                    }
                })
                .into(this);
    }
}
