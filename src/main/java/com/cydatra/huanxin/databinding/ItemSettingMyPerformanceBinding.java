/*
 * Gives typed access to the eight child views of the R.layout.item_setting_my_performance row. The
 * inflate overloads inflate the layout and delegate to bind, which can also wrap a root that is
 * already inflated. bind resolves the IDs in a fixed order and calls the private constructor only
 * when all of them are found. Otherwise it throws an exception naming the first missing ID, so
 * every returned instance has all its fields set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemSettingMyPerformanceBinding implements ViewBinding {
    /**
     * The inflated row's root, returned by getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView giftCount;

    @NonNull
    public final TextView itemDelete;

    @NonNull
    public final ImageView itemGiftImage;

    @NonNull
    public final TextView itemGiftName;

    @NonNull
    public final TextView itemGiftPrice;

    /**
     * A LinearLayout container; bind requires it to carry R.id.item_info_layout itself.
     */
    @NonNull
    public final LinearLayout itemInfoLayout;

    @NonNull
    public final TextView itemName;

    /**
     * A plain View, but still required: bind fails if R.id.line is absent.
     */
    @NonNull
    public final View line;

    /**
     * Private, so instances exist only after bind has found all eight views; it only stores them.
     */
    private ItemSettingMyPerformanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftCount,
            @NonNull TextView itemDelete, @NonNull ImageView itemGiftImage, @NonNull TextView itemGiftName,
            @NonNull TextView itemGiftPrice, @NonNull LinearLayout itemInfoLayout, @NonNull TextView itemName,
            @NonNull View line) {
        this.rootView = rootView;
        this.giftCount = giftCount;
        this.itemDelete = itemDelete;
        this.itemGiftImage = itemGiftImage;
        this.itemGiftName = itemGiftName;
        this.itemGiftPrice = itemGiftPrice;
        this.itemInfoLayout = itemInfoLayout;
        this.itemName = itemName;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters and is left unattached.
     */
    @NonNull
    public static ItemSettingMyPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingMyPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the row itself; parent, when
        // given, only shapes its layout parameters.
        View root = inflater.inflate(R.layout.item_setting_my_performance, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingMyPerformanceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id first, so a null result that breaks out here leaves id
        // naming the absent view. Lookups go in alphabetical order, so with several missing only
        // the earliest is reported.
        missingId: {
            id = R.id.gift_count;
            TextView giftCount = ViewBindings.findChildViewById(rootView, id);
            if (giftCount == null) {
                break missingId;
            }

            id = R.id.item_delete;
            TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemDelete == null) {
                break missingId;
            }

            id = R.id.item_gift_image;
            ImageView itemGiftImage = ViewBindings.findChildViewById(rootView, id);
            if (itemGiftImage == null) {
                break missingId;
            }

            id = R.id.item_gift_name;
            TextView itemGiftName = ViewBindings.findChildViewById(rootView, id);
            if (itemGiftName == null) {
                break missingId;
            }

            id = R.id.item_gift_price;
            TextView itemGiftPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemGiftPrice == null) {
                break missingId;
            }

            id = R.id.item_info_layout;
            LinearLayout itemInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemInfoLayout == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ItemSettingMyPerformanceBinding((ConstraintLayout) rootView, giftCount, itemDelete,
                    itemGiftImage, itemGiftName, itemGiftPrice, itemInfoLayout, itemName, line);
        }
        // Example: with R.id.item_delete absent, only the first lookup succeeds and the message
        // ends with its name in package:id/item_delete form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
