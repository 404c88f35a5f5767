/*
 * Binds the item_room_mix_gift_record3 layout, a ConstraintLayout root with two required children:
 * an ImageView under image and a TextView under number. Inflation goes through bind, which checks
 * image and then number and builds the binding only when both exist. A missing child ends in a
 * NullPointerException naming its id.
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

public final class ItemRoomMixGiftRecord3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView number;

  /**
   * Only bind calls this, passing the root, image and number in that order.
   */
  private ItemRoomMixGiftRecord3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView number) {
    this.rootView = rootView;
    this.image = image;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the ConstraintLayout that contains image and number.
    return rootView;
  }

  @NonNull
  public static ItemRoomMixGiftRecord3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMixGiftRecord3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.item_room_mix_gift_record3, parent, false);
    // parent has to be non-null here; the null-parent overload always passes false, so it never
    // reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMixGiftRecord3Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      // image is checked before number, so if both are absent the message names image.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.number;
      // A view of another class under number fails with ClassCastException on this typed
      // assignment rather than with the missing-view error.
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root cast throws if the layout root is not a
      // ConstraintLayout.
      return new ItemRoomMixGiftRecord3Binding((ConstraintLayout) rootView, image, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
