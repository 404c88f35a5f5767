/*
 * Wraps the room_view_protectview layout, whose root is itself a RoomProtectView with no child
 * views bound, so both inflate overloads and bind just produce a binding that hands back that root
 * from getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomProtectView;
import com.cydatra.huanxin.R;

public final class RoomViewProtectviewBinding implements ViewBinding {
  @NonNull
  private final RoomProtectView rootView;

  private RoomViewProtectviewBinding(@NonNull RoomProtectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomProtectView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewProtectviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewProtectviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root view comes back; attachToParent true then adds
    // it by hand, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.room_view_protectview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewProtectviewBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at runtime; the cast below
    // throws ClassCastException if the root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewProtectviewBinding((RoomProtectView) rootView);
  }
}
