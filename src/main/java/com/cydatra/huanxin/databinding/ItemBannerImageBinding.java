/*
 * Wraps the item_banner_image layout, whose root is itself an ImageView, so itemBanner and getRoot
 * return the same view and no child lookup takes place.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class ItemBannerImageBinding implements ViewBinding {
    private final ImageView rootView;

    public final ImageView itemBanner;

    private ItemBannerImageBinding(ImageView rootView, ImageView itemBanner) {
        this.rootView = rootView;
        this.itemBanner = itemBanner;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static ItemBannerImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBannerImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBannerImageBinding bind(View rootView) {
        // Casting null would succeed without error, so this check is what stops a null root from
        // producing a holder with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an ImageView.
        ImageView itemBanner = (ImageView) rootView;

        return new ItemBannerImageBinding((ImageView) rootView, itemBanner);
    }
}
