/*
 * Wraps the item_noble layout so callers reach its ConstraintLayout root and its two TextViews
 * through final fields instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves each child id once. bind either builds the holder with every field set or throws,
 * naming the first id it could not find.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemNobleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemContent;

    @NonNull
    public final TextView itemTitle;

    private ItemNobleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemContent,
            @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNobleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNobleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater uses it only to build the
        // root's layout params; inserting the view is left to the explicit addView below, and bind
        // runs the same way either way.
        View root = inflater.inflate(R.layout.item_noble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNobleBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was not found.
        int id;
        missingId: {
            id = R.id.item_content;
            TextView itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than with the
            // missing-id message.
            return new ItemNobleBinding((ConstraintLayout) rootView, itemContent, itemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
