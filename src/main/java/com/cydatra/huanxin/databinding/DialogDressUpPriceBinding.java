/*
 * Binds the small dialog_dress_up_price layout, whose two required children are a background view
 * and a RecyclerView. inflate creates the tree and calls bind, which checks both ids before
 * calling the private constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogDressUpPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemBg;

  @NonNull
  public final RecyclerView itemRecyclerview;

  private DialogDressUpPriceBinding(@NonNull ConstraintLayout rootView, @NonNull View itemBg,
      @NonNull RecyclerView itemRecyclerview) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemRecyclerview = itemRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDressUpPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_* attributes are ignored and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDressUpPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; when attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_dress_up_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDressUpPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // item_bg is checked before item_recyclerview; if both are missing, only item_bg is reported,
    // because the block exits at the first miss.
    missingId: {
      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_recyclerview;
      RecyclerView itemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new DialogDressUpPriceBinding((ConstraintLayout) rootView, itemBg, itemRecyclerview);
    }
    // The int id from the failed lookup becomes its resource name, so the thrown message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
