/*
 * Gives typed access to the item_frame_list layout: a ConstraintLayout holding a button TextView,
 * two ImageViews (one for the icon and one looked up by item_icon_webp), and name and price
 * TextViews. inflate builds the tree and hands the root to bind. bind resolves all five ids before
 * it constructs anything, so a binding never holds a partial set of views.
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

public final class ItemFrameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final ImageView itemIcon;

  /**
   * A separate ImageView from itemIcon, with its own required id; both must exist in the layout
   * even if a caller shows only one of them.
   */
  @NonNull
  public final ImageView itemIconWebp;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  private ItemFrameListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemBtn,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconWebp, @NonNull TextView itemName,
      @NonNull TextView itemPrice) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.itemIcon = itemIcon;
    this.itemIconWebp = itemIconWebp;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach set to false; the optional addView then attaches the root to a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameListBinding bind(@NonNull View rootView) {
    // The ids are checked in order: item_btn, item_icon, item_icon_webp, item_name, item_price.
    // Each one is assigned to id before its search, so the error path below reports whichever
    // lookup returned null first.
    int id;
    missingId: {
      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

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

      return new ItemFrameListBinding((ConstraintLayout) rootView, itemBtn, itemIcon, itemIconWebp,
          itemName, itemPrice);
    }
    // getResourceName turns the integer id into a readable resource name; the message is built
    // only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
