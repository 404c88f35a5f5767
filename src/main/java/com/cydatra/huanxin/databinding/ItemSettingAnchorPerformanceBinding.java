/*
 * Wraps the R.layout.item_setting_anchor_performance row so that its nine child views can be
 * reached through typed fields. inflate inflates the layout and passes the root to bind. bind
 * looks up each child ID in turn and builds the object only after all nine are found. If any is
 * absent, it throws an exception naming that ID instead of returning an incomplete binding.
 * getRoot returns the ConstraintLayout root for adapters or containers to attach.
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

public final class ItemSettingAnchorPerformanceBinding implements ViewBinding {
    /**
     * The row's root, cast from the view given to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView giftCount;

    @NonNull
    public final TextView itemBag;

    @NonNull
    public final ImageView itemGiftImage;

    @NonNull
    public final TextView itemGiftName;

    @NonNull
    public final TextView itemGiftPrice;

    /**
     * A LinearLayout container that bind requires like any other child; callers get it already
     * typed.
     */
    @NonNull
    public final LinearLayout itemInfoLayout;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemSend;

    /**
     * A plain View found under R.id.line; bind requires it even though it is typed only as View.
     */
    @NonNull
    public final View line;

    /**
     * Private; bind is the only caller, and it runs only after all nine views are found, so no
     * field is ever null.
     */
    private ItemSettingAnchorPerformanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftCount,
            @NonNull TextView itemBag, @NonNull ImageView itemGiftImage, @NonNull TextView itemGiftName,
            @NonNull TextView itemGiftPrice, @NonNull LinearLayout itemInfoLayout, @NonNull TextView itemName,
            @NonNull TextView itemSend, @NonNull View line) {
        this.rootView = rootView;
        this.giftCount = giftCount;
        this.itemBag = itemBag;
        this.itemGiftImage = itemGiftImage;
        this.itemGiftName = itemGiftName;
        this.itemGiftPrice = itemGiftPrice;
        this.itemInfoLayout = itemInfoLayout;
        this.itemName = itemName;
        this.itemSend = itemSend;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters and is not attached; callers add
     * getRoot() themselves.
     */
    @NonNull
    public static ItemSettingAnchorPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingAnchorPerformanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the row and not parent; attaching,
        // when requested, is done separately.
        View root = inflater.inflate(R.layout.item_setting_anchor_performance, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingAnchorPerformanceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so breaking out of this block on a null result leaves
        // the missing view's ID for the message. The order is alphabetical, from gift_count to
        // line, and only the first absent ID is reported.
        missingId: {
            id = R.id.gift_count;
            TextView giftCount = ViewBindings.findChildViewById(rootView, id);
            if (giftCount == null) {
                break missingId;
            }

            id = R.id.item_bag;
            TextView itemBag = ViewBindings.findChildViewById(rootView, id);
            if (itemBag == null) {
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

            id = R.id.item_send;
            TextView itemSend = ViewBindings.findChildViewById(rootView, id);
            if (itemSend == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, or a
            // ClassCastException is thrown.
            return new ItemSettingAnchorPerformanceBinding((ConstraintLayout) rootView, giftCount, itemBag,
                    itemGiftImage, itemGiftName, itemGiftPrice, itemInfoLayout, itemName, itemSend, line);
        }
        // Example: if R.id.item_send is missing, seven lookups succeed and the message ends with
        // the name in package:id/item_send form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
