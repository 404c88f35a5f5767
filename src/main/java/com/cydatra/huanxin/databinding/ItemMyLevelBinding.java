/*
 * Binds the item_my_level layout, exposing two TextViews and one StrokeTextView as final fields.
 * inflate builds the tree and passes it to bind. bind then looks up each child by ID and calls the
 * private constructor only when all of them are present.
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

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

/**
 * Every field is set once, in the private constructor, and is non-null.
 */
public final class ItemMyLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCoin;

  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final TextView itemRate;

  private ItemMyLevelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCoin,
      @NonNull StrokeTextView itemLevel, @NonNull TextView itemRate) {
    this.rootView = rootView;
    this.itemCoin = itemCoin;
    this.itemLevel = itemLevel;
    this.itemRate = itemRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only informs the layout params, and the
    // addView call below attaches it when requested.
    View root = inflater.inflate(R.layout.item_my_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLevelBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break carries the first missing ID out of the
    // block to the throw.
    missingId: {
      id = R.id.item_coin;
      TextView itemCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemCoin == null) {
        break missingId;
      }

      id = R.id.item_level;
      // The result type is taken from the variable, so a view with this ID that is not a
      // StrokeTextView fails with ClassCastException rather than a null.
      StrokeTextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_rate;
      TextView itemRate = ViewBindings.findChildViewById(rootView, id);
      if (itemRate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemMyLevelBinding((ConstraintLayout) rootView, itemCoin, itemLevel, itemRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
