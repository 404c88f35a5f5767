/*
 * Binds the root ConstraintLayout of the fragment_auth_success layout and five child views, four
 * TextViews and one ImageView, to final fields. Both inflate methods route into bind. bind looks
 * up each view by ID and fails with a NullPointerException naming the first missing one; otherwise
 * it builds the binding through the private constructor.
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

public final class FragmentAuthSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemFaceSuccess;

  @NonNull
  public final TextView itemIdcard;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final TextView itemTitleSuccess;

  private FragmentAuthSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemFaceSuccess, @NonNull TextView itemIdcard, @NonNull ImageView itemImage,
      @NonNull TextView itemNickname, @NonNull TextView itemTitleSuccess) {
    this.rootView = rootView;
    this.itemFaceSuccess = itemFaceSuccess;
    this.itemIdcard = itemIdcard;
    this.itemImage = itemImage;
    this.itemNickname = itemNickname;
    this.itemTitleSuccess = itemTitleSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root itself, which bind
    // needs; the parent only shapes layout params, and attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view's ID.
    // Example: with item_idcard and item_nickname both missing, the exception names item_idcard,
    // and item_image onward is never searched.
    missingId: {
      id = R.id.item_face_success;
      TextView itemFaceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (itemFaceSuccess == null) {
        break missingId;
      }

      id = R.id.item_idcard;
      TextView itemIdcard = ViewBindings.findChildViewById(rootView, id);
      if (itemIdcard == null) {
        break missingId;
      }

      id = R.id.item_image;
      // The generic result is cast to ImageView on assignment, so a different view class under
      // item_image throws ClassCastException here.
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_title_success;
      TextView itemTitleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleSuccess == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAuthSuccessBinding((ConstraintLayout) rootView, itemFaceSuccess,
          itemIdcard, itemImage, itemNickname, itemTitleSuccess);
    }
    // Only reached through a break, when id holds the missing view's ID. Its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
