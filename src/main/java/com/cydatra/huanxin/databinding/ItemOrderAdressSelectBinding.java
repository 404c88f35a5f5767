/*
 * Binds the item_order_adress_select layout: a ConstraintLayout root with seven required children,
 * including an ImageView under item_default_btn and a Space under item_default_space. Either
 * inflate overload produces the root and hands it to bind. bind resolves the ids one after another
 * and either returns a fully populated instance or throws before any instance exists, so a caller
 * never sees a partly bound holder.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemOrderAdressSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemAdress;

    @NonNull
    public final TextView itemDefault;

    @NonNull
    public final ImageView itemDefaultBtn;

    @NonNull
    public final Space itemDefaultSpace;

    @NonNull
    public final TextView itemNickname;

    @NonNull
    public final TextView itemPhone;

    @NonNull
    public final View line;

    /**
     * Reachable only from bind, so each view passed in has already been found under rootView.
     */
    private ItemOrderAdressSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView itemAdress, @NonNull TextView itemDefault,
            @NonNull ImageView itemDefaultBtn, @NonNull Space itemDefaultSpace,
            @NonNull TextView itemNickname, @NonNull TextView itemPhone, @NonNull View line) {
        this.rootView = rootView;
        this.itemAdress = itemAdress;
        this.itemDefault = itemDefault;
        this.itemDefaultBtn = itemDefaultBtn;
        this.itemDefaultSpace = itemDefaultSpace;
        this.itemNickname = itemNickname;
        this.itemPhone = itemPhone;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderAdressSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the caller must add the returned root to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderAdressSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the inflater returns the
        // layout root rather than parent, and bind searches the right tree.
        View root = inflater.inflate(R.layout.item_order_adress_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderAdressSelectBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was not found.
        int id;
        // Lookups run in declaration order and stop at the first absent id. If item_nickname and
        // line were both missing, only item_nickname would be reported.
        missingId: {
            id = R.id.item_adress;
            TextView itemAdress = ViewBindings.findChildViewById(rootView, id);
            if (itemAdress == null) {
                break missingId;
            }

            id = R.id.item_default;
            TextView itemDefault = ViewBindings.findChildViewById(rootView, id);
            if (itemDefault == null) {
                break missingId;
            }

            // Typed as ImageView, so a view with this id of another class fails with a
            // ClassCastException on assignment instead of breaking out.
            id = R.id.item_default_btn;
            ImageView itemDefaultBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemDefaultBtn == null) {
                break missingId;
            }

            id = R.id.item_default_space;
            Space itemDefaultSpace = ViewBindings.findChildViewById(rootView, id);
            if (itemDefaultSpace == null) {
                break missingId;
            }

            id = R.id.item_nickname;
            TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
            if (itemNickname == null) {
                break missingId;
            }

            id = R.id.item_phone;
            TextView itemPhone = ViewBindings.findChildViewById(rootView, id);
            if (itemPhone == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The root is cast last, after all seven lookups pass, so a wrong root type surfaces
            // only once the children are known to exist.
            return new ItemOrderAdressSelectBinding((ConstraintLayout) rootView,
                    itemAdress, itemDefault, itemDefaultBtn, itemDefaultSpace,
                    itemNickname, itemPhone, line);      }
        // Reached only by a break from the labeled block; id still holds the value set just before
        // the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
