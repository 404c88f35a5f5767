/*
 * Wraps the item_room_motion_list layout and holds its item_icon image, which is found once at
 * bind time; the inflate paths differ only in whether a parent supplies layout parameters and
 * receives the root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemRoomMotionListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  private ItemRoomMotionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemIcon) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMotionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_motion_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMotionListBinding bind(@NonNull View rootView) {
    // On a missing child view, the block exits with its id, which is reported below.
    int id;
    missingId: {
      // If a view with id item_icon exists but is not an ImageView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, R.id.item_icon);
      if (itemIcon == null) {
        id = R.id.item_icon;
        break missingId;
      }

      return new ItemRoomMotionListBinding((ConstraintLayout) rootView, itemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
