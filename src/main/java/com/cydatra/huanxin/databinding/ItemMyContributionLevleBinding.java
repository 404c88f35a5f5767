/*
 * Binds the item_my_contribution_levle layout, whose three required children are all TextViews.
 * inflate builds the tree and hands it to bind, and bind checks each child and then builds the
 * holder through the private constructor. Binding fails as a whole with a NullPointerException if
 * any child ID is absent.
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

/**
 * The root and all three text fields are non-null once an instance exists, because the constructor
 * is private and only bind calls it.
 */
public final class ItemMyContributionLevleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCode;

  @NonNull
  public final TextView itemCoin;

  @NonNull
  public final TextView itemRate;

  private ItemMyContributionLevleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCode, @NonNull TextView itemCoin, @NonNull TextView itemRate) {
    this.rootView = rootView;
    this.itemCode = itemCode;
    this.itemCoin = itemCoin;
    this.itemRate = itemRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyContributionLevleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyContributionLevleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, only shapes the layout params,
    // and attaching is done just below.
    View root = inflater.inflate(R.layout.item_my_contribution_levle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyContributionLevleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order item_code, item_coin, item_rate. The first null found breaks out
    // with id still naming it, so a later missing child is not reported.
    missingId: {
      id = R.id.item_code;
      TextView itemCode = ViewBindings.findChildViewById(rootView, id);
      if (itemCode == null) {
        break missingId;
      }

      id = R.id.item_coin;
      TextView itemCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemCoin == null) {
        break missingId;
      }

      id = R.id.item_rate;
      TextView itemRate = ViewBindings.findChildViewById(rootView, id);
      if (itemRate == null) {
        break missingId;
      }

      // The root view is cast, not checked, so a non-ConstraintLayout root raises
      // ClassCastException here.
      return new ItemMyContributionLevleBinding((ConstraintLayout) rootView, itemCode, itemCoin,
          itemRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
