/*
 * Binds the item_me_video_set_cover_vpager layout, whose root is a single ImageView exposed both
 * as the root and as bigImg. bind makes no child lookups; it only checks for null and casts.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class ItemMeVideoSetCoverVpagerBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Same object as the root, set by bind from the cast root view.
     */
    @NonNull
    public final ImageView bigImg;

    private ItemMeVideoSetCoverVpagerBinding(@NonNull ImageView rootView,
            @NonNull ImageView bigImg) {
        this.rootView = rootView;
        this.bigImg = bigImg;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeVideoSetCoverVpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeVideoSetCoverVpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_me_video_set_cover_vpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeVideoSetCoverVpagerBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast below unchanged, since casting null does
        // not throw, and would be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is some other view class.
        ImageView bigImg = (ImageView) rootView;

        return new ItemMeVideoSetCoverVpagerBinding((ImageView) rootView, bigImg);
    }
}
