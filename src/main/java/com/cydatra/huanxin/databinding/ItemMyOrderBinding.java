/*
 * Binds the item_my_order layout, which has twenty-one required children: fourteen TextViews, two
 * ImageViews and five plain Views. inflate builds the tree from the resource and passes it to
 * bind. bind finds the children by ID in a fixed order and stops at the first one missing. Only
 * when all are found does it call the private constructor, which keeps them with the root as
 * public final fields. Missing any one child makes binding fail as a whole, with no partial holder
 * returned.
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
 * Holds no state beyond the view references; each field is set once, and every one is non-null
 * because bind checks it before construction.
 */
public final class ItemMyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAdress;

  @NonNull
  public final TextView itemAdressSelect;

  /**
   * itemBottomBg, itemSendImageBg and the three line fields are plain Views, so they only offer
   * View methods such as visibility and background without a cast.
   */
  @NonNull
  public final View itemBottomBg;

  @NonNull
  public final TextView itemCost;

  @NonNull
  public final TextView itemId;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemIntro;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemSend;

  @NonNull
  public final ImageView itemSendImage;

  @NonNull
  public final View itemSendImageBg;

  @NonNull
  public final TextView itemSendInfo;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Arguments are positional, and most share the TextView type. A swapped pair in the call from
   * bind would still compile but would wire fields to the wrong views, so the order here must
   * match that call exactly.
   */
  private ItemMyOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAdress,
      @NonNull TextView itemAdressSelect, @NonNull View itemBottomBg, @NonNull TextView itemCost,
      @NonNull TextView itemId, @NonNull ImageView itemImage, @NonNull TextView itemIntro,
      @NonNull TextView itemName, @NonNull TextView itemNickname, @NonNull TextView itemNumber,
      @NonNull TextView itemPhone, @NonNull TextView itemPrice, @NonNull TextView itemSend,
      @NonNull ImageView itemSendImage, @NonNull View itemSendImageBg,
      @NonNull TextView itemSendInfo, @NonNull TextView itemStatus, @NonNull TextView itemTime,
      @NonNull View line, @NonNull View line2, @NonNull View line3) {
    this.rootView = rootView;
    this.itemAdress = itemAdress;
    this.itemAdressSelect = itemAdressSelect;
    this.itemBottomBg = itemBottomBg;
    this.itemCost = itemCost;
    this.itemId = itemId;
    this.itemImage = itemImage;
    this.itemIntro = itemIntro;
    this.itemName = itemName;
    this.itemNickname = itemNickname;
    this.itemNumber = itemNumber;
    this.itemPhone = itemPhone;
    this.itemPrice = itemPrice;
    this.itemSend = itemSend;
    this.itemSendImage = itemSendImage;
    this.itemSendImageBg = itemSendImageBg;
    this.itemSendInfo = itemSendInfo;
    this.itemStatus = itemStatus;
    this.itemTime = itemTime;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent, if given, only shapes the layout params, and
    // the view is added afterwards with addView. A true attachToParent needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then looks the child up, so after a break id names the failed one.
    // Example: if item_phone and line3 are both missing, the lookups stop at item_phone, which is
    // the eleventh step. The message names item_phone, and line3 is never checked.
    missingId: {
      id = R.id.item_adress;
      TextView itemAdress = ViewBindings.findChildViewById(rootView, id);
      if (itemAdress == null) {
        break missingId;
      }

      id = R.id.item_adress_select;
      TextView itemAdressSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemAdressSelect == null) {
        break missingId;
      }

      id = R.id.item_bottom_bg;
      View itemBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomBg == null) {
        break missingId;
      }

      id = R.id.item_cost;
      TextView itemCost = ViewBindings.findChildViewById(rootView, id);
      if (itemCost == null) {
        break missingId;
      }

      id = R.id.item_id;
      TextView itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.item_image;
      // The result type comes from the variable, so a child with this ID that is not an ImageView
      // throws ClassCastException here instead of breaking out.
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_intro;
      TextView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.item_phone;
      TextView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_send;
      TextView itemSend = ViewBindings.findChildViewById(rootView, id);
      if (itemSend == null) {
        break missingId;
      }

      id = R.id.item_send_image;
      ImageView itemSendImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSendImage == null) {
        break missingId;
      }

      id = R.id.item_send_image_bg;
      View itemSendImageBg = ViewBindings.findChildViewById(rootView, id);
      if (itemSendImageBg == null) {
        break missingId;
      }

      id = R.id.item_send_info;
      TextView itemSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemSendInfo == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemMyOrderBinding((ConstraintLayout) rootView, itemAdress, itemAdressSelect,
          itemBottomBg, itemCost, itemId, itemImage, itemIntro, itemName, itemNickname, itemNumber,
          itemPhone, itemPrice, itemSend, itemSendImage, itemSendImageBg, itemSendInfo, itemStatus,
          itemTime, line, line2, line3);
    }
    // Reached only by a break. getResourceName converts the int ID into its resource name so the
    // exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
