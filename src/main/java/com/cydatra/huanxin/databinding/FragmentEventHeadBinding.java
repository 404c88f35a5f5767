/*
 * Binds fragment_event_head, whose root is a ConstraintLayout, to an ImageView under item_image
 * and a CardView under item_index_banner_layout. Both inflate variants lead to bind, which
 * resolves the two ids in order inside a labelled block. It returns a binding only when both views
 * exist, and otherwise throws NullPointerException carrying the resource name of the first missing
 * id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentEventHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemImage;

    /**
     * Typed as the androidx CardView. The view under this id must be a CardView or a subclass, or
     * the implicit cast on the generic lookup throws ClassCastException.
     */
    @NonNull
    public final CardView itemIndexBannerLayout;

    private FragmentEventHeadBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView itemImage, @NonNull CardView itemIndexBannerLayout) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemIndexBannerLayout = itemIndexBannerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root. When attachToParent is
        // true, the root is added to parent by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_event_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If item_image is present but item_index_banner_layout is not, id was last set to
            // R.id.item_index_banner_layout, so that is the name reported below.
            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_index_banner_layout;
            CardView itemIndexBannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemIndexBannerLayout == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after both lookups succeed.
            return new FragmentEventHeadBinding((ConstraintLayout) rootView, itemImage,
                    itemIndexBannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
