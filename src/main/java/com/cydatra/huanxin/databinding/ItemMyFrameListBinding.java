/*
 * Builds and binds the item_my_frame_list layout, exposing its two ImageViews and five TextViews
 * as final fields. inflate creates the tree from the resource and passes it to bind. bind finds
 * every child by ID, stops at the first one missing, and only when all seven are found calls the
 * private constructor. The same bind can be used on a tree inflated elsewhere, as long as it holds
 * the same IDs.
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

/**
 * Fields are fixed at construction and all are non-null, since bind refuses to build an instance
 * with any child absent.
 */
public final class ItemMyFrameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconWebp;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemRenew;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemWear;

  private ItemMyFrameListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemIcon,
      @NonNull ImageView itemIconWebp, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull TextView itemRenew, @NonNull TextView itemTime, @NonNull TextView itemWear) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemIconWebp = itemIconWebp;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemRenew = itemRenew;
    this.itemTime = itemTime;
    this.itemWear = itemWear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFrameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent without adding
    // it; addView below does the attaching. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFrameListBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control jumps past the return to the throw, and id still holds the ID
    // that was just looked up. Example: if item_icon_webp is absent, the message names
    // item_icon_webp, even if item_wear is also absent.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_icon_webp;
      ImageView itemIconWebp = ViewBindings.findChildViewById(rootView, id);
      if (itemIconWebp == null) {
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

      id = R.id.item_renew;
      TextView itemRenew = ViewBindings.findChildViewById(rootView, id);
      if (itemRenew == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_wear;
      TextView itemWear = ViewBindings.findChildViewById(rootView, id);
      if (itemWear == null) {
        break missingId;
      }

      // Casts the root unchecked; the layout must have a ConstraintLayout at its top.
      return new ItemMyFrameListBinding((ConstraintLayout) rootView, itemIcon, itemIconWebp,
          itemName, itemPrice, itemRenew, itemTime, itemWear);
    }
    // getResourceName gives the full resource name for the failing ID, which is more useful in the
    // exception than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
