/*
 * Binds the room_gift_wish_item layout, a ConstraintLayout root with nine required children: the
 * same eight ids as room_gift_item plus item_wish_image, a SimpleDraweeView. Both inflate
 * overloads lead to bind, which resolves the nine ids in a fixed order and constructs the binding
 * only when all are found. Any missing child stops bind with a NullPointerException naming it, so
 * every field on a returned binding is non-null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomGiftWishItemBinding implements ViewBinding {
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
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View itemSelected;

  /**
   * Looked up last, so it is checked only after all eight other views are found. A view of another
   * class under item_wish_image fails in bind with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView itemWishImage;

  private RoomGiftWishItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemGiftTipsImage1, @NonNull ImageView itemGiftTipsImage2,
      @NonNull ImageView itemGiftTipsImage3, @NonNull ImageView itemGiftTipsImage4,
      @NonNull ImageView itemImge, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull View itemSelected, @NonNull SimpleDraweeView itemWishImage) {
    this.rootView = rootView;
    this.itemGiftTipsImage1 = itemGiftTipsImage1;
    this.itemGiftTipsImage2 = itemGiftTipsImage2;
    this.itemGiftTipsImage3 = itemGiftTipsImage3;
    this.itemGiftTipsImage4 = itemGiftTipsImage4;
    this.itemImge = itemImge;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemSelected = itemSelected;
    this.itemWishImage = itemWishImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftWishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftWishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent's layout params and still
    // returns the root itself. Attaching inside inflate would return parent instead, which bind
    // could not use. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.room_gift_wish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftWishItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each failed lookup breaks out at once, so when several ids are missing only the first in
      // this order is reported.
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

      id = R.id.item_wish_image;
      SimpleDraweeView itemWishImage = ViewBindings.findChildViewById(rootView, id);
      if (itemWishImage == null) {
        break missingId;
      }

      // Throws ClassCastException when the root handed to bind is not a ConstraintLayout.
      return new RoomGiftWishItemBinding((ConstraintLayout) rootView, itemGiftTipsImage1,
          itemGiftTipsImage2, itemGiftTipsImage3, itemGiftTipsImage4, itemImge, itemName, itemPrice,
          itemSelected, itemWishImage);
    }
    // If only item_wish_image is absent, all eight earlier lookups succeed, id is left at
    // item_wish_image, and the message ends in "id/item_wish_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
