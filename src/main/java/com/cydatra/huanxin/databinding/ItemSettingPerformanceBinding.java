/*
 * Wraps the item_setting_performance layout with typed references to its root and four child
 * views. Either inflate overload creates the layout and passes its root to bind. bind can also be
 * used on a view inflated elsewhere. It looks up each child by id, then either builds the
 * immutable holder or throws when a child is absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemSettingPerformanceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SimpleDraweeView itemImge;

  public final TextView itemName;

  public final TextView itemPrice;

  public final View itemSelected;

  private ItemSettingPerformanceBinding(ConstraintLayout rootView, SimpleDraweeView itemImge,
      TextView itemName, TextView itemPrice, View itemSelected) {
    this.rootView = rootView;
    this.itemImge = itemImge;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemSelected = itemSelected;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSettingPerformanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingPerformanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from parent
    // and still return the new view. Attaching happens by hand below, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingPerformanceBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id set to the first missing
    // child, and the exception names that child.
    missingId: {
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

      return new ItemSettingPerformanceBinding((ConstraintLayout) rootView, itemImge, itemName,
          itemPrice, itemSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
