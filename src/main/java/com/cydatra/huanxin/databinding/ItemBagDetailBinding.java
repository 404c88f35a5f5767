/*
 * Binds the item_bag_detail layout to typed fields. inflate builds the view tree from the layout,
 * and bind finds an icon image and five text views (number, reason, status, time and total) under
 * the root by id, then keeps them with the root in a holder. Binding is all or nothing: the first
 * id that finds no view ends the lookups and is named in a NullPointerException, so each field of
 * a returned holder is non-null.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

/**
 * The constructor is private, so instances come only from bind and always hold all six child
 * views.
 */
public final class ItemBagDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView number;

    public final TextView reason;

    public final TextView status;

    public final TextView time;

    public final TextView total;

    private ItemBagDetailBinding(ConstraintLayout rootView, ImageView icon, TextView number,
            TextView reason, TextView status, TextView time, TextView total) {
        this.rootView = rootView;
        this.icon = icon;
        this.number = number;
        this.reason = reason;
        this.status = status;
        this.time = time;
        this.total = total;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so the root has no parent layout params until the caller
     * adds it somewhere.
     */
    public static ItemBagDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBagDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root afterwards only when asked, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_bag_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBagDetailBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Ids are tried in the order icon, number, reason, status, time, total. If icon and number
        // are found and reason is not, the break leaves id at R.id.reason, and reason is the view
        // named even if status is also missing.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.number;
            // A view with this id that is not a TextView fails with ClassCastException at this
            // assignment rather than with the missing-view message.
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.reason;
            TextView reason = ViewBindings.findChildViewById(rootView, id);
            if (reason == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            return new ItemBagDetailBinding((ConstraintLayout) rootView, icon, number, reason,
                    status, time, total);
        }
        // Reached only after a break; getResourceName gives the full resource name of the missing
        // id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
