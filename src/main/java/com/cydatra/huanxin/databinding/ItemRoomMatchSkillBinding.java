/*
 * Holds typed references to the views of the item_room_match_skill layout: a ConstraintLayout root
 * and its thirteen required children, including image views, text views, a StrokeTextView, a
 * LinearLayout and a SimpleDraweeView. Both inflate overloads end in bind, which looks up every
 * child by id and then either builds the binding or throws. A caller therefore gets a complete set
 * of non-null references or an exception, never a partial binding. The instance keeps no state
 * beyond these final references and the root.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class ItemRoomMatchSkillBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView exp;

  @NonNull
  public final ImageView itemLock;

  @NonNull
  public final ImageView itemLockBg;

  @NonNull
  public final TextView itemLockStar;

  /**
   * The name itemLockTittle follows the item_lock_tittle id that bind looks up, so renaming one
   * without the other breaks the lookup.
   */
  @NonNull
  public final TextView itemLockTittle;

  @NonNull
  public final TextView itemName;

  /**
   * The layout must declare a StrokeTextView (or a subclass) under item_price; any other class
   * fails with ClassCastException when bind assigns the lookup result to the typed local.
   */
  @NonNull
  public final StrokeTextView itemPrice;

  @NonNull
  public final LinearLayout itemPriceBg;

  @NonNull
  public final ImageView itemPriceImage;

  @NonNull
  public final ImageView select;

  @NonNull
  public final ImageView selectBg;

  @NonNull
  public final SimpleDraweeView skill;

  /**
   * Private, so instances come only from bind; the arguments arrive in the order bind resolves
   * them and are stored unchanged.
   */
  private ItemRoomMatchSkillBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull TextView exp, @NonNull ImageView itemLock, @NonNull ImageView itemLockBg,
      @NonNull TextView itemLockStar, @NonNull TextView itemLockTittle, @NonNull TextView itemName,
      @NonNull StrokeTextView itemPrice, @NonNull LinearLayout itemPriceBg,
      @NonNull ImageView itemPriceImage, @NonNull ImageView select,
      @NonNull ImageView selectBg, @NonNull SimpleDraweeView skill) {
    this.rootView = rootView;
    this.add = add;
    this.exp = exp;
    this.itemLock = itemLock;
    this.itemLockBg = itemLockBg;
    this.itemLockStar = itemLockStar;
    this.itemLockTittle = itemLockTittle;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemPriceBg = itemPriceBg;
    this.itemPriceImage = itemPriceImage;
    this.select = select;
    this.selectBg = selectBg;
    this.skill = skill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; after the one-argument inflate it has no
    // parent until the caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static ItemRoomMatchSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML get no LayoutParams and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMatchSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies LayoutParams, and attaching
    // happens separately below, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_room_match_skill, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMatchSkillBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.add;
      // Lookups run in a fixed order and stop at the first null, so if both add and skill are
      // missing, the exception names add only.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.item_lock;
      ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.item_lock_bg;
      ImageView itemLockBg = ViewBindings.findChildViewById(rootView, id);
      if (itemLockBg == null) {
        break missingId;
      }

      id = R.id.item_lock_star;
      TextView itemLockStar = ViewBindings.findChildViewById(rootView, id);
      if (itemLockStar == null) {
        break missingId;
      }

      id = R.id.item_lock_tittle;
      TextView itemLockTittle = ViewBindings.findChildViewById(rootView, id);
      if (itemLockTittle == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      StrokeTextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_price_bg;
      LinearLayout itemPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceBg == null) {
        break missingId;
      }

      id = R.id.item_price_image;
      ImageView itemPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceImage == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.select_bg;
      ImageView selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.skill;
      SimpleDraweeView skill = ViewBindings.findChildViewById(rootView, id);
      if (skill == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemRoomMatchSkillBinding((ConstraintLayout) rootView, add, exp, itemLock,
          itemLockBg, itemLockStar, itemLockTittle, itemName, itemPrice, itemPriceBg,
          itemPriceImage, select, selectBg, skill);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
