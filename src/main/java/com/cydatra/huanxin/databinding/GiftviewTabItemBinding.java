/*
 * Wraps the giftview_tab_item layout so callers reach its views through fields instead of repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds the
 * item_button and new_gift_tip children by id and throws a NullPointerException naming the first
 * one absent. Otherwise it stores them with the root in final fields that the private constructor
 * sets once.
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

import com.cydatra.huanxin.R;

public final class GiftviewTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemButton;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final ConstraintLayout itemTabLayout;

  @NonNull
  public final TextView newGiftTip;

  private GiftviewTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemButton, @NonNull ConstraintLayout itemTabLayout,
      @NonNull TextView newGiftTip) {
    this.rootView = rootView;
    this.itemButton = itemButton;
    this.itemTabLayout = itemTabLayout;
    this.newGiftTip = newGiftTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftviewTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftviewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the addView below, so setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.giftview_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftviewTabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_button;
      TextView itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so it never leaves the block; a root of any other
      // class fails here with ClassCastException.
      ConstraintLayout itemTabLayout = (ConstraintLayout) rootView;

      id = R.id.new_gift_tip;
      TextView newGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (newGiftTip == null) {
        break missingId;
      }

      return new GiftviewTabItemBinding((ConstraintLayout) rootView, itemButton, itemTabLayout,
          newGiftTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
