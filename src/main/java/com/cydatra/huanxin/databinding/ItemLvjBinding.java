/*
 * Binds the item_lvj layout: a LinearLayout root containing two SimpleDraweeView icons and a
 * TextView label. bind looks up civ_icon, civ_icon_hover and tv_label in that order and builds the
 * binding only if all three exist. Either inflate overload reaches bind after inflating.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemLvjBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView civIcon;

    @NonNull
    public final SimpleDraweeView civIconHover;

    @NonNull
    public final TextView tvLabel;

    /**
     * civIcon and civIconHover share a type, so the constructor call in bind would still compile
     * if their order were swapped. Keep the arguments in the same order as the parameters.
     */
    private ItemLvjBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView civIcon,
            @NonNull SimpleDraweeView civIconHover, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.civIcon = civIcon;
        this.civIconHover = civIconHover;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLvjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLvjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so this method controls attaching. Passing
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_lvj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLvjBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.civ_icon;
            SimpleDraweeView civIcon = ViewBindings.findChildViewById(rootView, id);
            if (civIcon == null) {
                break missingId;
            }

            // If civ_icon is present but civ_icon_hover is not, the break leaves id at
            // civ_icon_hover and the message names it.
            id = R.id.civ_icon_hover;
            SimpleDraweeView civIconHover = ViewBindings.findChildViewById(rootView, id);
            if (civIconHover == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new ItemLvjBinding((LinearLayout) rootView, civIcon, civIconHover, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
