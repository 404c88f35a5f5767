/*
 * Holds the views of the list_item_folder layout: a RelativeLayout root with two images and two
 * text labels. Both inflate overloads build the tree and call bind, which resolves the four
 * children in a fixed order. bind returns a binding holding all four, or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ListItemFolderBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView indicator;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView size;

    private ListItemFolderBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView cover,
            @NonNull ImageView indicator,
            @NonNull TextView name,
            @NonNull TextView size) {
        this.rootView = rootView;
        this.cover = cover;
        this.indicator = indicator;
        this.name = name;
        this.size = size;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFolderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent's layout params but unattached; addView below attaches on
        // request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.list_item_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFolderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cover, indicator, name, size, and each sets id before searching; if both
        // indicator and size are missing, the break happens at indicator and the message names
        // that id.
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.indicator;
            ImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; a root that is not a RelativeLayout
            // fails the cast with ClassCastException.
            return new ListItemFolderBinding((RelativeLayout) rootView, cover, indicator, name,
                    size);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
