/*
 * Gives typed access to the item_shop_detail layout: its root, a background view and three text
 * views. The inflate overloads build the layout and delegate to bind. bind resolves the children
 * by id in a fixed order and throws on the first one it cannot find, so a returned binding never
 * holds a null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemShopDetailBinding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout only after every child is found, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final View itemBg;

  public final TextView itemCoin;

  public final TextView itemPrice;

  public final TextView itemTime;

  private ItemShopDetailBinding(ConstraintLayout rootView, View itemBg, TextView itemCoin,
      TextView itemPrice, TextView itemTime) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemCoin = itemCoin;
    this.itemPrice = itemPrice;
    this.itemTime = itemTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemShopDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemShopDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShopDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_coin;
      TextView itemCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemCoin == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      return new ItemShopDetailBinding((ConstraintLayout) rootView, itemBg, itemCoin, itemPrice,
          itemTime);
    }
    // Reached only when a lookup returned null. id still holds that lookup's value, and
    // getResourceName turns it into a readable package:id/entry name such as one ending in
    // id/item_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
