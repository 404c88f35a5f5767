/*
 * Binds the room_gift_grid_view layout, whose root is itself the ScrollGrideView. The binding
 * therefore has no child fields, and getRoot is the only view it exposes.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.me.fragment.ScrollGrideView;
import com.cydatra.huanxin.R;

public final class RoomGiftGridViewBinding implements ViewBinding {
  @NonNull
  private final ScrollGrideView rootView;

  private RoomGiftGridViewBinding(@NonNull ScrollGrideView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollGrideView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached separately below so the value passed to bind is the grid itself, not parent.
    View root = inflater.inflate(R.layout.room_gift_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftGridViewBinding bind(@NonNull View rootView) {
    // Only a null check is needed, since the layout's single bound view is its root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ScrollGrideView.
    return new RoomGiftGridViewBinding((ScrollGrideView) rootView);
  }
}
