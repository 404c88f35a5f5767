/*
 * Binds the item_pet_list layout, exposing its ConstraintLayout root together with one ImageView
 * and three TextViews. Both inflate overloads create the tree, attach it only on request and then
 * call bind. bind resolves item_btn, item_icon, item_name and item_price in that order and builds
 * the holder only when all four exist; otherwise it throws, naming the absent id.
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

public final class ItemPetListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemBtn;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemPrice;

    /**
     * Private, so a binding exists only after bind has found all four views.
     */
    private ItemPetListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemBtn,
            @NonNull ImageView itemIcon, @NonNull TextView itemName, @NonNull TextView itemPrice) {
        this.rootView = rootView;
        this.itemBtn = itemBtn;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPetListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPetListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; attaching
        // is done on the next lines so bind always sees that root.
        View root = inflater.inflate(R.layout.item_pet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPetListBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was not found.
        int id;
        // The id is assigned before each lookup so that a break leaves it pointing at the failed
        // view. With item_btn missing, the block exits on its first check and the message names
        // item_btn.
        missingId: {
            id = R.id.item_btn;
            TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemBtn == null) {
                break missingId;
            }

            // Assigned as ImageView; a view of another class under this id throws a
            // ClassCastException here instead of breaking out.
            id = R.id.item_icon;
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_price;
            TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemPrice == null) {
                break missingId;
            }

            return new ItemPetListBinding((ConstraintLayout) rootView, itemBtn, itemIcon, itemName,
                    itemPrice);
        }
        // Turns the numeric id into its resource name so the message reads as a name rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
