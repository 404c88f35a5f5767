/*
 * Binds the room_gift_item layout, a ConstraintLayout root with eight required children: four
 * numbered tip images, a main image, name and price texts, and a selection view. Inflate hands the
 * new root to bind, which resolves every id in a fixed order and constructs the binding only after
 * all succeed. A missing child surfaces as a NullPointerException naming its id, so each public
 * field is non-null on any binding returned. The ids match those of room_gift_fire_item except for
 * the selection view's type.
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

public final class RoomGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemGiftTipsImage1;

  @NonNull
  public final ImageView itemGiftTipsImage2;

  @NonNull
  public final ImageView itemGiftTipsImage3;

  @NonNull
  public final ImageView itemGiftTipsImage4;

  @NonNull
  public final ImageView itemImge;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  /**
   * Typed as plain View rather than CheckBox, so callers get only View methods here without a
   * cast.
   */
  @NonNull
  public final View itemSelected;

  private RoomGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemGiftTipsImage1, @NonNull ImageView itemGiftTipsImage2,
      @NonNull ImageView itemGiftTipsImage3, @NonNull ImageView itemGiftTipsImage4,
      @NonNull ImageView itemImge, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull View itemSelected) {
    this.rootView = rootView;
    this.itemGiftTipsImage1 = itemGiftTipsImage1;
    this.itemGiftTipsImage2 = itemGiftTipsImage2;
    this.itemGiftTipsImage3 = itemGiftTipsImage3;
    this.itemGiftTipsImage4 = itemGiftTipsImage4;
    this.itemImge = itemImge;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the inflated root, while parent
    // still supplies its layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.room_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first null lookup ends the search, so later ids are not checked and only that first
      // one is named.
      id = R.id.item_gift_tips_image_1;
      ImageView itemGiftTipsImage1 = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTipsImage1 == null) {
        break missingId;
      }

      id = R.id.item_gift_tips_image_2;
      ImageView itemGiftTipsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTipsImage2 == null) {
        break missingId;
      }

      id = R.id.item_gift_tips_image_3;
      ImageView itemGiftTipsImage3 = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTipsImage3 == null) {
        break missingId;
      }

      id = R.id.item_gift_tips_image_4;
      ImageView itemGiftTipsImage4 = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTipsImage4 == null) {
        break missingId;
      }

      id = R.id.item_imge;
      ImageView itemImge = ViewBindings.findChildViewById(rootView, id);
      if (itemImge == null) {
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

      id = R.id.item_selected;
      View itemSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      // Throws ClassCastException when the root given to bind is not a ConstraintLayout.
      return new RoomGiftItemBinding((ConstraintLayout) rootView, itemGiftTipsImage1,
          itemGiftTipsImage2, itemGiftTipsImage3, itemGiftTipsImage4, itemImge, itemName, itemPrice,
          itemSelected);
    }
    // If only item_selected is missing, all seven earlier lookups pass, id is left at
    // item_selected, and the message ends in "id/item_selected".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
