/*
 * Binds the item_room_wish_record3 layout: a ConstraintLayout root holding an image and a text
 * view. Every path ends in bind, which looks up image and then text. It either builds the binding
 * with both or throws, naming the first absent id.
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

public final class ItemRoomWishRecord3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * Called only from bind after both lookups succeed, so neither field is ever null.
   */
  private ItemRoomWishRecord3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomWishRecord3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomWishRecord3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_wish_record3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomWishRecord3Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If both image and text are missing, only image is reported, because the break comes before
      // text is looked up.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRoomWishRecord3Binding((ConstraintLayout) rootView, image, text);
    }
    // getResourceName gives the full package:id/entry name for the id left in place by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
