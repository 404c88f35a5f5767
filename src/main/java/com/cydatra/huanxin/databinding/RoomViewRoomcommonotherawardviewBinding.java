/*
 * Wraps the room_view_roomcommonotherawardview layout, whose root is a RoomCommonOtherAwardView;
 * no child views are bound, so both inflate overloads and bind only produce a binding that returns
 * that root from getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomCommonOtherAwardView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomcommonotherawardviewBinding implements ViewBinding {
  @NonNull
  private final RoomCommonOtherAwardView rootView;

  private RoomViewRoomcommonotherawardviewBinding(@NonNull RoomCommonOtherAwardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomCommonOtherAwardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRoomcommonotherawardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewRoomcommonotherawardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, while a
    // non-null parent still supplies layout params; the later addView throws NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.room_view_roomcommonotherawardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRoomcommonotherawardviewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, and a root of another type fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewRoomcommonotherawardviewBinding((RoomCommonOtherAwardView) rootView);
  }
}
