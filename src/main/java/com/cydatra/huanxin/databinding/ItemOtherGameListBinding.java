/*
 * Binds the item_other_game_list layout, exposing its ConstraintLayout root and four required
 * children: three TextViews and an ImageView. inflate builds the view tree, optionally adds it to
 * a parent and passes the root to bind. bind checks each id in a fixed order, returns a holder
 * whose fields are all non-null, or throws naming the first id that was not found.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemOtherGameListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemGamename;

    @NonNull
    public final ImageView itemImageview;

    @NonNull
    public final TextView itemLevel;

    @NonNull
    public final TextView itemNickname;

    private ItemOtherGameListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView itemGamename, @NonNull ImageView itemImageview,
            @NonNull TextView itemLevel, @NonNull TextView itemNickname) {
        this.rootView = rootView;
        this.itemGamename = itemGamename;
        this.itemImageview = itemImageview;
        this.itemLevel = itemLevel;
        this.itemNickname = itemNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOtherGameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOtherGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the returned view is the layout root, not parent; that
        // root is what bind must search.
        View root = inflater.inflate(R.layout.item_other_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOtherGameListBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was not found.
        int id;
        // The ids are tried as item_gamename, item_imageview, item_level, item_nickname. If the
        // layout lacked item_level, the first two lookups would pass and the exception would name
        // item_level.
        missingId: {
            id = R.id.item_gamename;
            TextView itemGamename = ViewBindings.findChildViewById(rootView, id);
            if (itemGamename == null) {
                break missingId;
            }

            // Assigned as ImageView; a view with this id of another class throws a
            // ClassCastException rather than breaking out.
            id = R.id.item_imageview;
            ImageView itemImageview = ViewBindings.findChildViewById(rootView, id);
            if (itemImageview == null) {
                break missingId;
            }

            id = R.id.item_level;
            TextView itemLevel = ViewBindings.findChildViewById(rootView, id);
            if (itemLevel == null) {
                break missingId;
            }

            id = R.id.item_nickname;
            TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
            if (itemNickname == null) {
                break missingId;
            }

            return new ItemOtherGameListBinding((ConstraintLayout) rootView, itemGamename,
                    itemImageview, itemLevel, itemNickname);
        }
        // Only reachable through a break, so id is always the one whose lookup just returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
