/*
 * Keeps typed references to the root ConstraintLayout of the activity_cancel_account layout and to
 * five views inside it, so callers reach them without repeated id lookups. An instance comes
 * either from inflate, which builds the layout and passes its root to bind, or from bind called on
 * a view tree that already exists. bind checks each required id in a fixed order and throws on the
 * first one it cannot find, so every field of a returned object is non-null.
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

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemCancelAccount;

  @NonNull
  public final TextView itemClearLocation;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemUserOutAllClick;

  /**
   * Private, so bind is the only path that creates an instance, and each argument has already
   * passed its null check.
   */
  private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemBack, @NonNull TextView itemCancelAccount,
      @NonNull TextView itemClearLocation, @NonNull TextView itemTitle,
      @NonNull TextView itemUserOutAllClick) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.itemCancelAccount = itemCancelAccount;
    this.itemClearLocation = itemClearLocation;
    this.itemTitle = itemTitle;
    this.itemUserOutAllClick = itemUserOutAllClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the new root; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was absent;
    // with item_clear_location missing, the first two lookups pass and the message names
    // item_clear_location.
    missingId: {
      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_cancel_account;
      TextView itemCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemCancelAccount == null) {
        break missingId;
      }

      id = R.id.item_clear_location;
      TextView itemClearLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemClearLocation == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_user_out_all_click;
      TextView itemUserOutAllClick = ViewBindings.findChildViewById(rootView, id);
      if (itemUserOutAllClick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, itemBack,
          itemCancelAccount, itemClearLocation, itemTitle, itemUserOutAllClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
