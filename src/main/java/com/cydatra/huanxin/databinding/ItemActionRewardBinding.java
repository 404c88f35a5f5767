/*
 * Binds the item_action_reward layout, a ConstraintLayout with two ImageViews and one TextView, to
 * a holder with one final field per child. Inflating and binding both end in bind. bind resolves
 * item_bg, item_coin and item_pic in that order and throws on the first that is absent, so a
 * binding that is returned has every field set.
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

public final class ItemActionRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView itemCoin;

  @NonNull
  public final ImageView itemPic;

  private ItemActionRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBg,
      @NonNull TextView itemCoin, @NonNull ImageView itemPic) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemCoin = itemCoin;
    this.itemPic = itemPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes the layout params; the view is
    // added afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_action_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionRewardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if item_bg exists but item_coin does not, id is set to item_coin and the break
    // skips item_pic. The message then reads "Missing required view with ID:
    // com.cydatra.huanxin:id/item_coin".
    missingId: {
      ImageView itemBg = ViewBindings.findChildViewById(rootView, R.id.item_bg);
      if (itemBg == null) {
        id = R.id.item_bg;
        break missingId;
      }
      // The variable's type casts the found view, so an item_coin element that is not a TextView
      // throws ClassCastException here.
      TextView itemCoin = ViewBindings.findChildViewById(rootView, R.id.item_coin);
      if (itemCoin == null) {
        id = R.id.item_coin;
        break missingId;
      }
      ImageView itemPic = ViewBindings.findChildViewById(rootView, R.id.item_pic);
      if (itemPic == null) {
        id = R.id.item_pic;
        break missingId;
      }
      // A layout root other than ConstraintLayout throws ClassCastException at this cast.
      return new ItemActionRewardBinding((ConstraintLayout) rootView, itemBg, itemCoin, itemPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
