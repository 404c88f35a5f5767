/*
 * Binds the item_add_music layout to a CheckBox and a TextView. The inflate methods build the view
 * tree and pass its root to bind, which finds both children by id and wraps them with the root in
 * a holder. A missing child stops binding with a NullPointerException naming the first missing id,
 * so a returned instance always has both fields set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemAddMusicBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CheckBox itemMusicAdd;

    public final TextView itemMusicName;

    private ItemAddMusicBinding(ConstraintLayout rootView, CheckBox itemMusicAdd,
            TextView itemMusicName) {
        this.rootView = rootView;
        this.itemMusicAdd = itemMusicAdd;
        this.itemMusicName = itemMusicName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAddMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAddMusicBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation; the root is added afterwards only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_add_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddMusicBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // item_music_add is tried first, so when both views are missing, item_music_add is the one
        // reported.
        missingId: {
            id = R.id.item_music_add;
            CheckBox itemMusicAdd = ViewBindings.findChildViewById(rootView, id);
            if (itemMusicAdd == null) {
                break missingId;
            }

            id = R.id.item_music_name;
            TextView itemMusicName = ViewBindings.findChildViewById(rootView, id);
            if (itemMusicName == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new ItemAddMusicBinding((ConstraintLayout) rootView, itemMusicAdd, itemMusicName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
