/*
 * Binds the room_bag_gift_item layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up nine child views by id in a fixed
 * order, then either stores them with the root in a new instance or throws on the first id it
 * cannot find. Callers read the public fields and getRoot instead of calling findViewById; every
 * field is final and set once, so an instance never changes which views it points at.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomBagGiftItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView itemGiftTipsImage1;

  @NonNull
  public final SimpleDraweeView itemGiftTipsImage2;

  @NonNull
  public final SimpleDraweeView itemGiftTipsImage3;

  @NonNull
  public final SimpleDraweeView itemGiftTipsImage4;

  @NonNull
  public final SimpleDraweeView itemImge;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final TextView itemPrice;

  /**
   * Declared as plain View, so any view class carrying item_selected passes. The typed fields
   * above get a cast on assignment, so a view of the wrong class under the right id throws
   * ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final View itemSelected;

  /**
   * Private, so bind is the only way to build an instance, and every instance holds views that
   * already passed the null checks.
   */
  private RoomBagGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView itemGiftTipsImage1, @NonNull SimpleDraweeView itemGiftTipsImage2,
      @NonNull SimpleDraweeView itemGiftTipsImage3, @NonNull SimpleDraweeView itemGiftTipsImage4,
      @NonNull SimpleDraweeView itemImge, @NonNull TextView itemName,
      @NonNull TextView itemNumber, @NonNull TextView itemPrice, @NonNull View itemSelected) {
    this.rootView = rootView;
    this.itemGiftTipsImage1 = itemGiftTipsImage1;
    this.itemGiftTipsImage2 = itemGiftTipsImage2;
    this.itemGiftTipsImage3 = itemGiftTipsImage3;
    this.itemGiftTipsImage4 = itemGiftTipsImage4;
    this.itemImge = itemImge;
    this.itemName = itemName;
    this.itemNumber = itemNumber;
    this.itemPrice = itemPrice;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBagGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container; the
    // caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBagGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is still passed so the inflater can build layout params for the root, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.room_bag_gift_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBagGiftItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if both item_gift_tips_image_1
      // and item_name are absent the error names only item_gift_tips_image_1.
      id = R.id.item_gift_tips_image_1;
      SimpleDraweeView itemGiftTipsImage1 = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTipsImage1 == null) {
        break missingId;
      }

      id = R.id.item_gift_tips_image_2;
      SimpleDraweeView itemGiftTipsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTipsImage2 == null) {
        break missingId;
      }

      id = R.id.item_gift_tips_image_3;
      SimpleDraweeView itemGiftTipsImage3 = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTipsImage3 == null) {
        break missingId;
      }

      id = R.id.item_gift_tips_image_4;
      SimpleDraweeView itemGiftTipsImage4 = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftTipsImage4 == null) {
        break missingId;
      }

      id = R.id.item_imge;
      SimpleDraweeView itemImge = ViewBindings.findChildViewById(rootView, id);
      if (itemImge == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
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

      return new RoomBagGiftItemBinding((ConstraintLayout) rootView, itemGiftTipsImage1,
          itemGiftTipsImage2, itemGiftTipsImage3, itemGiftTipsImage4, itemImge, itemName,
          itemNumber, itemPrice, itemSelected);
    }
    // Turns the failing id into its package:type/entry name from Resources.getResourceName for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
