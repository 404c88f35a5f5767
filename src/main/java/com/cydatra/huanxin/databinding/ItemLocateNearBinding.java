/*
 * Wraps the item_locate_near layout so callers reach its root ConstraintLayout and its two
 * TextViews, content and title, through final fields instead of repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each child by id and is the
 * only path to an instance, because the constructor is private.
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

public final class ItemLocateNearBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemLocateNearBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    @NonNull
    public static ItemLocateNearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocateNearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs. The parent still supplies layout params. attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_locate_near, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocateNearBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so leaving this block leaves id on the first view
        // not found: if content exists but title does not, the message names title.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // This cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new ItemLocateNearBinding((ConstraintLayout) rootView, content,
                            title);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
