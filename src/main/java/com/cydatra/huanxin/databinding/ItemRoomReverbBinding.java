/*
 * Binds the item_room_reverb layout, holding an image view, a text view and an item_selected view
 * typed as plain View; inflate builds the tree and bind checks each child in turn, failing with
 * the id of the first missing one.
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

public final class ItemRoomReverbBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageview;

  /**
   * Declared as View, so the layout may use any view class for item_selected, but callers get no
   * type-specific methods without a cast.
   */
  @NonNull
  public final View itemSelected;

  @NonNull
  public final TextView itemText;

  private ItemRoomReverbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImageview, @NonNull View itemSelected, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImageview = itemImageview;
    this.itemSelected = itemSelected;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomReverbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomReverbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done below with addView; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_room_reverb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomReverbBinding bind(@NonNull View rootView) {
    // On the first missing child view, the block exits with its id, which is reported below.
    int id;
    missingId: {
      ImageView itemImageview = ViewBindings.findChildViewById(rootView, R.id.item_imageview);
      if (itemImageview == null) {
        id = R.id.item_imageview;
        break missingId;
      }

      // This plain View lookup cannot fail on type, unlike the ImageView and TextView lookups,
      // which throw ClassCastException when the id belongs to another view class.
      View itemSelected = ViewBindings.findChildViewById(rootView, R.id.item_selected);
      if (itemSelected == null) {
        id = R.id.item_selected;
        break missingId;
      }

      TextView itemText = ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (itemText == null) {
        id = R.id.item_text;
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemRoomReverbBinding((ConstraintLayout) rootView, itemImageview, itemSelected,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
