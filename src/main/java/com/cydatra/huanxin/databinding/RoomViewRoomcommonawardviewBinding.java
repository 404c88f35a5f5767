/*
 * Wraps the room_view_roomcommonawardview layout, whose root is a RoomCommonAwardView; no child
 * views are bound, so the binding only returns that root from getRoot, whether it came from
 * inflate or bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView;
import com.cydatra.huanxin.R;

public final class RoomViewRoomcommonawardviewBinding implements ViewBinding {
  @NonNull
  private final RoomCommonAwardView rootView;

  private RoomViewRoomcommonawardviewBinding(@NonNull RoomCommonAwardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomCommonAwardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewRoomcommonawardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewRoomcommonawardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; attachToParent true then adds
    // it manually, throwing NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.room_view_roomcommonawardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewRoomcommonawardviewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly since the annotation is not checked at runtime; the cast below
    // throws ClassCastException for any root that is not a RoomCommonAwardView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomViewRoomcommonawardviewBinding((RoomCommonAwardView) rootView);
  }
}
