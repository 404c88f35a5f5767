/*
 * Binds one layout_recharge_grid_item cell: a ConstraintLayout root with three TextViews, a
 * background View and an ImageView, all exposed as final fields. inflate builds the cell and hands
 * it to bind, which looks the five children up by id in field order. The holder is built only when
 * all five exist; otherwise bind throws a NullPointerException naming the first absent id.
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

public final class LayoutRechargeGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView first;

  /**
   * Plain View type, so only the presence of item_bg is checked, not its class.
   */
  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView second;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView third;

  private LayoutRechargeGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView first, @NonNull View itemBg, @NonNull TextView second,
      @NonNull ImageView selectedImage, @NonNull TextView third) {
    this.rootView = rootView;
    this.first = first;
    this.itemBg = itemBg;
    this.second = second;
    this.selectedImage = selectedImage;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the cell with no parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the cell's own root instead of the parent; when attachToParent is
    // true it is added just below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_recharge_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once every child has been found.
      return new LayoutRechargeGridItemBinding((ConstraintLayout) rootView, first, itemBg, second,
          selectedImage, third);
    }
    // With first and item_bg found but second absent, id still equals R.id.second and the message
    // names second, whatever the state of selected_image and third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
