/*
 * Binds item_my_anchor_dialog, whose root ConstraintLayout must hold two TextViews, item_text and
 * item_time. inflate builds the tree and bind resolves both, text first, returning a binding only
 * when both exist and otherwise throwing with the name of the first one missing.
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

public final class ItemMyAnchorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTime;

  private ItemMyAnchorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemText,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAnchorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAnchorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only shapes the root's layout params; attaching happens below and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_anchor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAnchorDialogBinding bind(@NonNull View rootView) {
    int id;
    // If item_text is present but item_time is not, id is R.id.item_time at the break, and that
    // name ends up in the exception message.
    missingId: {
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // Both children are non-null here; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemMyAnchorDialogBinding((ConstraintLayout) rootView, itemText, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
