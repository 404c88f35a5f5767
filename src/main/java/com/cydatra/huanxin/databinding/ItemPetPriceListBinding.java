/*
 * Binds the single-TextView item_pet_price_list layout to its ConstraintLayout root. The inflate
 * overloads create the view and hand it to bind. bind looks up item_price once and either returns
 * the holder or throws with that id's resource name.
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

public final class ItemPetPriceListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemPrice;

    /**
     * Private, so the only route to an instance is bind, after item_price has been found.
     */
    private ItemPetPriceListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView itemPrice) {
        this.rootView = rootView;
        this.itemPrice = itemPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPetPriceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPetPriceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; the view is added to it on the next lines,
        // and only when requested.
        View root = inflater.inflate(R.layout.item_pet_price_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPetPriceListBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was not found.
        int id;
        // With a single lookup, the only id this block can report is item_price.
        missingId: {
            id = R.id.item_price;
            TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemPrice == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs after the lookup, so a wrong root type throws a
            // ClassCastException rather than the missing-id exception.
            return new ItemPetPriceListBinding((ConstraintLayout) rootView, itemPrice);    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
