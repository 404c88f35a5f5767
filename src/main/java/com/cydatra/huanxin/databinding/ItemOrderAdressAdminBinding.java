/*
 * Holds direct references to the nine child views of the item_order_adress_admin layout plus its
 * ConstraintLayout root. Callers either inflate a fresh layout, optionally attaching it to a
 * parent, or hand an existing root to bind. Both paths end in bind, which looks up each id in a
 * fixed order and builds the instance only when all nine resolve. Every field is final and set
 * once in the private constructor, so the references stay tied to the root they were found under.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemOrderAdressAdminBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemAdress;

    @NonNull
    public final TextView itemDefault;

    @NonNull
    public final TextView itemDefaultBtn;

    @NonNull
    public final Space itemDefaultSpace;

    @NonNull
    public final TextView itemDelete;

    @NonNull
    public final TextView itemEdit;

    @NonNull
    public final TextView itemNickname;

    @NonNull
    public final TextView itemPhone;

    @NonNull
    public final View line;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null
     * before calling it.
     */
    private ItemOrderAdressAdminBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView itemAdress, @NonNull TextView itemDefault,
            @NonNull TextView itemDefaultBtn, @NonNull Space itemDefaultSpace,
            @NonNull TextView itemDelete, @NonNull TextView itemEdit,
            @NonNull TextView itemNickname, @NonNull TextView itemPhone, @NonNull View line) {
        this.rootView = rootView;
        this.itemAdress = itemAdress;
        this.itemDefault = itemDefault;
        this.itemDefaultBtn = itemDefaultBtn;
        this.itemDefaultSpace = itemDefaultSpace;
        this.itemDelete = itemDelete;
        this.itemEdit = itemEdit;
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
    public static ItemOrderAdressAdminBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater turns none of the layout's root layout_ attributes into
        // LayoutParams, so whatever container later adds the view decides its params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderAdressAdminBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately from inflation so that bind always receives the inflated
        // root itself, whether or not it ends up inside parent.
        View root = inflater.inflate(R.layout.item_order_adress_admin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderAdressAdminBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was not found.
        int id;
        // Each step stores the id before its lookup, so after a break the variable names exactly
        // the view that failed. For example, with item_adress present but item_default absent, the
        // message reports item_default and the later seven ids are never searched.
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

            id = R.id.item_default_btn;
            TextView itemDefaultBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemDefaultBtn == null) {
                break missingId;
            }

            // findChildViewById returns a generic type that is cast on assignment. A view with
            // this id that is not a Space would therefore throw a ClassCastException here, not
            // take the missing-id path.
            id = R.id.item_default_space;
            Space itemDefaultSpace = ViewBindings.findChildViewById(rootView, id);
            if (itemDefaultSpace == null) {
                break missingId;
            }

            id = R.id.item_delete;
            TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemDelete == null) {
                break missingId;
            }

            id = R.id.item_edit;
            TextView itemEdit = ViewBindings.findChildViewById(rootView, id);
            if (itemEdit == null) {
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

            // line is kept as a plain View, so any view type under this id is accepted.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            return new ItemOrderAdressAdminBinding((ConstraintLayout) rootView, itemAdress,
                    itemDefault, itemDefaultBtn, itemDefaultSpace, itemDelete, itemEdit,
                    itemNickname, itemPhone, line);
        }
        // getResourceName turns the numeric id back into its package:type/entry form for the
        // message; this point is reached only through a break, never after the return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
