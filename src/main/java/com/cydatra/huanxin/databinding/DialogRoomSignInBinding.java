/*
 * Wraps a small layout whose root is a LinearLayout and exposes one ImageView and one TextView
 * below it. inflate hands the root to bind, which checks the image id first and the text id second
 * and throws naming whichever is absent first.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomSignInBinding implements ViewBinding {
  /**
   * Typed LinearLayout rather than ConstraintLayout, so getRoot returns a LinearLayout and bind's
   * cast throws ClassCastException for a root of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSignInImage;

  @NonNull
  public final TextView itemSignInTv;

  private DialogRoomSignInBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSignInImage, @NonNull TextView itemSignInTv) {
    this.rootView = rootView;
    this.itemSignInImage = itemSignInImage;
    this.itemSignInTv = itemSignInTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView attaches the root, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.item_sign_in_image;
      ImageView itemSignInImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSignInImage == null) {
        break missingId;
      }

      id = R.id.item_sign_in_tv;
      TextView itemSignInTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSignInTv == null) {
        break missingId;
      }

      // Both children were found; the root cast is the last step that can fail.
      return new DialogRoomSignInBinding((LinearLayout) rootView, itemSignInImage, itemSignInTv);
    }
    // If both views are missing, id still holds R.id.item_sign_in_image, because the block is left
    // at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
