/*
 * Binds the item_join_zone layout: a ConstraintLayout root with a plain View at item_bg and a
 * TextView at item_content. Inflating goes through bind, which finds both children and returns a
 * binding holding them, or throws naming the first one missing.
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

public final class ItemJoinZoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so any view class in the layout satisfies this id.
     */
    @NonNull
    public final View itemBg;

    @NonNull
    public final TextView itemContent;

    private ItemJoinZoneBinding(@NonNull ConstraintLayout rootView, @NonNull View itemBg,
            @NonNull TextView itemContent) {
        this.rootView = rootView;
        this.itemBg = itemBg;
        this.itemContent = itemContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJoinZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJoinZoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is this layout's root. Adding it
        // to parent happens next and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_join_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJoinZoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // item_bg is checked before item_content, so if both are absent the exception names
            // item_bg.
            id = R.id.item_bg;
            View itemBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBg == null) {
                break missingId;
            }

            id = R.id.item_content;
            TextView itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemJoinZoneBinding((ConstraintLayout) rootView, itemBg, itemContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
