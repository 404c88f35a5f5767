/*
 * Wraps the item_banner_listimage layout, whose root is a ConvenientBanner, so itemBanner and
 * getRoot return the same object and bind does no child lookups.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cydatra.huanxin.R;

public final class ItemBannerListimageBinding implements ViewBinding {
    private final ConvenientBanner rootView;

    public final ConvenientBanner itemBanner;

    private ItemBannerListimageBinding(ConvenientBanner rootView, ConvenientBanner itemBanner) {
        this.rootView = rootView;
        this.itemBanner = itemBanner;
    }

    @Override
    public ConvenientBanner getRoot() {
        return rootView;
    }

    public static ItemBannerListimageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBannerListimageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the root only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_banner_listimage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBannerListimageBinding bind(View rootView) {
        // A cast of null would pass, so without this check a null root would produce a holder with
        // null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any class other than ConvenientBanner.
        ConvenientBanner itemBanner = (ConvenientBanner) rootView;

        return new ItemBannerListimageBinding((ConvenientBanner) rootView, itemBanner);
    }
}
