/*
 * Binds the item_beauty layout to typed fields. inflate builds the tree, and bind looks up a
 * SimpleDraweeView icon and a TextView label under the root by id, storing both with the root in a
 * holder. If either view is missing, bind throws a NullPointerException naming the first missing
 * id, so a returned holder never has a null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemBeautyBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SimpleDraweeView itemIcon;

    public final TextView itemLabel;

    private ItemBeautyBinding(ConstraintLayout rootView, SimpleDraweeView itemIcon,
            TextView itemLabel) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemLabel = itemLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemBeautyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated unattached; when attachToParent is true it is added to parent
     * afterwards, which must then be non-null.
     */
    public static ItemBeautyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBeautyBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // item_icon is tried before item_label, so when both are absent only item_icon appears in
        // the message.
        missingId: {
            id = R.id.item_icon;
            SimpleDraweeView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_label;
            TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
            return new ItemBeautyBinding((ConstraintLayout) rootView, itemIcon, itemLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
