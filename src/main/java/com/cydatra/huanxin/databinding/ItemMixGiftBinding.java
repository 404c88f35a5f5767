/*
 * Wraps the item_mix_gift layout so callers get its root ConstraintLayout and five required
 * children, two ImageViews and three TextViews, as typed fields. Both inflate overloads build the
 * view tree and hand it to bind, which looks up each child by ID and calls the private constructor
 * only after all five are found. A root that is not a ConstraintLayout, or a tree missing any
 * listed ID, makes bind throw instead of returning a partial binding.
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

public final class ItemMixGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView coin;

    @NonNull
    public final ImageView gift;

    @NonNull
    public final ImageView giftBg;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    private ItemMixGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coin,
            @NonNull ImageView gift, @NonNull ImageView giftBg, @NonNull TextView name,
            @NonNull TextView number) {
        this.rootView = rootView;
        this.coin = coin;
        this.gift = gift;
        this.giftBg = giftBg;
        this.name = name;
        this.number = number;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMixGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMixGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater give the root layout params that suit
        // that parent without attaching it; attaching happens just below and only on request, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mix_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMixGiftBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break leaves id naming the first child not
        // found; if gift and name are both absent, only gift is reported because it is checked
        // first.
        missingId: {
            id = R.id.coin;
            TextView coin = ViewBindings.findChildViewById(rootView, id);
            if (coin == null) {
                break missingId;
            }

            id = R.id.gift;
            ImageView gift = ViewBindings.findChildViewById(rootView, id);
            if (gift == null) {
                break missingId;
            }

            id = R.id.gift_bg;
            ImageView giftBg = ViewBindings.findChildViewById(rootView, id);
            if (giftBg == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemMixGiftBinding((ConstraintLayout) rootView, coin, gift, giftBg, name,
                    number);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
