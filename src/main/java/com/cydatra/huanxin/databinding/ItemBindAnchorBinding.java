/*
 * Binds the item_bind_anchor layout to two ImageView fields, itemAdd and itemImage. inflate builds
 * the tree and bind finds both by id under the root, storing them with the root in a holder. A
 * missing view ends binding with a NullPointerException naming the first missing id, so any
 * returned instance has both fields set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemBindAnchorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView itemAdd;

    public final ImageView itemImage;

    private ItemBindAnchorBinding(ConstraintLayout rootView, ImageView itemAdd,
            ImageView itemImage) {
        this.rootView = rootView;
        this.itemAdd = itemAdd;
        this.itemImage = itemImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemBindAnchorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBindAnchorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; the root is added afterwards only when attachToParent is true,
        // so parent must be non-null then.
        View root = inflater.inflate(R.layout.item_bind_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBindAnchorBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // item_add is looked up first, so if both views are missing, item_add is the id reported.
        missingId: {
            id = R.id.item_add;
            ImageView itemAdd = ViewBindings.findChildViewById(rootView, id);
            if (itemAdd == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemBindAnchorBinding((ConstraintLayout) rootView, itemAdd, itemImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
