/*
 * Binds the item_add_game_select layout, a ConstraintLayout with an ImageView, a TextView and a
 * plain View, to a holder with one final field per child. The inflate overloads and a direct bind
 * call all go through bind. bind looks the children up in the order icon, name, selected, and
 * returns a complete binding or throws for the first one absent.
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

public final class ItemAddGameSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final View itemSelected;

  /**
   * Parameter order matches the lookup order in bind; changing a child means changing the fields,
   * this signature and the call together.
   */
  private ItemAddGameSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView itemName, @NonNull View itemSelected) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the result is the layout root itself. The optional addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddGameSelectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Only the first failure is reported. If item_icon and item_selected are both missing, the
    // message names item_icon and item_selected is never looked up.
    missingId: {
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, R.id.item_icon);
      if (itemIcon == null) {
        id = R.id.item_icon;
        break missingId;
      }
      TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
      if (itemName == null) {
        id = R.id.item_name;
        break missingId;
      }
      // Declared as a plain View, so any view class with this ID is accepted; only its absence
      // fails.
      View itemSelected = ViewBindings.findChildViewById(rootView, R.id.item_selected);
      if (itemSelected == null) {
        id = R.id.item_selected;
        break missingId;
      }
      // Reached only after all three lookups succeed. The cast requires a ConstraintLayout root.
      return new ItemAddGameSelectBinding((ConstraintLayout) rootView, itemIcon, itemName,
          itemSelected);
    }
    // getResourceName turns the stored int ID back into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
